/* Part of the backend stand-in (see BackendServer): prescriptions ("recipels"), each stored with its customer,
 * store, doctor and items (drug codes, joined with the drugs table when answered). A prescription is signed by its
 * signDoctorCode (verifyTag "0" until then), then waits for review (verifyTag "1"); a reviewer grabs it
 * (receptPharmacistCode) and passes it ("2") or refuses it ("3", with refuseCause). */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Predicate;

class RecipelApi {
    /** The fields a new prescription starts with: waiting for its writer's signature, then for review. */
    private static final String NEW_RECIPEL = "{\"createtype\":0,\"echartnowFlag\":0,\"chsFlag\":0,\"cdmCardTag\":0,"
            + "\"distributeMode\":\"0\",\"receptPharmacistCode\":null,\"signCaption\":\"\",\"hosVerifyUser\":\"\","
            + "\"hosVerifyTag\":\"1\",\"verifyTag\":\"0\",\"verifyUser\":\"\",\"refuseCause\":\"\",\"verifyMode\":\"\","
            + "\"signUser\":\"\",\"signTime\":\"\",\"signMode\":\"\",\"recipelImg\":\"\",\"attachEvidences\":[],\"source\":\"app\"}";

    static void register(final BackendServer server) {
        server.route("api/recipel/info", request -> {
            request.doctor();
            JSONObject recipel = server.find("recipels", "id", request.param("id"));
            return recipel == null ? BackendServer.fail("处方不存在") : BackendServer.ok("", answer(server, request, recipel));
        });
        // Signed and waiting for review, not grabbed by another reviewer.
        server.route("api/recipel/istPending", request -> {
            String code = request.doctor().getString("code");
            JSONObject page = request.page(rows(server, "recipels", recipel -> "1".equals(recipel.getString("verifyTag"))
                    && !empty(recipel.getString("signUser"))
                    && (recipel.getString("receptPharmacistCode") == null || code.equals(recipel.getString("receptPharmacistCode")))));
            page.put("distributeMode", server.data.getJSONObject("recipelSettings").getString("distributeMode"));
            return BackendServer.ok("", page);
        });
        server.route("api/recipel/grab", request -> {
            JSONObject doctor = request.doctor();
            synchronized (server) {
                JSONObject recipel = pending(server, request.param("recipelId"));
                if (recipel == null) {
                    return BackendServer.fail("处方不存在或已审核");
                }
                if (recipel.getString("receptPharmacistCode") != null) {
                    return BackendServer.fail("该处方已被抢单");
                }
                recipel.put("receptPharmacistCode", doctor.getString("code"));
                JSONObject data = new JSONObject();
                data.put("recipelId", recipel.getString("id"));
                return BackendServer.ok("抢单成功", data);
            }
        });
        server.route("api/recipel/verify", request -> {
            JSONObject doctor = request.doctor();
            synchronized (server) {
                JSONObject recipel = pending(server, request.param("id"));
                if (recipel == null) {
                    return BackendServer.fail("处方不存在或已审核");
                }
                String grabbed = recipel.getString("receptPharmacistCode");
                if (grabbed != null && !grabbed.equals(doctor.getString("code"))) {
                    return BackendServer.fail("该处方已被其他药师抢单");
                }
                boolean pass = "1".equals(request.param("tag"));
                if (!pass && empty(request.param("refuseCause"))) {
                    return BackendServer.fail("请填写拒绝原因");
                }
                recipel.put("verifyTag", pass ? "2" : "3");
                recipel.put("refuseCause", pass ? "" : request.param("refuseCause"));
                recipel.put("verifyMode", request.param("verifyMode"));
                recipel.put("verifyUser", doctor.getString("name"));
                recipel.put("verifyDoctorCode", doctor.getString("code"));
                recipel.put("verifyDate", now());
                return BackendServer.ok(pass ? "审核通过" : "审核不通过", null);
            }
        });
        server.route("api/recipel/signSubmit", request -> {
            JSONObject doctor = request.doctor();
            JSONObject recipel = server.find("recipels", "id", request.param("id"));
            if (recipel == null || !doctor.getString("code").equals(recipel.getString("signDoctorCode"))) {
                return BackendServer.fail("处方不存在或无需您签名");
            }
            if (!empty(recipel.getString("signUser"))) {
                return BackendServer.fail("处方已签名");
            }
            recipel.put("signUser", doctor.getString("name"));
            recipel.put("signTime", now());
            recipel.put("signMode", request.param("signMode"));
            recipel.put("verifyTag", "1");
            return BackendServer.ok("签名成功", null);
        });
        server.route("api/recipel/listSign", request -> {
            String code = request.doctor().getString("code");
            return BackendServer.ok("", request.page(rows(server, "recipels",
                    recipel -> code.equals(recipel.getString("signDoctorCode")) && empty(recipel.getString("signUser")))));
        });
        server.route("api/recipel/list", request -> {
            String code = request.doctor().getString("code");
            return BackendServer.ok("", request.page(rows(server, "recipels", recipel -> code.equals(recipel.getString("doctorCode")))));
        });
        server.route("api/recipel/videoFileId", request -> video(request, server.find("recipels", "id", request.param("recipelId"))));
        server.route("api/recipel/evolution", request -> evolution(server, request));
    }

    /** Stores a new prescription, or the edit of one still waiting for review, with its items from the body. */
    private static Object evolution(BackendServer server, Request request) throws Exception {
        JSONObject doctor = request.doctor();
        JSONArray items = JSON.parseArray(request.body());
        if (items.size() > 5) {
            return BackendServer.fail("处方明细项不能超出5项");
        }
        for (int i = 0; i < items.size(); i++) {
            if (server.find("drugs", "code", items.getJSONObject(i).getString("drugCode")) == null) {
                return BackendServer.fail("药品不存在：" + items.getJSONObject(i).getString("drugCode"));
            }
        }
        synchronized (server) {
            JSONObject recipel = server.find("recipels", "id", request.param("recipelId"));
            if (recipel == null) {
                recipel = JSON.parseObject(NEW_RECIPEL, Feature.OrderedField);
                int id = 100;
                for (Object row : server.table("recipels")) {
                    id = Math.max(id, ((JSONObject) row).getIntValue("id"));
                }
                recipel.put("id", String.valueOf(id + 1));
                recipel.put("code", "RX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (id + 1));
                recipel.put("createDate", now());
                recipel.put("doctorCode", doctor.getString("code"));
                recipel.put("rxDoctor", doctor.getString("name"));
                JSONObject writer = new JSONObject();
                writer.put("name", doctor.getString("name"));
                recipel.put("doctor", writer);
                recipel.put("signDoctorCode", doctor.getString("code"));
                JSONObject interrogation = server.find("interrogations", "id", request.param("interrogationId"));
                recipel.put("interrogationId", interrogation == null ? null : interrogation.getString("id"));
                recipel.put("video", interrogation == null ? "" : interrogation.getString("video"));
                server.table("recipels").add(recipel);
            } else if (!"0".equals(recipel.getString("verifyTag")) && !"1".equals(recipel.getString("verifyTag"))) {
                return BackendServer.fail("处方已审核，不能修改");
            }
            JSONObject customer = new JSONObject(true);
            for (String field : new String[]{"name", "code", "age", "gender", "allergy", "phone"}) {
                customer.put(field, request.param(field));
            }
            recipel.put("customer", customer);
            recipel.put("describe", request.param("describe"));
            recipel.put("description", request.param("description"));
            recipel.put("office", request.param("office"));
            recipel.put("rxType", request.intParam("rxType", 1));
            recipel.put("mallTag", request.param("mallTag"));
            recipel.put("storeCode", request.param("storeCode"));
            recipel.put("store", server.find("stores", "code", request.param("storeCode")));
            recipel.put("employeeCode", request.param("employeeCode"));
            recipel.put("employee", server.find("employees", "code", request.param("employeeCode")));
            recipel.put("items", items);
            JSONObject data = new JSONObject();
            data.put("id", recipel.getString("id"));
            return BackendServer.ok("保存成功", data);
        }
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

    /** {mediaUrl}: the address of the row's video. */
    static Object video(Request request, JSONObject row) throws Request.SignedOut {
        request.doctor();
        if (row == null || empty(row.getString("video"))) {
            return BackendServer.fail("没有视频");
        }
        JSONObject data = new JSONObject();
        data.put("mediaUrl", request.fileUrl(row.getString("video")));
        return BackendServer.ok("", data);
    }

    /** The rows of a table that keep holds for, in their order. */
    static JSONArray rows(BackendServer server, String table, Predicate<JSONObject> keep) {
        synchronized (server) {
            JSONArray rows = new JSONArray();
            for (Object row : server.table(table)) {
                if (keep.test((JSONObject) row)) {
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    private static JSONObject pending(BackendServer server, String id) {
        JSONObject recipel = server.find("recipels", "id", id);
        return recipel != null && "1".equals(recipel.getString("verifyTag")) ? recipel : null;
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
