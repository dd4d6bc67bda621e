/*
 * Callback whose onSelected does nothing unless overridden; it receives a selected position and
 * its string value.
 */
package cn.garvoza.app.main.view;

public class StringCallback
{
	public void onSelected(int position,String value)
	{
	}
}
