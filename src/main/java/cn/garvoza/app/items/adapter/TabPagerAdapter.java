/*
 * Serves one Fragment per page from a raw list and labels each tab from titles at the same index.
 */
package cn.garvoza.app.items.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List fragments;

    public TabPagerAdapter(FragmentManager fm, String[] titles, List fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        // Each element must be a Fragment, or the cast throws ClassCastException.
        return (Fragment) fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least fragments.size() entries, because getCount is taken from
        // fragments.
        return titles[position];
    }
}
