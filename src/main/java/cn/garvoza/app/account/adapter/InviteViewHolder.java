/*
 * Finds the name, money and register-time views of an invite row. Taps and long presses on the
 * name view, and only that view, go to InviteAdapter's listener with the bound position.
 */
package cn.garvoza.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garvoza.app.main.R;

class InviteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    final InviteAdapter adapter;

    public TextView name;

    public TextView money;

    public TextView registerTime;


    /**
     * Set by InviteAdapter.onBindViewHolder before the row is shown.
     */
    public int position;

    public InviteViewHolder(InviteAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        name = (TextView)itemView.findViewById(R.id.invite_name);
        money = (TextView)itemView.findViewById(R.id.tv_money);
        registerTime = (TextView)itemView.findViewById(R.id.register_time);

        name.setOnClickListener(this);
        name.setOnLongClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {

            adapter.listener.onItemClick(name,position);
        }
    }

    @Override
    public boolean onLongClick(View view) {

        // With no listener set, the long press is reported as not consumed.
        return adapter.listener != null && adapter.listener.onItemLongClick(name, position);
    }
}
