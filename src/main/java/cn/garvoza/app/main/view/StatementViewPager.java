/*
 * ViewPager whose page changes only come from code. onTouchEvent and onInterceptTouchEvent both
 * return false, so swipes are neither handled nor taken from child views. executeKeyEvent returns
 * false, which turns off the pager's key-driven paging. setCurrentItem, scrollTo and
 * dispatchKeyEvent just pass through to super, so calling setCurrentItem still moves pages, with
 * or without smooth scrolling.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class StatementViewPager extends ViewPager{
	private boolean noScroll = false;   
	public StatementViewPager(Context context) { 
		super(context); 
	}   
	
	public StatementViewPager(Context context, AttributeSet attrs) 
	{     
		super(context, attrs);   
	} 
	  
	public void setNoScroll(boolean noScroll) 
	{    
	    this.noScroll = noScroll; 
	} 

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean executeKeyEvent(KeyEvent event) {
		return false;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
}
