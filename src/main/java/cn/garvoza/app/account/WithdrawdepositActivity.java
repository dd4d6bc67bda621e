/*
 * Withdrawal screen. On creation it shows the loading view and requests putMoneyPageInfo tagged
 * 107, with replies going to WithdrawHandler through the shared API client callback. A deposit tap
 * that passes validateInput disables the button and opens an ExitConfirmDialog, whose callback and
 * dismiss listener are separate classes; submitWithdraw sends putMoney tagged 113. The deposit
 * button starts disabled, and watchers sit on the password and amount fields.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garvoza.app.account.bean.WithdrawInfo;
import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.view.ExitConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawdepositActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.mtv_name)
	MyTextView mtvname;
	@Bind(R.id.mtv_balance)
	MyTextView mtvbalance;
	@Bind(R.id.mtv_bankname)
	MyTextView mtvbankname;
	@Bind(R.id.mtv_num)
	MyTextView mtvnum;
	@Bind(R.id.et_sum)
	MyEditText etsum;
	@Bind(R.id.et_dealpwd)
	MyEditText etdealpwd;
	@Bind(R.id.btn_deposit)
	MyButton btnDeposit;
	@Bind(R.id.iv_banklogo)
	ImageView ivBanklogo;
	private AccountRequester accountRequest;

	String holderName;// 姓名
	String cardNo;

	WithdrawInfo withdrawInfo;
	private String withdrawType = "1";

	/**
	 * Empty by default, and validateInput refuses any withdrawal with "请设置银行卡" until it holds a
	 * card id.
	 */
	String bankCardId = "";
	private String bankCode = "";

	List bankCardList = new ArrayList();

	private Handler handler = new WithdrawHandler(this);

	/**
	 * Empty checks come first, then money rules in order: balance above 0, amount not above
	 * balance, a card id set, amount at least 100, amount at most 50000. Example: with balance 80,
	 * an amount of 100 fails as insufficient before the range check; with balance 500 and a card
	 * set, 50 fails the 100 minimum.
	 */
	private boolean validateInput() {
		boolean isPass = false;
		String name = holderName;
		String balance = mtvbalance.getText().toString().trim();
		String sum = etsum.getText().toString().trim();
		String dealpwd = etdealpwd.getText().toString().trim();

		if (StringUtils.isEmpty(name)) {
			ToastUtils.show(context, "姓名不能为空");
			return isPass;
		}

		if (StringUtils.isEmpty(balance)) {
			ToastUtils.show(context, "可用余额不能为空");
			return isPass;
		}

		if (StringUtils.isEmpty(sum)) {
			ToastUtils.show(context, "请输入提现金额");
			return isPass;
		}

		if (StringUtils.isEmpty(dealpwd)) {
			ToastUtils.show(context, "请输入交易密码");
			return isPass;
		}

		// 余额不足
		if (CommonUtils.parseMoney(mtvbalance.getText().toString()) <= 0) {
			ToastUtils.show(context, "余额不足");
		} else if (CommonUtils.parseMoney(etsum.getText().toString()) > CommonUtils
				.parseMoney(mtvbalance.getText().toString())) {
			ToastUtils.show(context, "余额不足");
		} else if (StringUtils.isEmpty(bankCardId)) {
			ToastUtils.show(context, "请设置银行卡");
		} else if (CommonUtils.parseMoney(etsum.getText().toString()) < 100) {
			ToastUtils.show(context, "请输入合法金额（100元-50000元）");
		} else if (CommonUtils.parseMoney(etsum.getText().toString()) > 50000) {
			ToastUtils.show(context, "请输入合法金额（100元-50000元）");
		} else {
			isPass = true;
		}

		return isPass;
	}

	private void loadPageInfo() {
		// Page info request, tag 107, answered on this screen's handler.
		params = new HashMap<String, String>();
		params.put("userId", AppConfig.userId);

		apiClient.client.callbackHandler = handler;
		apiClient.sendRequest("putMoneyPageInfo", params, 107, false);
	}

	// 提现操作
	final void submitWithdraw() {
		LoadingDialog.showLoading(context, "提交中…");

		// Amount and trade password are sent trimmed, as validateInput checked them.
		params = new HashMap<String, String>();
		params.put("userId", AppConfig.userId);
		params.put("money", etsum.getText().toString().trim());
		params.put("tradePwd", etdealpwd.getText().toString().trim());

		apiClient.client.callbackHandler = handler;
		apiClient.sendRequest("putMoney", params, 113, false);
	}

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.garvoza_account_tixian);
		activity = this;
		accountRequest = new AccountRequester(context, handler);

		// Runs after setContentView so the @Bind ids resolve; it also wires btn_deposit and
		// iv_leftone to onClick.
		ButterKnife.bind(this);// ButterKnife 注解

		bindTitleViews();
		initLoadingViews();

		// Loading view is shown before the page request goes out.
		showLoading();
		loadPageInfo();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showCenterTitle("提现");
		setLeftOneIcon(R.drawable.ic_back);
		setRightTwoIcon(R.drawable.ic_explain);
		btnDeposit.setEnabled(false);
		btnDeposit.setBackgroundResource(R.drawable.btn_notclick_selector);
		etdealpwd.addTextChangedListener(new WithdrawAmountWatcher(this));
		etsum.addTextChangedListener(new WithdrawAmountWatcherCopy(this));
	}

	@Override
	protected void initListener() {
		// setOnClickListener replaces any listener already on the view, including the debouncing
		// one the binder installs, if this runs after ButterKnife.bind.
		btnDeposit.setOnClickListener(this);
	}

	@OnClick({ R.id.btn_deposit, R.id.iv_leftone })
	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		switch (viewId) {
		case R.id.iv_righttwo:
			// Opens the server's withdrawals page in BaseWebActivity under request code 500.
			Intent intent = new Intent(this, BaseWebActivity.class);
			intent.putExtra("url", ApiUrls.serverRootUrl + "withdrawals");
			intent.putExtra("title", "提现说明");
			startActivityForResult(intent, 500);
			break;
		case R.id.btn_deposit:
			if (validateInput()) {
				// Disabled before the dialog opens, so a second tap cannot stack another
				// confirmation; what follows is left to WithdrawDismissListener and
				// WithdrawConfirmCallback.
				btnDeposit.setEnabled(false);
				btnDeposit.setBackgroundResource(R.drawable.btn_notclick_selector);
				ExitConfirmDialog confirmDialog = new ExitConfirmDialog(context,
						"提现金额：" + etsum.getText().toString() + "元", "取消", "确定");
				confirmDialog
						.setOnDismissListener(new WithdrawDismissListener(this));
				confirmDialog
						.setCallback(new WithdrawConfirmCallback(this));
				confirmDialog.show();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
