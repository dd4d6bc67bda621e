/*
 * Base fragment that gives subclasses an ApiClient, made in onCreate from the host activity, plus
 * the same loading overlay and no-data helpers as BaseActivity. Views are looked up under
 * rootView, so a subclass must assign rootView before it calls bindViews or initLoadingViews. It
 * must also call bindViews before showNotView or hideNotView, which use those fields without null
 * checks.
 */
package cn.garvoza.app.main.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net2.ApiClient;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.MyTextView;

import com.bumptech.glide.Glide;

import java.util.Map;

@SuppressLint("NewApi")
public class BaseFragment extends Fragment {

	private FrameLayout notViewLayout;
	private FrameLayout dialogLayout;

	/**
	 * The lookups below throw NullPointerException while this is null; initLoadingViews catches
	 * that and shows its toast instead.
	 */
	public View rootView;
	/** 请求的参数 */
	public Map params;
	
	//增加的的弹出框
	public ImageView loadingImage;
	public ApiClient apiClient;
	public MyTextView loadingMsgText;

	/** 没有数据提示 */
	public MyTextView contentText;

	/** 刷新提示 */
	public MyTextView loadText;
	/**
	 * 当没有数据是的FrameLayout
	 * 
	 * @param message
	 *            提示信息
	 */
	public void showNotView(String message) {
		notViewLayout.setVisibility(View.VISIBLE);
		contentText.setText(message);
	}

	/**
	 * 绑定视图
	 */
	public void bindViews() {
		notViewLayout = (FrameLayout) rootView.findViewById(R.id.ll_not_view);
		contentText = (MyTextView) rootView.findViewById(R.id.mtv_context);
		loadText = (MyTextView) rootView.findViewById(R.id.mtv_load);
	}
	
	/**
	 * 增加的弹出框
	 */
	public void initLoadingViews() {
		try{
			dialogLayout = (FrameLayout) rootView.findViewById(R.id.rl_dialog);
			loadingImage = (ImageView) rootView.findViewById(R.id.loadingImageView);
			loadingMsgText = (MyTextView) rootView.findViewById(R.id.id_tv_loadingmsg);
			// Loaded through the application context, so the GIF is not tied to this fragment's
			// lifecycle.
			Glide.with(MyApplication.getInstance()).load(Integer.valueOf(R.drawable.gif_loading)).into(this.loadingImage);
		}catch(Exception e){
			ToastUtils.showToast(MyApplication.getInstance(), "网络异常");
		}
	}
	
	public void showLoading() {
		// Does nothing until initLoadingViews has found rl_dialog.
		if (dialogLayout != null)
			dialogLayout.setVisibility(View.VISIBLE);
	}
	
	public void hideLoading() {
		if ( dialogLayout != null)
			dialogLayout.setVisibility(View.GONE);
	}

	/**
	 * 当没有数据是的FrameLayout
	 */
	public void hideNotView() {
		notViewLayout.setVisibility(View.GONE);
		contentText.setText("暂无内容");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() returns the host activity here, since a fragment is attached before its
		// onCreate runs.
		apiClient = new ApiClient(getActivity());
		
	}
}
