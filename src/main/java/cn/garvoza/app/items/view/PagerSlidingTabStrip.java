/*
 * Builds one equal-weight TextView tab per page of the bound ViewPager and draws a sliding
 * indicator, an underline and dividers under the tabs. setViewPager takes over the pager's own
 * listener. The helper listeners receive this strip and work on its package-private fields, which
 * onDraw and updateTabs read.
 */
package cn.garvoza.app.items.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager绑定的滑动选项卡：每页一个标题选项卡(标题取自适配器的getPageTitle)，
 * 点击选项卡切换页面，翻页时指示条跟随滑动，选中页的标题用选中颜色。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * 选项卡的容器
	 */
	LinearLayout tabsContainer;
	/**
	 * Null until setViewPager. The pager needs its adapter set first, because notifyDataSetChanged
	 * reads it at once.
	 */
	ViewPager pager;
	/**
	 * 外部设置的翻页监听，由TabPageChangeListener转发
	 */
	ViewPager.OnPageChangeListener pageListener;
	/**
	 * 当前滑动所在的页和偏移比例
	 */
	int currentPosition = 0;
	/**
	 * The fraction of the way toward the next tab, used to slide the indicator in onDraw.
	 */
	float positionOffset = 0f;
	/**
	 * 选中的页
	 */
	int scrollState = 0;

	private int tabCount;
	private Paint rectPaint;
	private Paint dividerPaint;

	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int dividerWidth;
	private int tabPadding;
	private int scrollOffset;
	private int lastScrollX = 0;

	private int tabTextSize;
	private int tabTextColor = 0xFF666666;
	/**
	 * Same as the normal colour by default, so a selected tab looks no different until
	 * setSelectedTextColor is called.
	 */
	private int selectedTextColor = 0xFF666666;
	private Typeface tabTypeface = null;
	private int tabTypefaceStyle = Typeface.BOLD;
	private int tabBackgroundResId;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; without this, the indicator, underline and dividers
		// would not appear.
		setWillNotDraw(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		indicatorHeight = dp(8);
		underlineHeight = dp(2);
		dividerPadding = dp(12);
		dividerWidth = dp(1);
		tabPadding = dp(24);
		// Keeps a scrolled-to tab this far from the left edge, except at the very start.
		scrollOffset = dp(52);
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dividerWidth);
	}

	/**
	 * Converts dp to pixels, truncating; at density 1.5, dp(1) is 1 and dp(52) is 78.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * 绑定ViewPager并按其页面建立选项卡
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Replaces any listener already on the pager; other code registers through this strip's
		// setOnPageChangeListener instead.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageListener = listener;
	}

	/**
	 * Clears and rebuilds all tabs, and registers another TabLayoutListener on every call.
	 */
	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = pager.getAdapter().getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			// Zero width with weight 1 gives the tabs equal shares; setFillViewport makes the
			// container at least as wide as the strip.
			tabsContainer.addView(tab, i, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		}
		scrollState = pager.getCurrentItem();
		updateTabs();
		getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
	}

	/**
	 * 刷新选项卡的背景、字号、字体和颜色，选中页用选中颜色
	 */
	void updateTabs() {
		for (int i = 0; i < tabCount; i++) {
			View v = tabsContainer.getChildAt(i);
			v.setBackgroundResource(tabBackgroundResId);
			if (v instanceof TextView) {
				TextView tab = (TextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
				tab.setTypeface(tabTypeface, tabTypefaceStyle);
				tab.setTextColor(i == scrollState ? selectedTextColor : tabTextColor);
			}
		}
	}

	/**
	 * 滚动使第position个选项卡(加上offset)可见
	 */
	void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		// Example at density 2: tab 2 with left 300 and offset 0 gives 300 - 104 = 196, while tab
		// 0 with offset 0 scrolls to exactly 0.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		final int height = getHeight();

		// 指示条，翻页时在当前和下一个选项卡之间按偏移比例移动
		rectPaint.setColor(indicatorColor);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Blends linearly toward the next tab: current 0–200, next 200–400 and offset 0.25 give an
		// indicator from 50 to 250. The last tab is skipped because it has no next tab.
		if (positionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = positionOffset * nextTab.getLeft() + (1f - positionOffset) * lineLeft;
			lineRight = positionOffset * nextTab.getRight() + (1f - positionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		// 底线
		rectPaint.setColor(underlineColor);
		// Drawn after the indicator, so it covers it where they overlap; it spans the container's
		// full width.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// 分隔线
		dividerPaint.setColor(dividerColor);
		// One line at the right edge of each tab except the last, inset by dividerPadding at top
		// and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	/**
	 * Drawing setters only need invalidate, while the text setters below call updateTabs to
	 * restyle tabs that already exist.
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorLineHeightPx) {
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setDividerPadding(int dividerPaddingPx) {
		this.dividerPadding = dividerPaddingPx;
		invalidate();
	}

	public void setTextSize(int textSizePx) {
		this.tabTextSize = textSizePx;
		updateTabs();
	}

	public void setSelectedTextColor(int textColor) {
		this.selectedTextColor = textColor;
		updateTabs();
	}

	public void setTypeface(Typeface typeface, int style) {
		this.tabTypeface = typeface;
		this.tabTypefaceStyle = style;
		updateTabs();
	}

	public void setTabBackground(int resId) {
		this.tabBackgroundResId = resId;
		updateTabs();
	}
}
