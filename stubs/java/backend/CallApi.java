/* Part of the backend stand-in (see BackendServer): a video consultation accepted by a doctor is stored as a
 * consultation ("interrogations"), which then shows in the doctor's consultation list. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class CallApi {
    static void register(final BackendServer server) {
        server.route("api/interrogation/create", request -> {
            JSONObject doctor = request.doctor();
            JSONObject customer = new JSONObject(true);
            for (String field : new String[]{"name", "code", "age", "gender", "allergy", "phone"}) {
                customer.put(field, request.param(field));
            }
            JSONObject consultation = new JSONObject(true);
            synchronized (server) {
                consultation.put("id", String.valueOf(300 + server.table("interrogations").size() + 1));
                consultation.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                consultation.put("customer", customer);
                consultation.put("describe", request.param("describe"));
                consultation.put("employee", server.find("employees", "code", request.param("employeeCode")));
                consultation.put("employeeCode", request.param("employeeCode"));
                consultation.put("storeCode", request.param("storeCode"));
                consultation.put("doctorCode", doctor.getString("code"));
                consultation.put("office", request.param("office"));
                consultation.put("source", "app");
                consultation.put("doctorStreamId", request.param("doctorStreamId"));
                consultation.put("storeStreamId", request.param("storeStreamId"));
                server.table("interrogations").add(0, consultation);
            }
            return BackendServer.ok("问诊记录已保存", consultation);
        });
    }
}
