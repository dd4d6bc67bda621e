/*
 * ButterKnife binder for CarPictureActivity. bind looks up two views by id in the source and
 * assigns them to the activity's @Bind fields; unbind sets both fields back to null. The Object
 * overloads cast the target and delegate to the typed methods.
 */
package cn.garvoza.app.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.main.R;

public class CarPictureActivity$$ViewBinder implements ButterKnife.ViewBinder {
    public void bind(ButterKnife.Finder finder, final CarPictureActivity target, Object source) {
        // findRequiredView throws, naming the field, when the id is not in the source, and
        // castView checks that the view has the field's type.
        target.lvCarpictureList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_carpicture_list, "field 'lvCarpictureList'"), R.id.lv_carpicture_list, "field 'lvCarpictureList'");
        target.rlNormalviewRefresh = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_normalview_refresh, "field 'rlNormalviewRefresh'"), R.id.rl_normalview_refresh, "field 'rlNormalviewRefresh'");
    }

    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        bind(finder, (CarPictureActivity) target, source);
    }

    public void unbind(CarPictureActivity target) {
        target.lvCarpictureList = null;
        target.rlNormalviewRefresh = null;
    }

    @Override
    public void unbind(Object target) {
        unbind((CarPictureActivity) target);
    }
}
