/*
 * Adds a fixed gap around RecyclerView items by reporting offsets that the RecyclerView applies
 * around each child view.
 */
package cn.garvoza.app.items.bean;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 设置item和item之间的边距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space ;
    public SpaceItemDecoration(int mSpace){
        this.space = mSpace ;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space ;
        outRect.right = space ;
        // Only the bottom offset separates neighbouring items. With space 16, two neighbours end
        // up 16 apart, not 32, and only the item at adapter position 0 also gets 16 on top.
        outRect.bottom = space ;
        int position = parent.getChildAdapterPosition(view) ;
        //第一个item上边框留边距
        if (position == 0){
            outRect.top = space ;
        }

    }
}
