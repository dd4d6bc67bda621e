/*
 * Binds NoticeBean items from a list owned by the caller into rows of the notice item layout,
 * showing each notice's news_title and CREATE_TIME. It keeps the list reference, so changes to the
 * list appear after notifyDataSetChanged. The click listener is stored here and read by
 * NoticeViewHolder, which forwards row taps to it.
 */
package cn.garvoza.app.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.home.bean.NoticeBean;
import cn.garvoza.app.main.R;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
   /**
    * This is the same list object the activity fills. getItemCount reads its size directly, so it
    * must not be null.
    */
   private List items;
    OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            NoticeViewHolder hongbaoViewHolder = (NoticeViewHolder) holder;
            // The holder's position is rewritten on every bind because holders are recycled, and
            // its click handler reports this value.
            hongbaoViewHolder.position = position;
            NoticeBean bean = (NoticeBean) items.get(position);
            // Null entries skip binding, and a failed cast is caught and printed instead of
            // thrown.
            if (bean != null) {
                hongbaoViewHolder.titleView.setText(bean.getNews_title());
                // contentView shows the creation time, not the notice body.
                hongbaoViewHolder.contentView.setText(bean.getCREATE_TIME());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public NoticeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvoza_home_noticeitem, parent, false);
        NoticeViewHolder viewHolder = new NoticeViewHolder(this,view);
        return viewHolder;
    }
}
