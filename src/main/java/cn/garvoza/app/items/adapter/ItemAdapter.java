/*
 * Binds ItemListBean entries to project list rows: title, creation date, a progress bar with its
 * text, a cover image loaded by Glide, and a status icon. The borrow status drives two choices.
 * Status "5" switches the two labelled figures from term and raised amount to sell period and
 * income, and each status from "1" to "5" picks its own icon. Rows are ItemHolder instances that
 * get their position on bind and reach the listener set through setClickListener.
 */
package cn.garvoza.app.items.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.items.bean.ItemListBean;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.StringUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Public and read on every bind and count, so callers may replace or edit it; it must stay
     * non-null, and changes show only after a RecyclerView notify call.
     */
    public List items;
    ItemClickListener listener;

    public ItemAdapter(Context context, List items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvoza_itemslist_item, parent, false);
        return new ItemHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.position = position;
            // succeedExamLayout is hidden on every bind, so no row shows it.
            itemHolder.succeedExamLayout.setVisibility(View.GONE);
            ItemListBean bean = (ItemListBean) items.get(position);
            if (bean != null) {
                // Comparing from the literal side means a null status raises no exception and gets
                // the non-"5" labels and figures.
                if ("5".equals(bean.getBORROW_STATUS())) {
                    itemHolder.labelText.setText("售出周期");
                    itemHolder.labelMoneyText.setText("万元收益");
                    itemHolder.deadlineText.setText(bean.getSellDay() + "天");
                    // formatMoney shapes the raw amount before the currency suffix is added.
                    itemHolder.moneyText.setText(CommonUtils.formatMoney(bean.getIncome()) + "元");
                } else {
                    itemHolder.labelText.setText("销售期限");
                    itemHolder.labelMoneyText.setText("众筹金额");
                    itemHolder.deadlineText.setText(bean.getRETRIAL_DATE() + "天");
                    itemHolder.moneyText.setText(CommonUtils.formatMoney(bean.getBORROW_MONEYS()) + "元");
                }
                itemHolder.titleText.setText(bean.getBORROW_TITLE());
                int index;
                // An empty progress rate shows as zero progress.
                if (StringUtils.isNotEmpty(bean.getProgressRate())) {
                    index = CommonUtils.yuanToFen(bean.getProgressRate());
                } else {
                    index = 0;
                }
                itemHolder.progressBar.setProgress(Math.round(index));
                itemHolder.scheduleText.setText(itemHolder.progressBar.getProgressText(index));
                itemHolder.dateText.setText(bean.getCREATE_DATE());

                // The adapter's own context scopes the Glide request, and ic_remen_bg shows while
                // loading and on failure.
                Glide.with(context)
                        .load(bean.getIMG_URL())
                        .placeholder(R.drawable.ic_remen_bg)
                        .error(R.drawable.ic_remen_bg)
                        .centerCrop()
                        .into(itemHolder.carImage);

                // Every row gets the same vehicle icon whatever its status.
                itemHolder.vehicleImage.setBackgroundResource(R.drawable.ic_home_vehicle);

                // Statuses "1" to "5" each pick their own icon. Any other value, including null,
                // shows the same icon as status "1".
                if ("1".equals(bean.getBORROW_STATUS())) {
                    itemHolder.stateImage.setBackgroundResource(R.drawable.ic_zhongchou);
                } else if ("2".equals(bean.getBORROW_STATUS())) {
                    itemHolder.stateImage.setBackgroundResource(R.drawable.ic_chushou);
                } else if ("3".equals(bean.getBORROW_STATUS())) {
                    itemHolder.stateImage.setBackgroundResource(R.drawable.ic_toupiao);
                } else if ("4".equals(bean.getBORROW_STATUS())) {
                    itemHolder.stateImage.setBackgroundResource(R.drawable.ic_jiaoyi);
                } else if ("5".equals(bean.getBORROW_STATUS())) {
                    itemHolder.stateImage.setBackgroundResource(R.drawable.ic_yishouchu);
                } else {
                    itemHolder.stateImage.setBackgroundResource(R.drawable.ic_zhongchou);
                }
            }
        } catch (Exception e) {
            // Any binding error is printed, and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
