/*
 * Tracks a finger across the nine GestureNode cells, records the touched node numbers as a pattern
 * string, and draws the joined lines into an off-screen bitmap that onDraw copies to the screen. A
 * touch-down or first move onto a node starts the pattern, and each move onto a new node adds a
 * segment, inserting a skipped middle node. Lifting the finger either compares the pattern with
 * patternPwd or passes it to onPatternComplete. The pattern, segments and node states remain until
 * clearPathAfter resets them, and touches are ignored while touchEnabled is false.
 */
package cn.garvoza.app.more.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import cn.garvoza.app.main.util.ScreenUtil;
import cn.garvoza.app.more.bean.GestureNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 手势密码运行轨迹视图 
 */  
public class GestureDrawline extends View{  

	/**按下时的触点位置*/
	private int downX;
	private int downY;

	/**最后的画笔*/
    private Paint paint;

	private int[] screenSize;
	private Bitmap bitmap;
	private Canvas canvas;
	/** 保存用户连线经过的节点对 */  
	List<Pair<GestureNode, GestureNode>> segments;  
	
	/** 两个节点之间的中间节点 */
	private Map neighbors;
	/** 保存所有的GestureNode */  
	List<GestureNode> nodes;  

	/** 存储用户绘制的密码，用于结果回调 */  
	StringBuilder pattern;  

	/** 回调接口 */  
	private PatternCallback callback;  

	private boolean isVerify;  
	
	/**保存当前点中的手势node*/
	private GestureNode current;
	
	/**验证手势密码匹配*/
	private String patternPwd;
	
	/**是否允许触摸*/
	boolean touchEnabled = true;

	public GestureDrawline(Context context, List<GestureNode> nodeViews, boolean isVerify, String patternPassword,  
			PatternCallback callBack) {  
		super(context);  
		screenSize = ScreenUtil.getScreenSize(context);
		paint = new Paint(Paint.DITHER_FLAG);
        // The bitmap is a square as wide as the screen, which covers the grid view, since that
        // view is only 3/3.5 of the screen width.
        bitmap = Bitmap.createBitmap(screenSize[0], screenSize[0], Bitmap.Config.ARGB_8888);
	    canvas = new Canvas();
	    canvas.setBitmap(bitmap);
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(Color.rgb(56, 177, 239));
        paint.setAntiAlias(true);
        nodes = nodeViews;
        segments = new ArrayList<Pair<GestureNode, GestureNode>>();
        initNeighbors();
        callback = callBack;  
        this.isVerify = isVerify;  
        pattern = new StringBuilder();  
        patternPwd = patternPassword;
    }
	
	/**根据id找到对应的Node*/
	private GestureNode findNodeById(int index){
		GestureNode theNode = null;
		for(GestureNode node : nodes){
			if(node.getIndex() == index){
				theNode = node;
				break;
			}
		}
		return theNode;
	}
	
	/**根据触控位置找到对应Node*/
	private GestureNode findNodeAt(int x, int y){
		GestureNode theNode = null;
		for(GestureNode node : nodes){
			boolean xOk = false;
			boolean yOk = false;
			// Bounds are half-open, so a point on a node's right or bottom edge is outside that
			// node. Points that fall between nodes return null.
			if(x>=node.getLeftX() && x < node.getRightX()){
				xOk = true;
			}
			if(y>=node.getTopY() && y < node.getBottomY()){
				yOk = true;
			}
			if(xOk&&yOk){
				theNode = node;
				break;
			}
		}
		return theNode;
	}
	
	/**找到两点之间的中心点*/
	private GestureNode findMiddleNode(GestureNode start, GestureNode end){
		int startId = start.getIndex();
		int endId = end.getIndex();
		String key;
		// Putting the smaller number first makes the lookup independent of direction: moving from
		// 3 to 1 or from 1 to 3 both use key "1,3" and get node 2.
		if(startId < endId){
			key = startId+","+endId;
		}else{
			key = endId+","+startId;
		}
		return (GestureNode)neighbors.get(key);
	}
	
	private void initNeighbors(){
		// Only the eight pairs that lie in a row, a column or a long diagonal with a node exactly
		// between them have an entry. Any other pair, such as 1 and 8, gets null and is joined
		// directly.
		neighbors = new HashMap<String, GestureNode>();
		neighbors.put("1,3", findNodeById(2));
		neighbors.put("1,7", findNodeById(4));
		neighbors.put("1,9", findNodeById(5));
		
		neighbors.put("2,8", findNodeById(5));
		
		neighbors.put("3,7", findNodeById(5));
		neighbors.put("3,9", findNodeById(6));
		
		neighbors.put("4,6", findNodeById(5));
		
		neighbors.put("7,9", findNodeById(8));
	}
	
	final void drawSegments(){
		// Clears the bitmap and redraws only the committed segments, so the line that followed the
		// finger on the previous move is erased.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		for(Pair<GestureNode,GestureNode> pair : segments){
			canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(), pair.second.getCenterX(), pair.second.getCenterY(), paint);
		}
	}
	
	private void drawErrorPath() {  
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		paint.setColor(Color.rgb(228, 15, 2));
		for(Pair<GestureNode,GestureNode> pair : segments){
			// Sets state 2 on every node in the path and redraws the path in the error color.
			// onTouchEvent sets the paint color back on the next touch.
			pair.first.setState(2);
			pair.second.setState(2);
			canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(), pair.second.getCenterX(), pair.second.getCenterY(), paint);
		}
		GestureDrawline.this.invalidate();
	}  

	/** 
	 * 清除连线并设置延迟 
	 * 
	 * @param delayTime long 延迟时间 
	 */  
	public void clearPathAfter(long delayTime) {  
		// A positive delay shows the error path and blocks touches until the reset runs. With a
		// delay of zero, the reset is simply posted, without the error display.
		if(delayTime > 0){
			touchEnabled = false;
			drawErrorPath();
		}
		// The no-argument Handler binds to the calling thread's Looper, so this method must be
		// called on a thread that has one, such as the UI thread.
		Handler handler = new Handler();  
		handler.postDelayed(new Runnable() {  
			@Override  
			public void run() {
				pattern.delete(0, pattern.length());
				for (int i = 0; i < nodes.size(); i++) {  
					GestureNode node = nodes.get(i);
					node.setState(0);
				}
				segments.clear();
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				touchEnabled = true;  
				GestureDrawline.this.invalidate();
			}  
		}, delayTime);  

	}  
	
     @Override  
	 protected void onDraw(Canvas canvas) {  
		 canvas.drawBitmap(bitmap, 0, 0, null);
	 }  

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(touchEnabled){
			paint.setColor(Color.rgb(56, 177, 239));
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getX();
				downY = (int) event.getY();
				current = findNodeAt(downX, downY);
				if(current != null){
					current.setState(1);
					pattern.append(current.getIndex());
				}
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				drawSegments();
				int moveX = (int) event.getX();
				int moveY = (int) event.getY();
				GestureNode nodeAt = findNodeAt(moveX, moveY);
				// A move that is still off every node, made before any node was hit, changes
				// nothing.
				if(current != null || nodeAt != null){
					if(current==null){
						//防止启动开始move无效
						current = nodeAt;
						current.setState(1);
						pattern.append(current.getIndex());
					}
					//未经过新节点时连线到手指位置
					if(nodeAt==null || (current.equals(nodeAt) || 1==nodeAt.getState())){
						canvas.drawLine(current.getCenterX(), current.getCenterY(), event.getX(), event.getY(), paint);
					}else{
						canvas.drawLine(current.getCenterX(), current.getCenterY(), nodeAt.getCenterX(), nodeAt.getCenterY(), paint);
						nodeAt.setState(1);
						// Example: moving from node 1 to node 3 while node 2 is unused adds
						// segments (1,2) and (2,3) and grows the pattern from "1" to "123". If
						// node 2 was already used, only (1,3) and "3" are added.
						GestureNode middleNode = findMiddleNode(current,nodeAt);
						if(middleNode != null && 1 != middleNode.getState()){
							//中心点存在且不是选中过
							Pair<GestureNode,GestureNode> pair1 = new Pair<GestureNode,GestureNode>(current,middleNode);
							segments.add(pair1);
							pattern.append(middleNode.getIndex());
							Pair<GestureNode,GestureNode> pair2 = new Pair<GestureNode,GestureNode>(middleNode,nodeAt);
							segments.add(pair2);
							pattern.append(nodeAt.getIndex());
							middleNode.setState(1);
						}else{
							Pair<GestureNode,GestureNode> pair = new Pair<GestureNode,GestureNode>(current,nodeAt);
							segments.add(pair);
							pattern.append(nodeAt.getIndex());
						}
						current = nodeAt;
					}
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				// The pattern is not cleared here, so a new gesture appends to the old one until
				// clearPathAfter runs. In verify mode, patternPwd must be non-null for this
				// comparison.
				if(isVerify){
					if(patternPwd.equals(pattern.toString())){
						callback.onPatternMatched();
					}else{
						callback.onPatternMismatched();
					}
				}else{
					callback.onPatternComplete(pattern.toString());
				}
				break;
			}
		}
		// Returning true even while touches are disabled keeps the rest of the gesture's events
		// coming to this view.
		return true;
	}
}
