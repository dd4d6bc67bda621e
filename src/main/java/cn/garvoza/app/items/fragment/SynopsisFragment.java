/*
 * Displays the public synopsis text in one bound MyTextView, and falls back to 暂无内容 (no content
 * yet) when the text is empty. synopsis must be set before onCreateView for it to appear.
 */
package cn.garvoza.app.items.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseFragment;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.MyTextView;

public class SynopsisFragment extends BaseFragment {

	public String synopsis;

	@Bind(R.id.mtv_synopsis)
	MyTextView mtvSynopsis;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.garvoza_item_jianjie, null);
		// Binding needs the inflated rootView, and it must run before mtvSynopsis is used below.
		ButterKnife.bind(this, rootView);
		if (StringUtils.isNotEmpty(synopsis)) {
			mtvSynopsis.setText(synopsis);
		} else {
			mtvSynopsis.setText("暂无内容");
		}
		return rootView;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding sets mtvSynopsis to null, so the fragment does not keep holding the destroyed
		// view.
		ButterKnife.unbind(this);
	}
}
