/*
 * Binds one row of the item list layout and turns taps on it into listener calls. Both
 * constructors look up the same text, image and progress views, and the adapter field that is
 * non-null decides how onClick and onLongClick dispatch. With an ItemsAdapter, taps on the more
 * link, the hot-more link and the row body go to three separate listeners. With an ItemAdapter,
 * only the row body reports. Every callback gets position, which the owning adapter sets while
 * binding the row.
 */
package cn.garvoza.app.items.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.garvoza.app.items.view.StripProgressBlueBar;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

/**
 * One list row, used both for hot items and for the trailing success row. Clicks report position,
 * the data index set in onBindViewHolder, not the adapter position.
 * Also the row holder for ItemAdapter (second constructor): it forwards clicks on the row layout
 * to that adapter's listener, together with the last bound position.
 */
class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    /**
     * Data index written at bind time. For ItemsAdapter it is the adapter position minus 2, so the
     * first hot item reports 0 and the trailing success row reports hotItems.size().
     */
    public int position;
    public MyTextView titleText, moneyText, deadlineText, labelText,
            labelMoneyText, scheduleText, dateText, moreText, hotMoreText;
    public StripProgressBlueBar progressBar;
    public LinearLayout itemLayout;
    public RelativeLayout hotExamLayout, succeedExamLayout;
    public ImageView stateImage, vehicleImage, carImage, bidTypeImage;
    /**
     * Non-null only when built by the ItemsAdapter constructor. onClick and onLongClick test
     * listAdapter first, so exactly one of the two drives dispatch.
     */
    final ItemsAdapter adapter;
    /** Set only by the ItemAdapter constructor; adapter is then null. */
    final ItemAdapter listAdapter;
    public ItemHolder(ItemsAdapter adapter,View itemView) {
        super(itemView);
        this.adapter=adapter;
        this.listAdapter = null;
        labelText = (MyTextView) itemView.findViewById(R.id.mtv_lable);
        labelMoneyText = (MyTextView) itemView
                .findViewById(R.id.mtv_lable_money);
        titleText = (MyTextView) itemView.findViewById(R.id.mtv_title);
        moneyText = (MyTextView) itemView.findViewById(R.id.mtv_money);
        deadlineText = (MyTextView) itemView.findViewById(R.id.mtv_deadLine);
        scheduleText = (MyTextView) itemView.findViewById(R.id.mtv_schedule);
        progressBar = (StripProgressBlueBar)itemView.findViewById(R.id.spb_progressBar);
        dateText = (MyTextView) itemView.findViewById(R.id.mtv_date);
        bidTypeImage = (ImageView) itemView.findViewById(R.id.iv_bidtype);
        vehicleImage = (ImageView) itemView.findViewById(R.id.iv_hosecar);
        stateImage = (ImageView) itemView.findViewById(R.id.iv_state);
        carImage = (ImageView) itemView.findViewById(R.id.iv_car_image);
        moreText = (MyTextView) itemView.findViewById(R.id.mtv_more);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.mm_itemlayout);
        succeedExamLayout = (RelativeLayout) itemView
                .findViewById(R.id.rl_succeed_exam);
        hotExamLayout = (RelativeLayout) itemView
                .findViewById(R.id.rl_hot_exam);
        hotMoreText = (MyTextView) itemView.findViewById(R.id.mtv_hotmore);
        // All three click targets share this holder as listener, and onClick tells them apart by
        // view id.
        hotMoreText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        // Only the row body takes long clicks; the two more links have no long-click handling.
        itemLayout.setOnLongClickListener(this);
    }

    /**
     * Row holder for ItemAdapter. hotExamLayout and hotMoreText are not looked up here and stay
     * null, so nothing binding this holder may use them.
     */
    public ItemHolder(final ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = null;
        this.listAdapter = adapter;
        labelText = (MyTextView) itemView.findViewById(R.id.mtv_lable);
        labelMoneyText = (MyTextView) itemView.findViewById(R.id.mtv_lable_money);
        titleText = (MyTextView) itemView.findViewById(R.id.mtv_title);
        moneyText = (MyTextView) itemView.findViewById(R.id.mtv_money);
        deadlineText = (MyTextView) itemView.findViewById(R.id.mtv_deadLine);
        scheduleText = (MyTextView) itemView.findViewById(R.id.mtv_schedule);
        progressBar = (StripProgressBlueBar) itemView.findViewById(R.id.spb_progressBar);
        dateText = (MyTextView) itemView.findViewById(R.id.mtv_date);
        bidTypeImage = (ImageView) itemView.findViewById(R.id.iv_bidtype);
        vehicleImage = (ImageView) itemView.findViewById(R.id.iv_hosecar);
        carImage = (ImageView) itemView.findViewById(R.id.iv_car_image);
        stateImage = (ImageView) itemView.findViewById(R.id.iv_state);
        moreText = (MyTextView) itemView.findViewById(R.id.mtv_more);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.mm_itemlayout);
        succeedExamLayout = (RelativeLayout) itemView.findViewById(R.id.rl_succeed_exam);
        // moreText is registered, but an ItemAdapter row only acts on mm_itemlayout, so clicks on
        // moreText match no case and do nothing.
        moreText.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        itemLayout.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ItemAdapter rows are handled here and return, so the ItemsAdapter switch below never
        // runs while adapter is null.
        if (listAdapter != null) {
            switch (v.getId()) {
                case R.id.mm_itemlayout:
                    if (listAdapter.listener != null) {
                        listAdapter.listener.onItemClick(itemLayout, position);
                    }
                    break;
            }
            return;
        }
        switch (v.getId()) {
            // The more link reports itemLayout as the view, not the tapped text.
            case R.id.mtv_more:
                if (adapter.moreListener != null)
                    adapter.moreListener.onItemClick(itemLayout, position);
                break;
            // Hot-more reports hotMoreText itself as the view.
            case R.id.mtv_hotmore:
                if (adapter.hotMoreListener != null)
                    adapter.hotMoreListener.onItemClick(hotMoreText, position);
                break;
            // Row body tap. Each listener field is read when the tap happens, so a setter called
            // after binding still takes effect.
            case R.id.mm_itemlayout:
                if (adapter.itemLayoutListener != null)
                    adapter.itemLayoutListener.onItemClick(itemLayout, position);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listAdapter != null) {
            if (listAdapter.listener != null) {
                // The listener's return value decides whether the long click is consumed.
                return listAdapter.listener.onItemLongClick(itemLayout, position);
            }
            return false;
        }
        // With no itemLayoutListener this returns false, so the long click is not consumed.
        boolean retValue = false;
        if (adapter.itemLayoutListener != null)
            retValue = adapter.itemLayoutListener.onItemLongClick(itemLayout, position);
        return retValue;
    }
}
