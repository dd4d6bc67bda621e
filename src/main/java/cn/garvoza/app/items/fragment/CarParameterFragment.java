/*
 * Lists the strings in the public dataList in an EListView with a StringListAdapter, and turns off
 * loading more and refreshing. The caller has to set dataList before onCreateView, because
 * initListView uses it unchecked and size() on a null list throws.
 */
package cn.garvoza.app.items.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.account.adapter.StringListAdapter;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseFragment;
import cn.garvoza.app.main.view.EListView;

import java.util.List;

public class CarParameterFragment extends BaseFragment {

	private EListView listView;
	public List dataList;
	private StringListAdapter adapter;

	private void initListView() {
		adapter = new StringListAdapter(getActivity(), dataList);
		listView = (EListView) rootView.findViewById(R.id.lv_bank_list);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(false);
		listView.setAdapter(adapter);
		// An empty dataList leaves the list blank and passes 暂无内容 (no content yet) to showNotView.
		if (dataList.size() <= 0) {
			showNotView("暂无内容");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// rootView is assigned here because initListView finds the list view inside it.
		rootView = inflater.inflate(R.layout.garvoza_item_carcanshu, null);
		this.bindViews();
		initListView();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
