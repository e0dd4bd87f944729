/*
 * Stand-in for the app's server: a small HTTP server on this machine (JDK HttpServer). It loads its
 * state (the upgrade levels with their packages and prices, the pay types, the user's level,
 * figures and pending audit) from a data file, computes each answer from that state and the
 * request, and serves the images that its data names from the img folder beside the file.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class UpgradeServer {
    private final HttpServer http;
    private final File imageDir;
    private final JSONObject data;
    private final JSONObject user;
    private int orders;

    /**
     * Starts on the loopback address; port 0 takes a free one.
     */
    public UpgradeServer(File dataFile, int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        user = data.getJSONObject("user");
        imageDir = new File(dataFile.getParentFile(), "img");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String getBase() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    /**
     * The state, as loaded and changed since.
     */
    public JSONObject getData() {
        return data;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        if (path.startsWith("img/")) {
            body = Files.readAllBytes(new File(imageDir, path.substring(4)).toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> params = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            // Image names in the answer become this server's image URLs.
            String json = JSON.toJSONString(answer(path, params)).replaceAll("\"(\\w+\\.png)\"", "\"" + getBase() + "img/$1\"");
            body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(String path, Map<String, String> params) {
        switch (path) {
            case "msg":
                return ok(msg());
            case "btm":
                return ok(btm());
            case "pop":
                return ok(pop());
            case "buy_ren":
                return buy(params);
            default:
                return fail("没有这个接口");
        }
    }

    /**
     * The page's sections: header, progress towards the next level, banners, earnings, operators.
     */
    private JSONArray msg() {
        JSONObject level = level(user.getIntValue("lv"));
        JSONArray sections = new JSONArray();
        sections.add(section("update_lv_top_01", "top_bg.png", o("title", "会员升级", "title_color", "#FFFFFF",
                "renew_str", "续费管理", "renew_str_color", "#FFFFFF", "is_show_renew", "1".equals(user.getString("is_auto")) ? "1" : "0",
                "return_img", "back.png", "bjcolor", "#FF8A00", "bj_img", "top_bg.png", "head_img", "head.png", "ico", "icon.png",
                "str", user.getString("name"), "str_color", "#FFFFFF", "lv_str", level.getString("name"), "lv_str_color", "#FFFFFF")));
        if (user.getIntValue("lv") < data.getJSONArray("levels").size()) {
            sections.add(conditions(level, level(user.getIntValue("lv") + 1)));
        }
        sections.add(o("type", "update_lv_two_banner_01", "img", "white.png", "list", data.getJSONArray("banners")));
        JSONArray earnings = new JSONArray();
        for (int i = 0; i < data.getJSONArray("earn_names").size(); i++) {
            earnings.add(o("str", data.getJSONArray("earn_names").getString(i), "str_color", "#666666",
                    "val", level.getJSONArray("earn").getString(i), "val_color", "#FF6A00"));
        }
        sections.add(section("update_lv_earn_01", "white.png", o("img", "title.png", "condition_list", earnings)));
        sections.add(section("update_lv_operation_01", "white.png", o("bj_img", "bg.png", "str", "专属运营", "str_color", "#333333",
                "condition_list", data.getJSONArray("operators"))));
        return sections;
    }

    /**
     * Each condition's percent is the user's figure against the next level's need, at most 100;
     * the bar's percent is their average.
     */
    private JSONObject conditions(JSONObject level, JSONObject next) {
        JSONArray rows = new JSONArray();
        int sum = 0;
        for (Object item : data.getJSONArray("conditions")) {
            JSONObject row = (JSONObject) ((JSONObject) item).clone();
            int need = next.getJSONObject("need").getIntValue(row.getString("key"));
            int have = user.getIntValue(row.getString("key"));
            int percent = Math.min(100, have * 100 / need);
            sum += percent;
            row.putAll(o("img", "icon.png", "str_color", "#333333", "percent", percent, "percent_str", have, "percent_str_color", "#FF6A00",
                    "percent_str1", "/" + need, "percent_str1_color", "#999999", "jindu_bj_img", "track.png", "check_jindu_bj_img", "fill.png"));
            rows.add(row);
        }
        int percent = sum / rows.size();
        JSONObject progress = o("up_img", "icon.png", "ico", "icon.png", "percent_img", "icon.png",
                "str", level.getString("name"), "str_color", "#333333", "str1", next.getString("name"), "str1_color", "#FF6A00",
                "info_str", "已完成", "info_str_color", "#666666", "info_str1", next.getString("name") + "条件", "info_str1_color", "#666666",
                "percent", percent, "percent_str", percent + "%", "percent_str_color", "#FF6A00", "percent_bj_color", "#FF6A00");
        return section("update_lv_condition_01", "bg.png", o("font_img", "title.png", "tip_str", "完成全部条件即可升级为" + next.getString("name"),
                "jindu_data", progress, "condition_list", rows));
    }

    private JSONObject btm() {
        String audit = user.getString("audit");
        String upgraded = user.getString("upgraded");
        JSONObject tip = upgraded.isEmpty() ? null : o("img", "white.png", "btn_img", "btn.png", "str", "恭喜您升级为" + level(Integer.parseInt(upgraded)).getString("name"),
                "str_color", "#FF6A00", "info", "新等级的权益已生效", "info_color", "#666666");
        return o("btn_img", "btn.png", "return_img", "icon.png", "str", audit.isEmpty() ? "立即升级" : "升级审核中", "str_color", "#FFFFFF",
                "is_jump_check", audit.isEmpty() ? "0" : "1", "is_show_tip", upgraded.isEmpty() ? "0" : "1", "update_goods_onoff", user.getString("update_goods_onoff"),
                "check_list", audit.isEmpty() ? "" : checkMessage(level(Integer.parseInt(audit))), "success_list", tip);
    }

    /**
     * The levels above the user's; a level needs payment when it or one of its packages has a price.
     */
    private JSONObject pop() {
        JSONArray buyList = new JSONArray();
        JSONArray levels = data.getJSONArray("levels");
        for (int lv = user.getIntValue("lv") + 1; lv <= levels.size(); lv++) {
            JSONObject level = level(lv);
            boolean needPay = level.getDoubleValue("price") > 0;
            JSONArray cards = new JSONArray();
            for (Object item : level.getJSONArray("cards")) {
                JSONObject card = (JSONObject) item;
                needPay |= card.getDoubleValue("price") > 0;
                cards.add(o("id", card.getString("id"), "str", card.getString("name"), "str_color", "#333333",
                        "price_str", "¥" + card.getString("price"), "price_str_color", "#FF6A00",
                        "cost_price_str", card.containsKey("cost") ? "¥" + card.getString("cost") : "", "cost_price_str_color", "#999999",
                        "info_str", card.getString("info"), "info_str_color", "#999999", "label_str", card.getString("label"),
                        "label_str_color", "#FFFFFF", "label_bj_color", "#FF3B30", "bj_color", "#FFFFFF", "check_bj_color", "#FFF3E0",
                        "border_color", "#EEEEEE", "check_border_color", "#FF6A00"));
            }
            buyList.add(o("id", level.getString("id"), "lv_str", level.getString("name"), "lv_str_color", "#333333", "lv_ico", "icon.png",
                    "lv_img", "unselected.png", "lv_check_img", "selected.png", "is_need_pay", needPay ? "1" : "0", "lv_card_list", cards));
        }
        return o("bjimg", "white.png", "btnimg", "btn.png", "btn_str", "确认开通并自动续费", "btn_str1", "确认开通", "btn_str_color", "#FFFFFF",
                "title", "选择升级等级", "title_color", "#333333", "label_str", "开通即表示同意《会员服务协议》", "label_color", "#999999",
                "label_str1", "选择套餐", "label_color1", "#333333", "auto_str", "到期自动续费", "auto_color", "#333333",
                "buy_list", buyList, "alipay_type", data.getJSONArray("pay_types"));
    }

    /**
     * id is a level without packages or a package. With a price due it answers an order for the
     * pay type; with nothing to pay it upgrades the user, or files an audit where the level asks
     * for one.
     */
    private JSONObject buy(Map<String, String> params) {
        String id = params.get("id");
        JSONObject level = null;
        JSONObject bought = null;
        for (int lv = 1; lv <= data.getJSONArray("levels").size(); lv++) {
            JSONObject candidate = level(lv);
            for (Object card : candidate.getJSONArray("cards")) {
                if (((JSONObject) card).getString("id").equals(id)) {
                    bought = (JSONObject) card;
                }
            }
            if (candidate.getString("id").equals(id) && candidate.getJSONArray("cards").isEmpty()) {
                bought = candidate;
            }
            if (bought != null && level == null) {
                level = candidate;
            }
        }
        if (level == null) {
            return fail("没有这个升级项");
        }
        boolean audit = level.getBooleanValue("audit");
        JSONObject answer = o("is_jump_check", audit ? "1" : "0", "is_show_tip", audit ? "0" : "1", "check_list", checkMessage(level),
                "bjimg", "white.png", "btnimg", "btn.png", "str", "恭喜您升级为" + level.getString("name"), "str_color", "#FF6A00");
        String payType = params.get("pay_type");
        if (bought.getDoubleValue("price") > 0) {
            String order = "HRY" + (++orders);
            if ("zfb".equals(payType)) {
                // The order string holds only the trade number, amount and subject, with no app id
                // or sign, unlike an Alipay app-pay order string.
                answer.put("code", "out_trade_no=" + order + "&total_amount=" + bought.getString("price") + "&subject=" + level.getString("name"));
            } else if ("wx".equals(payType)) {
                JSONObject wx = data.getJSONObject("wx");
                Map<String, String> fields = new TreeMap<>();
                fields.put("appid", wx.getString("appid"));
                fields.put("partnerid", wx.getString("partnerid"));
                // The prepay id is built here from the local order number, where WeChat Pay issues
                // one from its unified order call.
                fields.put("prepayid", "wx" + order);
                fields.put("package", "Sign=WXPay");
                fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                fields.put("sign", sign(fields, wx.getString("key")));
                answer.putAll(fields);
            } else {
                return fail(payType == null ? "请选择支付方式" : "不支持的支付方式");
            }
            answer.put("pay_type", payType);
        } else if (audit) {
            user.put("audit", level.getString("id"));
        } else {
            user.put("lv", level.getIntValue("id"));
            user.put("upgraded", level.getString("id"));
        }
        user.put("is_auto", params.get("is_auto"));
        return ok(answer);
    }

    private JSONObject level(int lv) {
        return data.getJSONArray("levels").getJSONObject(lv - 1);
    }

    private static String checkMessage(JSONObject level) {
        return "您申请的" + level.getString("name") + "正在审核中，请耐心等待";
    }

    /**
     * WeChat's pay sign: MD5 of the sorted fields and the key, upper case.
     */
    private static String sign(Map<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        fields.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.append("key=").append(key).toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject section(String type, String img, JSONObject entry) {
        JSONArray list = new JSONArray();
        list.add(entry);
        return o("type", type, "img", img, "list", list);
    }

    private static JSONObject ok(Object data) {
        return o("success", "1", "msg", "", "data", data);
    }

    private static JSONObject fail(String msg) {
        return o("success", "0", "msg", msg);
    }

    private static JSONObject o(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }
}
