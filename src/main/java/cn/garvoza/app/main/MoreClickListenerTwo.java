/*
 * Relays a click on a bound FragmentMore view to FragmentMore.onClick with that view, once the
 * debouncing base class has let it through.
 */
package cn.garvoza.app.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreClickListenerTwo extends DebouncingOnClickListener {
    final FragmentMore target;
    final FragmentMore$$ViewBinder binder;

    MoreClickListenerTwo(FragmentMore$$ViewBinder fragmentMore$$ViewBinder, FragmentMore fragmentMore) {
        this.binder = fragmentMore$$ViewBinder;
        this.target = fragmentMore;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
