/* Part of the backend stand-in (see BackendServer): what a prescription is written from: drug categories ("tags")
 * and drugs, complaint and diagnosis categories, and the doctor's consultations ("interrogations"). */
package backend;

import com.alibaba.fastjson.JSONArray;

import java.util.Arrays;
import java.util.List;

class PrescribeApi {
    static void register(final BackendServer server) {
        server.route("api/tags/list", request -> {
            request.doctor();
            return BackendServer.ok("", request.page(server.table("tags")));
        });
        // Drugs by keyword (in the name or code) and category ("code" is the category's id).
        server.route("api/tags/listDrug", request -> {
            request.doctor();
            String keyword = request.param("keyword");
            String tagId = request.param("code");
            return BackendServer.ok("", request.page(RecipelApi.rows(server, "drugs", drug ->
                    (RecipelApi.empty(tagId) || tagId.equals(drug.getString("tagId")))
                            && (RecipelApi.empty(keyword) || drug.getString("name").contains(keyword) || drug.getString("code").contains(keyword)))));
        });
        server.route("api/complaint/list", request -> {
            request.doctor();
            return BackendServer.ok("", server.table("complaints"));
        });
        // The categories that go with the complaints ("，"-joined) when any does, else all.
        server.route("api/diagnosis/list", request -> {
            request.doctor();
            String complaint = request.param("complaint");
            List<String> complaints = Arrays.asList(complaint == null ? new String[0] : complaint.split("[，,]"));
            JSONArray matching = RecipelApi.rows(server, "diagnoses", category -> {
                for (Object one : category.getJSONArray("complaints")) {
                    if (complaints.contains(one)) {
                        return true;
                    }
                }
                return false;
            });
            return BackendServer.ok("", matching.isEmpty() ? server.table("diagnoses") : matching);
        });
        server.route("api/interrogation/list", request -> {
            String code = request.doctor().getString("code");
            return BackendServer.ok("", request.page(RecipelApi.rows(server, "interrogations",
                    interrogation -> code.equals(interrogation.getString("doctorCode")))));
        });
        server.route("api/interrogation/videoFileId", request ->
                RecipelApi.video(request, server.find("interrogations", "id", request.param("hInterrogationId"))));
    }
}
