/*
 * Serves a fixed list of fragments to a ViewPager by position, and the list's size is the page
 * count. FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem is called
 * only for pages not yet created.
 */
package cn.garvoza.app.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ListFragmentPagerAdapter extends FragmentPagerAdapter {
    private List fragments;

    public ListFragmentPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
