/*
 * Dialog shown when there is no network, with two buttons. Confirm closes it and opens the network
 * settings through NetworkUtils. Cancel closes it, creates a NetworkErrorDialog and clears that
 * class's static dialog field. Views are found and wired in onCreate, so the buttons exist only
 * after the dialog has been shown.
 */
package cn.garvoza.app.main.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.NetworkUtils;

public class NotNetDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private MyTextView affirmButton;
    private MyTextView cancelButton;

    public NotNetDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.app_notnet_view);
        // bindViews must run first, because bindListeners uses the buttons it finds.
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        this.affirmButton=(MyTextView)findViewById(R.id.btn_affirm);
        this.cancelButton = (MyTextView) findViewById(R.id.btn_cancel);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        affirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                NotNetDialog.this.dismiss();
                // The new NetworkErrorDialog is not kept. The static field is cleared right after
                // it is created.
                new NetworkErrorDialog(context);
                NetworkErrorDialog.dialog = null;
                break;
            case R.id.btn_affirm:
                NotNetDialog.this.dismiss();
                NetworkUtils.openNetworkSettings(context);
                break;
            default:
                break;

        }
    }
}
