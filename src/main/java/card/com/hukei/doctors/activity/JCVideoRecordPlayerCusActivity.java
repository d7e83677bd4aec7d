/*
 * Plays an interrogation's video full-screen. The id arrives in the "recipelId" extra but is sent
 * as "hInterrogationId" to "interrogation/videoFileId". The returned "mediaUrl" is loaded into the
 * jc_video player view. Window setup, release on pause and destroy, and back handling match the
 * prescription player. A network error is only logged, with no message to the user.
 */
package card.com.hukei.doctors.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.ui.MyVideoActionStandard;
import card.com.hukei.doctors.utils.ParamUtil;
import card.com.hukei.doctors.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 视频播放
 */
public class JCVideoRecordPlayerCusActivity extends BaseActivity {
    /**
     * Uses the same log tag text as JCVideoPlayerCusActivity, so entries from both players look
     * alike.
     */
    public static String tag = "JCVideoPlayerCusActivity:";

    /**
     * Read from the "recipelId" extra, yet sent as "hInterrogationId".
     */
    private String interrogationId;
    @BindView(R.id.jc_video)
    JCVideoPlayerStandard jc_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        // These window changes precede super.onCreate because requestWindowFeature has no effect
        // once the content view exists.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_jiecao_video_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Callers must put the interrogation id under "recipelId". If the intent has no extras at
        // all, this line throws.
        interrogationId = getIntent().getExtras().getString("recipelId");
        getVideoUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A failure while releasing is swallowed so onDestroy always completes.
            JCVideoPlayerStandard.releaseAllVideos();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen loses the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed when the player handles it, for example while it is in its own
        // full-screen state.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public void getVideoUrl() {
        try {
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "interrogation/videoFileId", this);
            params.addQueryStringParameter("hInterrogationId", interrogationId);
            params.addQueryStringParameter("type", "2");
            // Encryption runs last, after "hInterrogationId" and "type" are both added, and its
            // result replaces params.
            params = ParamUtil.encryptParams(params);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);

                    // The token-failure code calls loginFun(0), and then the "result" check still
                    // runs.
                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        loginFun(0);
                    }

                    if (data.getBoolean("result")) {
                        JSONObject dataInfo = data.getJSONObject("data");
                        // Loads "mediaUrl" with the normal layout, an empty title and a fixed
                        // thumbnail. The user-action listener is registered statically.
                        jc_video.setUp(dataInfo.getString("mediaUrl"), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
                        jc_video.thumbImageView.setImageResource(R.mipmap.img_video_bg);
                        JCVideoPlayerStandard.setJcUserAction(new MyVideoActionStandard());
                    } else {
                        ToastUtils.showLongToast(data.getString("message"));
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Unlike the prescription player, an error only closes the dialog and logs,
                    // with no message to the user.
                    lodingDialog.dismiss();
                    Log.i(tag, ex.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    lodingDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    lodingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

}
