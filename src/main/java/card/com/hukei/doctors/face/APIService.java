package card.com.hukei.doctors.face;

import android.content.Context;

import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.face.exception.FaceError;
import card.com.hukei.doctors.face.model.AccessToken;
import card.com.hukei.doctors.face.utils.OnResultListener;

import com.alibaba.fastjson.JSONObject;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The face cloud: its access token and the calls made with it. Answers come on the main thread.
 */
public class APIService {
    private static final APIService instance = new APIService();
    private Context context;
    private String groupId;
    private String accessToken;

    public static APIService getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Asks the face cloud for an access token with the app's API key and secret key, and keeps it for later calls.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        init(context);
        RequestParams params = new RequestParams(ApiConstants.faceUrl + "oauth/token");
        params.addQueryStringParameter("grant_type", "client_credentials");
        params.addQueryStringParameter("client_id", ak);
        params.addQueryStringParameter("client_secret", sk);
        call(params, new OnResultListener<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                AccessToken token = new AccessToken();
                token.setAccessToken(json.getString("access_token"));
                token.setExpiresIn(json.getIntValue("expires_in"));
                accessToken = token.getAccessToken();
                listener.onResult(token);
            }

            @Override
            public void onError(FaceError error) {
                listener.onError(error);
            }
        });
    }

    /**
     * Sends a request to the face cloud; an answer with an error_code other than 0 is a FaceError.
     */
    private void call(RequestParams params, final OnResultListener<JSONObject> listener) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSONObject.parseObject(result);
                int errorCode = json.getIntValue("error_code");
                if (errorCode != 0) {
                    listener.onError(new FaceError(errorCode, json.getString("error_msg")));
                } else {
                    listener.onResult(json);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(new FaceError(-1, ex.toString()));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
