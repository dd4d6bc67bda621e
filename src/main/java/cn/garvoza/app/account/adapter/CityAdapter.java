/*
 * Shows a list of city beans in a RecyclerView, one title row per city, and keeps the click
 * listener that each CityViewHolder reads from this adapter when its title is tapped or
 * long-pressed.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.account.bean.CityBean;
import cn.garvoza.app.main.R;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List cities;

    /**
     * Package-visible so CityViewHolder can read it at click time; while it is null, taps on rows
     * are ignored.
     */
    CityClickListener listener;


    public CityAdapter(Context context, List cities) {

        this.context = context;
        this.cities= cities;
        inflater=LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try{
            CityViewHolder cityViewHolder = (CityViewHolder)holder;
            // Stored on the holder so a tap reports this index to the listener.
            cityViewHolder.position = position ;

            // An element that is not a CityBean throws here; the catch prints it, and the row
            // keeps whatever text it showed before.
            CityBean cityBean = (CityBean) cities.get(position);
            cityViewHolder.title.setText(cityBean.getCity());

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.garvoza_more_provinceitem, viewGroup, false);
        return new CityViewHolder(this, v);
    }

}
