/*
 * Lists a car's pictures in a vertical RecyclerView. initLayout lets ButterKnife fill the two view
 * fields and reads the list from the "imagelist" extra. initData gives that list to ImageAdapter,
 * sets a linear layout manager, a divider and the default animator, and registers
 * CarPictureItemListener for item clicks. messageHandler is built with this activity.
 */
package cn.garvoza.app.items;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.items.adapter.ImageAdapter;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;

import java.util.List;

public class CarPictureActivity extends BaseActivity {
    List pictures;
    @Bind(R.id.lv_carpicture_list)
    RecyclerView lvCarpictureList;
    @Bind(R.id.rl_normalview_refresh)
    BGARefreshLayout rlNormalviewRefresh;
    private ImageAdapter pictureAdapter;
    private Handler messageHandler = new CarPictureHandler(this);

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_item_carpicture);
        // Must follow setContentView, because ButterKnife finds the views in the content just set
        // and throws for any required view it cannot find.
        ButterKnife.bind(this);
        // The list goes straight to ImageAdapter in initData, so its element type must be what
        // that adapter expects.
        pictures = (List) getIntent().getSerializableExtra("imagelist");
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("车辆图片");
        setLeftOneIcon(R.drawable.ic_back);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // laying itself out again.
        lvCarpictureList.setHasFixedSize(true);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        lvCarpictureList.setLayoutManager(linearLayout);
        pictureAdapter = new ImageAdapter(this, pictures);
        lvCarpictureList.setAdapter(pictureAdapter);
        lvCarpictureList.addItemDecoration(new DividerItemDecoration(this, 1));
        lvCarpictureList.setItemAnimator(new DefaultItemAnimator());
        pictureAdapter.setClickListener(new CarPictureItemListener(this));
    }

    @Override
    protected void initListener() {
    }
}
