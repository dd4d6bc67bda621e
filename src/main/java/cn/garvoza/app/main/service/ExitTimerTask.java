/*
 * A Runnable that, when run, asks the shared ActivityStack instance to finish every activity it
 * holds; it keeps the TimingExitService it was built with.
 */
package cn.garvoza.app.main.service;

import cn.garvoza.app.main.util.ActivityStack;

/** 
 * 定时退出任务,关闭所有Activity
 * */
class ExitTimerTask implements Runnable {

	final TimingExitService service;

	ExitTimerTask(TimingExitService service) {
		this.service = service;
	}

	@Override
	public void run() {
		ActivityStack.getInstance().finishAll();
	}
};
