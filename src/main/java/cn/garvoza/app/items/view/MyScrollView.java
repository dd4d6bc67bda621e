/*
 * Lays out three equal-width vertical columns side by side inside the scroll view. The height
 * fields track each column so the next image can go to the shortest one. The bitmap cache comes
 * from a singleton, and the pending-task set is static, so every instance shares it.
 */
package cn.garvoza.app.items.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.garvoza.app.items.cache.BitmapCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 照片墙：三列瀑布流，每张图片由ImageLoadTask加载后放进当前最矮的一列。
 */
public class MyScrollView extends ScrollView {

	/**
	 * 每一列的宽度
	 */
	int columnWidth;

	/**
	 * 图片缓存
	 */
	BitmapCache bitmapCache = BitmapCache.getInstance();

	/**
	 * 三列当前的高度
	 */
	int firstColumnHeight, secondColumnHeight, thirdColumnHeight;

	/**
	 * 三列的布局
	 */
	LinearLayout firstColumn, secondColumn, thirdColumn;

	/**
	 * 已加入照片墙的图片控件
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();

	/**
	 * 正在加载的任务
	 */
	static Set<ImageLoadTask> pendingTasks = new HashSet<ImageLoadTask>();

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ScrollView takes one direct child, so the columns sit in a single horizontal row.
		LinearLayout columns = new LinearLayout(context);
		columns.setOrientation(LinearLayout.HORIZONTAL);
		firstColumn = newColumn(columns);
		secondColumn = newColumn(columns);
		thirdColumn = newColumn(columns);
		addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private LinearLayout newColumn(LinearLayout columns) {
		LinearLayout column = new LinearLayout(getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		// Zero width with weight 1 splits the row equally: a 1080 px row gives each column 360 px.
		columns.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		return column;
	}
}
