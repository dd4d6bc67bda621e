/*
 * A single-button dialog showing a message and three code texts. onCreate inflates the layout,
 * copies each non-empty text into its view and wires the button. Pressing the button reports
 * "true" to the Callback and closes the dialog, and touches outside the dialog do not cancel it.
 */
package cn.garvoza.app.more.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.bean.Callback;

public class MessageCodeDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private MyTextView tvMessage;
	private MyTextView tvCodeFirst;
	private MyTextView tvCodeSecond;
	private MyTextView tvCodeThird;
	private MyTextView btnAffirm;

	private String messageText;
	private String codeFirstText;
	private String codeSecondText;
	private String codeThirdText;
	private String affirmText;
	private Callback callback;

	public MessageCodeDialog(Context context, String messageText, String codeFirstText, String codeSecondText,
			String codeThirdText, String affirmText) {
		super(context, R.style.DialogStyle);
		this.context = context;
		this.messageText = messageText;
		this.codeFirstText = codeFirstText;
		this.codeSecondText = codeSecondText;
		this.codeThirdText = codeThirdText;
		this.affirmText = affirmText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The mask includes FLAG_FULLSCREEN but the value omits it, so this call sets
		// FLAG_LAYOUT_NO_LIMITS and clears FLAG_FULLSCREEN.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.garvoza_messageandcode_dialog);
		this.setCanceledOnTouchOutside(false);
		// Views exist only after setContentView, and bindClick needs the btnAffirm that initViews
		// assigns, so this order is required.
		this.initViews();
		this.bindClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mtv_affirm:
			// setCallback must run before the button is pressed, because callback is called here
			// without a null check.
			callback.onResult("true");
			dismiss();
			break;
		}
	}

	private void bindClick() {
		btnAffirm.setOnClickListener(this);
	}

	private void initViews() {
		// Every view is cast to MyTextView, so each of these ids must name a MyTextView in the
		// layout, or the cast fails when the dialog is created.
		tvMessage = (MyTextView) findViewById(R.id.tv_message);
		tvCodeFirst = (MyTextView) findViewById(R.id.tv_code_first);
		tvCodeSecond = (MyTextView) findViewById(R.id.tv_code_second);
		tvCodeThird = (MyTextView) findViewById(R.id.tv_code_third);
		btnAffirm = (MyTextView) findViewById(R.id.mtv_affirm);
		if (StringUtils.isNotEmpty(messageText)) {
			tvMessage.setText(messageText);
		}
		if (StringUtils.isNotEmpty(codeFirstText)) {
			tvCodeFirst.setText(codeFirstText);
		}
		if (StringUtils.isNotEmpty(codeSecondText)) {
			tvCodeSecond.setText(codeSecondText);
		}
		if (StringUtils.isNotEmpty(codeThirdText)) {
			tvCodeThird.setText(codeThirdText);
		}
		if (StringUtils.isNotEmpty(affirmText)) {
			btnAffirm.setText(affirmText);
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
