/*
 * Guide screen that plays an introduction video above scrolling text, with a button that toggles a
 * landscape full-screen mode and a button that opens registration. initLayout uses the network
 * state to decide how the video is prepared. onStart starts playback, onPause saves the position
 * and stops, and onResume seeks back to the saved position. landStatus and applyFullScreen
 * together keep the header views and the screen orientation in step with the full-screen button.
 */
package cn.garvoza.app.more;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.RegisterActivity;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.view.MyButton;

public class NewGuideActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,View.OnClickListener,View.OnTouchListener{
	/**
	 * mode == 1 hides the title, text and header bar and forces landscape. Any other value shows
	 * them again and forces portrait.
	 */
	public void applyFullScreen (int mode)
	{
		// Callers in this class pass 1 or 2, and 2 takes the else branch that restores the
		// portrait layout.
		if (1 == mode) {
			titleText.setVisibility(View.GONE);
			textScroll.setVisibility(View.GONE);
			titleBar.setVisibility(View.GONE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			titleText.setVisibility(View.VISIBLE);
			textScroll.setVisibility(View.VISIBLE);
			titleBar.setVisibility(View.VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	private VideoView mVideoView;
	private MediaController mControll;
	private int width;
	private int height;
	/**
	 * -1 means no saved position, so onResume skips the seek; any value of 0 or more is a playback
	 * time saved in onPause.
	 */
	private int currentPosition = -1;
	/**
	 * True while full-screen landscape mode is on; only onClick flips it.
	 */
	private boolean landStatus=false;
	private MyButton button;
	private TextView titleText;
	private ScrollView textScroll;
	private RelativeLayout titleBar;
	private Button btScreen;
	private FrameLayout frameVieo;
	
	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.garvoza_more_newguide);
		button=(MyButton)findViewById(R.id.btn_login);
		titleText=(TextView)findViewById(R.id.tv_title);
		textScroll=(ScrollView)findViewById(R.id.slview);
		titleBar=(RelativeLayout)findViewById(R.id.ll_title);
		btScreen=(Button)findViewById(R.id.btn_screen);
		frameVieo=(FrameLayout)findViewById(R.id.fl_vedioVeiw);
		// Looked up here as well as in setupVideo, so onStart and onPause still have a view when
		// setupVideo is not called (network present but no Wi-Fi).
		mVideoView=(VideoView)findViewById(R.id.videoView);
		
		activity = this;
		bindTitleViews();
		
		// Three outcomes follow: network with Wi-Fi shows the full-screen button and sets up the
		// video; network without Wi-Fi shows the button but sets no video URI; no network hides
		// the button and resizes the frame.
		boolean wifi = NetworkUtils.isNetworkAvailable(context);
		if(wifi)
		{
			btScreen.setVisibility(View.VISIBLE);
			boolean net = NetworkUtils.isWifiConnected(context);
			if (net) {
				setupVideo();
			}
		}
		else {
			btScreen.setVisibility(View.GONE);
			DisplayMetrics dm = new DisplayMetrics();  
			getWindowManager().getDefaultDisplay().getMetrics(dm);  
			height = dm.heightPixels;  
		    width = dm.widthPixels;  
			// Example: on a 1080x1920 screen the frame becomes 1080 wide and 640 high, placed
			// below tv_title.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height/3);
			lp.addRule(RelativeLayout.BELOW,R.id.tv_title);
			frameVieo.setLayoutParams(lp);
			setupVideo();
			// setupVideo still runs so the controller and listeners are attached, and playback is
			// then stopped at once.
			mVideoView.stopPlayback();
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showCenterTitle("新手引导");
		setLeftOneIcon(R.drawable.ic_back);
	}

	@Override
	protected void initListener() {
		button.setOnClickListener(this);
		btScreen.setOnClickListener(this);
	}
	
	public void setupVideo() {
		mVideoView = (VideoView) findViewById(R.id.videoView);

		mControll = new MediaController(this);
		//设置视频控制条的背景颜色
		mControll.setBackgroundColor(getResources().getColor(R.color.touming));
        mControll.setVisibility(View.GONE);

		mVideoView.setMediaController(mControll);
		mControll.show(0);//0则控制条不会自动消失
		//监听视频播放完毕
		mVideoView.setOnCompletionListener(this);
		//监听视频播放时出现错误
		mVideoView.setOnErrorListener(this);
		//监听视频缓冲好了可以播放了
		mVideoView.setOnPreparedListener(this);
		//设置触点监听
		mVideoView.setOnTouchListener(this);
        String uri = "http://vod.example/guide_video.mp4";
		mVideoView.setVideoURI(Uri.parse(uri));

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the VideoView's own touch handling still
		// runs.
		return false;
	}
	
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		
		
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Logs the what code and then the extra code separately; each switch has a default that
		// logs the raw number.
		switch (what) {  
        case  MediaPlayer.MEDIA_ERROR_SERVER_DIED://媒体服务器死机  
            Log.e("text", "媒体服务器死机");  
            break;  
        case MediaPlayer.MEDIA_ERROR_UNKNOWN://发生未知错误
            Log.e("text", "发生未知错误");
            break;
        default:
            Log.e("text", "onError+"+what);  
        }  
        switch (extra) {  
        case MediaPlayer.MEDIA_ERROR_IO://文件或网络相关的IO操作错误  
            Log.e("text", "文件或网络相关的IO操作错误");  
            break;  
        case MediaPlayer.MEDIA_ERROR_MALFORMED://比特流编码标准或文件不符合相关规范  
            Log.e("text", "比特流编码标准或文件不符合相关规范");  
            break;  
        case MediaPlayer.MEDIA_ERROR_TIMED_OUT://操作超时
            Log.e("text", "操作超时");  
            break;
        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED://比特流编码标准或文件符合相关规范,但媒体框架不支持该功能
            Log.e("text", "比特流编码标准或文件符合相关规范,但媒体框架不支持该功能");  
            break;  
        default:  
            Log.e("text", "onError+"+extra);  
        }  
		// Returning false reports the error as unhandled, in which case MediaPlayer goes on to
		// call the completion listener.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The position must be read before stopPlayback, which releases the player.
		currentPosition = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including the first one after initLayout and each return from
		// another screen.
		mVideoView.start();
        mVideoView.setFocusable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//如果有保存的播放点记录,就跳转至该点继续播放 ,否则就重头开始播放 
        if (currentPosition >= 0) {  
        	mVideoView.seekTo(currentPosition);  
        	// Reset so that a later resume without a pause in between does not seek again.
        	currentPosition = -1;
        } 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mVideoView!=null){
			mVideoView=null;
		} 
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click before this switch checks the local buttons.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_login:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.btn_screen:
			// landStatus holds the current mode; each tap applies the other mode, swaps the button
			// background and flips the flag.
			if (landStatus) {
				applyFullScreen(2);
				btScreen.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ic_screen_two));
				landStatus=false;
			} else {
				btScreen.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ic_screen));
				applyFullScreen(1);
				landStatus=true;
			}
			break;
		default:
			break;
		}
	}
}
