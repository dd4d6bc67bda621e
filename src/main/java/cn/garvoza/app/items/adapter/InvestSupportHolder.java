/*
 * Keeps the name, time, money and source-icon views of one InvestSupportAdapter row, looked up
 * once in the constructor, plus the position set on each bind. Its click handlers report nameText
 * and that position to the adapter's listener, and do nothing when none is set.
 */
package cn.garvoza.app.items.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

class InvestSupportHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public MyTextView nameText;
    public MyTextView timeText;
    public MyTextView moneyText;
    public ImageView typeImage;
    public int position;
    final InvestSupportAdapter adapter;

    public InvestSupportHolder(final InvestSupportAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (MyTextView) itemView.findViewById(R.id.mtv_name);
        timeText = (MyTextView) itemView.findViewById(R.id.mtv_time);
        moneyText = (MyTextView) itemView.findViewById(R.id.mtv_money);
        typeImage = (ImageView) itemView.findViewById(R.id.miv_items_type);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(nameText, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            return adapter.listener.onItemLongClick(nameText, position);
        }
        // A long press is left unconsumed when no listener is set.
        return false;
    }
}
