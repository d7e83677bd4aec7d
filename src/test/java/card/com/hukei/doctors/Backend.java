package card.com.hukei.doctors;

import backend.BackendServer;
import card.com.hukei.doctors.api.ApiConstants;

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
}
