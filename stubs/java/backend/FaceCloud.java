/* Part of the backend stand-in (see BackendServer): the face cloud, a sign-in service, in the same server. It hands
 * out access tokens for the app's API key and secret key, registers faces by user and group, and finds the
 * registered users whose face is most like a given one (by an 8x8 average hash of the image). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

class FaceCloud {
    static void register(final BackendServer server) {
        // Each token issued here is kept for as long as the process runs and is accepted by every
        // later call. The expires_in of 2592000 seconds is only reported and never checked,
        // whereas an OAuth service refuses a token once its lifetime has passed.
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
        server.route("face/user/add", request -> {
            if (!server.table("faceTokens").contains(request.param("access_token"))) {
                return error(110, "invalid access token");
            }
            long feature = feature(request.param("image"));
            JSONObject face = server.find("faces", "user_id", request.param("user_id"));
            if (face == null) {
                face = new JSONObject(true);
                server.table("faces").add(face);
            }
            face.put("group_id", request.param("group_id"));
            face.put("user_id", request.param("user_id"));
            face.put("user_info", request.param("user_info"));
            face.put("feature", feature);
            face.remove("image");
            JSONObject result = new JSONObject(true);
            result.put("face_token", Long.toHexString(feature));
            return answer(result);
        });
        server.route("face/identify", request -> {
            if (!server.table("faceTokens").contains(request.param("access_token"))) {
                return error(110, "invalid access token");
            }
            long feature = feature(request.param("image"));
            JSONArray users = new JSONArray();
            JSONArray faces = server.table("faces");
            for (int i = 0; i < faces.size(); i++) {
                JSONObject face = faces.getJSONObject(i);
                if (!face.getString("group_id").equals(request.param("group_id_list"))) {
                    continue;
                }
                long registered = face.containsKey("feature") ? face.getLongValue("feature")
                        : feature(server.file(face.getString("image")));
                JSONObject user = new JSONObject(true);
                user.put("group_id", face.getString("group_id"));
                user.put("user_id", face.getString("user_id"));
                user.put("user_info", face.getString("user_info"));
                // Unlike a face recognition service, nothing here finds or models a face: the
                // score is the share of the 64 average-hash bits that agree (8 differing bits give
                // 100 * 56 / 64 = 87.5), and every user of the group is listed, however low its
                // score.
                user.put("score", 100.0 * (64 - Long.bitCount(feature ^ registered)) / 64);
                users.add(user);
            }
            if (users.isEmpty()) {
                return error(222207, "match user is not found");
            }
            users.sort((a, b) -> Double.compare(((JSONObject) b).getDoubleValue("score"), ((JSONObject) a).getDoubleValue("score")));
            JSONObject result = new JSONObject(true);
            result.put("face_token", Long.toHexString(feature));
            result.put("user_list", users);
            return answer(result);
        });
    }

    private static long feature(String base64) throws IOException {
        if (base64 == null) {
            throw new IOException("no image");
        }
        return feature(Base64.getDecoder().decode(base64));
    }

    /** One bit a cell of the image shrunk to 8x8 grey cells: set where the cell is brighter than the mean. */
    private static long feature(byte[] image) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(image));
        if (source == null) {
            throw new IOException("not an image");
        }
        BufferedImage small = new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D graphics = small.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(source, 0, 0, 8, 8, null);
        graphics.dispose();
        int[] grey = small.getRaster().getPixels(0, 0, 8, 8, new int[64]);
        int mean = 0;
        for (int value : grey) {
            mean += value;
        }
        mean /= 64;
        long bits = 0;
        for (int i = 0; i < 64; i++) {
            if (grey[i] > mean) {
                bits |= 1L << i;
            }
        }
        return bits;
    }

    private static JSONObject answer(JSONObject result) {
        JSONObject answer = error(0, "SUCCESS");
        answer.put("log_id", System.nanoTime());
        answer.put("result", result);
        return answer;
    }

    static JSONObject error(int code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("error_code", code);
        answer.put("error_msg", message);
        return answer;
    }
}
