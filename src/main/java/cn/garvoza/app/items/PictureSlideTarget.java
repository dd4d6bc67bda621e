/*
 * Glide view target for one slide fragment. When an image finishes loading, it is shown in the
 * view and the fragment's attacher is then refreshed against it.
 */
package cn.garvoza.app.items;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * 自定义Target类。图片加载完成后更新attacher。
 */
class PictureSlideTarget extends GlideDrawableImageViewTarget {
    final PictureSlideFragment fragment;

    PictureSlideTarget(PictureSlideFragment fragment, ImageView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation transition) {
        // super.onResourceReady runs before fragment.attacher.update(), so the attacher update always follows the
        // loaded resource.
        super.onResourceReady(resource, transition);
        // The fragment's attacher must already exist by the time a load completes, because it is
        // dereferenced here without a check.
        fragment.attacher.update();
    }

}
