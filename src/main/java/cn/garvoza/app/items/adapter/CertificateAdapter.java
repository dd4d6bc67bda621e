/*
 * Shows ImageTitleBean items, each as a single TextView with its bitmap drawn above the centred
 * title.
 */
package cn.garvoza.app.items.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.garvoza.app.items.bean.ImageTitleBean;

import java.util.List;

/**
 * Adapter for the certificate grid: each certificate's image with its title under it.
 */
public class CertificateAdapter extends BaseAdapter {

    /**
     * A raw list whose elements must be ImageTitleBean, or the cast in getView fails.
     */
    private List list;

    public CertificateAdapter(List list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTitleBean bean = (ImageTitleBean) list.get(position);
        // A recycled view is cast back to TextView, which holds because getView only returns
        // TextViews.
        TextView view = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        view.setGravity(Gravity.CENTER);
        view.setText(bean.getTitle());
        // A new BitmapDrawable wraps the bean's bitmap on every bind.
        view.setCompoundDrawablesWithIntrinsicBounds(null,
                new BitmapDrawable(parent.getResources(), bean.getBitmap()), null, null);
        return view;
    }
}
