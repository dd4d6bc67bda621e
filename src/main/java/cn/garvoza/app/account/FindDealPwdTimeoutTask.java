package cn.garvoza.app.account;

import java.util.TimerTask;

/**
 * 设置结果并关闭页面
 */
class FindDealPwdTimeoutTask extends TimerTask {
    final FindDealPwdActivity activity;

    FindDealPwdTimeoutTask(FindDealPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Result code 501 must be set before finish for the caller to receive it.
        activity.setResult(501);
        activity.finish();
    }
}
