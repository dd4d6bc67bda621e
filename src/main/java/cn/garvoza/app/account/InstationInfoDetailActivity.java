/*
 * Shows one site message, identified by the "messageId" intent extra, in two parts. initLayout
 * sends an insideLetterDetail request with reply code 44 while the loading view shows. The handler
 * parses the JSON reply with Gson into detail, and bindDetail copies sender, receiver, class, time
 * and title into text views. initData loads the message body into a WebView from
 * ApiUrls.messageTitleUrl plus the id. The text views are looked up in initData, so they must
 * exist before a reply is bound.
 */
package cn.garvoza.app.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.bean.InstationDetailBean;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.request.RequestSender;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 站内信详情界面
 */
public class InstationInfoDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private MyTextView senderView;
    private MyTextView receiverView;
    private MyTextView infoView;
    private MyTextView timeView;
    private MyTextView titleView;

    private RequestSender requestSender;
    /**
     * Case 44 parses the reply and fills the views. Case 45 toasts and closes. Any other what-code
     * closes the screen. Parse errors are logged and leave the views unchanged. The loading view
     * is hidden after every message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 44:
                    String data = msg.obj.toString();
                    try {
                        // Only a non-null bean replaces detail, so bindDetail never reads a null
                        // detail from this path.
                        InstationDetailBean bean2 = new Gson().fromJson(data, InstationDetailBean.class);
                        if (bean2 != null) {
                            detail = bean2;
                            bindDetail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 45:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
            hideLoading();
        }
    };

    /**
     * 站内信id
     */
    private String messageId;
    /**
     * 详情
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 站内信详情
     */
    InstationDetailBean detail;

    /**
     * 绑定站内信详情
     */
    final void bindDetail() {
        // Views are set in order. If getCreateDate or getTitle returns null, replace throws into
        // the catch, so earlier views keep their new text and later ones stay unchanged.
        try {
            senderView.setText(detail.getSender());
            receiverView.setText(detail.getReceiver());
            infoView.setText(detail.getMessageClass());
            // Each hyphen gets a following space, so "a-b" becomes "a- b".
            timeView.setText(detail.getCreateDate().replace("-", "- "));
            titleView.setText(detail.getTitle().replace("-", "- "));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数据
     */
    private void loadDetail() {
        // Without a message id no detail request is sent.
        if (StringUtils.isNotEmpty(messageId)) {
            params = new HashMap<String, String>();
            params.put("action", "insideLetterDetail");
            params.put("messageId", messageId);
            params.put("userId", AppConfig.userId);
            // Reply code 44 selects the parsing case in handler.
            requestSender.send(params, 44, false);
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {

        setContentView(R.layout.garvoza_main_instationinfodetail);
        activity = this;
        requestSender = new RequestSender(context, handler);
        messageId = getIntent().getStringExtra("messageId");
        bindTitleViews();
        initLoadingViews();
        // hideLoading runs after every handler message, so the loading view stays until the first
        // reply arrives.
        showLoading();
        loadDetail();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        showCenterTitle("站内信详情");
        setLeftOneIcon(R.drawable.ic_back);
        webView = (WebView) findViewById(R.id.system_open_html);

        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The body page loads on its own, independent of the detail request and its reply.
        webView.loadUrl(ApiUrls.messageTitleUrl + messageId);

        webView.setWebViewClient(new WebViewClient() {
            // Returning true keeps the WebView from navigating when a link inside the message is
            // clicked. Nothing else opens the link, so clicking it does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        senderView = (MyTextView) findViewById(R.id.tv_sender);
        receiverView = (MyTextView) findViewById(R.id.tv_receiver);
        infoView = (MyTextView) findViewById(R.id.tv_info);
        timeView = (MyTextView) findViewById(R.id.tv_time);
        titleView = (MyTextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
