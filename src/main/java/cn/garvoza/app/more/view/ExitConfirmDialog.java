/*
 * A two-button confirmation dialog that reports the choice to a Callback, "true" for the affirm
 * button or "false" for cancel, and then closes. Texts passed to the constructors are written into
 * the views only when non-empty, and the lower content line is shown only when it has text.
 * Touches outside the dialog do not cancel it.
 */
package cn.garvoza.app.more.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.bean.Callback;

/**退出确认*/
public class ExitConfirmDialog extends Dialog implements View.OnClickListener {
	
	private Context context;
    private TextView tvContent;
    private TextView tvContentDown;
    private MyTextView btnCancel;
    private MyTextView btnAffirm;

    /**
     * Fields start as empty strings rather than null, so a constructor that omits a text leaves an
     * empty string for initViews to test, which for contentDownText hides the lower line.
     */
    private String contentText = "";
    private String contentDownText = "";
    private String cancelText = "";
    private String affirmText = "";
    private Callback callback;

    public ExitConfirmDialog(Context context, String contentText) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.contentText = contentText;
    }

    public ExitConfirmDialog(Context context, String contentText, String cancelText, String affirmText) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.contentText = contentText;
        this.cancelText = cancelText;
        this.affirmText = affirmText;
    }

    public ExitConfirmDialog(Context context, String contentText, String contentDownText, String cancelText, String affirmText) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.contentText = contentText;
        this.contentDownText = contentDownText;
        this.cancelText = cancelText;
        this.affirmText = affirmText;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.garvoza_exit_affirm);
		this.setCanceledOnTouchOutside(false);
		this.initViews();
		this.bindClick();
	}

	@Override
	public void onClick(View v) {
		// callback must be set through setCallback before either button is pressed, since both
		// cases call it without a null check.
		switch (v.getId()) {
		case R.id.btn_affirm:
			// Disabling the button first keeps a second tap, made before the dialog closes, from
			// reporting "true" again.
			btnAffirm.setEnabled(false);
			callback.onResult("true");
			dismiss();
			break;
		case R.id.btn_cancel:
			callback.onResult("false");
			dismiss();
			break;
		}
	}

	private void bindClick() {
		btnCancel.setOnClickListener(this);
		btnAffirm.setOnClickListener(this);
	}

	private void initViews() {
		tvContent = (TextView) findViewById(R.id.tv_content);
		tvContentDown = (TextView) findViewById(R.id.tv_content_down);
        btnAffirm = (MyTextView) findViewById(R.id.btn_affirm);
		btnCancel = (MyTextView) findViewById(R.id.btn_cancel);
		if (StringUtils.isNotEmpty(contentText)) {
			tvContent.setText(contentText);
		}
		if (StringUtils.isNotEmpty(contentDownText)) {
			tvContentDown.setVisibility(View.VISIBLE);
			tvContentDown.setText(contentDownText);
		} else {
			// GONE rather than INVISIBLE, so the missing lower line takes no space in the layout.
			tvContentDown.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(cancelText)) {
			btnCancel.setText(cancelText);
		}
		if (StringUtils.isNotEmpty(affirmText)) {
			btnAffirm.setText(affirmText);
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
