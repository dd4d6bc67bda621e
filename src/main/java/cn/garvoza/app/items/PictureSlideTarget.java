package cn.garvoza.app.items;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.a.e;
import com.bumptech.glide.request.b.d;

/**
 * 自定义Target类。图片加载完成后更新attacher。
 */
class PictureSlideTarget extends d {
    final PictureSlideFragment fragment;

    /**
     * Update the attacher once Glide has delivered the image into this view.
     */
    PictureSlideTarget(PictureSlideFragment fragment, ImageView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void a(b resource, e transition) {
        // super.a runs before fragment.attacher.k(), so the attacher update always follows the
        // loaded resource.
        super.a(resource, transition);
        fragment.attacher.k();
    }

}
