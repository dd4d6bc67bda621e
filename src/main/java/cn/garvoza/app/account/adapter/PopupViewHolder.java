/*
 * Caches a popup row's title view; PopupAdapter stores it as the row's tag.
 */
package cn.garvoza.app.account.adapter;

import cn.garvoza.app.main.view.MyTextView;

class PopupViewHolder {

    MyTextView titleText;

    final PopupAdapter adapter;



    PopupViewHolder( PopupAdapter adapter) {
        this.adapter = adapter;

    }

}
