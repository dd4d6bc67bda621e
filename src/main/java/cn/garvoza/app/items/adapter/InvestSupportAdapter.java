/*
 * Binds InvestSupportBean entries to rows that show when the support was made, who made it, the
 * amount, and an icon for where it came from. Each row is an InvestSupportHolder that records its
 * position on bind and forwards clicks to this adapter's listener field.
 */
package cn.garvoza.app.items.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.items.bean.InvestSupportBean;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;

import java.util.List;

public class InvestSupportAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be non-null, since getItemCount calls size on it.
     */
    private List list;
    InvestSupportClickListener listener;

    public InvestSupportAdapter(Context context, List list) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvoza_item_details_listitem, parent, false);
        return new InvestSupportHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            InvestSupportHolder investSupportHolder = (InvestSupportHolder) holder;
            investSupportHolder.position = position;
            InvestSupportBean bean = (InvestSupportBean) list.get(position);
            // A null entry leaves the recycled row showing the previous entry's values.
            if (bean != null) {
                investSupportHolder.timeText.setText(bean.getCreateDate());
                // With no loan user name, the row falls back to the userName stored in
                // preferences, or to an empty string if none was stored.
                if (StringUtils.isNotEmpty(bean.getLoanUserName())) {
                    investSupportHolder.nameText.setText(bean.getLoanUserName());
                } else {
                    investSupportHolder.nameText.setText(PrefsHelper.getString(context, "userName", ""));
                }
                investSupportHolder.moneyText.setText(bean.getSupportMoney());
                // The icon is cleared first, so a recycled row never keeps the previous entry's
                // icon when this entry's source is empty, unknown or fails to parse.
                investSupportHolder.typeImage.setBackgroundResource(0);
                // A non-numeric comeFrom throws NumberFormatException after the texts are set. The
                // row then shows its data with no icon, and the trace is printed.
                if (StringUtils.isNotEmpty(bean.getComeFrom())) {
                    // Values 0 to 5 choose the source icon. Any other number leaves the icon
                    // empty.
                    switch (Integer.parseInt(bean.getComeFrom())) {
                        case 0:
                            investSupportHolder.typeImage.setBackgroundResource(R.drawable.ic_item_pc);
                            break;
                        case 1:
                            investSupportHolder.typeImage.setBackgroundResource(R.drawable.ic_item_android);
                            break;
                        case 2:
                            investSupportHolder.typeImage.setBackgroundResource(R.drawable.ic_item_apple);
                            break;
                        case 3:
                            investSupportHolder.typeImage.setBackgroundResource(R.drawable.ic_item_weixin);
                            break;
                        case 4:
                            investSupportHolder.typeImage.setBackgroundResource(R.drawable.ic_item_wap);
                            break;
                        case 5:
                            investSupportHolder.typeImage.setBackgroundResource(R.drawable.ic_item_yuyue);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
