/*
 * Click listener for the picture list. A tap opens ImageDetailsActivity at the tapped position
 * with the whole picture list, under request code 500. Long clicks return false and are not
 * consumed.
 */
package cn.garvoza.app.items;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.items.adapter.ImageClickListener;

import java.io.Serializable;

class CarPictureItemListener implements ImageClickListener {
    final CarPictureActivity activity;

    CarPictureItemListener(CarPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.context, ImageDetailsActivity.class);
        intent.putExtra("image_position", position);
        // The cast requires the picture list object to be Serializable to go into the Intent.
        intent.putExtra("bbeans", (Serializable) activity.pictures);
        activity.startActivityForResult(intent, 500);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

}
