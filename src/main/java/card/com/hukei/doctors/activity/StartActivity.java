/*
 * Splash screen that decides where the app starts. If push notification data is found at start-up,
 * the app records a push start in the shared parameters and opens MainActivity at once. Otherwise
 * it tries to build a TLS signature, logging only whether one came back. It then starts a daemon
 * timer that counts down times once a second. Each tick posts a message to a main-thread Handler,
 * which calls toMain when the count reaches zero, stopping the timer and opening MainActivity. The
 * ringer-mode check and raw-sound player are separate helpers for playing a notification sound.
 */
package card.com.hukei.doctors.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.utils.Constants;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tls.tls_sigature.tls_sigature;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseActivity {

    public static String tag = "StartActivity:";

    /**
     * Set to this screen only on the normal, non-push path in initView.
     */
    public static StartActivity instance = null;

    private static final String TAG = StartActivity.class.getSimpleName();
    private TimerTask mTimerTask;
    private Timer timer;
    /**
     * Seconds left before leaving. Starting at 2, the first tick at 1000 ms makes it 1 and the
     * second at 2000 ms makes it 0, so the handler calls toMain about two seconds after initView.
     */
    private int times = 2;


    MediaPlayer player;

    @Override
    public int getContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        {
            try {
                // The fullscreen flag is set before super.onCreate. Any exception from either call
                // is only logged.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                super.onCreate(savedInstanceState);
            } catch (Exception e) {
                Log.i(tag, e.toString());
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        // A non-null result means the screen was opened through a push notification. The countdown
        // and signature are skipped.
        if (click != null) {

            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            setShareParameters(Constants.APP_PUSH_START,"1");
            startActivity(MainActivity.class);
            finish();
            return;
        }

        try {
            tls_sigature.GenTLSSignatureResult result = tls_sigature.genSig(ApiConstants.sdkAppId, "sssss", ApiConstants.sdkAppIdPrivateKey);
            // Only whether urlSig is non-empty is logged, never the signature itself.
            Log.i(tag, "签名结果：" + (result.urlSig != null && !result.urlSig.isEmpty()));
        } catch (Exception e) {
            Log.i(tag, "签名出错：" + e.toString());
        }
        instance = this;


        //定时器
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // The decrement runs on the timer thread. The handler reads the value on the
                    // main thread.
                    times = times - 1;

                    Message msg = new Message();
                    msg.what = 1;

                    Log.i("times:", times + "");

                    // The timer thread hands off through the Handler so that toMain, which starts
                    // an activity, runs on the thread that created changeTitleHandler.
                    changeTitleHandler.sendMessage(msg);

                } catch (Exception e) {
                    Log.i("error:", e.toString());
                }
            }
        };
        // A daemon Timer does not keep the process alive. The task first runs after 1000 ms and
        // then every 1000 ms.
        timer = new Timer(true);
        timer.schedule(mTimerTask, 1000, 1000);

    }

    private void toMain() {

        // Both the task and the timer are cancelled so that no more ticks are scheduled once
        // navigation starts.
        mTimerTask.cancel();
        timer.cancel();

        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void modeIndicater(Context mContext) {
        try {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Sound plays only in normal ringer mode. Silent and vibrate fall through with no
            // sound.
            switch (am.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    playFromRawFile(mContext);
                    break;
            }
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    /**
     * 默认提示音
     *
     * @param mContext 上下文
     */

    private void playFromRawFile(Context mContext) {
        try {
            player = new MediaPlayer();
            AssetFileDescriptor file = mContext.getResources().openRawResourceFd(R.raw.health_call_voice);
            try {
                // The raw resource is read by descriptor with its start offset and length, so only
                // that resource's bytes are used. The descriptor is closed once the player has its
                // source.
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                if (!player.isPlaying()) {
                    // prepare() is synchronous, so start() follows only after the player is ready.
                    player.prepare();
                    player.start();
                }
            } catch (IOException e) {
                // On an I/O failure the player is released and the field nulled, so no half-set-up
                // player is kept.
                player.release();
                player = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Handler changeTitleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // toMain runs only when the count has reached 0 or below. Earlier ticks do
                        // nothing.
                        if (times <= 0) {
                            toMain();
                        }
                    } catch (Exception e) {
                        Log.i("error:", e.toString());
                    }
                    break;
            }
        }
    };
}
