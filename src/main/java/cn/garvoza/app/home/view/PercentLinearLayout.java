/*
 * LinearLayout whose children can size themselves by percentages through the support library's
 * PercentLayoutHelper. The nested LayoutParams read the percent attributes once, at inflation.
 * onMeasure has the helper rewrite each child's params from those percents and measures again if
 * children report too small. onLayout then restores the original params, so the next pass starts
 * from the inflated values.
 */
package cn.garvoza.app.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.support.percent.PercentLayoutHelper;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    /**
     * A single helper per layout, built around this view.
     */
    private PercentLayoutHelper percentHelper = new PercentLayoutHelper(this);

    /**
     * This is the only constructor: the layout can be inflated from XML but not built from a
     * Context alone.
     */
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated inside this layout get the nested params, so each carries its own
        // percent info for the helper.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Restoring must follow super.onLayout, because the children are positioned using the
        // adjusted sizes.
        percentHelper.restoreOriginalParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The params are adjusted before super.onMeasure so that the first measure already uses
        // the percent sizes.
        percentHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measure again when the percent helper reports children that were measured too small
        if (percentHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Percent attributes are read once, from the same attrs, when the params are built.
     * getPercentLayoutInfo() returns that stored result.
     */
    public static class LayoutParams extends android.widget.LinearLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {

        /**
         * Holds the result of parsing the percent attributes; it stays the same for the life of
         * these params.
         */
        private PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray typedArray, int widthAttr, int heightAttr) {
            // Reading width and height through the helper lets a child leave out layout_width or
            // layout_height and rely on percents, instead of failing as the default does.
            PercentLayoutHelper.fetchWidthAndHeight(this, typedArray, widthAttr, heightAttr);
        }
    }
}
