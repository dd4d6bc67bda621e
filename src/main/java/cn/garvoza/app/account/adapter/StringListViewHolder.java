package cn.garvoza.app.account.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.garvoza.app.main.view.MyTextView;

/**
 * View cache stored as a row tag by StringListAdapter.
 */
class StringListViewHolder {

    MyTextView numberText;

    ImageView logoView;

    RelativeLayout rootLayout;

    final StringListAdapter adapter;



    StringListViewHolder(StringListAdapter adapter) {
        this.adapter = adapter;

    }

}
