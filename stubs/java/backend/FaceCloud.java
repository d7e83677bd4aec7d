/* Part of the backend stand-in (see BackendServer): the face cloud, a sign-in service, in the same server. It hands
 * out access tokens for the app's API key and secret key. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class FaceCloud {
    static void register(final BackendServer server) {
        server.route("face/oauth/token", request -> {
            JSONObject app = server.data.getJSONObject("faceApp");
            if (!app.getString("apiKey").equals(request.param("client_id"))
                    || !app.getString("secretKey").equals(request.param("client_secret"))) {
                return error(110, "invalid client");
            }
            String token = UUID.randomUUID().toString();
            server.table("faceTokens").add(token);
            JSONObject answer = new JSONObject(true);
            answer.put("access_token", token);
            answer.put("expires_in", 2592000);
            return answer;
        });
    }

    static JSONObject error(int code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("error_code", code);
        answer.put("error_msg", message);
        return answer;
    }
}
