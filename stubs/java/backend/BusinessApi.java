/* Part of the backend stand-in (see BackendServer): the doctor's business: its cash flow ("cashFlows") and the
 * totals summed from it, the devices ("devices"), its orders ("orders") and the checks' reports ("checks") as PDF. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

class BusinessApi {
    static void register(final BackendServer server) {
        server.route("api/buss/listConsumption", request -> flat(request.page(cashFlows(server, request))));
        server.route("api/buss/statisticsConsumption", request -> {
            JSONArray flows = cashFlows(server, request);
            // A day, month or year is the first 10, 7 or 4 characters of a time.
            int length = "day".equals(request.param("type")) ? 10 : "month".equals(request.param("type")) ? 7
                    : "year".equals(request.param("type")) ? 4 : 0;
            if (length == 0) {
                return BackendServer.fail("报表类型错误");
            }
            Map<String, BigDecimal> totals = new TreeMap<>(Collections.reverseOrder());
            for (int i = 0; i < flows.size(); i++) {
                JSONObject flow = flows.getJSONObject(i);
                totals.merge(flow.getString("createDate").substring(0, length), flow.getBigDecimal("price"), BigDecimal::add);
            }
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, BigDecimal> total : totals.entrySet()) {
                JSONObject row = new JSONObject(true);
                row.put("dateTime", total.getKey());
                row.put("totalMoney", total.getValue());
                rows.add(row);
            }
            return flat(request.page(rows));
        });
        server.route("api/device/list", request -> {
            request.doctor();
            return BackendServer.ok("", request.page(rows(server, "devices", row -> "1".equals(row.getString("status")))));
        });
        server.route("api/device/stop", request -> {
            request.doctor();
            JSONObject device = server.find("devices", "id", request.param("id"));
            if (device == null || !"1".equals(device.getString("status"))) {
                return BackendServer.fail("设备不存在或已停用");
            }
            device.put("status", "0");
            return BackendServer.ok("停用成功", null);
        });
        server.route("api/order/list", request -> flat(request.page(orders(server, request))));
        server.route("api/order/remove", request -> {
            JSONObject order = order(server, request);
            if (order == null) {
                return BackendServer.fail("订单不存在");
            }
            server.table("orders").remove(order);
            return BackendServer.ok("删除成功", null);
        });
        server.route("api/order/cencel", request -> {
            JSONObject order = order(server, request);
            if (order == null) {
                return BackendServer.fail("订单不存在");
            }
            order.put("status", "2");
            return BackendServer.ok("取消成功", null);
        });
        server.route("api/order/add", request -> {
            String doctorCode = request.doctor().getString("code");
            JSONObject order = JSON.parseObject(request.body());
            BigDecimal amount;
            try {
                amount = new BigDecimal(order.getString("amount"));
            } catch (RuntimeException e) {
                amount = BigDecimal.ZERO;
            }
            if (order.getString("deviceCode") == null || order.getString("deviceCode").isEmpty() || amount.signum() <= 0) {
                return BackendServer.fail("请填写设备号和金额");
            }
            Date now = new Date();
            order.put("id", UUID.randomUUID().toString());
            order.put("orderNo", "DD" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(now));
            order.put("amount", amount);
            order.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
            order.put("doctorCode", doctorCode);
            order.put("status", "0");
            server.table("orders").add(0, order);
            return BackendServer.ok("添加成功", null);
        });
        server.route("api/check/pdfReport", request -> {
            request.doctor();
            String code = JSON.parseObject(request.body()).getString("code");
            JSONObject check = server.find("checks", "code", code);
            if (check == null) {
                return BackendServer.fail("未找到检查单" + code + "的报告");
            }
            return BackendServer.ok("", Base64.getEncoder().encodeToString(report(check)));
        });
    }

    /** The answer with the page's fields beside its code, as the cash flow, report and order lists read it. */
    private static JSONObject flat(JSONObject page) {
        JSONObject answer = BackendServer.ok("", null);
        answer.putAll(page);
        return answer;
    }

    private static JSONArray rows(BackendServer server, String table, Predicate<JSONObject> wanted) {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < server.table(table).size(); i++) {
            if (wanted.test(server.table(table).getJSONObject(i))) {
                rows.add(server.table(table).getJSONObject(i));
            }
        }
        return rows;
    }

    /** The signed-in doctor's payments, newest first as stored. */
    private static JSONArray cashFlows(BackendServer server, Request request) throws Request.SignedOut {
        String doctorCode = request.doctor().getString("code");
        return rows(server, "cashFlows", row -> doctorCode.equals(row.getString("doctorCode")));
    }

    /** The signed-in doctor's orders that are not cancelled, newest first as stored. */
    private static JSONArray orders(BackendServer server, Request request) throws Request.SignedOut {
        String doctorCode = request.doctor().getString("code");
        return rows(server, "orders", row -> doctorCode.equals(row.getString("doctorCode")) && "0".equals(row.getString("status")));
    }

    /** The order of the id parameter among the signed-in doctor's orders, or null. */
    private static JSONObject order(BackendServer server, Request request) throws Request.SignedOut {
        for (Object order : orders(server, request)) {
            if (((JSONObject) order).getString("id").equals(request.param("id"))) {
                return (JSONObject) order;
            }
        }
        return null;
    }

    /**
     * A one-page PDF with the check's data, in the Chinese font that PDF readers bring (STSong-Light, text in UCS-2),
     * its cross-reference table holding each object's offset.
     */
    static byte[] report(JSONObject check) {
        String[] lines = {"检查报告", "检查单号：" + check.getString("code"), "姓名：" + check.getString("name"),
                "性别：" + check.getString("gender") + "    年龄：" + check.getString("age"), "检查项目：" + check.getString("item"),
                "检查结果：" + check.getString("result"), "检查时间：" + check.getString("checkDate"), "医生：" + check.getString("doctor")};
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 20 TL 72 770 Td");
        for (String line : lines) {
            text.append(" <");
            for (char c : line.toCharArray()) {
                text.append(String.format("%04X", (int) c));
            }
            text.append("> Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0"
                        + " /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
