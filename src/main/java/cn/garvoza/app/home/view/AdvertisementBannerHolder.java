package cn.garvoza.app.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.garvoza.app.home.bean.AdvertisementBean;
import cn.garvoza.app.main.R;

import com.bumptech.glide.f_2;

/**
 * a(Context) must run before the data bind, because loadImage draws into the view it stored in
 * itemView.
 */
public class AdvertisementBannerHolder implements com.bigkoo.convenientbanner.b.b {

    private View itemView;

    @Override
    public View a(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.view_image, null, false);
        return itemView;
    }

    @Override
    public void a(Context context, int postion, Object data) {
        AdvertisementBean advertisement = (AdvertisementBean) data;
        loadImage(context, postion, advertisement);
    }

    public void loadImage(Context context, int index, AdvertisementBean advertisement) {
        // The root of view_image must be an ImageView, or this cast throws ClassCastException.
        f_2.c(context).a(advertisement.getAD_IMG()).a(R.drawable.ic_ad_normal).b(R.drawable.ic_ad_normal).a((ImageView) itemView);
    }
}
