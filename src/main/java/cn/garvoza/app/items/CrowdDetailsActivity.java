/*
 * Shows one crowdfunding item, chosen by AppConfig.currentBidId, and lets the user open its
 * related screens. initLayout shows a loading indicator and sends the details request. Replies
 * come back through CrowdDetailsHandler, told apart by the tags 301, 307 and 101. Clicks on the
 * rows launch child screens, passing whatever itemDetails, carInfo, carImages or crowdList
 * currently hold. Any child that finishes with result code 501 makes the screen request the
 * details again. The support button goes through a login check before asking for the user's
 * certification info.
 */
package cn.garvoza.app.items;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garvoza.app.items.bean.CarInfoBean;
import cn.garvoza.app.items.bean.CrowdItemDetails;
import cn.garvoza.app.items.view.StripProgressBlueBar;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.view.ExitAffirmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 众筹详情页
 */
public class CrowdDetailsActivity extends BaseActivity{

    int pageIndex = 0;

    String text ="";

    /**
     * Raw list sent to CrowdListActivity. When it is null an empty ArrayList is sent instead,
     * because that screen calls size() on the extra.
     */
    List crowdList;

    /**
     * Cast to Serializable when put into the intent, so the list object stored here must be
     * serializable or the click throws ClassCastException.
     */
    List carImages;

    /**
     * Sent as the "cbean" extra. While it is null the row shows a toast instead of opening the
     * screen.
     */
    CrowdItemDetails itemDetails;

    CarInfoBean carInfo;

    @Bind(R.id.mtv_title)
    MyTextView mtvTitle;
    @Bind(R.id.mtv_time)
    MyTextView mtvTime;
    @Bind(R.id.iv_car_image)
    ImageView ivCarImage;
    @Bind(R.id.mtv_money)
    MyTextView mtvMoney;
    @Bind(R.id.mtv_deadLine)
    MyTextView mtvDeadLine;
    @Bind(R.id.mtv_person)
    MyTextView mtvPerson;
    @Bind(R.id.mtv_schedule)
    MyTextView mtvSchedule;
    @Bind(R.id.spb_progressBar)
    StripProgressBlueBar spbProgressBar;
    @Bind(R.id.mtv_zhouqi)
    MyTextView mtvZhouqi;
    @Bind(R.id.mtv_shouyi)
    MyTextView mtvShouyi;
    @Bind(R.id.mtv_nianhua)
    MyTextView mtvNianhua;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    @Bind(R.id.rl_item_details)
    RelativeLayout rlItemDetails;
    @Bind(R.id.rl_item_carinfo)
    RelativeLayout rlItemCarinfo;
    @Bind(R.id.rl_item_carimage)
    RelativeLayout rlItemCarimage;
    @Bind(R.id.rl_item_crowdlist)
    RelativeLayout rlItemCrowdlist;
    @Bind(R.id.rl_item_itemdetails)
    RelativeLayout rlItemItemdetails;
    @Bind(R.id.ll_item_itemdetails)
    LinearLayout llitem_itemdetails;
    @Bind(R.id.rl_item_hetong)
    RelativeLayout rlItemHetong;
    @Bind(R.id.btn_support)
    MyButton btnsupport;

    String investAmount = "0";
    String progress = "0";
    String returnRate = "0";
    String balance = "0";

    /**
     * Each request hands this handler to apiClient.client before sending, so replies tagged 301,
     * 307 and 101 come back to it.
     */
    private Handler handler = new CrowdDetailsHandler(this);

    /**
     * setContentView must come before ButterKnife.bind, because the binder looks views up in the
     * content just set. The loading views are created before showLoading uses them. The network
     * request goes last, once every view and the title bar exist.
     */
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_crowd_details);
        ButterKnife.bind(this);
        initLoadingViews();
        showLoading();//显示网络加载圈
        initNotViewViews();
        bindTitleViews();//初始化顶部标题栏
        requestInvestDetails();//网络请求
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("众筹详情");
        setLeftOneIcon(R.drawable.ic_back);
    }

    /**
     * A view holds a single click listener, so these calls replace the binder's debouncing ones or
     * are replaced by them, depending on which runs later. Either way a click ends up in onClick.
     */
    @Override
    protected void initListener() {
        rlItemDetails.setOnClickListener(this);
        rlItemCarinfo.setOnClickListener(this);
        rlItemCarimage.setOnClickListener(this);
        rlItemCrowdlist.setOnClickListener(this);
        rlItemItemdetails.setOnClickListener(this);
        rlItemHetong.setOnClickListener(this);
        btnsupport.setOnClickListener(this);
    }

    /**
     * 网络请求项目详情接口
     */
    public void requestInvestDetails() {
        // params is a shared field that is rebuilt on every request. The item is identified by
        // AppConfig.currentBidId, and the reply is tagged 301.
        params = new HashMap<>();
        params.put("investId", AppConfig.currentBidId);
        params.put("userId", AppConfig.userId);
        // Set before sendRequest() so this reply reaches this screen's handler and not the last one
        // assigned.
        apiClient.client.callbackHandler = handler;
        apiClient.sendRequest("getInvestDetails", params, 301, false);
    }

    /**
     * 网络请求项目状态接口
     */
    public void requestInvestStatus() {
        // Same pattern as requestInvestDetails, but the reply is tagged 307 for the handler.
        params = new HashMap<>();
        params.put("investId", AppConfig.currentBidId);
        params.put("userId", AppConfig.userId);
        apiClient.client.callbackHandler = handler;
        apiClient.sendRequest("getInvestStatus", params, 307, false);
    }

    /**
     * 获取网络请求检测是否实名认证
     */
    public void requestUserCertifyInfo() {
        // Needs only userId and is sent from the support button once the user is logged in. The
        // handler receives the reply under tag 101.
        params = new HashMap<>();
        params.put("userId", AppConfig.userId);
        apiClient.client.callbackHandler = handler;
        apiClient.sendRequest("selectUserCertifyInfoByUserId", params, 101, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch reads resultCode, not requestCode. Any child returning 501 triggers a reload,
        // whether it was started with request code 500 or 501. A failure while sending is logged
        // and never rethrown.
        switch (resultCode) {
            case 501:
                try {
                    requestInvestDetails();
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常",e.toString());
                }
                break;
        }
    }

    /**
     * The same seven ids are wired through the binder's debounced listeners and through
     * initListener. All paths land in this method.
     */
    @OnClick({
            R.id.btn_support, R.id.rl_item_details, R.id.rl_item_carinfo, R.id.rl_item_carimage, R.id.rl_item_crowdlist, R.id.rl_item_itemdetails, R.id.rl_item_hetong
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_item_details://查看项目详情
                if (itemDetails!=null){
                    Intent itemIntent = new Intent(context,ItemDetailsActivity.class);
                    itemIntent.putExtra("cbean",itemDetails);
                    startActivityForResult(itemIntent,500);
                }else {
                    ToastUtils.show(context, "暂无项目详情");
                }
                break;
            case R.id.rl_item_carinfo://查看车辆消息
                if (carInfo!=null){
                    Intent intent = new Intent(context,CarInfoActivity.class);
                    intent.putExtra("carbean",carInfo);
                    startActivityForResult(intent,501);
                }else {
                    ToastUtils.show(context, "暂无车辆信息");
                }
                break;
            case R.id.rl_item_carimage://查看车辆图片
                // A null image list only shows a toast. A non-null but empty list still opens
                // CarPictureActivity.
                if (carImages!=null){
                    Intent intent = new Intent(context,CarPictureActivity.class);
                    intent.putExtra("imagelist",(Serializable) carImages);
                    startActivityForResult(intent,501);
                }else {
                    ToastUtils.show(context, "暂无车辆图片");
                }
                break;
            case R.id.rl_item_crowdlist://查看参与列表
                // Unlike the other rows, this one always opens its screen. Passing an empty list
                // lets CrowdListActivity show its "no content" state instead of failing on null.
                if (crowdList!=null){//剔除没有参与项目的情况
                    Intent intent = new Intent(context,CrowdListActivity.class);
                    intent.putExtra("list",(Serializable) crowdList);
                    startActivityForResult(intent, 501);
                }else {
                    Intent intent = new Intent(context,CrowdListActivity.class);
                    intent.putExtra("list",new ArrayList());
                    startActivityForResult(intent, 501);
                }
                break;
            // This row has no null guard. It passes only the current bid id and leaves the loading
            // to VoteDetailsActivity.
            case R.id.rl_item_itemdetails:
                Intent intent =new Intent(context,VoteDetailsActivity.class);
                intent.putExtra("bidId",AppConfig.currentBidId);
                startActivityForResult(intent,501);
                 break;
            case R.id.rl_item_hetong://查看合同信息
                // A login state of "1" counts as logged in. Any other value shows a dialog whose
                // callback handles the redirect.
                if(new NetworkErrorDialog(context).getLoginState().equals("1")){
                    Intent intentHetong = new Intent(this, BaseWebActivity.class);
                    // The contract page URL is the server root with "contract" appended. It is
                    // opened in the shared web screen.
                    intentHetong.putExtra("url", ApiUrls.serverRootUrl + "contract");
                    intentHetong.putExtra("title", "合同模板");
                    startActivityForResult(intentHetong,500);
                }else {
                    ExitAffirmDialog redirectLogin = new ExitAffirmDialog(context,"您还未登录，请登录");
                    redirectLogin.setCallback(new LoginRedirectCallback(this));
                    redirectLogin.show();
                }
                break;
                //判断是否登陆 参与支持
            case R.id.btn_support://支持参与项目
                // The login check only decides whether to send the certification request. What
                // happens next is decided when the tag-101 reply reaches the handler.
                NetworkErrorDialog ne = new NetworkErrorDialog(context);
                if(ne.getLoginState().equals("1")){//登录状态 判断是否实名认证
                    requestUserCertifyInfo();//网络请求数据判断
                }else {//未登录状态 跳转登录页面
                    ExitAffirmDialog redirectLogin = new ExitAffirmDialog(context,"您还未登录，请登录");
                    redirectLogin.setCallback(new RelogRedirectCallback(this));
                    redirectLogin.show();
                }
                break;
        }
    }

}
