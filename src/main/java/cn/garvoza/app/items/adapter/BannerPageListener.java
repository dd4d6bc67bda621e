/*
 * Forwards a tap on a banner page to the adapter's bannerListener, with the banner view and the
 * tapped page index.
 */
package cn.garvoza.app.items.adapter;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

class BannerPageListener implements OnItemClickListener {
    final BannerHolder bannerHolder; final ItemsAdapter adapter;
    BannerPageListener(BannerHolder bannerHolder,ItemsAdapter adapter) {
        this.bannerHolder=bannerHolder;
        this.adapter=adapter;
    }
    @Override
    public void onItemClick(int position) {
        // The adapter is reached through bannerHolder, so the listener read is the one set when
        // the tap happens.
        bannerHolder.adapter.bannerListener.onItemClick(bannerHolder.banner, position);
    }

}
