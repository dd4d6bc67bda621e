package cn.garvoza.app.main.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller
{
	private int duration = 900;

	public ViewPagerScroller(Context context)
	{
		super(context);
	}

	/**
	 * 通过反射把viewpager的Scroller替换为本Scroller
	 */
	public void attachToPager(ViewPager viewPager)
	{
		try
		{
			// Looks the field up by the name "mScroller". If it is not found, the error is printed and
			// the pager keeps its own scroller.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, this);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void startScroll(int startX, int startY, int dx, int dy)
	{
		// Both overloads force the fixed 900 ms duration and ignore any duration the caller
		// passes.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration)
	{
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
