/*
 * Receives a tap on a red-packet state view with that row's bean.
 */
package cn.garvoza.app.account.adapter;

import android.view.View;

public interface RedPacketClickListener {
    public void onItemClick(View view, Object ob);
}
