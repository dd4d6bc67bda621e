/*
 * Displays the user's bound bank card. initLayout shows the loading state and sends
 * selectUserBankCardInfo with the user id, with the BankInfoHandler built in the constructor
 * installed as the API client's callback handler. showBankInfo fills the card label, the bank logo
 * and a masked card number. The explain icon opens the card-binding notes in BaseWebActivity.
 */
package cn.garvoza.app.account;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garvoza.app.account.bean.BankCardInfo;
import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.MyTextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

/**
 * 查看银行卡信息
 */
public class ShowBankInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initLayout with the handler; the card request itself goes through apiClient.
     */
    private AccountRequester httpRequester;
    private Handler handler;
    private MyTextView bankNameText;
    private MyTextView bankNumText;
    private ImageView bankLogo;
    private LinearLayout bankInfoLayout;

    public ShowBankInfoActivity() {
        handler = new BankInfoHandler(this);
    }

    /**
     * 填充数据
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void showBankInfo(BankCardInfo bankCardInfo){
        try {
            // The label is always the fixed debit-card text, whatever the card data says.
            bankNameText.setText("借记卡");
            // Glide loads the bank logo from the value of getBankImg into bankLogo.
            Glide.with(context).load(bankCardInfo.getBankImg()).into(bankLogo);
            if (StringUtils.isNotEmpty(bankCardInfo.getBankCardNo())){
                // Numbers of four characters or fewer leave the text unchanged. Worked example:
                // "1234567812345678" becomes "1234**** **** 5678", the first and last four
                // characters around a fixed mask.
                if (bankCardInfo.getBankCardNo().length() > 4) {
                    String bankNum = bankCardInfo.getBankCardNo().substring(0, 4) + "**** **** " + bankCardInfo.getBankCardNo().substring(bankCardInfo.getBankCardNo().length() - 4, bankCardInfo.getBankCardNo().length());
                    bankNumText.setText(bankNum);
                }
            }else{
                bankNumText.setText("");
            }

        } catch (Exception e) {
            // Any failure, such as a null bankCardInfo, hides the loading text and shows the
            // empty-content view.
            loadText.setVisibility(View.GONE);
            showNotView("暂无内容");
            LogUtil.logInfoAlt("异常",e.toString());
        }
    }

    private void requestBankInfo(){
        try {
            params = new HashMap<String, String>();
            params.put("userId", AppConfig.userId);
            // The shared client's callback is pointed at this screen's handler before sending, so
            // the reply under request code 103 arrives here.
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("selectUserBankCardInfo", params, 103, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_account_bankshowinfo);
        httpRequester = new AccountRequester(context, handler);
        bindTitleViews();
        initLoadingViews();
		// Loading is shown before the request goes out; the empty view is prepared so showBankInfo
		// can fall back to it.
		showLoading();
		initNotViewViews();
        requestBankInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("银行卡信息");
        setLeftOneIcon(R.drawable.ic_back);
        setRightTwoIcon(R.drawable.ic_explain);

        bankNameText = (MyTextView) this.findViewById(R.id.mtv_bankname);
        bankNumText = (MyTextView) this.findViewById(R.id.mtv_num);
        bankLogo = (ImageView) this.findViewById(R.id.iv_banklogo);
        bankInfoLayout = (LinearLayout) this.findViewById(R.id.ll_bankinfo);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            // Opens the card-binding notes page as a result-returning activity under request code
            // 500.
            case R.id.iv_righttwo:
                intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", ApiUrls.serverRootUrl + "bank_prompt");
                intent.putExtra("title", "绑卡说明");
                startActivityForResult(intent, 500);
                break;
        }
    }
}
