/*
 * Lists province beans in a RecyclerView and highlights one selected row. selectItem records the
 * choice in a SparseBooleanArray, and onBindViewHolder colours each title from that map. Taps
 * reach the listener through ProvinceViewHolder, which reads it from this adapter.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.account.bean.ProvinceBean;
import cn.garvoza.app.main.R;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List items;

    SparseBooleanArray selectionStates;//保持条目的选中状态
    ProvinceClickListener listener;

    boolean hasSelection = true;
    /**
     * -1 means nothing has been selected yet; otherwise it is the index whose map entry is true.
     */
    int selectedPosition = -1;


    public ProvinceAdapter(Context context, List items) {

        this.context = context;
        this.items = items;
        inflater=LayoutInflater.from(this.context);

        selectionStates = new SparseBooleanArray();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try{
            ProvinceViewHolder provinceViewHolder = (ProvinceViewHolder)holder;
            provinceViewHolder.position = position ;

            ProvinceBean provinceBean = (ProvinceBean) items.get(position);
            provinceViewHolder.title.setText(provinceBean.getProvince());

            // Keys that are missing read as false, so every row that was never selected gets the
            // white background.
            if(selectionStates.get(position)){
                provinceViewHolder.title.setBackgroundResource(R.color.is_attention_info);
            }else{
                provinceViewHolder.title.setBackgroundResource(R.color.white);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setListener(ProvinceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.garvoza_more_provinceitem, viewGroup, false);
        return new ProvinceViewHolder(this, v);
    }

    /**
     * Clears the previous entry, marks pos and remembers it. Example: selectItem(3) then
     * selectItem(5) leaves 3 false and 5 true. Calling selectItem(5) again writes false and then
     * true, so 5 stays selected. Only the map changes here, so rows change colour once they are
     * bound again.
     */
    public void selectItem(int pos){

        hasSelection = (selectedPosition != -1);
        if(hasSelection){
            selectionStates.put(selectedPosition, false);
        }
        selectionStates.put(pos, true);

        selectedPosition = pos;


    }

}
