package card.com.hukei.doctors;

import android.content.Context;

import backend.BackendServer;
import card.com.hukei.doctors.api.ApiConstants;
import card.com.hukei.doctors.bean.User;
import card.com.hukei.doctors.utils.TokenTools;
import card.com.hukei.doctors.utils.UserTools;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in in-process on a free port, with fresh seed data, and points the app at it.
 */
public class Backend {
    public static BackendServer start() throws Exception {
        BackendServer server = new BackendServer(BackendServer.seed());
        ApiConstants.server = "http://127.0.0.1:" + server.start(0) + "/";
        ApiConstants.hostUrl = ApiConstants.server + "api/";
        ApiConstants.picUrl = ApiConstants.server + "files/";
        ApiConstants.uploadUrl = ApiConstants.server + "upload";
        ApiConstants.faceUrl = ApiConstants.server + "face/";
        return server;
    }

    /** Signs the seed doctor in, as a password sign-in leaves the app: its token and profile stored. */
    public static void signIn(BackendServer server, String doctorId) {
        JSONObject doctor = server.find("doctors", "id", doctorId);
        doctor.put("token", "token-" + doctorId);
        Context context = RuntimeEnvironment.getApplication();
        TokenTools.setToken("token-" + doctorId, context);
        UserTools.setUser(doctor.toJavaObject(User.class), context);
    }
}
