/*
 * Binds red-packet beans to RecyclerView rows. Amounts, validity, days left and the minimum spend
 * go into text views, and the status text and background are chosen from the bean's zhuangtai and
 * available fields. Each bind then attaches a second RedPacketViewHolder, carrying that bean, to
 * the state view. A tap on it then hands the bean to this adapter's listener.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.account.bean.FourRedPacketBean;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.MyTextView;

import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List items;

    /**
     * Read by RedPacketViewHolder at click time; while it is null, taps on the state view do
     * nothing.
     */
    RedPacketClickListener listener;


    public RedPacketAdapter( Context context,List items ) {

        this.context = context;
        inflater=LayoutInflater.from(context);
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try{
            // No index is stored on the holder; the click reports the bean instead.
            RedPacketViewHolder redPacketViewHolder = (RedPacketViewHolder)holder;


            FourRedPacketBean fourRedPacketBean = (FourRedPacketBean) items.get(position);
            redPacketViewHolder.startDate.setText(fourRedPacketBean.getRxzc() + "元");
            redPacketViewHolder.date.setText(fourRedPacketBean.getValidity());
            redPacketViewHolder.residueDay.setText("剩余"+fourRedPacketBean.getTimeSpace() + "天");
            redPacketViewHolder.money.setText(fourRedPacketBean.getRed_money());
            redPacketViewHolder.condition.setText("支持" + fourRedPacketBean.getActivation_money() + "元以上");

            //红包使用状态
            if(StringUtils.isNotEmpty(fourRedPacketBean.getZhuangtai())){

                // With zhuangtai "0": available "2" gives the exchange background and color9.
                // Available "1", or a null or blank value, gives the past-due background and
                // red_color3. Any other available value changes nothing.
                if(fourRedPacketBean.getZhuangtai().trim().equals("0")){

                    // Null is checked before trim, so the trim on getAvailable() cannot throw
                    // here; a value of only spaces counts as empty.
                    if(fourRedPacketBean.getAvailable() != null && StringUtils.isNotEmpty(fourRedPacketBean.getAvailable().trim())){

                        if(fourRedPacketBean.getAvailable().trim().equals("2")){
                            redPacketViewHolder.state.setText("使用");
                            redPacketViewHolder.background.setBackgroundResource(R.drawable.btn_exchange_selector);
                            redPacketViewHolder.state.setTextColor(context.getResources().getColor(R.color.color9));
                        }

                        if(fourRedPacketBean.getAvailable().trim().equals("1")){
                            redPacketViewHolder.state.setText("使用");
                            redPacketViewHolder.state.setTextColor(context.getResources().getColor(R.color.red_color3));
                            redPacketViewHolder.background.setBackgroundResource(R.drawable.btn_pastdue_selector);
                        }

                    }else{
                        redPacketViewHolder.state.setText("使用");
                        redPacketViewHolder.state.setTextColor(context.getResources().getColor(R.color.red_color3));
                        redPacketViewHolder.background.setBackgroundResource(R.drawable.btn_pastdue_selector);
                    }
                }else if(fourRedPacketBean.getZhuangtai().trim().equals("1")){
                    redPacketViewHolder.state.setTextColor(context.getResources().getColor(R.color.red_color3));
                    redPacketViewHolder.state.setText("已使用");
                    redPacketViewHolder.background.setBackgroundResource(R.drawable.btn_pastdue_selector);
                }else{
                    redPacketViewHolder.state.setText("已过期");
                    redPacketViewHolder.state.setTextColor(context.getResources().getColor(R.color.red_color3));
                    redPacketViewHolder.background.setBackgroundResource(R.drawable.btn_pastdue_selector);
                }
            }
            MyTextView stateView = redPacketViewHolder.state;
            // A holder wrapped around the state view that carries this bean, so its onClick
            // reports the bean bound here.
            RedPacketViewHolder stateHolder = new RedPacketViewHolder(this,stateView,fourRedPacketBean);

            // Replaces the listener set in onCreateViewHolder by the row's own holder, whose
            // redPacket is null.
            redPacketViewHolder.state.setOnClickListener(stateHolder);



        }catch(Exception e){
            // Any failure, such as an element that is not a FourRedPacketBean, is printed, and the
            // rest of this bind is skipped.
            e.printStackTrace();
        }

    }

    public void setListener(RedPacketClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.garvoza_account_redpacket_item, viewGroup, false);
        return new RedPacketViewHolder(this, v);
    }

}
