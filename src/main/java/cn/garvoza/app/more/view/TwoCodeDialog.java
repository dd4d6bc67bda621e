/*
 * A single-button dialog that shows two lines of two texts each. onCreate inflates the layout,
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

public class TwoCodeDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private MyTextView tvFirstLineFirst;
	private MyTextView tvFirstLineSecond;
	private MyTextView tvSecondLineFirst;
	private MyTextView tvSecondLineSecond;
	private MyTextView btnAffirm;

	private String firstLineFirstText;
	private String firstLineSecondText;
	private String secondLineFirstText;
	private String secondLineSecondText;
	private String affirmText;
	private Callback callback;

	public TwoCodeDialog(Context context, String firstLineFirstText, String firstLineSecondText,
			String secondLineFirstText, String secondLineSecondText, String affirmText) {
		super(context, R.style.DialogStyle);
		this.context = context;
		this.firstLineFirstText = firstLineFirstText;
		this.firstLineSecondText = firstLineSecondText;
		this.secondLineFirstText = secondLineFirstText;
		this.secondLineSecondText = secondLineSecondText;
		this.affirmText = affirmText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The mask includes FLAG_FULLSCREEN but the value omits it, so this call sets
		// FLAG_LAYOUT_NO_LIMITS and clears FLAG_FULLSCREEN.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.garvoza_twocode_dialog);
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
		tvFirstLineFirst = (MyTextView) findViewById(R.id.tv_fistlin_first);
		tvFirstLineSecond = (MyTextView) findViewById(R.id.tv_fistlin_second);
		tvSecondLineFirst = (MyTextView) findViewById(R.id.tv_secondline_first);
		tvSecondLineSecond = (MyTextView) findViewById(R.id.tv_secondline_second);
		btnAffirm = (MyTextView) findViewById(R.id.mtv_affirm);
		if (StringUtils.isNotEmpty(firstLineFirstText)) {
			tvFirstLineFirst.setText(firstLineFirstText);
		}
		if (StringUtils.isNotEmpty(firstLineSecondText)) {
			tvFirstLineSecond.setText(firstLineSecondText);
		}
		if (StringUtils.isNotEmpty(secondLineFirstText)) {
			tvSecondLineFirst.setText(secondLineFirstText);
		}
		if (StringUtils.isNotEmpty(secondLineSecondText)) {
			tvSecondLineSecond.setText(secondLineSecondText);
		}
		if (StringUtils.isNotEmpty(affirmText)) {
			btnAffirm.setText(affirmText);
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
