/*
 * Binds invite records to RecyclerView rows that show the invitee's name, reward sum and register
 * date. It keeps the click listener that InviteViewHolder reads when a name is tapped or
 * long-pressed.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.account.bean.InviteListBean;
import cn.garvoza.app.main.R;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list whose elements are cast to InviteListBean during binding.
     */
    private List items;

    /**
     * Null until setListener is called; until then holders ignore taps.
     */
    InviteClickListener listener;


    public InviteAdapter( Context context,List items ) {

        this.context = context;
        inflater=LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try{
            InviteViewHolder inviteViewHolder = (InviteViewHolder)holder;
            // Saved on the holder so taps report this index.
            inviteViewHolder.position = position ;

            InviteListBean inviteListBean = (InviteListBean) items.get(position);
            inviteViewHolder.name.setText(inviteListBean.getUser_name());
            inviteViewHolder.money.setText(inviteListBean.getSUM_REWARD_MONEYS());
            inviteViewHolder.registerTime.setText(inviteListBean.getCREATE_DATE());
        }catch(Exception e){
            // A failed cast is printed and the rest of the bind is skipped, so the row's views
            // keep what they held before.
            e.printStackTrace();
        }

    }

    public void setListener(InviteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.garvoza_account_invite_item, viewGroup, false);
        return new InviteViewHolder(this, v);
    }

}
