/*
 * Restores the center title icon to ic_shrink and the window alpha to 1.0f, fully opaque, when the
 * popup window is dismissed.
 */
package cn.garvoza.app.main;

import android.widget.PopupWindow;

class MainPopupDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    MainPopupDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {                               //当popu关闭时，所执行的操作
        activity.setCenterOneIcon(R.drawable.ic_shrink);
        activity.setWindowAlpha(1.0f);
    }
}
