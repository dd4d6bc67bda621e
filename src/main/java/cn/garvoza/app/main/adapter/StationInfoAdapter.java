package cn.garvoza.app.main.adapter;

import android.content.Context;
import android.support.v7.widget.dq;
import android.support.v7.widget.ep;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.bean.StationInfoBean;

import java.util.List;

public class StationInfoAdapter extends dq {
    private Context context;
    private LayoutInflater inflater;
    public List items;
    StationItemClickListener listener;

    public StationInfoAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public void a(ep holder, int position) {
        StationInfoViewHolder dh = (StationInfoViewHolder) holder;
        dh.position = position;
        StationInfoBean station = (StationInfoBean) this.items.get(position);
        if (station != null) {
            dh.contentView.setText(station.getCONTEXT());
            dh.dateView.setText(station.getSEND_TIME_two());
        }
    }

    public void setOnItemClickListener(StationItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ep b(ViewGroup viewGroup, int viewType) {
        return new StationInfoViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.garvoza_station_information_item, viewGroup, false));
    }
}
