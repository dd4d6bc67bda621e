/*
 * Shows the user's head image and lets the right title icon start PhotographActivity with request
 * 500. The image URL is read from the "headImage" preference and drawn by Glide, centre-cropped,
 * with a placeholder while loading and on error. When the started screen returns 501, the image is
 * reloaded from the same preference. The screen then passes 501 on to its own caller and finishes.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.PrefsHelper;

import com.bumptech.glide.Glide;

public class HeadPortraitSetActivity extends BaseActivity {

    @Bind(R.id.iv_head)
    ImageView ivHead;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_sethead);
        activity = this;
        ButterKnife.bind(this);
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("个人头像");
        setLeftOneIcon(R.drawable.ic_back);
        setRightTwoIcon(R.drawable.ic_account_sethead);
        Glide.with(context)
                .load(PrefsHelper.getString(context, "headImage", ""))
                .placeholder(R.drawable.ic_remen_bg).error(R.drawable.ic_remen_bg)
                .centerCrop().into(ivHead);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 501:
                // If an exception is thrown before setResult, it is only logged. In that case the
                // result is not passed on and the screen stays open.
                try {
                    Glide.with(context)
                            .load(PrefsHelper.getString(context, "headImage", ""))
                            .placeholder(R.drawable.ic_ad_normal).error(R.drawable.ic_ad_normal)
                            .centerCrop().into(ivHead);
                    setResult(501);
                    finish();
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the right title icon has a case here; other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_righttwo:
                startActivityForResult(new Intent(context,
                        PhotographActivity.class), 500);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
