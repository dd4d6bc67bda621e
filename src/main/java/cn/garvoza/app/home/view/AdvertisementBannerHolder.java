/*
 * Binds one ConvenientBanner page. createView inflates an image layout and keeps it in itemView.
 * UpdateUI casts the page data to an AdvertisementBean and has Glide load its AD_IMG value into
 * that kept view.
 */
package cn.garvoza.app.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.garvoza.app.home.bean.AdvertisementBean;
import cn.garvoza.app.main.R;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * createView(Context) must run before the data bind, because loadImage draws into the view it stored in
 * itemView.
 */
public class AdvertisementBannerHolder implements Holder {

    private View itemView;

    @Override
    public View createView(Context context) {
        // The view is inflated with no parent. The layout's root must be an ImageView, because
        // loadImage casts itemView to one.
        itemView = LayoutInflater.from(context).inflate(R.layout.view_image, null, false);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, int postion, Object data) {
        AdvertisementBean advertisement = (AdvertisementBean) data;
        loadImage(context, postion, advertisement);
    }

    public void loadImage(Context context, int index, AdvertisementBean advertisement) {
        // The same drawable shows while the image loads and when loading fails. The index argument
        // is not used.
        Glide.with(context).load(advertisement.getAD_IMG()).placeholder(R.drawable.ic_ad_normal).error(R.drawable.ic_ad_normal).into((ImageView) itemView);
    }
}
