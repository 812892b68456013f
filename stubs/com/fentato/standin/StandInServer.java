// Stand-in for the two outside servers the SDK talks to: the TYR server (/r/*, one AES `data`
// form field) and the TY platform server (/ty/*, plain form fields). For the sample game and the
// tests, on 127.0.0.1. Each answer is derived from the request (ids, amounts, tokens) and the
// small state the requests build (reported roles, the platform-coin balance); tests may put
// fields over an answer (answer) or make a path fail (fail) until reset().
package com.fentato.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sdk.tysdk.utils.wxaes.AES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    private static final BigDecimal START_BALANCE = new BigDecimal("100");
    private static final String[] ROLE_FIELDS = {"roleid", "rolename", "rolelevel", "zoneid", "zonename", "balance", "vip",
            "partyname", "userinfotype", "rolectime", "roleloveluptime", "attach"};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Map<String, Map<String, String>> requests = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> overlays = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> failures = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> roles = new ConcurrentHashMap<>();
    private final AtomicInteger chats = new AtomicInteger();
    private final AtomicInteger orders = new AtomicInteger();
    private BigDecimal balance = START_BALANCE;

    /** An error answer raised while building an answer. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StandInServer(HttpServer server) {
        this.server = server;
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StandInServer.this.handle(exchange);
            }
        });
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The decrypted TYR fields / platform form fields of the last request on path, null if none. */
    public Map<String, String> lastRequest(String path) {
        Map<String, String> q = requests.get(path);
        return q == null ? null : Collections.unmodifiableMap(q);
    }

    /** Puts the fields of the JSON object over the default answer of path, until reset(). */
    public void answer(String path, String json) {
        overlays.put(path, JsonParser.parseString(json).getAsJsonObject());
    }

    /** Answers path with {"error":{code,msg}} until reset(). */
    public void fail(String path, int code, String msg) {
        failures.put(path, obj("code", code, "msg", msg));
    }

    public synchronized void reset() {
        requests.clear();
        overlays.clear();
        failures.clear();
        roles.clear();
        chats.set(0);
        orders.set(0);
        balance = START_BALANCE;
    }

    private synchronized JsonObject build(String path, Map<String, String> q) throws IOException {
        String price = v(q, "price");
        switch (path) {
            case "/r/init": {
                String agent = v(q, "agent_id");
                return obj("status", 0, "nwe_is_pay", 0, "login", 0, "pay", 0, "updatting", 0, "downurl", "",
                        "usernameshowtime", 0, "mobileshowtime", 0, "action", "", "title", "", "content", "", "button", "",
                        "app_init", obj("ty_appid", "ty" + agent, "ty_clientid", "tyc" + agent, "ty_clientkey", "tyk" + agent,
                                "agent_id", agent, "agent_app_id", v(q, "agent_app_id")));
            }
            case "/r/login": {
                String user = v(q, "agent_user_id");
                return obj("release_user_id", "r" + user, "release_token", "rt-" + v(q, "agent_token"),
                        "release_username", "u" + user, "release_mobile", "m" + user,
                        "tianyuyou_token", "ty-" + v(q, "agent_token"), "tianyuyou_uid", "tyu" + user);
            }
            case "/r/releaselogin": {
                String user = v(q, "username");
                if (v(q, "password").isEmpty()) throw new Fail(1001, "密码不能为空");
                return obj("release_user_id", "r" + user, "release_token", "rt-" + user, "username", user);
            }
            case "/r/chat":
                return obj("msg_id", chats.incrementAndGet());
            case "/r/binduser":
            case "/r/sendcode":
            case "/r/bindphone":
            case "/ty/realname":
            case "/ty/role":
                return obj("status", 1);
            case "/r/role": {
                JsonObject role = new JsonObject();
                for (String f : ROLE_FIELDS) role.addProperty(f, v(q, f));
                roles.put(v(q, "roleid"), q);
                return role;
            }
            case "/r/order": {
                String no = "R" + v(q, "cporder_sn");
                Map<String, String> role = roles.get(v(q, "roleid"));
                Map<String, String> r = role == null ? new HashMap<String, String>() : role;
                return obj("release_order_no", no, "notifyurl", url() + "/notify", "pay_url", url() + "/pay?order_no=" + no,
                        "agent_orderinfo", obj("order_no", no, "amount", v(q, "amount"), "product_name", v(q, "product_name")),
                        "cp_userinfo", obj("roleid", v(r, "roleid"), "rolename", v(r, "rolename"), "rolelevel", v(r, "rolelevel"),
                                "zoneid", v(r, "zoneid"), "zonename", v(r, "zonename"), "balance", v(r, "balance"), "vip", v(r, "vip"),
                                "partyname", v(r, "partyname"), "cpupdatetime", v(r, "rolectime"), "rolelevelimtime", v(r, "roleloveluptime")));
            }
            case "/ty/init":
                return obj("real_type", 1, "idcardcanskip", 1, "hasidcard", 0, "update", 0,
                        "real_types", arr(obj("id", "1", "name", "身份证"), obj("id", "2", "name", "护照")),
                        "jifenjieshao", "充值可获得积分", "vipjieshao", "累计充值可提升VIP等级", "payurl", url() + "/ty/payweb",
                        "nowechat_text", "请到平台客户端使用微信支付", "noalipay_text", "请到平台客户端使用支付宝支付");
            case "/ty/rate":
                return obj("rate", 0.8, "scene", 1, "bonus_points", 0, "payway", arr("alipay", "officialweixin", "gamepay"),
                        "tyb_payway", arr("alipay", "officialweixin"));
            case "/ty/coupons":
                return obj("data", arr(obj("id", 1, "type", 6, "title", "1元代金券", "value", 1, "condition", "1"),
                        obj("id", 2, "type", 6, "title", "100元代金券", "value", 100, "condition", "10000")));
            case "/ty/gamemoney":
            case "/ty/payaccount":
                return obj("remain", balance);
            case "/ty/ybpay": {
                BigDecimal amount;
                try {
                    amount = new BigDecimal(price);
                } catch (NumberFormatException e) {
                    throw new Fail(1002, "金额错误");
                }
                if (amount.compareTo(balance) > 0) throw new Fail(1003, "宇币余额不足");
                balance = balance.subtract(amount);
                return obj("status", 1, "order_no", "TY" + orders.incrementAndGet());
            }
            case "/ty/alipay": {
                String order = "TY" + orders.incrementAndGet();
                if ("alipay".equals(q.get("payway"))) {
                    return obj("alipayconfig", "out_trade_no=" + order + "&total_amount=" + price + "&subject=" + v(q, "productname"));
                }
                return obj("url", url() + "/pay/alipay?order_no=" + order + "&price=" + price);
            }
            case "/ty/wxpay":
                return obj("officialweixinconfig", url() + "/pay/weixin?order_no=TY" + orders.incrementAndGet() + "&price=" + price);
            case "/ty/wftpay": {
                String order = "TY" + orders.incrementAndGet();
                if ("spay_small".equals(q.get("payway"))) {
                    return obj("spayconfig", obj("token_id", "tk" + order, "wx_app_id", "wx" + v(q, "appid"),
                            "wx_mini_id", "gh_" + v(q, "appid"), "wx_mini_type", "0"));
                }
                if ("z_pay_wei_xin".equals(q.get("payway"))) {
                    return obj("zpayconfig", obj("url", URLEncoder.encode(url() + "/pay/zpay?order_no=" + order + "&price=" + price, "UTF-8")));
                }
                return obj("token_id", "tk" + order, "order_no", order, "payamount", price, "pay_info", "order_no=" + order + "&amount=" + price);
            }
            default:
                return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String answer;
        try {
            Map<String, String> q = form(read(exchange.getRequestBody()) + "&" + exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/r/")) {
                q = fields(AES.decrypt(v(q, "data")));
            }
            requests.put(path, q);
            JsonObject failure = failures.get(path);
            JsonObject data = failure == null ? build(path, q) : null;
            if (failure != null) {
                answer = GSON.toJson(obj("error", failure));
            } else if (data == null) {
                status = 404;
                answer = error(404, "no such path " + path);
            } else {
                JsonObject overlay = overlays.get(path);
                if (overlay != null) {
                    for (Map.Entry<String, JsonElement> e : overlay.entrySet()) data.add(e.getKey(), e.getValue().deepCopy());
                }
                answer = GSON.toJson(obj("result", obj("data", AES.encrypt(GSON.toJson(data)))));
            }
        } catch (Fail f) {
            answer = error(f.code, f.getMessage());
        } catch (Exception e) {
            answer = error(-2, "bad request: " + e);
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String error(int code, String msg) {
        return GSON.toJson(obj("error", obj("code", code, "msg", msg)));
    }

    private static String v(Map<String, String> q, String key) {
        String value = q.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static Map<String, String> fields(String json) {
        Map<String, String> q = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            JsonElement value = e.getValue();
            q.put(e.getKey(), value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toString("UTF-8");
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    private static JsonElement json(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }
}
