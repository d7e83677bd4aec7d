/* Part of the backend stand-in (see BackendServer): signing in by account or by face, the signed-in doctor's
 * profile and the change of password. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class AuthApi {
    static void register(final BackendServer server) {
        server.route("api/auth/loginAccount", request -> {
            JSONObject doctor = server.find("doctors", "account", request.param("account"));
            if (doctor == null || !doctor.getString("password").equals(request.param("password"))) {
                return BackendServer.fail("账号或密码错误");
            }
            return signIn(doctor, request);
        });
        server.route("api/auth/loginFace", request -> {
            JSONObject doctor = server.find("doctors", "id", request.param("securityCode"));
            return doctor == null ? BackendServer.fail("人脸未注册") : signIn(doctor, request);
        });
        server.route("api/doctor/myInfo", request -> {
            JSONObject profile = (JSONObject) request.doctor().clone();
            for (String secret : new String[]{"account", "password", "token", "userSig"}) {
                profile.remove(secret);
            }
            return BackendServer.ok("", profile);
        });
        server.route("api/auth/changePassword", request -> {
            JSONObject doctor = request.doctor();
            JSONObject change = JSON.parseObject(request.body());
            if (!doctor.getString("password").equals(change.getString("oldPassword"))) {
                return BackendServer.fail("原密码错误");
            }
            doctor.put("password", change.getString("newPassword"));
            doctor.remove("token");
            return BackendServer.ok("修改成功", null);
        });
    }

    /** A new token for the doctor, with the IM user id and a new IM sign. */
    private static JSONObject signIn(JSONObject doctor, Request request) {
        doctor.put("token", UUID.randomUUID().toString());
        doctor.put("userSig", UUID.randomUUID().toString());
        doctor.put("deviceId", request.param("deviceId"));
        JSONObject answer = BackendServer.ok("登录成功", null);
        answer.put("token", doctor.getString("token"));
        answer.put("timUserId", doctor.getString("imUserId"));
        answer.put("userSig", doctor.getString("userSig"));
        return answer;
    }
}
