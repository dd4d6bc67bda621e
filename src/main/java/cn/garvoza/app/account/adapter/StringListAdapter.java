/*
 * Supplies a list of strings to an AdapterView and shows each one in the number text of a
 * bank-select row. Rows are recycled: a new row gets a StringListViewHolder holding its logo, root
 * layout and text view. That holder is stored as the row's tag and read back when the row is
 * reused.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    /**
     * Holds only the holder from the latest getView call; each row keeps its own in its tag.
     */
    private StringListViewHolder holder;
    private Context context;
    private LayoutInflater inflater;
    private List items;

    // 构造方法
    public StringListAdapter(Context context, List items) {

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

        // Returns the list element itself, while getItemId returns the index.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new StringListViewHolder(this);
            // Inflated with no parent, so layout parameters declared on the layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.garvoza_account_bankselect_item, null);

            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_banklogo);
            holder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.rl_view);
            holder.numberText = (MyTextView)convertView.findViewById(R.id.mtv_num);

            convertView.setTag(holder);
        } else {
            holder = (StringListViewHolder) convertView.getTag();
        }

        try {
            // An element that is not a String throws here; the catch prints it, and a recycled row
            // keeps its old number.
            String bankaccount = (String)items.get(position);
            holder.numberText.setText(bankaccount);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
