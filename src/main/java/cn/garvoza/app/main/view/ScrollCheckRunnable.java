/*
 * Repeating check for an EListView: each run calls check, then posts scrollCheckRunnable again,
 * and stopChecking skips both steps.
 */
package cn.garvoza.app.main.view;

class ScrollCheckRunnable implements Runnable
{
	final EListView listView;

	ScrollCheckRunnable(EListView listView)
	{
		this.listView = listView;
	}

	public void run()
	{
		if (!listView.stopChecking)
			listView.check();
		// The flag is tested again after check, so a change made during check stops the repost.
		if (!listView.stopChecking)
			listView.post(listView.scrollCheckRunnable);
	}

}
