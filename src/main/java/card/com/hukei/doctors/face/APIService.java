package card.com.hukei.doctors.face;

import android.content.Context;
import android.util.Base64;

import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.face.exception.FaceError;
import card.com.hukei.doctors.face.model.AccessToken;
import card.com.hukei.doctors.face.model.RegResult;
import card.com.hukei.doctors.face.utils.OnResultListener;

import com.alibaba.fastjson.JSONObject;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The face cloud: its access token and the calls made with it. Answers come on the main thread.
 */
public class APIService {
    /** The face cloud's error code for an unknown or expired access token. */
    private static final int INVALID_TOKEN = 110;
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
     * Registers the face in the group under uid (replacing the face registered before).
     */
    public void reg(OnResultListener<RegResult> listener, File face, String uid, String userInfo) {
        RequestParams params = new RequestParams(ApiConstants.faceUrl + "user/add");
        params.addBodyParameter("group_id", groupId);
        params.addBodyParameter("user_id", uid);
        params.addBodyParameter("user_info", userInfo);
        send(params, face, listener);
    }

    /**
     * Searches the group for the users whose registered face is most like this one: result.user_list, best first,
     * each with user_id and score (0 to 100).
     */
    public void identify(OnResultListener<RegResult> listener, File face) {
        RequestParams params = new RequestParams(ApiConstants.faceUrl + "identify");
        params.addBodyParameter("group_id_list", groupId);
        send(params, face, listener);
    }

    /** Sends the face image (Base64) with the access token, fetching a token first when there is none. */
    private void send(final RequestParams params, File face, final OnResultListener<RegResult> listener) {
        try {
            params.addBodyParameter("image", Base64.encodeToString(read(face), Base64.NO_WRAP));
            params.addBodyParameter("image_type", "BASE64");
        } catch (IOException e) {
            listener.onError(new FaceError(-1, e.toString()));
            return;
        }
        final OnResultListener<JSONObject> answer = new OnResultListener<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                RegResult result = new RegResult();
                result.setLogId(json.getLongValue("log_id"));
                result.setJsonRes(json.toJSONString());
                listener.onResult(result);
            }

            @Override
            public void onError(FaceError error) {
                listener.onError(error);
            }
        };
        withToken(params, answer, true);
    }

    /**
     * Sends with the kept access token, fetching one first when there is none; a token the cloud refuses (an old
     * one) is fetched anew once.
     */
    private void withToken(final RequestParams params, final OnResultListener<JSONObject> answer, final boolean retry) {
        if (accessToken == null) {
            initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken token) {
                    withToken(params, answer, false);
                }

                @Override
                public void onError(FaceError error) {
                    answer.onError(error);
                }
            }, context, Config.apiKey, Config.secretKey);
            return;
        }
        params.removeParameter("access_token");
        params.addQueryStringParameter("access_token", accessToken);
        call(params, new OnResultListener<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                answer.onResult(json);
            }

            @Override
            public void onError(FaceError error) {
                if (retry && error.getErrorCode() == INVALID_TOKEN) {
                    accessToken = null;
                    withToken(params, answer, false);
                } else {
                    answer.onError(error);
                }
            }
        });
    }

    private static byte[] read(File file) throws IOException {
        byte[] content = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < content.length) {
                read += in.read(content, read, content.length - read);
            }
        }
        return content;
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
