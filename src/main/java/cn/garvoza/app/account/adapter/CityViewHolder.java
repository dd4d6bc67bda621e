/*
 * Holds the title view of one city row and forwards taps and long presses on that title to
 * CityAdapter's listener, along with the position last stored by onBindViewHolder.
 */
package cn.garvoza.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garvoza.app.main.R;

class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    final CityAdapter adapter;

    public TextView title;


    public int position;

    public CityViewHolder(CityAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView)itemView.findViewById(R.id.tv_title);
        title.setOnClickListener(this);
        title.setOnLongClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {

            adapter.listener.onItemClick(title,position);
        }
    }

    @Override
    public boolean onLongClick(View view) {

        // With no listener this returns false, so the long press is reported as not consumed.
        return adapter.listener != null && adapter.listener.onItemLongClick(title, position);
    }

}
