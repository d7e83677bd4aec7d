/*
 * Plays one video, whose address comes from the launching intent, full screen with a
 * MediaController, and lets the user switch between landscape and portrait. The two image buttons
 * only request an orientation. When the resulting configuration change reaches
 * onConfigurationChanged, it swaps which button is visible, records the state in isHengPing and
 * reapplies the full-screen flags. onKeyDown reads isHengPing so that Back in landscape returns to
 * portrait instead of passing the key on.
 */
package card.com.hukei.doctors.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.videoView)
    VideoView videoView = null;
    @BindView(R.id.img_full)
    ImageView img_full;
    @BindView(R.id.img_sp)
    ImageView img_sp;

    private MediaController mc = null;
    private int screenWidth, screenHeight;

    String id;
    String video_url ;
    /**
     * True after onConfigurationChanged last saw landscape, false after portrait; onKeyDown uses
     * it to decide what Back does.
     */
    public Boolean isHengPing = false;
    public static String tag = "VideoPlayActivity:";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is installed, so these calls
        // come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // getExtras returns null when the intent carries no extras, so the launching intent must
        // supply them; video_url must also be non-null for Uri.parse in startPlay.
        id  = getIntent().getExtras().getString("id");
        video_url  = getIntent().getExtras().getString("video_url");


        mc = new MediaController(this);// 实例化控制器
        videoView.setMediaController(mc);// 绑定控制器
        videoView.requestFocus();// 取得焦点

        Display display = getWindowManager().getDefaultDisplay();

        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        startPlay();
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // VideoView keeps the start request and begins playing once the media at this URI is
        // prepared, so start can follow setVideoURI directly.
        videoView.setVideoURI(Uri.parse(video_url));// 设置视频路径
        videoView.start();// 开始播放
    }

    /**
     * 横屏
     */
    @OnClick(R.id.img_full)
    public void hPfun() {
        try {
            // This is only a request; the button swap happens later in onConfigurationChanged. Any
            // exception is logged and otherwise ignored.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    /**
     * 竖屏
     */
    @OnClick(R.id.img_sp)
    public void sPfun() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    // 屏幕配置变化时调用
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources rather than from newConfig. Both
        // branches apply the same layout params and full-screen flags and differ only in which
        // button shows and in isHengPing; any other orientation value leaves everything unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            img_sp.setVisibility(View.VISIBLE);
            img_full.setVisibility(View.GONE);
            isHengPing = true;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            videoView.setLayoutParams(layoutParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            img_sp.setVisibility(View.GONE);
            img_full.setVisibility(View.VISIBLE);
            isHengPing = false;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            videoView.setLayoutParams(layoutParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //监控/拦截/屏蔽返回键
            // Back in landscape, for example after img_full was tapped, only requests portrait and
            // keeps the activity open; in portrait the key goes to super. Either way the event is
            // reported as consumed, while other keys report false whatever super returned.
            if (isHengPing) {
                sPfun();
            } else {
                super.onKeyDown(keyCode, event);
            }
            return true;

        } else {
            super.onKeyDown(keyCode, event);
            return false;
        }
    }
}
