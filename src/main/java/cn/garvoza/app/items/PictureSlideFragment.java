/*
 * Shows one image, loaded by URL, in a view that can be zoomed and panned. newInstance stores the
 * URL in the fragment arguments and onCreate reads it back. onCreateView inflates the layout,
 * attaches a PhotoViewAttacher to the image view, and has Glide load the URL into a
 * PictureSlideTarget built from this fragment and that view. The same drawable is shown while
 * loading and on error.
 */
package cn.garvoza.app.items;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseFragment;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureSlideFragment extends BaseFragment {
    PhotoViewAttacher attacher;
    private String imageUrl;
    private ImageView imageView;

    /**
     * Android recreates fragments through this public no-argument constructor, which is why the
     * URL travels in the arguments bundle rather than in a field.
     */
    public PictureSlideFragment() {
    }

    public static PictureSlideFragment newInstance(final Context context, String url) {
        final PictureSlideFragment f = new PictureSlideFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was made with the constructor instead of
        // newInstance; a fixed built-in address is used in that case.
        imageUrl = getArguments() != null ? getArguments().getString("url") : "http://www.zhagame.com/wp-content/uploads/2016/01/JarvanIV_6.jpg";
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.garvoza_fragment_picture_slide, container, false);
        imageView = (ImageView) v.findViewById(R.id.iv_main_pic);
        // The attacher is created before any image arrives and wraps the same view that the target
        // receives.
        attacher = new PhotoViewAttacher(imageView);
        Glide.with(getActivity())
                .load(imageUrl)
                .placeholder(R.drawable.ic_remen_bg)
                .error(R.drawable.ic_remen_bg)
                .crossFade().into(new PictureSlideTarget(this, imageView));
        return v;
    }


}
