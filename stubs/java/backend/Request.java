/* Part of the backend stand-in (see BackendServer): one call's parameters, body, files and signed-in doctor. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import card.com.hukei.doctors.api.ApiConstants;

public class Request {
    /** The call's token belongs to no doctor. */
    static class SignedOut extends Exception {
    }

    private final BackendServer server;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String token;
    private final String host;
    private String body = "";

    Request(BackendServer server, HttpExchange exchange, byte[] content) throws Exception {
        this.server = server;
        this.token = exchange.getRequestHeaders().getFirst("token");
        this.host = exchange.getRequestHeaders().getFirst("Host");
        readForm(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            readMultipart(content, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(content, StandardCharsets.UTF_8));
        } else {
            body = new String(content, StandardCharsets.UTF_8);
        }
        // ParamUtil.encryptParams sends the query parameters as one AES-encrypted JSON object.
        String encrypted = params.remove("params");
        if (encrypted != null) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ApiConstants.paramKey.getBytes(StandardCharsets.UTF_8), "AES"));
            JSONObject plain = JSONObject.parseObject(new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8));
            for (String key : plain.keySet()) {
                params.put(key, plain.getString(key));
            }
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int otherwise) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** The raw body of a call that sends one JSON (or text) part. */
    public String body() {
        return body;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public String token() {
        return token;
    }

    /** The doctor that the call's token belongs to; SignedOut (answered with the token-fail code) when none. */
    public JSONObject doctor() throws SignedOut {
        JSONObject doctor = token == null || token.isEmpty() ? null : server.find("doctors", "token", token);
        if (doctor == null) {
            throw new SignedOut();
        }
        return doctor;
    }

    /** The address at which this server serves a file that it holds under files/. */
    public String fileUrl(String name) {
        return "http://" + host + "/files/" + name;
    }

    /** One page of rows by pageNo and pageSize: {list, pageNo, pageSize, count, last}. */
    public JSONObject page(JSONArray rows) {
        int pageNo = intParam("pageNo", 1);
        int pageSize = intParam("pageSize", 10);
        JSONObject page = new JSONObject(true);
        page.put("list", new JSONArray(rows.subList(Math.min(rows.size(), (pageNo - 1) * pageSize),
                Math.min(rows.size(), pageNo * pageSize))));
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("count", rows.size());
        page.put("last", Math.max(1, (rows.size() + pageSize - 1) / pageSize));
        return page;
    }

    private void readForm(String form) throws Exception {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void readMultipart(byte[] content, String boundary) {
        String text = new String(content, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4, part.length() - 2);
            if (headers.contains("filename=\"")) {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
