package cn.garvoza.app.main.adapter;

import android.support.v4.view.bt;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends bt {
    private List views;

    public ViewPagerAdapter(List views) {
        this.views = views;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) this.views.get(position));
    }

    @Override
    public int b() {
        return this.views.size();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        container.addView((View) this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public boolean a(View view, Object object) {
        return view == object;
    }
}
