/*
 * Dialog callback for AccountFragmentHandler's bank-card step that opens CreateBankInfoActivity.
 */
package cn.garvoza.app.main;

import android.content.Intent;

import cn.garvoza.app.account.CreateBankInfoActivity;
import cn.garvoza.app.more.bean.Callback;

class CreateBankCallback implements Callback {
    final AccountFragmentHandler parent;

    CreateBankCallback(AccountFragmentHandler a) {
        this.parent = a;
    }

    @Override
    public void onResult(Object obj) {
        String res = (String) obj;
        // Only the exact result "true" proceeds; the activity starts for a result with request
        // code 500, built from the fragment's activity.
        if (res.equals("true")) {
            Intent intent = new Intent(this.parent.fragment.getActivity(), CreateBankInfoActivity.class);
            this.parent.fragment.startActivityForResult(intent, 500);
        }
    }
}
