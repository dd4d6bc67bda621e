/*
 * Holds a province row's title view and sends taps and long presses on it to ProvinceAdapter's
 * listener, with the position saved by onBindViewHolder.
 */
package cn.garvoza.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garvoza.app.main.R;

class ProvinceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    final ProvinceAdapter adapter;

    public TextView title;


    /**
     * This is the bound row index, not the adapter's selected position.
     */
    public int position;

    public ProvinceViewHolder(ProvinceAdapter adapter, View itemView) {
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

        // Returns false without a listener, so the long press is not consumed.
        return adapter.listener != null && adapter.listener.onItemLongClick(title, position);
    }

}
