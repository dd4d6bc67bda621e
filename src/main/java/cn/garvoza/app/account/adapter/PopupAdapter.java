/*
 * Feeds a list of strings to an AdapterView as one title row per entry. Each row's text view is
 * cached in a PopupViewHolder stored as the row's tag, so recycled rows skip findViewById.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

import java.util.List;

public class PopupAdapter extends BaseAdapter{

    /**
     * Holds only the holder from the latest getView call; each row keeps its own holder in its
     * tag.
     */
    private PopupViewHolder holder;
    private Context context;
    private LayoutInflater inflater;
    private List items;

    // 构造方法
    public PopupAdapter(Context context, List items) {

        this.context = context;
        inflater=LayoutInflater.from(context);
        this.items = items;

    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new PopupViewHolder(this);
            // Inflated with no parent, so layout parameters declared on the layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.garvoza_popupwindow_item, null);

            holder.titleText = (MyTextView)convertView.findViewById(R.id.mtv_title);

            convertView.setTag(holder);
        } else {
            holder = (PopupViewHolder) convertView.getTag();
        }

        try {
            // Elements must be Strings; anything else throws, and the catch leaves a recycled
            // row's old title in place.
            String title = (String)items.get(position);
            holder.titleText.setText(title);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


}
