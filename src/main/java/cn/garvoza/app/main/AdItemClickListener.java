/*
 * Opens an advertisement's link in the in-app web page when an ad item is tapped. The tapped
 * position indexes the home fragment's ad list. The ad's URL gets a fixed "comeFrom=android"
 * suffix, plus the user id and the saved token when the "loginState" preference is "1". The result
 * goes to ActivityWebActivity with a fixed title. Any exception, such as a position outside the
 * list, is swallowed, so a tap never crashes the screen.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.home.bean.AdvertisementBean;
import cn.garvoza.app.items.adapter.ItemClickListener;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;

class AdItemClickListener implements ItemClickListener {
    final FragmentHome home;

    AdItemClickListener(FragmentHome fragmentHome) {
        this.home = fragmentHome;
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            AdvertisementBean m = (AdvertisementBean) this.home.adList.get(position);
            if (m != null) {
                m.getAD_IMG();
                String jybUrl = m.getAD_URL();
                String type = "\u6d3b\u52a8\u9875";
                // Stops when either the title or the URL is empty; a URL of the literal text
                // "false" is skipped below.
                if (!StringUtils.isNotEmpty(type) || !StringUtils.isNotEmpty(jybUrl)) {
                    return;
                }
                if (!jybUrl.equals("false")) {
                    if (type.equals("false")) {
                        return;
                    }
                    Intent intent = new Intent(this.home.getActivity(), ActivityWebActivity.class);
                    if (StringUtils.isNotEmpty(jybUrl)) {
                        // Logged-in users get their id and token appended to the page URL
                        if (PrefsHelper.getString(this.home.getActivity(), "loginState", "0").equals("1")) {
                            // The parameters are appended with no separator, so the stored URL has
                            // to supply its own "?" or "&".
                            intent.putExtra("url", jybUrl + "comeFrom=android" + "&userId=" + AppConfig.userId + "&token=" + PrefsHelper.getString(this.home.getActivity(), "token", ""));
                        } else {
                            intent.putExtra("url", jybUrl + "comeFrom=android");
                        }
                    }
                    intent.putExtra("title", type);
                    this.home.startActivity(intent);
                }
            }
        } catch (Exception exception) {
        }
    }
}
