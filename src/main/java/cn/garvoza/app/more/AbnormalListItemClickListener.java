/*
 * Opens AbnormalDetailsActivity for the tapped row and passes that entry's exception id as the
 * "aId" extra.
 */
package cn.garvoza.app.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.garvoza.app.more.bean.ExceptionInfo;

class AbnormalListItemClickListener implements AdapterView.OnItemClickListener {
    final AbnormalListActivity activity;

    AbnormalListItemClickListener(final AbnormalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, final long id) {
        Intent intent = new Intent(activity, AbnormalDetailsActivity.class);
        // The list position is one ahead of the dataList index, so position 1 opens dataList entry
        // 0.
        intent.putExtra("aId", ((ExceptionInfo) activity.dataList.get(position - 1)).getExceptionId());
        activity.startActivity(intent);
    }
}
