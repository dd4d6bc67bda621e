/*
 * Dialog callback for AccountFragmentHandler's real-name step that opens AutoymActivity.
 */
package cn.garvoza.app.main;

import android.content.Intent;

import cn.garvoza.app.account.AutoymActivity;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.more.bean.Callback;

class AutoymCallback implements Callback {
    final AccountFragmentHandler parent;

    AutoymCallback(AccountFragmentHandler a) {
        this.parent = a;
    }

    @Override
    public void onResult(Object obj) {
        String res = (String) obj;
        // Only the exact result "true" proceeds, through startActivity with no request code,
        // unlike the other two account dialogs; the intent is built from the application context.
        if (res.equals("true")) {
            Intent intent = new Intent(MyApplication.getInstance(), AutoymActivity.class);
            this.parent.fragment.startActivity(intent);
        }
    }
}
