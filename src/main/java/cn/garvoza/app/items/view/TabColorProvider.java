/*
 * Supplies the indicator color to draw for a given tab position.
 */
package cn.garvoza.app.items.view;

public interface TabColorProvider {

    public int getIndicatorColor(int position);
}
