/*
 * Callback that, given the string "true", sets result code 501 on the handler's activity and then
 * finishes it; any other string does nothing.
 */
package cn.garvoza.app.items;

import cn.garvoza.app.more.bean.Callback;

class ActivityResultCallback implements Callback {
    final BidMoneyHandler owner;

    ActivityResultCallback(BidMoneyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            owner.activity.setResult(501);
            owner.activity.finish();
        }
    }
}
