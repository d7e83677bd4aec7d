/*
 * Plays a prescription's video full-screen. The caller passes an id under "recipelId", and
 * initView reads it and calls getVideoUrl. getVideoUrl asks "recipel/videoFileId" for the record,
 * and the returned "mediaUrl" is loaded into the jc_video player view. Playback is released in
 * onPause and onDestroy. A back press goes to the player first, so it can leave its own
 * full-screen state before the activity closes.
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
public class JCVideoPlayerCusActivity extends BaseActivity {
    public static String tag = "JCVideoPlayerCusActivity:";
    @BindView(R.id.jc_video)
    JCVideoPlayerStandard jc_video;

    /**
     * Filled from the intent extras in initView and sent as the query parameter of the same name.
     */
    private String recipelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before the content view is installed, so these window
        // changes come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        // Needs an extras bundle holding "recipelId", as
        // InquiryListNotSignActivity.itemVideoPlayClick supplies. Without any extras, getExtras()
        // returns null and this line throws.
        recipelId = getIntent().getExtras().getString("recipelId");
        getVideoUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from releasing the player is caught and ignored, so teardown always
            // finishes.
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
        // Releasing on pause stops playback as soon as the screen is left, not only when it is
        // destroyed.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public void getVideoUrl() {
        try {
            lodingDialog.show();
            RequestParams params = ParamUtil.generateRequestParams(ApiConstants.hostUrl + "recipel/videoFileId", this);
            params.addQueryStringParameter("recipelId", recipelId);
            params.addQueryStringParameter("type", "2");
            // Called after every query parameter has been added, so the whole set goes through
            // encryptParams. The returned object replaces params.
            params = ParamUtil.encryptParams(params);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    lodingDialog.dismiss();
                    Log.i(tag, result);
                    JSONObject data = JSON.parseObject(result);

                    // On the token-failure code, loginFun(0) is called, but the "result" check
                    // below still runs.
                    if (ApiConstants.tokenFailCode.equals(data.getString("code"))) {
                        loginFun(0);
                    }

                    if (data.getBoolean("result")) {
                        JSONObject dataInfo = data.getJSONObject("data");
                        // The player gets the "mediaUrl" value, the normal screen layout and an
                        // empty title. Its thumbnail is set to a fixed image.
                        jc_video.setUp(dataInfo.getString("mediaUrl"), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
                        jc_video.thumbImageView.setImageResource(R.mipmap.img_video_bg);
                        // The user-action listener is set through a static method on the player
                        // class, not on this view alone.
                        JCVideoPlayerStandard.setJcUserAction(new MyVideoActionStandard());
                    } else {
                        ToastUtils.showLongToast(data.getString("message"));
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    lodingDialog.dismiss();
                    Log.i(tag, ex.toString());
                    ToastUtils.showLongToast("获取数据失败！");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    lodingDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    // Every finished request dismisses the dialog here, besides the dismiss in
                    // each specific callback.
                    lodingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.i(tag, e.toString());
        }
    }

}
