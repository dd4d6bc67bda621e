/*
 * Timer task that, when run, sets result code 503 on AutoymInfoActivity and finishes it.
 */
package cn.garvoza.app.account;

import java.util.TimerTask;

class AutoymInfoExitTask extends TimerTask {
	final AutoymInfoActivity activity;
	
	AutoymInfoExitTask(AutoymInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.setResult(503);
		activity.finish();
	}
};
