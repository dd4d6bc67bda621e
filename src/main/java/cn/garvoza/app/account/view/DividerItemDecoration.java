/*
 * Draws the theme's android:listDivider drawable after each child of a RecyclerView: below the
 * child in vertical mode, or to its right in horizontal mode. getItemOffsets reserves a gap the
 * size of the drawable's intrinsic height or width after each item, and onDraw paints the drawable
 * into that gap. The constructor sets orientation through setOrientation, so it is always
 * LinearLayout.HORIZONTAL or VERTICAL.
 */
package cn.garvoza.app.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
	private Drawable divider;
	private int orientation;

	public DividerItemDecoration(Context context, int orientation) {
		// listDivider is the only attribute requested, so its drawable is at index 0. The
		// TypedArray is recycled once that drawable has been read.
		TypedArray a = context.obtainStyledAttributes(ATTRS);
		divider = a.getDrawable(0);
		a.recycle();
		setOrientation(orientation);
	}

	public void setOrientation(int orientation) {
		// Any value other than the two LinearLayout constants is rejected, so the else branches in
		// onDraw and getItemOffsets mean horizontal.
		if (orientation != android.widget.LinearLayout.HORIZONTAL && orientation != android.widget.LinearLayout.VERTICAL) {
			throw new IllegalArgumentException("invalid orientation");
		}
		this.orientation = orientation;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent) {
		if (orientation == android.widget.LinearLayout.VERTICAL) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}

	}
	
	@Override
		public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
			if (orientation == android.widget.LinearLayout.VERTICAL) {
				// Only the bottom edge grows, by exactly the divider's height, which leaves room
				// for the line drawn below each child.
				outRect.set(0, 0, 0, divider.getIntrinsicHeight());
			} else {
				outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
			}
		}

	public void drawVertical(Canvas c, RecyclerView parent) {
		int left = parent.getPaddingLeft();
		// The line spans the parent's width inside its padding, whatever width the child has.
		int right = parent.getWidth() - parent.getPaddingRight();
		int childCount = parent.getChildCount();

		for(int i = 0; i < childCount; ++i) {
			View child = parent.getChildAt(i);
			new RecyclerView(parent.getContext());
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
			// The line starts under the child's bottom margin. For example, bottom 200, margin 8
			// and a 2 px divider give bounds from 208 to 210.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}

	}

	public void drawHorizontal(Canvas c, RecyclerView parent) {
		int top = parent.getPaddingTop();
		int bottom = parent.getHeight() - parent.getPaddingBottom();
		int childCount = parent.getChildCount();

		for(int i = 0; i < childCount; ++i) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
			// Mirrors drawVertical on the other axis: the line starts after the right margin and
			// spans the parent's height inside its padding.
			int left = child.getRight() + params.rightMargin;
			int right = left + divider.getIntrinsicWidth();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}

	}
}
