/*
 * Binds list entries into recycler rows. onCreateViewHolder inflates the row layout into a
 * CrowdViewHolder that keeps this adapter. onBindViewHolder writes the entry's title, amount,
 * dates, periods, progress and status icon into that holder. Callers change items directly and
 * must then notify the adapter themselves.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.account.bean.SupportManagerBean;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.StringUtils;

import java.util.List;

/**
 * Recycler adapter with one SupportManagerBean per row. The list is public and kept by reference.
 */
public class CrowdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    public List items;

    /**
     * Set through setListener. This class only stores it and never calls it.
     */
    CrowdClickListener listener;


    public CrowdAdapter( Context context,List items ) {

        this.context = context;
        inflater=LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must not be null, since its size is read on every count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CrowdViewHolder crowdViewHolder = (CrowdViewHolder)holder;
        // Set before the null check, so even a row with a null entry records its position.
        crowdViewHolder.position = position ;
        // Stays 0 when the rate is empty, so a recycled row never shows the previous item's
        // progress.
        int progress = 0;

        SupportManagerBean supportManagerBean = (SupportManagerBean) items.get(position);

        // A null item leaves every view of the recycled row unchanged.
        if (supportManagerBean != null) {
            //计算进度
            if (StringUtils.isNotEmpty(supportManagerBean.getProgressRate())) {
                // The rate goes through CommonUtils.yuanToFen to give the integer that the bar
                // takes.
                progress = CommonUtils.yuanToFen(supportManagerBean.getProgressRate());
            }

            crowdViewHolder.title.setText(supportManagerBean.getBORROW_TITLE());
            // The money and both periods get a fixed unit suffix appended to the raw value.
            crowdViewHolder.money.setText(supportManagerBean.getSupportMoney() + "元");
            crowdViewHolder.date.setText(supportManagerBean.getCreateDate());
            crowdViewHolder.deadLine.setText(supportManagerBean.getBORROW_PERIOD() + "天");
            crowdViewHolder.zuicDeadLine.setText(supportManagerBean.getRETRIAL_DATE() + "天");
            crowdViewHolder.progressBar.setProgress(progress);
            // The bar and its label use the same value, so they always agree.
            crowdViewHolder.schedule.setText(crowdViewHolder.progressBar.getProgressText(progress));
            //设置标的状体
            if(supportManagerBean.getBORROW_STATUS().equals("1")){
                crowdViewHolder.stateIcon.setBackgroundResource(R.drawable.ic_zhongchou);
            }else if(supportManagerBean.getBORROW_STATUS().equals("2")){
                crowdViewHolder.stateIcon.setBackgroundResource(R.drawable.ic_chushou);
            }else if(supportManagerBean.getBORROW_STATUS().equals("3")){
                crowdViewHolder.stateIcon.setBackgroundResource(R.drawable.ic_toupiao);
            }else if(supportManagerBean.getBORROW_STATUS().equals("4")){
                crowdViewHolder.stateIcon.setBackgroundResource(R.drawable.ic_jiaoyi);
            }else if(supportManagerBean.getBORROW_STATUS().equals("5")){
                crowdViewHolder.stateIcon.setBackgroundResource(R.drawable.ic_yiwancheng);
            }else{
                crowdViewHolder.stateIcon.setBackgroundResource(R.drawable.ic_zhongchou);
            }

        }

    }

    public void setListener(CrowdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false, so the row gets the RecyclerView's layout
        // params but is added by the RecyclerView itself. The view type i is ignored because all
        // rows share one layout.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.garvoza_account_crowd_item, viewGroup, false);
        return new CrowdViewHolder(this, v);
    }

}
