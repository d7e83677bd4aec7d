/* Stand-in for the app's backend server, which cannot be had here: a small HTTP server on this machine holding its
 * data in memory, loaded at start from seed.json beside this file, and answering each call from that data in the
 * JSON shapes the app reads. Run: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dexec.args=PORT] */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import card.com.hukei.doctors.api.ApiConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** Answers one call; the returned object is sent as JSON, a byte[] as a file. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    final JSONObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;

    public BackendServer(JSONObject data) {
        this.data = data;
        FaceCloud.register(this);
        AuthApi.register(this);
        RecipelApi.register(this);
        CallApi.register(this);
        HomeApi.register(this);
        BusinessApi.register(this);
        DoctorApi.register(this);
        PrescribeApi.register(this);
    }

    /** The seed data, read anew from seed.json. */
    public static JSONObject seed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = new BackendServer(seed()).start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    /** Answers path (after the server's address) with route. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Listens on 127.0.0.1 (port 0: any free port) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Keeps a file that the server then serves under files/name. */
    public synchronized void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    /** A served file: one stored by putFile, else one beside this class under files/. */
    public synchronized byte[] file(String name) throws IOException {
        if (files.containsKey(name)) {
            return files.get(name);
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("files/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    /** The rows of a table of the data, made empty the first time it is asked for. */
    public synchronized JSONArray table(String name) {
        JSONArray rows = data.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            data.put(name, rows);
        }
        return rows;
    }

    /** The row of a table whose field has the value, or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Request request = new Request(this, exchange, readAll(exchange.getRequestBody()));
            if (path.startsWith("files/")) {
                answer = file(path.substring("files/".length()));
            } else {
                Route route = routes.get(path);
                answer = route == null ? null : route.handle(request);
            }
            if (answer == null) {
                status = 404;
                answer = fail("not found: " + path);
            }
        } catch (Request.SignedOut e) {
            answer = fail(ApiConstants.tokenFailCode, "登录已失效，请重新登录");
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail(e.toString());
        }
        byte[] body = answer instanceof byte[] ? (byte[]) answer
                : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer instanceof byte[] ? "application/octet-stream" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"result": true, "code": "200", "message": message, "data": data} */
    public static JSONObject ok(String message, Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("result", true);
        answer.put("code", "200");
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    /** {"result": false, "code": "500", "message": message} */
    public static JSONObject fail(String message) {
        return fail("500", message);
    }

    public static JSONObject fail(String code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("result", false);
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
