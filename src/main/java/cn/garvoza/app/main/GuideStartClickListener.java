/*
 * Click handler for GuideActivity's start control. It stores false under first_pref, opens
 * MainActivity, then finishes the guide so it is no longer on the back stack.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.garvoza.app.main.util.PrefsHelper;

class GuideStartClickListener implements OnClickListener {
    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        PrefsHelper.putBoolean(this.activity.context, "first_pref", false);
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
