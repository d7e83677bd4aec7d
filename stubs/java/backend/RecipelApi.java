/* Part of the backend stand-in (see BackendServer): prescriptions ("recipels"), each stored with its customer,
 * store, doctor and items (drug codes, joined with the drugs table when answered). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class RecipelApi {
    static void register(final BackendServer server) {
        server.route("api/recipel/info", request -> {
            request.doctor();
            JSONObject recipel = server.find("recipels", "id", request.param("id"));
            return recipel == null ? BackendServer.fail("处方不存在") : BackendServer.ok("", answer(server, request, recipel));
        });
    }

    /** The prescription as the app reads it: each item with its drug, and its images as addresses. */
    static JSONObject answer(BackendServer server, Request request, JSONObject recipel) {
        JSONObject answer = (JSONObject) recipel.clone();
        JSONArray items = new JSONArray();
        for (int i = 0; i < recipel.getJSONArray("items").size(); i++) {
            JSONObject item = (JSONObject) recipel.getJSONArray("items").getJSONObject(i).clone();
            item.put("drug", server.find("drugs", "code", item.getString("drugCode")));
            items.add(item);
        }
        answer.put("items", items);
        String image = recipel.getString("recipelImg");
        answer.put("recipelImg", image == null || image.isEmpty() ? "" : request.fileUrl(image));
        JSONArray evidences = new JSONArray();
        for (Object evidence : recipel.getJSONArray("attachEvidences")) {
            evidences.add(request.fileUrl((String) evidence));
        }
        answer.put("attachEvidences", evidences);
        return answer;
    }
}
