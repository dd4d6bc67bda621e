/*
 * Draws a small 3 by 3 preview of a gesture pattern. Each cell shows the pressed drawable when its
 * number, 1 to 9 in row order, appears in the path string given to setPath, and the normal
 * drawable otherwise. Cell size comes from the pressed drawable, and the view measures itself to
 * fit exactly the nine cells and their gaps.
 */
package cn.garvoza.app.more.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.garvoza.app.main.R;

/** 
 * 显示手势密码结果的控件，根据用户绘制的结果，更新正方形点的背景 
 */  
public class LockIndicator extends View {  

    private int rows = 3;  
    private int columns = 3;  

    /** 正方形的边长 */  
    private int nodeWidth = 40;  
    private int nodeHeight = 40;  

    /** 正方形之间x、y方向上的间距 */  
    private int gapY = 5;  
    private int gapX = 5;  
    
    /**正方形笔画宽度*/
    private int strokeWidth = 3;

    /** 画笔 */  
    private Paint paint = null;  

    /** 手势轨迹 */  
    private String path;  

    private Drawable normalNodeDrawalbe = null;  
    private Drawable pressedNodeDrawalbe = null;  

    public LockIndicator(Context context, AttributeSet attrs) {  
        super(context, attrs, 0);  

        paint = new Paint();  
        paint.setAntiAlias(true);  
        paint.setStrokeWidth(strokeWidth);  
        paint.setStyle(Paint.Style.STROKE);
        
        normalNodeDrawalbe = getResources().getDrawable(R.drawable.gesture_lock_pattern_node_normal);
        pressedNodeDrawalbe = getResources().getDrawable(R.drawable.gesture_lock_pattern_node_pressed);
        
        // When the drawable is present, the cell size is its intrinsic size and each gap is a
        // quarter of it. A 40 by 40 drawable gives gaps of 10.
        if (pressedNodeDrawalbe != null) {  
        	nodeWidth = pressedNodeDrawalbe.getIntrinsicWidth();  
        	nodeHeight = pressedNodeDrawalbe.getIntrinsicHeight();  
            gapY = nodeWidth/4;
            gapX = nodeHeight/4;
            pressedNodeDrawalbe.setBounds(0, 0, nodeWidth, nodeHeight);  
            normalNodeDrawalbe.setBounds(0, 0, nodeWidth, nodeHeight);  
        }  
    }  

    /**另一个构造函数*/
    public LockIndicator(Context context) {
		// This constructor loads no drawables, so onDraw draws nothing and onMeasure falls back to
		// the default measurement.
		super(context);
	}

    @Override  
    protected void onDraw(Canvas canvas) {  
         
        if (pressedNodeDrawalbe == null || normalNodeDrawalbe == null) {  
            return;  
        }  

        for (int i = 0; i < rows; i++) {  
        	
            for (int j = 0; j < columns; j++) {  
            	paint.setColor(Color.rgb(255, 255, 255));
            	
                // Cell j in row i starts at (j*(gapX+nodeHeight), i*(gapY+nodeWidth)). With
                // 40-pixel cells and 10-pixel gaps, cell 9 (i = 2, j = 2) starts at (100, 100).
                int leftX = (gapX * j + nodeHeight * j);  
                int topY = (gapY * i + nodeWidth * i);  
                canvas.save();  
                // Drawable bounds start at 0,0, so translating the canvas places each cell, and
                // restore undoes the translation before the next cell.
                canvas.translate(leftX, topY);  
                String item = String.valueOf(columns * i + (j + 1));  
                if (!TextUtils.isEmpty(path)) {  
                    // Every cell number is a single digit, so indexOf only tests membership, and
                    // the order of the path does not change the drawing.
                    if (path.indexOf(item) == -1) {  
                        normalNodeDrawalbe.draw(canvas);  
                    } else {  
                        pressedNodeDrawalbe.draw(canvas);  
                    }  
                } else {  
                    normalNodeDrawalbe.draw(canvas);  
                }  
                canvas.restore();  
            }  
        }  
    }  

    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        if (pressedNodeDrawalbe != null) {  
            // Three cells and two gaps per side: 3*40 + 2*10 = 140 pixels for 40-pixel cells with
            // 10-pixel gaps.
            setMeasuredDimension(columns * nodeHeight + gapX * (columns - 1), rows * nodeWidth + gapY * (rows - 1));  
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }  
    }  

    /** 
     * 根据手势密码，更新正方形位置的颜色 
     * 
     * @param path String 圈中正方形所代表的的Index 
     */  
    public void setPath(String path) {  
        this.path = path;  
        invalidate();  
    }  
}
