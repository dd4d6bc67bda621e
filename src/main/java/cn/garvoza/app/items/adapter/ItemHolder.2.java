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
 * Row holder for ItemAdapter. It forwards clicks on the row layout to the adapter's listener,
 * together with the last bound position.
 */
class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public MyTextView labelText;
    public MyTextView labelMoneyText;
    public MyTextView titleText;
    public MyTextView moneyText;
    public MyTextView deadlineText;
    public MyTextView scheduleText;
    public StripProgressBlueBar progressBar;
    public MyTextView dateText;
    public ImageView bidTypeImage;
    public ImageView vehicleImage;
    public ImageView carImage;
    public ImageView stateImage;
    public MyTextView moreText;
    public LinearLayout itemLayout;
    public int position;
    final ItemAdapter adapter;
    public RelativeLayout succeedExamLayout;

    public ItemHolder(final ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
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
        // moreText is registered, but onClick only acts on mm_itemlayout, so clicks on moreText
        // match no case and do nothing.
        moreText.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        itemLayout.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mm_itemlayout:
                if (adapter.listener != null) {
                    // Passes itemLayout, not the clicked view, along with the position from the
                    // last bind.
                    adapter.listener.onItemClick(itemLayout, position);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            // The listener's return value decides whether the long click is consumed. Without a
            // listener it returns false, so the default handling continues.
            return adapter.listener.onItemLongClick(itemLayout, position);
        }
        return false;
    }
}
