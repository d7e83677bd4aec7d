/*
 * Sets up process-wide services as the app starts: image loading, the xUtils helpers, the default
 * pull-to-refresh header and footer, an IM signaling listener that opens the incoming-call screen,
 * face SDK licensing with tracker thresholds, vendor push and the cloud face API. onCreate runs
 * these steps in sequence inside one try block, so an exception escaping any step skips every step
 * after it and is only logged. initFace, initXGPpush and setFaceConfig catch their own exceptions,
 * so their failures let the sequence go on. The static instance is stored at the start of onCreate
 * and backs getInstance and getContext.
 */
package card.com.hukei.doctors.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import card.com.hukei.doctors.R;
import card.com.hukei.doctors.activity.StartCallActivity;
import card.com.hukei.doctors.face.APIService;
import card.com.hukei.doctors.face.Config;
import card.com.hukei.doctors.face.exception.FaceError;
import card.com.hukei.doctors.face.model.AccessToken;
import card.com.hukei.doctors.face.utils.OnResultListener;
import card.com.hukei.doctors.utils.CallVideoTools;

import com.baidu.aip.FaceSDKManager;
import com.baidu.idl.facesdk.FaceTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.xutils.x;

import java.util.List;

public class AppApplication extends Application {
    public static String tag="AppApplication:";
    /**
     * Null until onCreate runs; both static accessors read it.
     */
    private static AppApplication instance;
    private Handler handler;
    /**
     * The handler is tied to the main looper, so runnables posted to it run on the UI thread
     * whichever thread posts them, such as the access-token callback in initFace.
     */
    public AppApplication() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Assigned before anything else so that code run by the later steps can already reach
            // the application through getInstance or getContext.
            instance=this;
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
                    .Builder(this)
                    .writeDebugLogs()
                    .build();
            ImageLoader.getInstance().init(configuration);
            x.Ext.init(this);//xutils初始化
            x.Ext.setDebug(true); // 是否输出debug日志
            // Registered globally, this creator supplies the header for refresh layouts that set
            // none of their own, giving them a classic header and these theme colors.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    layout.setPrimaryColorsId(R.color.colorRefresh, R.color.colorPrimary);//全局设置主题颜色
                    return new ClassicsHeader(context);//指定为经典Header
                }
            });
            // Same for footers: a classic footer with white as its primary color and its drawable
            // size set to 20.
            SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
                @Override
                public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                    layout.setPrimaryColorsId(R.color.white, R.color.colorPrimary);//全局设置主题颜色
                    return new ClassicsFooter(context).setDrawableSize(20);
                }
            });
            // The IM listener is registered before the face and push setup, so a failure in those
            // later steps does not stop incoming invitations from being handled.
            startCallImService();
            initFace();
            //app推送服务
            initXGPpush();
            APIService.getInstance().init(this);
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Returns the base context, not this Application object; calling it before onCreate throws
     * NullPointerException because instance is still null.
     */
    public static Context getContext() {
        return instance.getBaseContext();
    }


    /**
     * Listens for video-call invitations through IM; each one opens the incoming-call screen.
     */
    public void startCallImService()
    {
        // Each call adds one more listener, so calling this again would open the call screen once
        // per registered listener for every invitation; onCreate calls it once.
        V2TIMManager.getSignalingManager().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
                CallVideoTools.setVideoCalling(true, AppApplication.this);
                Intent intent = new Intent(AppApplication.this, StartCallActivity.class);
                // The inviter's ID and the raw invitation data go to StartCallActivity under the
                // keys call_user_id and data, which that screen must read under the same names.
                intent.putExtra("call_user_id", inviter);
                intent.putExtra("data", data);
                // Starting an activity from an Application context, which is not an Activity,
                // requires FLAG_ACTIVITY_NEW_TASK; Android throws without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    public void initXGPpush(){
        try {
            // Has its own try, so a push setup failure is logged and onCreate still reaches the
            // APIService init that follows.
            XGPushConfig.enableOtherPush(getApplicationContext(), true);
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }

    public void initFace(){
        try {
            //人脸SDK 初始化授权
            FaceSDKManager.getInstance().init(this, Config.licenseID, Config.licenseFileName);
            // Must follow the SDK init just above, since setFaceConfig fetches its tracker from
            // FaceSDKManager.
            setFaceConfig();
            //百度云端应用初始化
            APIService.getInstance().init(this);
            APIService.getInstance().setGroupId(Config.groupID);
            // The token comes back through this listener; onError logs and prints the error and
            // makes no retry.
            APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken accessToken) {
                    Log.i("wtf", "AccessToken received");
                    AppApplication.this.handler.post(new Runnable() {
                        public void run() {
                        }
                    });
                }

                @Override
                public void onError(FaceError error) {
                    Log.e("xx", "AccessTokenError:" + error);
                    error.printStackTrace();
                }
            }, this, Config.apiKey, Config.secretKey);
        }catch (Exception e){
            Log.i(tag,e.toString());
        }

    }
    //初始化人脸SDK参数
    public static final float VALUE_BLURNESS = 0.7f;
    public static final float VALUE_BRIGHTNESS = 40;
    public static final int VALUE_HEAD_PITCH = 15;
    public static final int VALUE_HEAD_ROLL = 15;
    public static final int VALUE_HEAD_YAW = 15;
    public static final int VALUE_CROP_FACE_SIZE = 400;
    public static final int VALUE_MIN_FACE_SIZE = 120;
    public static final float VALUE_NOT_FACE_THRESHOLD = 0.6f;
    public static final float VALUE_OCCLUSION = 0.6f;
    /**
     * Of the constants above, this method reads only VALUE_BRIGHTNESS and
     * VALUE_NOT_FACE_THRESHOLD; blur, crop size, angles, minimum face size and occlusion are
     * literals here, so editing those constants does not change this tracker.
     */
    private void setFaceConfig(){
        try {
            FaceTracker tracker = FaceSDKManager.getInstance().getFaceTracker(this);
            tracker.set_blur_thr(0.5f);
            tracker.set_illum_thr(VALUE_BRIGHTNESS);
            tracker.set_cropFaceSize(100);
            tracker.set_eulur_angle_thr(45, 45, 45);
            tracker.set_min_face_size(100);
            tracker.set_notFace_thr(VALUE_NOT_FACE_THRESHOLD);
            tracker.set_occlu_thr(0.5f);
            tracker.set_isCheckQuality(true);
            tracker.set_isVerifyLive(false);
        }catch (Exception e){
            Log.i(tag,e.toString());
        }
    }
}
