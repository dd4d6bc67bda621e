/*
 * Shows station messages in a RecyclerView, one row per StationInfoBean with its content text and
 * send time. Rows are built by StationInfoViewHolder, which reads the two listener fields directly
 * when a row is tapped. The two setOnItemClickListener overloads choose the listener type, and a
 * StationItemClickListener takes precedence over an OnItemClickListener when both are set. The
 * items list is public, so callers can replace it before notifying.
 */
package cn.garvoza.app.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.bean.StationInfoBean;

import java.util.List;

public class StationInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    public List items;
    StationItemClickListener listener;
    OnItemClickListener itemClickListener;

    /**
     * 条目点击监听(长按无返回值)
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public StationInfoAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StationInfoViewHolder dh = (StationInfoViewHolder) holder;
        // The holder records the bound position so that its click callbacks report the row it
        // currently shows.
        dh.position = position;
        StationInfoBean station = (StationInfoBean) this.items.get(position);
        // A null entry leaves the recycled row's previous text in place.
        if (station != null) {
            dh.contentView.setText(station.getCONTEXT());
            dh.dateView.setText(station.getSEND_TIME_two());
        }
    }

    public void setOnItemClickListener(StationItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new StationInfoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.garvoza_station_information_item, viewGroup, false));
    }
}
