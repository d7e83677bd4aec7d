/* Part of the backend stand-in (see BackendServer): the home page's counts and notice, the doctor's service state,
 * health news and adverts, the doctor's messages, and the guidelines and regulations. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class HomeApi {
    static void register(final BackendServer server) {
        server.route("api/main/index", request -> {
            String doctorCode = request.param("doctorCode");
            int[] counts = new int[4];
            JSONArray recipels = server.table("recipels");
            for (int i = 0; i < recipels.size(); i++) {
                JSONObject recipel = recipels.getJSONObject(i);
                int chronic = recipel.getIntValue("rxType") == 2 ? 1 : 0;
                if ("1".equals(recipel.getString("verifyTag"))) {
                    counts[chronic]++;
                } else if ("0".equals(recipel.getString("verifyTag")) && recipel.getString("signDoctorCode").equals(doctorCode)) {
                    counts[2 + chronic]++;
                }
            }
            JSONObject answer = BackendServer.ok("", null);
            answer.put("wait21", String.valueOf(counts[0]));
            answer.put("wait22", String.valueOf(counts[1]));
            answer.put("wait11", String.valueOf(counts[2]));
            answer.put("wait12", String.valueOf(counts[3]));
            answer.put("rolling", server.data.getString("notice"));
            return answer;
        });
        server.route("api/news/listAdvert", request -> BackendServer.ok("", server.table("adverts")));
        server.route("api/news/listColumn", request -> BackendServer.ok("", request.page(server.table("news"))));
        server.route("api/news/info", request -> item(server, "news", request));
        server.route("api/standard/list", request -> BackendServer.ok("", request.page(server.table("standards"))));
        server.route("api/standard/info", request -> item(server, "standards", request));
        server.route("api/doctor/isonline", request -> BackendServer.ok("", request.doctor().getBooleanValue("online")));
        server.route("api/doctor/online", request -> {
            boolean online = "1".equals(request.param("online"));
            request.doctor().put("online", online);
            return BackendServer.ok(online ? "服务已开启" : "服务已关闭", online);
        });
        server.route("api/message/list", request -> {
            String doctorCode = request.doctor().getString("code");
            JSONArray mine = new JSONArray();
            for (Object message : server.table("messages")) {
                if (doctorCode.equals(((JSONObject) message).getString("doctorCode"))) {
                    mine.add(message);
                }
            }
            return BackendServer.ok("", request.page(mine));
        });
    }

    private static JSONObject item(BackendServer server, String table, Request request) {
        JSONObject row = server.find(table, "id", request.param("id"));
        return row == null ? BackendServer.fail("内容不存在") : BackendServer.ok("", row);
    }
}
