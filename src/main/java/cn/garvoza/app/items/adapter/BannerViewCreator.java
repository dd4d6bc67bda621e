/*
 * Supplies ConvenientBanner with page holders: each createHolder call returns a new
 * AdvertisementBannerHolder for one entry of the banners list.
 */
package cn.garvoza.app.items.adapter;

import cn.garvoza.app.home.view.AdvertisementBannerHolder;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

class BannerViewCreator implements CBViewHolderCreator {
    final ItemsAdapter adapter;
    BannerViewCreator(ItemsAdapter adapter){
        this.adapter=adapter;
    }
    public AdvertisementBannerHolder createPageView() {
        return new AdvertisementBannerHolder();
    }

    @Override
    public Object createHolder() {
        return  createPageView();
    }
}
