/*
 * Supplies an AdapterView with one row per ExceptionInfo, and each row shows only the entry's
 * creation date. Rows are inflated from app_abnoremal_item and keep their holder in the view tag,
 * so a recycled row skips both inflation and the view lookup.
 */
package cn.garvoza.app.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.bean.ExceptionInfo;

import java.util.List;

/**
 *  App异常信息适配器
 */
public class AbnormalAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list: getView casts each entry to ExceptionInfo. An entry of another type throws inside
     * the try, so the row keeps whatever text it had before.
     */
    private List items;
    /**
     * A single field that is reassigned on every getView call, so it only ever holds the holder of
     * the row being bound.
     */
    private ViewHolder holder;

    public AbnormalAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the list entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.app_abnoremal_item, null);
            holder.textView = (MyTextView) convertView.findViewById(R.id.mtv_abnormal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            ExceptionInfo info = (ExceptionInfo) items.get(position);
            // A space is added after each hyphen, so "a-b" becomes "a- b". A null date throws and
            // is caught the same way as a bad cast.
            holder.textView.setText(info.getCreateDate().replace("-", "- "));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
