/*
 * Minimal BaseActivity that sets the activity field and inflates the shared list layout; its data
 * and listener hooks do nothing.
 */
package cn.garvoza.app.main.base;

import android.os.Bundle;

import cn.garvoza.app.main.R;

/**
 * ListView的Activity基类
 * 
 */

public class BaseListActivity extends BaseActivity {

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		// 初始化布局
		activity = this;
		setContentView(R.layout.garvoza_base_listview);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 初始化数据
	}

	@Override
	protected void initListener() {
		// 初始化监听器
	}

}
