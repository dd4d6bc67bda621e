/*
 * Lays out nine node images in a 3 by 3 grid sized from the screen width, and pairs the grid with
 * a GestureDrawline that handles touches and draws the connecting lines. The node list built here
 * is handed to that GestureDrawline, which hit-tests and marks the same GestureNode objects.
 * setParentView gives both views the same centered size so their coordinates match.
 */
package cn.garvoza.app.more.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.ScreenUtil;
import cn.garvoza.app.more.bean.GestureNode;

import java.util.ArrayList;
import java.util.List;

/** 
 * 手势密码视图 
 */  
public class GestureContentView extends ViewGroup {  
	/** 
	 * 创建手势密码视图 
	 * 
	 * @param context 
	 * @param isVerify boolean 是否显示验证面板，true：是，false为设置面板 
	 * @param patternPassword String 当isVerify为true时需传入，验证容器，false无需传入 
	 * @param callBack PatternCallback 密码回调函数 
	 */
	public GestureContentView(Context context, boolean isVerify, String patternPassword, PatternCallback callBack) {  
		super(context);  
		screenSize = ScreenUtil.getScreenSize(context);
		// Each cell is roughly a third of the grid side. For a 1080-pixel-wide screen, cellWith is
		// (int)(1080/3.5) = 308.
		cellWith = (int) (screenSize[0]/3.5);
		nodeViews = new ArrayList<GestureNode>();  
		this.context = context;  
		isShow = isVerify;  
		// initNodeView must run before the GestureDrawline is built, because that view's neighbor
		// table looks nodes up in nodeViews by number. cellDivisor is already 6 here, because
		// field initializers run right after super().
		initNodeView();  
		mGestureDrawline = new GestureDrawline(context, nodeViews, isVerify, patternPassword, callBack);  
	}

	private void initNodeView() {
		for (int i = 0; i < 9; i++) {  
			ImageView imgView = new ImageView(context);  
			imgView.setBackgroundResource(R.drawable.gesture_node_normal);
			GestureContentView.this.addView(imgView);  
			invalidate();  
			int row = i/3;
			int column = i%3;
			// Each node is inset by cellWith/cellDivisor on every side of its cell. For i = 4 (row
			// 1, column 1) with cellWith 308, the inset is 51, giving left 359, right 565, top 359
			// and bottom 565, and the node gets number 5.
			int leftX = column*cellWith + cellWith/cellDivisor;
			int rightX = column*cellWith + cellWith - cellWith/cellDivisor;
			int topY = row*cellWith + cellWith/cellDivisor;
			int bottomY = row*cellWith + cellWith - cellWith/cellDivisor;
			GestureNode mGestureNode = new GestureNode(leftX, rightX, topY, bottomY, imgView, i+1);
			nodeViews.add(mGestureNode);
		}  
	}
	
	/** 
	 * 清除连线并设置延迟 
	 * 
	 * @param delayTime long 延迟时间 
	 */ 
	public void clearPathAfter(long delayTime) {  
		mGestureDrawline.clearPathAfter(delayTime);  
	}  

	@Override  
	protected void onLayout(boolean changed, int l, int t, int r, int b) {  
		// Recomputes the same rectangles as initNodeView, with x as the row and y as the column,
		// so the drawn positions match the hit-test bounds stored in each GestureNode.
		for (int i = 0; i < getChildCount(); i++) {  
			int x = i/3;
			int y = i%3;
			int leftX = y*cellWith + cellWith/cellDivisor;
			int topY = x*cellWith + cellWith/cellDivisor;
			int rightX = y*cellWith + cellWith - cellWith/cellDivisor;
			int bottomY = x*cellWith + cellWith - cellWith/cellDivisor;
			getChildAt(i).layout(leftX, topY, rightX, bottomY);  
		}  
	}  

	/** 
	 * 用同样的规格测量每个子节点 
	 */  
	@Override  
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
		for (int i = 0; i < getChildCount(); i++) {  
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);  
		}  
	}  

	/** 
	 * 把连线视图和本视图加入父容器 
	 * 
	 * @param parentView ViewGroup 父容器 
	 */  
	public void setParentView(ViewGroup parentView) {
		int width = (int) (screenSize[0]*3/3.5);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
		params.gravity = Gravity.CENTER;
		this.setLayoutParams(params);
		mGestureDrawline.setLayoutParams(params);
		// The line view is added first, so the node images are drawn on top of the lines.
		parentView.addView(mGestureDrawline);
		parentView.addView(this);  
	}  

	private Context context;  
	private boolean isShow;  
	/**相当于把 3 * 3大小的格子平铺到手机屏幕上显示*/
	private int cellDivisor = 6;//和每个node在格子中的位置有关
	private List<GestureNode> nodeViews;  

	/** 
	 * GestureDrawline 用来画每个节点之间的连线 
	 */  
	private GestureDrawline mGestureDrawline;  

	private int cellWith;//3*3大小的格子中每小格的边长
	private int[] screenSize;
}
