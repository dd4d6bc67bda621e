/*
 * Runs an inactivity deadline as a started service. Each start command removes any pending exit
 * task and posts it again ten minutes ahead, so repeated starts keep pushing the exit back.
 * Destroying the service removes the pending task.
 */
package cn.garvoza.app.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 定时退出服务:启动后无操作超过EXIT_DELAY即关闭所有Activity,每次触屏时重新启动计时
 */
public class TimingExitService extends Service {

	/** 无操作退出时长:10分钟 */
	private static final long EXIT_DELAY = 10 * 60 * 1000L;

	private final Handler handler = new Handler();
	private final ExitTimerTask exitTask = new ExitTimerTask(this);

	public TimingExitService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(exitTask);
		handler.postDelayed(exitTask, EXIT_DELAY);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(exitTask);
		super.onDestroy();
	}
}
