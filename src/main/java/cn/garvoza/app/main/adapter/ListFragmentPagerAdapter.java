package cn.garvoza.app.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.aq;

import java.util.List;

public class ListFragmentPagerAdapter extends aq {
    private List fragments;

    public ListFragmentPagerAdapter(af fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int b() {
        return this.fragments.size();
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
