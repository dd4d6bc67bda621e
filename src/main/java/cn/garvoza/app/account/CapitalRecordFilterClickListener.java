/*
 * Applies a filter picked from the popup: sets the title, resets paging to page 1, sets
 * filterType, reloads the records and dismisses the popup.
 */
package cn.garvoza.app.account;

import android.view.View;
import android.widget.AdapterView;

class CapitalRecordFilterClickListener implements AdapterView.OnItemClickListener {
	final CapitalRecordActivity activity;
	
	CapitalRecordFilterClickListener(CapitalRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.title = "资金记录";
			activity.showCenterTitle(activity.title);
		} else {
			activity.title = (String) activity.filterNames.get(position);
			activity.showCenterTitle(activity.title);
		}
		activity.pageNo = 1;
		// Position 0 is titled 资金记录 and maps to filterType 6. Other positions pass through
		// unchanged, so position 2 gives filterType 2.
		if (position == 0) {
			activity.filterType = 6;
		} else {
			activity.filterType = position;
		}
		activity.loadRecords();
		activity.filterPopup.dismiss();
	}
};
