/*
 * Holds the second list row: a vertically scrolling notice line and three statistics texts, which
 * ItemsAdapter fills and NoticeHandler updates. Taps on the notice go to the adapter's
 * noticeListener.
 */
package cn.garvoza.app.items.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.AutoVerticalScrollTextView;
import cn.garvoza.app.main.view.MyTextView;

/**
 * 公告栏
 */
class NoticeHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Set to 0 when bound, so noticeListener receives 0 rather than the index of the shown notice;
     * that index is adapter.noticeIndex.
     */
    public int position;
    public LinearLayout showLayout;
    public AutoVerticalScrollTextView noticeView;
    public MyTextView operationText, financingText, earningsText;
    final ItemsAdapter adapter;

    public NoticeHeaderHolder(ItemsAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        noticeView = (AutoVerticalScrollTextView) itemView
                .findViewById(R.id.mtv_notice);
        // Only the notice line gets this holder as its click listener.
        noticeView.setOnClickListener(this);
        operationText = (MyTextView) itemView
                .findViewById(R.id.mtv_operation);
        financingText = (MyTextView) itemView
                .findViewById(R.id.mtv_financing);
        earningsText = (MyTextView) itemView
                .findViewById(R.id.mtv_earnings);
        showLayout = (LinearLayout) itemView.findViewById(R.id.ll_showlayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mtv_notice:
                if (adapter.noticeListener != null)
                    adapter.noticeListener.onItemClick(noticeView,
                            position);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Always returns false, so a long click routed here is never consumed.
        return false;
    }

}
