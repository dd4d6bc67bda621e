/*
 * Category list click handler that switches MainActivity's money fragment to the chosen category.
 * It updates the centre title, resets paging, stores the position as the list type, reloads the
 * list and closes the filter popup.
 */
package cn.garvoza.app.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class MainItemClickListener implements OnItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Until the money fragment exists, nothing happens, not even closing the popup.
        if (this.activity.moneyFragment == null) {
            return;
        }
        // Position 0 uses a fixed title instead of categoryNames, so entry 0 of that list is never
        // read here.
        if (position == 0) {
            this.activity.selectedCategory = "\u9879\u76ee";
            this.activity.showCenterTitle(this.activity.selectedCategory);
        } else {
            this.activity.selectedCategory = (String) this.activity.categoryNames.get(position);
            this.activity.showCenterTitle(this.activity.selectedCategory);
        }
        // The page is reset before reloading so the new category starts fresh. For example,
        // position 3 sets listType 3 and loads page 1.
        this.activity.moneyFragment.pageNo = 1;
        this.activity.moneyFragment.listType = position;
        this.activity.moneyFragment.loadInvestList();
        this.activity.filterPopup.dismiss();
    }
}
