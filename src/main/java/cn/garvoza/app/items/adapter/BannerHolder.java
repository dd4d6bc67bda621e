/*
 * Holds the first list row, a ConvenientBanner, and sends taps on its pages through
 * BannerPageListener to the adapter's banner listener.
 */
package cn.garvoza.app.items.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garvoza.app.main.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * 滚动广告
 */
class BannerHolder extends RecyclerView.ViewHolder {
    /**
     * Set to 0 by onBindViewHolder, the only position that builds this holder.
     */
    public int position;
    public ConvenientBanner banner;
    final ItemsAdapter adapter;
    public BannerHolder(ItemsAdapter adapter,View itemView) {
        super(itemView);
        this.adapter=adapter;
        banner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        banner.setOnItemClickListener(new BannerPageListener(this,adapter));
    }
}
