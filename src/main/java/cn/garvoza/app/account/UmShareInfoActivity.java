/*
 * Lets the user share one piece of text to five social platforms through the Umeng social service.
 * initLayout finds the five platform labels, initData sets the share content from the launching
 * intent, and initListener routes their taps to onClick, which posts the share to the matching
 * platform. shareService is created in initData, so taps depend on initData having run.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.view.View;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.MyTextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享：邀请链接（"urlcontext"）或二维码（"image_bitmap"）分享到各平台
 */
public class UmShareInfoActivity extends BaseActivity {

    private MyTextView weixinText;// 微信好友
    private MyTextView circleText;// 朋友圈
    private MyTextView qqText;// QQ好友
    private MyTextView qzoneText;// QQ空间
    private MyTextView sinaText;// 新浪微博

    /** 分享服务 */
    private UMSocialService shareService;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_umshare);
        activity = this;
        bindTitleViews();
        weixinText = (MyTextView) findViewById(R.id.tv_weixin);
        circleText = (MyTextView) findViewById(R.id.tv_weixin_circle);
        qqText = (MyTextView) findViewById(R.id.tv_qq);
        qzoneText = (MyTextView) findViewById(R.id.tv_qzone);
        sinaText = (MyTextView) findViewById(R.id.tv_sina);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("分享");
        setLeftOneIcon(R.drawable.ic_back);

        // The content set below is what every platform tap posts, since all five go through this
        // one service object.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        // The "image_bitmap" extra wins when it is non-empty. Otherwise the "urlcontext" extra is
        // used as is.
        String codeContent = getIntent().getStringExtra("image_bitmap");
        if (StringUtils.isNotEmpty(codeContent)) {
            // 分享二维码的内容
            shareService.setShareContent(codeContent);
        } else {
            shareService.setShareContent(getIntent().getStringExtra("urlcontext"));
        }
    }

    @Override
    protected void initListener() {
        // All five labels share this activity as their listener, and onClick tells them apart by
        // view id.
        weixinText.setOnClickListener(this);
        circleText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        qzoneText.setOnClickListener(this);
        sinaText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id picks a SHARE_MEDIA value and its own result listener. The WEIXIN, WEIXIN_CIRCLE
        // and QQ listeners get this activity; the QZONE and SINA ones get only the context. Ids
        // not listed do nothing.
        switch (v.getId()) {
            case R.id.tv_weixin:
                shareService.postShare(context, SHARE_MEDIA.WEIXIN, new UmShareInfoPostListener(this));
                break;
            case R.id.tv_weixin_circle:
                shareService.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, new UmShareInfoPostListenerTwo(this));
                break;
            case R.id.tv_qq:
                shareService.postShare(context, SHARE_MEDIA.QQ, new UmShareInfoPostListenerThree(this));
                break;
            case R.id.tv_qzone:
                shareService.postShare(context, SHARE_MEDIA.QZONE, new ShareToastListener(context));
                break;
            case R.id.tv_sina:
                shareService.postShare(context, SHARE_MEDIA.SINA, new ShareToastStartListener(context));
                break;
        }
    }
}
