/*
 * Test screen that inflates the test_image layout and binds an image cycle view and a
 * rising-number text view through ButterKnife. It gives the number view the value 95.5 and a
 * duration of 2500, starts it, and registers a TestActivityCallback through setOnEnd.
 */
package cn.garvoza.app.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garvoza.app.account.view.RiseNumberTextView;
import cn.garvoza.app.home.view.ImageCycleView;

public class TestActivity extends Activity implements OnClickListener {
	/**
	 * These two fields are filled by TestActivity$$ViewBinder.bind and cleared again by its
	 * unbind.
	 */
	@Bind(R.id.icv_topView)
	ImageCycleView icvTopView;
	@Bind(R.id.risenumber_textview)
	RiseNumberTextView risenumberTextview;

	private String imageUrl = "https://www.lending.example/UploadFile/BorrowFiles/jx20130518/20151123181457595759@\u4e09\u65b92.jpg";
	private String cipherKey = "YOUR_CIPHER_KEY";
	private String advertisementUrl = "http://192.168.1.141:81/App/ios/home.asp?appkey=YOUR_APP_KEY&action=getAdvertisement&userId=4080&adPositionId=1";
	private String encryptedPayload = "F4CB59E3537E1F99CF1BEF45FAAFCFC49740DFF0EB0D9ABFF4650D10F4451D78DE102E3368AB44642E39AA11E2B519E867533DC533B1EC26615B99140C6CBD66ED188014242103E5390D37802DDD06BF588EA5604006AE1C13D2C67B8144DBE89F772C7B8CB702621B5CC1586F22D3E6DB172D4CC7836F459760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB9760648BD56CDCBB";
	private int clickCount = 0;

	private static final String[] tabTitles = new String[] { "First",
			"Second", "Third" };

	public void onClick(View view) {
		switch (view.getId()) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_image);
		// bind must follow setContentView so the annotated views exist. It must also precede any
		// use of risenumberTextview, which is null until then.
		ButterKnife.bind(this);
		// Number and duration are set before start so that start runs with these values.
		risenumberTextview.setNumber(95.5f);
		risenumberTextview.setDuration(2500);
		risenumberTextview.start();

		risenumberTextview.setOnEnd(new TestActivityCallback(this));
	}
}
