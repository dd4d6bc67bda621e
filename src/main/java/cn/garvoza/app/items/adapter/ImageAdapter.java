/*
 * Binds a list of ImageBean entries to RecyclerView rows that show each image's name as text, and
 * passes taps on that text to an ImageClickListener set through setClickListener. Each row is an
 * ImageHolder that keeps its bound position and reads the listener from this adapter at click
 * time, so a listener set later still applies to existing rows.
 */
package cn.garvoza.app.items.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.items.bean.ImageBean;
import cn.garvoza.app.main.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    private List list;
    ImageClickListener listener;

    public ImageAdapter(Context context, List list) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvoza_item_pictureitem, parent, false);
        return new ImageHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A bad entry, such as one of the wrong type or an out-of-range position, is printed and
        // the row keeps its old text.
        try {
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.position = position;
            ImageBean bean = (ImageBean) list.get(position);
            imageHolder.contentText.setText(bean.getImgName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

}
