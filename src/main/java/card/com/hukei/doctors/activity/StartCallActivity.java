/*
 * Shows an incoming video-consultation invitation, with the caller's name and avatar taken from
 * the "data" JSON extra, and rings while the phone's ringer is in normal mode. initView parses the
 * extras and starts a daemon Timer whose task counts times down every 3 seconds and posts to
 * changeTitleHandler. On the main thread, that handler either replays the ring tone through
 * modeIndicater and playFromRawFile or closes the screen once times reaches 1. Cancel closes at
 * once; accept also closes at once when the invitation carries a recipelId, and otherwise calls
 * saveRecord, which posts a consultation record and closes only when the server reports success.
 * The overridden finish stops the timer, releases the player, unmutes the microphone and clears
 * the calling flag before the activity ends.
 */
package card.com.hukei.doctors.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.utils.CallVideoTools;
import card.com.hukei.doctors.utils.Md5;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 实现描述：接受视频邀请界面
 */
public class StartCallActivity extends BaseActivity {
    private static final String tag = StartCallActivity.class.getSimpleName();
    /**
     * Static handle to the current screen, set in onCreate and passed to
     * CallVideoTools.setVideoCalling; a later instance of this screen overwrites it.
     */
    public static StartCallActivity instance;

    /**
     * Id of the calling user from the extras; saveRecord hashes it into storeStreamId.
     */
    private String call_user_id;

    @Override
    public int getContentViewId() {
        return R.layout.activity_start_call;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // instance is assigned before super.onCreate, so it is already set while the base class
        // builds the screen; any exception here is only logged.
        try {
            instance = this;
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    @BindView(R.id.tv_call_info)
    TextView tv_call_info;
    @BindView(R.id.img_header)
    RoundedImageView img_header;

    /**
     * Both buttons clear the calling flag before doing anything else.
     */
    @OnClick({R.id.img_call_cancle, R.id.img_call_ok})
    public void onclick(View view) {
        try {
            switch (view.getId()) {
                case R.id.img_call_cancle:
                    CallVideoTools.setVideoCalling(false, instance);
                    JSONObject jo = new JSONObject();
                    jo.put("msg", "call_video_cancel");
                    finish();
                    break;
                case R.id.img_call_ok:
                    CallVideoTools.setVideoCalling(false, instance);
                    // An invitation that already carries a prescription id closes the screen right
                    // away; without one, saveRecord must first create a consultation record, and
                    // the screen stays open, still counting down, until the server accepts it.
                    if (recipelId != null && !recipelId.isEmpty() && !recipelId.equals("")) {
                        JSONObject object = new JSONObject();
                        object.put("msg", "call_video_accept");
                        object.put("room_id", getLoginUser().getRoomId());
                        object.put("cardPractising", getLoginUser().getCardPractising());
                        object.put("recipelId",paramerData.getString("recipelId"));
                        Bundle bundle = new Bundle();
                        JSONObject data = new JSONObject();
                        data.put("customer", paramerData);
                        data.put("describe", paramerData.getString("describe"));
                        bundle.putString("data_info", data.toJSONString());
                        bundle.putString("call_user_id", call_user_id);
                        bundle.putString("recipelImage", paramerData.getString("recipelImage"));
                        bundle.putString("recipelId", paramerData.getString("recipelId"));
                        bundle.putString("interrogationId", paramerData.getString("interrogationId"));
                        bundle.putString("source", paramerData.getString("source"));
                        finish();
                    } else {
                        saveRecord();
                    }
                    break;
            }
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    /**
     * times is the number of ticks left; the timer thread decrements it and the handler reads it
     * on the main thread.
     */
    private String recipelId;//处方编号
    private int times = 30;
    private JSONObject paramerData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            // Missing extras or unparseable data throw here and are only logged, so the timer is
            // never scheduled and the views keep their layout defaults.
            Bundle bundle = getIntent().getExtras();
            call_user_id = bundle.getString("call_user_id");
            paramerData = JSONObject.parseObject(bundle.getString("data"));
            Log.i(tag, "接受到参数：" + paramerData.toJSONString());
            recipelId = paramerData.getString("recipelId");
            // The task runs on the Timer's own thread, so it only counts down and posts message 1;
            // the ring tone and finish run later in changeTitleHandler on the main thread.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        times--;
                        Message msg = new Message();
                        msg.what = 1;
                        Log.i("times:", times + "");
                        changeTitleHandler.sendMessage(msg);

                    } catch (Exception e) {
                        Log.i("error:", e.toString());
                    }
                }
            };
            // Timer(true) runs on a daemon thread, which does not keep the process alive.
            timer = new Timer(true);
            // First tick after 1 s, then every 3 s. Tick k leaves times at 30 - k and fires at 1 +
            // 3(k - 1) s, so tick 29 leaves times at 1 and closes the screen about 85 s after
            // start, after up to 28 rings.
            timer.schedule(mTimerTask, 1 * 1000, 3 * 1000);
            String employeeName = paramerData.getString("employeeName");
            tv_call_info.setText(employeeName + "正在请求视频问诊！");
            // Glide loads the head_img URL asynchronously into the round avatar view.
            Glide.with(StartCallActivity.this).load(paramerData.getString("head_img")).into(img_header);
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 处理退出的逻辑
     */
    private Timer timer;
    private TimerTask mTimerTask;
    /**
     * Created during construction on the main thread, so its messages are handled there, where
     * views and the MediaPlayer are touched.
     */
    private Handler changeTitleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // times is read when the message is handled, not when it was sent, so a
                        // delayed message sees the latest count.
                        if (times <= 1) {
                            StartCallActivity.this.finish();
                        } else {
                            modeIndicater(StartCallActivity.this);
                        }
                    } catch (Exception e) {
                        Log.i("error:", e.toString());
                    }
                    break;
            }
        }
    };


    /**
     * Cancelling the task and the timer first stops further ticks from posting rings after the
     * player is released.
     */
    @Override
    public void finish() {
        try {
            mTimerTask.cancel();
            timer.cancel();
            // player stays null when the ringer was never in normal mode or when setup failed.
            if (player != null) {
                player.release();
            }
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The microphone is set unmuted on exit, whatever its state was before.
            audioManager.setMicrophoneMute(false);
            CallVideoTools.setVideoCalling(false, instance);//通知退出了
            super.finish();
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    /**
     * Only RINGER_MODE_NORMAL plays the tone; silent and vibrate modes produce nothing, not even a
     * vibration.
     */
    private void modeIndicater(Context mContext) {
        try {
            AudioManager am = (AudioManager) mContext
                    .getSystemService(Context.AUDIO_SERVICE);
            switch (am.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    //播放音频文件
                    playFromRawFile(mContext);
                    break;
            }
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

    MediaPlayer player;//声音播放器--播放到来的通话声音

    /**
     * 播放raw文件夹中的来电声音
     * 使用openRawResourceFd方法获得待播放文件的AssetFileDescriptor对象，
     * 再由getFileDescriptor方法获得FileDescriptor对象，最终将它传递给setDataSource方法。
     */
    private void playFromRawFile(Context mContext) {
        // Each call releases the player of the tick before and stores a new one in player, so
        // finish releases the one from the latest tick.
        try {
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            //获得原始的音频。
            AssetFileDescriptor file = mContext.getResources().openRawResourceFd(R.raw.health_call_voice);
            try {
                // Start offset and length limit playback to the tone's own bytes within the
                // package file; the bare descriptor would start at the wrong place.
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor can be closed once setDataSource returns, since the player keeps
                // its own reference to the data.
                file.close();
                if (!player.isPlaying()) {
                    // prepare is synchronous and runs on the main thread, blocking it until the
                    // tone is ready to play.
                    player.prepare();
                    player.start();
                }
            } catch (IOException e) {
                // Releasing and nulling on failure keeps finish from releasing the same player
                // again.
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存就诊记录信息
     */
    public void saveRecord() {
        // Creates the consultation record from the invitation's patient fields plus the logged-in
        // doctor's code and office, and closes the screen only on a successful reply.
        RequestParams params = null;
        try {
            params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "interrogation/create", this);
            params.addQueryStringParameter("code", paramerData.getString("code"));
            params.addQueryStringParameter("name", paramerData.getString("name"));
            params.addQueryStringParameter("gender", paramerData.getString("gender"));
            params.addQueryStringParameter("allergy", paramerData.getString("allergy"));
            params.addQueryStringParameter("age", paramerData.getString("age"));
            params.addQueryStringParameter("describe", paramerData.getString("describe"));
            params.addQueryStringParameter("phone", paramerData.getString("phone"));
            params.addQueryStringParameter("employeeCode", paramerData.getString("employeeCode"));
            params.addQueryStringParameter("storeCode", paramerData.getString("storeCode"));
            params.addQueryStringParameter("doctorCode", getLoginUser().getCode());
            params.addQueryStringParameter("office", getLoginUser().getOffice());
            // Both stream ids are MD5 hashes of room id, a user id and main joined by underscores;
            // for room r1 and doctor id 7 the input is r1_7_main, and storeStreamId uses the
            // caller's id in place of the doctor's.
            params.addQueryStringParameter("doctorStreamId", Md5.getMD5(getLoginUser().getRoomId() + "_" + getLoginUser().getId() + "_" + "main"));
            params.addQueryStringParameter("storeStreamId", Md5.getMD5(getLoginUser().getRoomId() + "_" + call_user_id + "_" + "main"));
            // encryptParams returns the request that is sent, so every parameter has to be added
            // before this line.
            params = ParamUtil.encryptParams(params);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {//上传成功后
                    Log.i(tag, result);
                    JSONObject obj = JSON.parseObject(result);
                    // A token failure starts login again, but the reply is still checked for
                    // result below.
                    if (ApiConstants.tokenFailCode.equals(obj.getString("code"))) {
                        loginFun(0);
                    }
                    if (obj.getBoolean("result")) {
                        JSONObject dataInfo = obj.getJSONObject("data");
                        JSONObject jo = new JSONObject();
                        jo.put("msg", "call_video_accept");
                        jo.put("room_id", getLoginUser().getRoomId());
                        jo.put("cardPractising", getLoginUser().getCardPractising());
                        jo.put("recipelId", paramerData.getString("recipelId"));
                        Bundle bundle = new Bundle();
                        bundle.putString("data_info", dataInfo.toJSONString());
                        bundle.putString("call_user_id", call_user_id);
                        bundle.putString("recipelImage", paramerData.getString("recipelImage"));
                        bundle.putString("recipelId", paramerData.getString("recipelId"));
                        bundle.putString("checkCode", paramerData.getString("checkCode"));
                        bundle.putString("source", paramerData.getString("source"));
                        // Success closes the screen through the overridden finish, which also
                        // stops the ring.
                        finish();
                    } else {
                        // On a refused request the server message is shown and the invitation
                        // stays open until the countdown or a button closes it.
                        ToastUtils.showLongToast(obj.getString("message"));
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    // Errors are logged and shown; the countdown still closes the screen.
                    Log.i(tag, "保存就诊记录报错：" + throwable.toString());
                    ToastUtils.showLongToast("保存数据失败！");
                }

                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

}
