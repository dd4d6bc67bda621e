/*
 * Finds a red-packet row's labels and background layout, and registers itself as the state view's
 * click listener. The three-argument constructor also stores a bean, which onClick hands to the
 * adapter's listener with the state view. The two-argument constructor leaves redPacket null.
 */
package cn.garvoza.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.garvoza.app.account.bean.FourRedPacketBean;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

class RedPacketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    MyTextView date;
    MyTextView residueDay;
    MyTextView money;
    MyTextView scope;
    MyTextView condition;
    MyTextView startDate;
    MyTextView state;
    LinearLayout background;

    final RedPacketAdapter adapter;
    /**
     * Null when built by the two-argument constructor; RedPacketAdapter attaches a bean-carrying
     * holder to the state view on every bind.
     */
    public FourRedPacketBean redPacket;


    /**
     * findViewById on a single view returns that view only when its id matches. With the state
     * view as itemView, state is found and the other fields stay null.
     */
    public RedPacketViewHolder(RedPacketAdapter adapter, View itemView,FourRedPacketBean redPacketBean) {
        super(itemView);
        this.adapter = adapter;

        this.redPacket = redPacketBean;

        background = (LinearLayout)itemView.findViewById(R.id.ll_redbackground);
        date = (MyTextView)itemView.findViewById(R.id.mytv_date);
        residueDay = (MyTextView)itemView.findViewById(R.id.mytv_residueday);
        money = (MyTextView)itemView.findViewById(R.id.mytv_money);
        scope= (MyTextView)itemView.findViewById(R.id.mytv_scope);
        condition=(MyTextView)itemView.findViewById(R.id.mytv_condition);
        startDate=(MyTextView)itemView.findViewById(R.id.mtv_startdate);
        state=(MyTextView)itemView.findViewById(R.id.mytv_state);

        state.setOnClickListener(this);
    }

    public RedPacketViewHolder(RedPacketAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;

        background = (LinearLayout)itemView.findViewById(R.id.ll_redbackground);
        date = (MyTextView)itemView.findViewById(R.id.mytv_date);
        residueDay = (MyTextView)itemView.findViewById(R.id.mytv_residueday);
        money = (MyTextView)itemView.findViewById(R.id.mytv_money);
        scope= (MyTextView)itemView.findViewById(R.id.mytv_scope);
        condition=(MyTextView)itemView.findViewById(R.id.mytv_condition);
        startDate=(MyTextView)itemView.findViewById(R.id.mtv_startdate);
        state=(MyTextView)itemView.findViewById(R.id.mytv_state);

        state.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {

            // Passes the state view and the stored bean, whichever view was tapped.
            adapter.listener.onItemClick(state, redPacket);
        }
        switch (v.getId()) {
            default:
                break;

        }
    }

    @Override
    public boolean onLongClick(View view) {

        // Long presses are never consumed, and RedPacketClickListener has no long-press callback.
        return false;
    }
}
