/*
 * A single-button modal dialog: onCreate inflates the layout, fills in the texts given at
 * construction and wires the button. Pressing the button reports "true" through the Callback and
 * closes the dialog, and touches outside the dialog do not cancel it.
 */
package cn.garvoza.app.more.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.bean.Callback;

public class ExitAffirmDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private TextView tvContent;
	private MyTextView btnAffirm;

	private String contentText;
    private String affirmText;
	private Callback callback;

	/**
	 * This form passes no button text, so affirmText stays null when initViews tests it.
	 */
	public ExitAffirmDialog(Context context, String contentText) {
		super(context, R.style.DialogStyle);
		this.context = context;
		this.contentText = contentText;
	}

	public ExitAffirmDialog(Context context, String contentText, String affirmText) {
		super(context, R.style.DialogStyle);
		this.context = context;
		this.contentText = contentText;
        this.affirmText = affirmText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The mask includes FLAG_FULLSCREEN but the value does not, so this call sets
		// FLAG_LAYOUT_NO_LIMITS and clears FLAG_FULLSCREEN.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.garvoza_exittwo_affirm);
		this.setCanceledOnTouchOutside(false);
		// initViews must follow setContentView so that findViewById finds the views, and bindClick
		// must follow initViews because it uses btnAffirm.
		this.initViews();
		this.bindClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.mtv_affirm:
			// setCallback must have been called before the button is pressed, because callback is
			// used here without a null check.
			callback.onResult("true");
			dismiss();
			break;
		}
	}

	private void bindClick() {
		btnAffirm.setOnClickListener(this);
	}

	private void initViews() {
		tvContent = (TextView) findViewById(R.id.tv_content);
		btnAffirm = (MyTextView) findViewById(R.id.mtv_affirm);
		if (StringUtils.isNotEmpty(contentText)) {
			tvContent.setText(contentText);
		}
        if (StringUtils.isNotEmpty(affirmText)) {
            btnAffirm.setText(affirmText);
        }
    }

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
