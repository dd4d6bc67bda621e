/*
 * Activity that takes all its behaviour from the socialize library's WXCallbackActivity.
 */
package cn.garvoza.app.main.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
