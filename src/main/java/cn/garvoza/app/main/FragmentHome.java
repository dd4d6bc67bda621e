/*
 * Builds the home screen: a pull-to-refresh RecyclerView whose single ItemsAdapter is given this
 * fragment's ad, notice, hot-item and success lists and its operation bean. onCreateView inflates
 * the layout, binds the list and all six adapter listeners, shows the loading state and calls
 * loadIndexPage. That method sends "getIndexPage" and routes the reply to indexHandler. Pull-down
 * repeats the request and pull-up is declined. onAttach keeps the host as MainActivity, which the
 * "more" click uses to switch categories.
 */
package cn.garvoza.app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate;
import cn.garvoza.app.account.view.DividerItemDecoration;
import cn.garvoza.app.home.NoticeActivity;
import cn.garvoza.app.home.bean.OperationBean;
import cn.garvoza.app.items.adapter.ItemsAdapter;
import cn.garvoza.app.main.base.BaseFragment;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.CacheManager;
import cn.garvoza.app.main.view.AutoVerticalScrollTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

@SuppressLint("NewApi")
public class FragmentHome extends BaseFragment implements View.OnClickListener,BGARefreshLayoutDelegate {

    public AutoVerticalScrollTextView scrollNoticeView;
    private Map requestParams;
	CacheManager dataHelper;
	MainActivity mainActivity;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	BGARefreshLayout refreshLayout;
	private int selectedTab = 0;
	private int selectedSubTab = 0;
	private int scrollIndex = 0;
	int currentPage = 0;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be MainActivity; any other activity throws
		// ClassCastException on attach.
		mainActivity = (MainActivity)activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// With a null parent, the root's layout_ attributes are not applied; the fragment manager
		// attaches the returned view.
		rootView = inflater.inflate(R.layout.garvoza_fragment_home, null);
		dataHelper = new CacheManager(getActivity());
		initViews();
		initLoadingViews();
		showLoading();
		// setListeners runs after initLoadingViews because it registers on loadText, a
		// BaseFragment field.
		bindViews();
		setListeners();
		loadIndexPage();
		return rootView;
	}
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onPause(){
		super.onPause();
	}
    /**
     * There are two handlers: this one and indexHandler. The index request below is routed only to
     * indexHandler.
     */
    private Handler handler = new NoticeRotateHandler(FragmentHome.this);
    private void initViews() {
		refreshLayout=(BGARefreshLayout)rootView.findViewById(R.id.rl_normalview_refresh);
		refreshLayout.setDelegate(this);
		// Load-more is enabled in the view holder, but onBGARefreshLayoutBeginLoadingMore returns
		// false, so a pull-up ends immediately.
		BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(),true);
		refreshLayout.setRefreshViewHolder(refreshViewHolder);
		bidRecyclerView=(RecyclerView) rootView.findViewById(R.id.lv_newbid_list);
		// The list fields are created by their initializers before any method runs, so they are
		// non-null here although declared further down. Each adapter gets its own new Timer.
		hotItemAdapter=new ItemsAdapter(getActivity(), hotItemList, successList, operationBean, noticeList, adList, new Timer());
		bidRecyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getInstance(), 1));
		bidRecyclerView.setItemAnimator(new DefaultItemAnimator());
		LinearLayoutManager layoutManager=new LinearLayoutManager(MyApplication.getInstance());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		bidRecyclerView.setLayoutManager(layoutManager);
		bidRecyclerView.setAdapter(hotItemAdapter);
		// Each listener wraps this fragment, so item, notice, banner and "more" taps are handled
		// against its state.
		hotItemAdapter.setItemActionListener(new HomeSuccessItemClickListener(FragmentHome.this));
		hotItemAdapter.setItemLayoutListener(new HomeItemClickListener(FragmentHome.this));
		hotItemAdapter.setNoticeListener(new HomeNoticeClickListener(FragmentHome.this));
		hotItemAdapter.setBannerListener(new AdItemClickListener(FragmentHome.this));
		hotItemAdapter.setHotMoreListener(new HomeTopClickListener(FragmentHome.this));
		hotItemAdapter.setMoreListener(new HomeFilterClickListener(FragmentHome.this));
    }
    private void setListeners() {
		// Only the retry text is registered here; the other ids in onClick depend on other code
		// registering this fragment.
		loadText.setOnClickListener(this);//从网络中加载
	}
    private RecyclerView bidRecyclerView;
    ItemsAdapter hotItemAdapter;
    private Handler indexHandler=new HomeDataHandler(FragmentHome.this);
    
    /**
     * Builds a fresh parameter map on each call and points the shared client at indexHandler
     * before sending under request number 401.
     */
    public void loadIndexPage(){
    	requestParams=new HashMap<String, String>();
    	requestParams.put("userId", AppConfig.userId);
    	apiClient.client.callbackHandler=indexHandler;
    	apiClient.sendRequest("getIndexPage", requestParams, 401, false);
    }
    List adList = new ArrayList();    
    List noticeList = new ArrayList();
    List hotItemList = new ArrayList();
    List successList = new ArrayList();
    List dataList = new ArrayList();
    public OperationBean operationBean=new OperationBean();
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {//下拉
    	loadIndexPage();
	}
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//上拉
		// Returning false tells BGARefreshLayout there is no more data, so the home list is never
		// paged.
		return false;
	}
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		// Retry: shows the loading view, hides the empty view, then requests the index page again.
		case R.id.mtv_load:
			showLoading();
			hideNotView();
			loadIndexPage();
			break;
		case R.id.mtv_hotmore://更多热投
			// Delegates to the host activity to show category 0.
			mainActivity.switchCategory(0); 
			break;
		case R.id.mtv_notice:
			// The notice list is opened with request code 503.
			startActivityForResult(new Intent(getActivity(), NoticeActivity.class),503);
			break;
		default:
			break;
		}
	}
}
