/*
 * Dialog callback for AccountFragmentHandler's trade-password step that opens
 * UpdateDealPwdActivity.
 */
package cn.garvoza.app.main;

import android.content.Intent;

import cn.garvoza.app.account.UpdateDealPwdActivity;
import cn.garvoza.app.more.bean.Callback;

class UpdateDealPwdCallback implements Callback {
    final AccountFragmentHandler parent;

    UpdateDealPwdCallback(AccountFragmentHandler a) {
        this.parent = a;
    }

    @Override
    public void onResult(Object obj) {
        String res = (String) obj;
        // Only the exact result "true" proceeds, with request code 500; a null result would throw
        // on equals.
        if (res.equals("true")) {
            Intent intent = new Intent(this.parent.fragment.getActivity(), UpdateDealPwdActivity.class);
            this.parent.fragment.startActivityForResult(intent, 500);
        }
    }
}
