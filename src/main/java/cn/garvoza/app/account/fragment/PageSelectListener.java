/*
 * Callback with a string and tab id; ConvertibleHandler passes an empty string and 1.
 */
package cn.garvoza.app.account.fragment;

public interface PageSelectListener {
    void onItemSelected(String data, int tabId);
}
