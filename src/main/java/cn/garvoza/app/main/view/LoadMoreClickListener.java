/*
 * Click handler for an EListView's load-more footer: when loading more is enabled and no load is
 * running, it sets loadState to 1 and then calls loadMore.
 */
package cn.garvoza.app.main.view;

import android.view.View;

/**
 * 底部下一页的按钮响应
 */
class LoadMoreClickListener implements View.OnClickListener
{
	LoadMoreClickListener(EListView listView)
	{
		this.listView = listView;
	}

	final EListView listView;

	@Override
	public void onClick(View v)
	{
		if (this.listView.loadMoreEnabled)
		{
			if (this.listView.autoLoadMore)
			{
				// In auto mode a click is also ignored while listState is 2.
				if (this.listView.loadState != 1 && this.listView.listState != 2)//如果状态不是正在加载
				{
					this.listView.loadState = 1;
					this.listView.loadMore();
				}
			} else if (this.listView.loadState != 1)//传统模式
			{
				this.listView.loadState = 1;
				this.listView.loadMore();
			}
		}

	}
}
