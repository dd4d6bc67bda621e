/*
 * Opens the image details screen when a wall image is tapped, passing the load task's position as
 * the "image_position" extra via the scroll view's context.
 */
package cn.garvoza.app.items.view;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.items.ImageDetailsActivity;

class ImageClickListener implements View.OnClickListener {
	final ImageLoadTask task;

	ImageClickListener(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(task.scrollView.getContext(),
				ImageDetailsActivity.class);
		intent.putExtra("image_position", task.position);
		task.scrollView.getContext().startActivity(intent);
	}
}
