/*
 * Keeps a delayed check on an EListView going: each run posts the list's delayedCheckRunnable
 * again on the view's queue, timed from how long ago the last update was.
 */
package cn.garvoza.app.main.view;

class DelayedCheckRunnable implements Runnable
{
	final EListView listView;

	DelayedCheckRunnable(EListView listView)
	{
		this.listView = listView;
	}

	public void run()
	{
		// With timeSinceUpdate at 3000 the next run comes in 7000 ms, ten seconds after the
		// update; at ten seconds or more it waits a full 10000 ms.
		if (listView.timeSinceUpdate < 1000 * 10)
		{
			listView.postDelayed(listView.delayedCheckRunnable, 1000 * 10 - listView.timeSinceUpdate);
			System.out.println(listView.lastUpdateTime+"——延时检查时间长度为 "+ (1000*10 - listView.timeSinceUpdate));
		}
		else
		{
			listView.postDelayed(listView.delayedCheckRunnable, 10000L);
		}

	}

}
