/*
 * Loading dialog managed through one static instance. showLoading builds a new dialog from the
 * loading layout, puts the message in its text view and stores the dialog in the static field.
 * dismissLoading closes that dialog and clears the field. Its background frame animation is
 * started from onWindowFocusChanged.
 */
package cn.garvoza.app.main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.garvoza.app.main.R;

/**
 * 加载中logo
 * 使用如下：
 <br/>显示：LoadingDialog.showLoading(context, msg);
 <br/>隐藏：LoadingDialog.dismissLoading();
 */
public class LoadingDialog extends Dialog {

    private Context context = null;
    /**
     * The single dialog that showLoading and dismissLoading share across all callers.
     */
    private static LoadingDialog dialog = null;
    static DialogInterface.OnKeyListener keyListener = new BackKeyListener();

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Does nothing when no dialog is recorded. If dismiss throws, the exception is printed, not
     * rethrown, and the reference is kept.
     */
    public static void dismissLoading() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static MyTextView messageView;

    /**
     * Each call creates a new dialog and overwrites the static reference. Any exception while
     * building or showing it is swallowed silently.
     */
    public static void showLoading(Context cnt, String message) {
        try {
            dialog = new LoadingDialog(cnt, R.style.CustomProgressDialog);
            View view = LayoutInflater.from(cnt).inflate(R.layout.layout_loaddialog_view, null);
            messageView = (MyTextView) view.findViewById(R.id.id_tv_loadingmsg);
            messageView.setText(message);
            // Centres the dialog by changing gravity on its window's attributes.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            if (dialog == null) {
                dialog.setMessage(message);
            }
            // A freshly created dialog is not showing yet, so this always reaches show() on
            // success.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Works on the shared static dialog, not on the instance it is called on, and returns that
     * shared instance for chaining.
     */
    public LoadingDialog setMessage(String strMessage) {
        MyTextView tvMsg = (MyTextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        if (tvMsg != null && tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on every focus change, whether focus is gained or lost. Calling start on an
     * AnimationDrawable that is already running has no effect.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (dialog == null) {
            return;
        }
        ImageView imageView = (ImageView) dialog.findViewById(R.id.loadingImageView);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) imageView.getBackground();
        mAnimationDrawable.start();
    }
}
