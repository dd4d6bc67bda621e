/*
 * State-saving fragment pager over the activity's image list. The page count is the list size, and
 * each page is a PictureSlideFragment built from that entry's image URL.
 */
package cn.garvoza.app.items;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.garvoza.app.items.bean.ImageBean;

class ImageDetailsPagerAdapter extends FragmentStatePagerAdapter {
    final ImageDetailsActivity activity;

    public ImageDetailsPagerAdapter(ImageDetailsActivity context, FragmentManager fm) {
        super(fm);
        this.activity = context;
    }

    @Override
    public Fragment getItem(int i) {
        // Each element must be an ImageBean. The list is read on every call rather than copied.
        return PictureSlideFragment.newInstance(activity.context, ((ImageBean) activity.imageBeans.get(i)).getImgUrl());
    }

    @Override
    public int getCount() {
        return activity.imageBeans.size();
    }

}
