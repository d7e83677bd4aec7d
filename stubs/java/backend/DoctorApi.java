/* Part of the backend stand-in (see BackendServer): uploaded images, a doctor's certification, the binding of a
 * device's camera, the review statistics and the doctor's own videos. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class DoctorApi {
    /** The fields a certification cannot go without. */
    private static final String[] REQUIRED = {"code", "name", "account", "cardPractisingNo", "cardFront", "cardReverse",
            "cardPractising", "cardQualificationNo"};

    static void register(final BackendServer server) {
        // Kept under a new name, served under files/ by that name (ApiConstants.picUrl + name).
        server.route("upload", request -> {
            byte[] file = request.file("file");
            if (file == null || file.length == 0) {
                return BackendServer.fail("没有上传文件");
            }
            String name = "upload-" + UUID.randomUUID().toString().replace("-", "");
            server.putFile(name, file);
            return BackendServer.ok("上传成功", name);
        });
        server.route("api/auth/certification", request -> {
            JSONObject certification = new JSONObject(true);
            for (String field : new String[]{"code", "name", "alias", "tel", "office", "grade", "level", "practising",
                    "account", "cardPractisingNo", "cardFront", "cardReverse", "cardPractising", "avatar", "sex",
                    "introduction", "qualificationSubject", "cardQualificationNo", "cardQualificationUrl",
                    "cardPractisingRegDate", "cardPractisingExpDate"}) {
                certification.put(field, request.param(field));
            }
            for (String field : REQUIRED) {
                if (certification.getString(field) == null || certification.getString(field).isEmpty()) {
                    return BackendServer.fail("资料不完整：" + field);
                }
            }
            if (server.find("doctors", "account", certification.getString("account")) != null) {
                return BackendServer.fail("该手机号已注册");
            }
            certification.put("status", "0");
            certification.put("createDate", now());
            server.table("certifications").add(certification);
            return BackendServer.ok("提交成功，请等待审核", null);
        });
        server.route("api/device/bindIP", request -> {
            JSONObject doctor = request.doctor();
            JSONObject binding = server.find("deviceBindings", "deviceId", request.param("deviceId"));
            if (binding == null) {
                binding = new JSONObject(true);
                binding.put("deviceId", request.param("deviceId"));
                server.table("deviceBindings").add(binding);
            }
            binding.put("ip", request.param("ip"));
            binding.put("doctorCode", doctor.getString("code"));
            binding.put("bindDate", now());
            return BackendServer.ok("绑定成功", binding);
        });
        // The doctor's reviews (passed "2" or refused "3") between start and end, counted by store.
        server.route("api/sta/recipelVerifieds", request -> {
            String code = request.doctor().getString("code");
            String start = request.param("start");
            String end = request.param("end");
            Map<String, Integer> counts = new LinkedHashMap<>();
            JSONArray recipels = server.table("recipels");
            for (int i = 0; i < recipels.size(); i++) {
                JSONObject recipel = recipels.getJSONObject(i);
                String date = recipel.getString("verifyDate");
                if (code.equals(recipel.getString("verifyDoctorCode")) && date != null
                        && ("2".equals(recipel.getString("verifyTag")) || "3".equals(recipel.getString("verifyTag")))
                        && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                    counts.merge(recipel.getString("storeCode"), 1, Integer::sum);
                }
            }
            JSONArray stats = new JSONArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                JSONObject stat = new JSONObject(true);
                stat.put("storeCode", count.getKey());
                stat.put("storeName", server.find("stores", "code", count.getKey()).getString("name"));
                stat.put("count", count.getValue());
                stats.add(stat);
            }
            return BackendServer.ok("", stats);
        });
        // The doctor's videos, newest first, each with the address of its file.
        server.route("api/interrogation/videolist", request -> {
            String code = request.doctor().getString("code");
            JSONArray videos = new JSONArray();
            JSONArray rows = server.table("videos");
            for (int i = 0; i < rows.size(); i++) {
                if (code.equals(rows.getJSONObject(i).getString("doctorCode"))) {
                    JSONObject video = (JSONObject) rows.getJSONObject(i).clone();
                    video.put("mediaUrl", request.fileUrl(video.getString("file")));
                    videos.add(video);
                }
            }
            videos.sort((a, b) -> String.valueOf(((JSONObject) b).getString("createTime")).compareTo(String.valueOf(((JSONObject) a).getString("createTime"))));
            return BackendServer.ok("", request.page(videos));
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
