package cn.garvoza.app.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children get the LayoutParams below, so XML children can carry the
 * attributes that percentHelper reads.
 */
public class PercentLinearLayout extends LinearLayout {

    private android.support.percent.a_2 percentHelper = new android.support.percent.a_2(this);

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML must get this class, or percentHelper finds no percent info
        // on them.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only after super has laid out the children.
        percentHelper.a();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        percentHelper.a(widthMeasureSpec, heightMeasureSpec);
        // percentHelper sees the parent's measure specs before the first children pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measure again when the percent helper reports children that were measured too small
        if (percentHelper.b()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Percent attributes are read once, from the same attrs, when the params are built. a()
     * returns that stored result.
     */
    public static class LayoutParams extends android.widget.LinearLayout.LayoutParams implements android.support.percent.c {

        private android.support.percent.b percentInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            percentInfo = android.support.percent.a_2.a(context, attrs);
        }

        @Override
        public android.support.percent.b a() {
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray typedArray, int widthAttr, int heightAttr) {
            // Width and height attributes go to percentHelper instead of the default handling,
            // because super is not called.
            android.support.percent.a_2.a(this, typedArray, widthAttr, heightAttr);
        }
    }
}
