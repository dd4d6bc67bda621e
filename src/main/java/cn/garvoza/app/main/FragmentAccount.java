/*
 * Shows the signed-in user's account screen (avatar, name, balances, red-packet count and
 * shortcuts to related activities) with pull-to-refresh. onCreateView inflates the layout, binds
 * views, shows the loading state, wires click listeners and fires the account and certification
 * requests; pull-down repeats those two requests. Each request fills the inherited params map and
 * points apiClient.client.callbackHandler at this fragment's handler just before sending, so
 * replies arrive there. refreshAccountInfo copies the accountInfo field into the views and needs
 * accountInfo to be set first. Clicks, pull-down and each loader first check that a stored login
 * state equals "1".
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate;
import cn.garvoza.app.account.AddSubscribeActivity;
import cn.garvoza.app.account.CapitalRecordActivity;
import cn.garvoza.app.account.MessageCenterActivity;
import cn.garvoza.app.account.PersonSetActivity;
import cn.garvoza.app.account.RecommendCenterActivity;
import cn.garvoza.app.account.RedPacketActivity;
import cn.garvoza.app.account.SupportManagerNewActivity;
import cn.garvoza.app.account.bean.AccountInfoBean;
import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.account.view.CircleImageView;
import cn.garvoza.app.account.view.RechargeWebActivity;
import cn.garvoza.app.main.base.BaseFragment;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.MyTextView;

import java.util.HashMap;

public class FragmentAccount extends BaseFragment implements View.OnClickListener,BGARefreshLayoutDelegate {
    CircleImageView avatarView;
    MyTextView accountNameView;
    MyTextView earningsView;
    MyTextView dueInView;
    MyTextView sumView;
    private ImageView messageIcon;
    private MyTextView depositView;
    private MyTextView supportMoneyView;
    private MyTextView topUpView;
    private LinearLayout accountNumberLayout;
    private RelativeLayout moneyRecordLayout;
    private RelativeLayout supportManagerLayout;
    private RelativeLayout bookingManagerLayout;
    private RelativeLayout inviteFriendsLayout;
    private MyTextView redPacketNumView;
    private RelativeLayout redPacketLayout;
    private AccountRequester accountHelper;
    /**
     * refreshAccountInfo reads every displayed value from this bean; while it is null, the calls
     * there throw and are caught by that method's catch block.
     */
    AccountInfoBean accountInfo;
    String defaultEarnings = "0";
    String defaultSupportMoney = "0";
    String defaultDueIn = "0";
    String defaultSum = "0";
    BGARefreshLayout refreshLayout;
    
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		// With a null parent, the root's layout_ attributes are not turned into LayoutParams; the
		// fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.garvoza_fragment_account, null);
		// handler is a field initializer, so it is already set here, even though it is declared
		// further down.
		accountHelper = new AccountRequester(getActivity(), handler);
		initViews();
		initLoadingViews();
		// Views are bound before refreshAccount runs, because the logged-out branch of
		// refreshAccount writes straight into them.
		showLoading();
		setListeners();
		refreshAccount();
		loadCertifyInfo();
		return rootView;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * The single handler is shared by AccountRequester and by every apiClient request sent from
	 * this fragment.
	 */
	Handler handler=new AccountFragmentHandler(FragmentAccount.this);
    private void initViews() {
    	refreshLayout=(BGARefreshLayout) rootView.findViewById(R.id.refresh_view);
        accountNumberLayout = (LinearLayout)rootView.findViewById(R.id.ll_accountnumber);
        this.avatarView = ((CircleImageView)rootView.findViewById(R.id.civ_head));
        this.accountNameView = ((MyTextView)rootView.findViewById(R.id.mtv_accountname));
        this.messageIcon = ((ImageView)rootView.findViewById(R.id.iv_xin));
        this.sumView = ((MyTextView)rootView.findViewById(R.id.mtv_sum));
        this.earningsView = ((MyTextView)rootView.findViewById(R.id.mtv_earnings));
        this.supportMoneyView = ((MyTextView)rootView.findViewById(R.id.mtv_support_money));
        this.dueInView = ((MyTextView)rootView.findViewById(R.id.mtv_duein));
        this.depositView = ((MyTextView)rootView.findViewById(R.id.iv_deposit));
        this.topUpView = ((MyTextView)rootView.findViewById(R.id.iv_topup));
        this.moneyRecordLayout = ((RelativeLayout)rootView.findViewById(R.id.rl_moneyrecord));
        this.supportManagerLayout = ((RelativeLayout)rootView.findViewById(R.id.rl_supportmanager));
        this.bookingManagerLayout = ((RelativeLayout)rootView.findViewById(R.id.rl_bookingmanager));
        this.redPacketLayout = ((RelativeLayout)rootView.findViewById(R.id.rl_redpacketmanager));
        this.inviteFriendsLayout = ((RelativeLayout)rootView.findViewById(R.id.rl_invitefriends));
        this.redPacketNumView = ((MyTextView)rootView.findViewById(R.id.mv_rednum));
        // Only the avatar's ring colour is set in code; the other views keep their layout styling.
        this.avatarView.setBorderColor(Color.parseColor("#CFE7FE"));
        
        refreshLayout.setDelegate(this);
        // The second argument enables the pull-up load-more footer, which is what makes
        // onBGARefreshLayoutBeginLoadingMore reachable.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }
    /**
     * Fills the views field by field from accountInfo. Each amount that comes back empty is
     * replaced by the same error text. An empty name falls back to AppConfig.userToken. An empty
     * red-packet count leaves that view unchanged. Only an empty usable balance also shows a
     * toast. For example, if getMoney_income() returns "", the earnings view shows the error text
     * and the later fields still update. If an exception is thrown partway, it is logged and the
     * views not yet reached keep their old text.
     */
    final void refreshAccountInfo(){
		try{
			if(StringUtils.isNotEmpty(accountInfo.getRedPacketNum())){
			this.redPacketNumView.setText(accountInfo.getRedPacketNum());
			}
			if(StringUtils.isNotEmpty(accountInfo.getUserName())){
			this.accountNameView.setText(accountInfo.getUserName());
			}else{
				this.accountNameView.setText(AppConfig.userToken);
			}
			if(StringUtils.isNotEmpty(accountInfo.getMoney_income())){
			this.earningsView.setText(accountInfo.getMoney_income());
			}else{
				this.earningsView.setText("数据异常");
			}
			if(StringUtils.isNotEmpty(accountInfo.getMoney_support())){
			this.supportMoneyView.setText(accountInfo.getMoney_support());
			}else{
				this.supportMoneyView.setText("数据异常");
			}
			if(StringUtils.isNotEmpty(accountInfo.getMoney_waitRecover())){
			this.dueInView.setText(accountInfo.getMoney_waitRecover());
			}else{
				this.dueInView.setText("数据异常");
			}
			if(StringUtils.isNotEmpty(accountInfo.getMoney_canUsed())){
			this.sumView.setText(accountInfo.getMoney_canUsed());
			}else{
				ToastUtils.show(FragmentAccount.this.getActivity(), "数据异常");
				this.sumView.setText("数据异常");
			}
			//加载头像
			if(StringUtils.isNotEmpty(accountInfo.getHeadImg())&&!accountInfo.getHeadImg().equals("false")){
				new Thread(new HeadImageLoader(this)).start();
			}
		}catch(Exception e){
			LogUtil.logInfoAlt("异常", e.toString());
		}
	}
    protected void setListeners() {
        this.moneyRecordLayout.setOnClickListener(this);
        this.supportManagerLayout.setOnClickListener(this);
        this.bookingManagerLayout.setOnClickListener(this);
        this.redPacketLayout.setOnClickListener(this);
        this.inviteFriendsLayout.setOnClickListener(this);
        this.avatarView.setOnClickListener(this);
        accountNumberLayout.setOnClickListener(this);
        this.depositView.setOnClickListener(this);
        this.topUpView.setOnClickListener(this);
        this.accountNameView.setOnClickListener(this);
        this.messageIcon.setOnClickListener(this);
    }
	@Override
	public void onClick(View v){
		// Login is judged here through NetworkErrorDialog.getLoginState(), while the loaders read
		// the "loginState" preference. Every screen below is started with request code 500. A
		// logged-out tap on any registered view shows a toast and opens LoginActivity instead.
		if(new NetworkErrorDialog(getActivity()).getLoginState().equals("1")){
			switch (v.getId()) {
        	case R.id.civ_head:
        		startActivityForResult(new Intent(getActivity(), PersonSetActivity.class),500);
        		break;
        	case R.id.mtv_accountname:
        		startActivityForResult(new Intent(getActivity(), PersonSetActivity.class),500);
        		break;
        	case R.id.iv_xin:
        		startActivityForResult(new Intent(getActivity(), MessageCenterActivity.class),500);
        		break;
        	case R.id.iv_deposit:
        		// Deposit opens no screen directly; it only sends the certification request under
        		// request number 119.
        		loadCertifyInfoForDeposit();
        		break;
        	case R.id.iv_topup:
        		// Recharge opens a web page whose URL carries the current AppConfig.userId and
        		// source=1, with a fixed title extra; the intent is built on the application
        		// context.
        		Intent intent=new Intent(MyApplication.getInstance(),RechargeWebActivity.class);
        		intent.putExtra("url", ApiUrls.serverBase+"recharge?user_id="+AppConfig.userId+"&source=1");
        		intent.putExtra("title", "充值");
        		startActivityForResult(intent,500);
        		break;
        	case R.id.rl_moneyrecord:
        		startActivityForResult(new Intent(getActivity(), CapitalRecordActivity.class),500);
        		break;
        	case R.id.rl_supportmanager:
        		startActivityForResult(new Intent(getActivity(), SupportManagerNewActivity.class),500);
        		break;
        	case R.id.rl_bookingmanager:
        		startActivityForResult(new Intent(getActivity(), AddSubscribeActivity.class),500);
        		break;
        	case R.id.rl_redpacketmanager:
        		startActivityForResult(new Intent(getActivity(), RedPacketActivity.class),500);
        		break;
        	case R.id.rl_invitefriends:
        		startActivityForResult(new Intent(getActivity(), RecommendCenterActivity.class),500);
        		break;
			}
		}else{
			ToastUtils.show(this.getActivity(), "您还未登录,请登录");
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
	}
	
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout){//下拉
		// When logged out, endRefreshing is called at once, so the pull-down indicator does not
		// stay open waiting for a reply that will never be requested.
		if(new NetworkErrorDialog(getActivity()).getLoginState().equals("1")){
			refreshAccount();
			loadCertifyInfo();
		}else{
			refreshLayout.endRefreshing();
		}
	}
	   /**
	    * Requests the user's certification info under request number 101. When the preference does
	    * not read "1" (default "0"), nothing is sent and no callback follows.
	    */
	   public void loadCertifyInfo(){
	    	if(PrefsHelper.getString(getActivity(), "loginState", "0").equals("1")){
	    		params = new HashMap<String, String>();
	    		params.put("userId",AppConfig.userId);
	    		// apiClient is inherited and shared with other code, so the callback target is
	    		// reassigned right before each send; setting it after sendRequest could route the
	    		// reply elsewhere.
	    		apiClient.client.callbackHandler=FragmentAccount.this.handler;
	    		apiClient.sendRequest("selectUserCertifyInfoByUserId", params, 101, false);
	    	}
	    }
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout){//上拉
		// Pull-up runs an AccountLoadingTask; returning true tells BGARefreshLayout that a
		// load-more is in progress.
		new AccountLoadingTask(this).execute();
		return true;
	}
	/**
	 * Identical to loadCertifyInfo except for request number 119, which is the number the deposit
	 * click uses.
	 */
	public void loadCertifyInfoForDeposit(){
		if(PrefsHelper.getString(getActivity(), "loginState", "0").equals("1")){
    		params = new HashMap<String, String>();
    		params.put("userId",AppConfig.userId);
    		apiClient.client.callbackHandler=FragmentAccount.this.handler;
    		apiClient.sendRequest("selectUserCertifyInfoByUserId", params, 119, false);
    	}
	}
	/**
	 * If logged in, sends "myAccount" under request number 104 so the handler can update the
	 * screen. Otherwise it writes placeholders: a login prompt as the name, "0.00" in the three
	 * balance views and the default avatar. Exceptions are printed and swallowed.
	 */
	public void refreshAccount(){
		try{
		if(PrefsHelper.getString(getActivity(), "loginState", "0").equals("1")){
   		params = new HashMap<String, String>();
   		params.put("userId",AppConfig.userId);
   		apiClient.client.callbackHandler=FragmentAccount.this.handler;
   		apiClient.sendRequest("myAccount", params, 104, false);
		}else{
		   	this.accountNameView.setText("点我登录");
			this.earningsView.setText("0.00");
			this.dueInView.setText("0.00");
			this.sumView.setText("0.00");
			this.avatarView.setImageResource(R.drawable.ic_default_head);
		}
	}catch(Exception e){
		e.printStackTrace();
	}
   }

}
