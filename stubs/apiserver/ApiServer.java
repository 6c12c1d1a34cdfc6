// Stands in for the app's own API server (the backend MHttp calls by action name): a small local
// HTTP server with real state (users, SMS codes, works, orders, daily use counts) and the catalogue
// from catalog.json beside this file; it serves the placeholder files in media/.
// Protocol: POST {base}{action} with form-encoded parameters; the reply is JSON {code, message, data}.
// Files: GET {base}media/<name>. Start: ApiServer.start(port) (0 takes a free port) or main().
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ApiServer {

    private static final String LIMIT_MESSAGE = "非会员每天只能用两次";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static String base;
    private static File dir;
    private static JSONObject catalog;

    private static Map<String, JSONObject> usersByMobile;
    private static Map<String, JSONObject> usersByToken;
    private static Map<String, String> smsCodes;
    private static Map<String, JSONObject> orders;
    private static List<JSONObject> works;
    private static Map<String, Integer> uses;
    private static Map<String, byte[]> uploads;
    private static int nextId;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("apiserver.port", 8480);
        System.out.println("API server on http://127.0.0.1:" + start(port) + "/");
    }

    /** Starts the server on 127.0.0.1 with fresh state and answers the bound port. */
    public static synchronized int start(int port) throws IOException, JSONException {
        stop();
        dir = new File(System.getProperty("apiserver.dir", "stubs/apiserver"));
        catalog = new JSONObject(new String(Files.readAllBytes(new File(dir, "catalog.json").toPath()),
                StandardCharsets.UTF_8));
        usersByMobile = new HashMap<>();
        usersByToken = new HashMap<>();
        smsCodes = new HashMap<>();
        orders = new HashMap<>();
        works = new ArrayList<>();
        uses = new HashMap<>();
        uploads = new HashMap<>();
        nextId = 1;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        int bound = server.getAddress().getPort();
        base = "http://127.0.0.1:" + bound + "/";
        return bound;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The billing side's notice that an order was paid; nothing but a test calls it. */
    public static synchronized void markPaid(String orderNo) throws JSONException {
        orders.get(orderNo).put("paid", true);
    }

    /**
     * Test-only: sets one catalogue field until the next start, named by a dotted path such as
     * "upgrade.up" or "switch_config.ad.xp.on".
     */
    public static synchronized void setCatalog(String path, Object value) throws JSONException {
        String[] keys = path.split("\\.");
        JSONObject node = catalog;
        for (int i = 0; i < keys.length - 1; i++) {
            node = node.getJSONObject(keys[i]);
        }
        node.put(keys[keys.length - 1], value);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("media/")) {
                serveFile(ex, path.substring(6));
            } else {
                Map<String, String> params = parseForm(readAll(ex.getRequestBody()));
                JSONObject reply;
                synchronized (ApiServer.class) {
                    reply = action(path, params);
                }
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JSONObject action(String action, Map<String, String> p) throws Exception {
        switch (action) {
            case "switch_config": {
                JSONObject config = new JSONObject(catalog.getJSONObject("switch_config").toString());
                // The app reads the ad config as text and parses it again.
                config.put("ad", config.getJSONObject("ad").toString());
                return ok(config);
            }
            case "open":
                return ok(new JSONObject());
            case "upgrade":
                return ok(catalog.getJSONObject("upgrade"));
            case "guide":
                return ok(new JSONObject().put("content", catalog.getJSONObject("guide").optString(p.get("classify_id"))));
            case "package":
                return ok(catalog.getJSONArray("packages"));
            case "miniprogram":
                return ok(new JSONObject().put("img_url", base + catalog.getString("miniprogram")));
            case "classify": {
                JSONArray all = catalog.getJSONArray("categories");
                JSONArray list = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    JSONObject c = all.getJSONObject(i);
                    if (c.getString("parent_id").equals(p.get("parent_id"))) {
                        // A name the catalogue lacks is missing from the reply too.
                        list.put(new JSONObject().put("id_", c.getString("id_")).put("classify_name", c.opt("classify_name")));
                    }
                }
                return ok(list);
            }
            case "matter": {
                JSONArray all = catalog.getJSONObject("templates").optJSONArray(p.get("classify_id"));
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; all != null && i < all.length(); i++) {
                    list.add(template(all.getJSONObject(i)));
                }
                return page(list, p);
            }
            case "send_sms": {
                // Unlike the server it stands in for, this stub sends no text message. The code is
                // only kept per mobile and printed, zero-padded to six digits (4821 becomes
                // 004821), and login removes it after one match.
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                smsCodes.put(p.get("mobile"), code);
                System.out.println("SMS code for " + p.get("mobile") + ": " + code);
                return ok(new JSONObject());
            }
            case "login": {
                String mobile = p.get("mobile");
                String code = smsCodes.get(mobile);
                if (code == null || !code.equals(p.get("code"))) {
                    return fail(10003, "验证码错误");
                }
                smsCodes.remove(mobile);
                JSONObject user = usersByMobile.get(mobile);
                if (user == null) {
                    user = new JSONObject().put("id_", String.valueOf(nextId++)).put("nick_name", mobile)
                            .put("vip_end_time", 0L);
                    usersByMobile.put(mobile, user);
                } else {
                    usersByToken.remove(user.getString("token"));
                }
                user.put("token", UUID.randomUUID().toString().replace("-", ""));
                usersByToken.put(user.getString("token"), user);
                return ok(userInfo(user));
            }
        }

        JSONObject user = usersByToken.get(p.get("token"));
        if (user == null) {
            return fail(10004, "请先登录");
        }
        String uid = user.getString("id_");
        switch (action) {
            case "user_info":
                return ok(userInfo(user));
            case "works": {
                List<JSONObject> list = new ArrayList<>();
                for (int i = works.size() - 1; i >= 0; i--) {
                    if (works.get(i).getString("uid").equals(uid)) {
                        list.add(works.get(i));
                    }
                }
                return page(list, p);
            }
            case "works_delete": {
                JSONArray ids = new JSONArray(p.get("id"));
                for (int i = 0; i < ids.length(); i++) {
                    String id = ids.getString(i);
                    works.removeIf(w -> w.optString("uid").equals(uid) && w.optString("id_").equals(id));
                }
                return ok(new JSONObject());
            }
            case "order_create": {
                JSONObject pack = null;
                JSONArray packages = catalog.getJSONArray("packages");
                for (int i = 0; i < packages.length(); i++) {
                    if (packages.getJSONObject(i).getString("id_").equals(p.get("package_id"))) {
                        pack = packages.getJSONObject(i);
                    }
                }
                if (pack == null) {
                    return fail(10005, "套餐不存在");
                }
                String orderNo = System.currentTimeMillis() + String.format("%04d", nextId++);
                String param;
                if ("1".equals(p.get("pay_type_id"))) {
                    JSONObject wx = catalog.getJSONObject("wechat");
                    String nonce = UUID.randomUUID().toString().replace("-", "");
                    String time = String.valueOf(System.currentTimeMillis() / 1000);
                    String prepay = "wx" + orderNo;
                    String sign = md5("appid=" + wx.getString("app_id") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                            + wx.getString("partner_id") + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + wx.getString("key"));
                    param = new JSONObject().put("appId", wx.getString("app_id")).put("partnerId", wx.getString("partner_id"))
                            .put("prepayId", prepay).put("packageValue", "Sign=WXPay").put("nonceStr", nonce)
                            .put("timeStamp", time).put("sign", sign).toString();
                } else if ("2".equals(p.get("pay_type_id"))) {
                    String biz = new JSONObject().put("out_trade_no", orderNo).put("total_amount", pack.getString("cost"))
                            .put("subject", pack.getString("title")).put("product_code", "QUICK_MSECURITY_PAY").toString();
                    param = "app_id=" + catalog.getJSONObject("alipay").getString("app_id")
                            + "&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay";
                } else {
                    return fail(10006, "支付方式错误");
                }
                orders.put(orderNo, new JSONObject().put("uid", uid).put("days", pack.getInt("days"))
                        .put("source", p.get("source")).put("paid", false).put("applied", false));
                return ok(new JSONObject().put("order_no", orderNo).put("param", param));
            }
            case "order_check": {
                JSONObject order = orders.get(p.get("order_no"));
                if (order == null || !order.getString("uid").equals(uid) || !order.getBoolean("paid")) {
                    return fail(10009, "订单未支付");
                }
                if (!order.getBoolean("applied")) {
                    long now = System.currentTimeMillis() / 1000;
                    long from = Math.max(now, user.getLong("vip_end_time"));
                    user.put("vip_end_time", from + order.getInt("days") * 86400L);
                    order.put("applied", true);
                }
                return ok(new JSONObject());
            }
            case "face_comics":
            case "photo_repair":
            case "pic_cut": {
                if (!useAllowed(user, action)) {
                    return fail(10008, LIMIT_MESSAGE);
                }
                byte[] image = decodeImage(p.get("img"));
                if (image == null) {
                    return fail(10001, "验证失败");
                }
                countUse(user, action);
                String name = "u" + (nextId++) + (isPng(image) ? ".png" : ".jpg");
                uploads.put(name, image);
                return ok(new JSONObject().put("img_url", base + "media/" + name));
            }
            case "upload_ims":
                if (!useAllowed(user, "face_swap")) {
                    return fail(10007, LIMIT_MESSAGE);
                }
                if (decodeImage(p.get("img")) == null || catalog.optInt("face_check", 1) == 0) {
                    return fail(10001, "验证失败");
                }
                return ok(new JSONObject());
            case "verify_face":
                // A test turns the face check down with setCatalog("face_check", 0).
                if (decodeImage(p.get("photo")) == null || decodeImage(p.get("avatar")) == null
                        || catalog.optInt("face_check", 1) == 0) {
                    return fail(10001, "验证失败");
                }
                return ok(new JSONObject());
            case "face_swap": {
                if (!useAllowed(user, action)) {
                    return fail(10007, LIMIT_MESSAGE);
                }
                if (decodeImage(p.get("img")) == null) {
                    return fail(10001, "验证失败");
                }
                JSONObject template = findTemplate(p.get("matter_id"));
                if (template == null) {
                    return fail(10005, "模板不存在");
                }
                countUse(user, action);
                JSONObject work = template(template).put("id_", String.valueOf(nextId++));
                works.add(new JSONObject(work.toString()).put("uid", uid));
                return ok(work);
            }
        }
        return fail(10000, "未知接口");
    }

    private static JSONObject userInfo(JSONObject user) throws JSONException {
        long end = user.getLong("vip_end_time");
        return new JSONObject().put("id_", user.getString("id_")).put("token", user.getString("token"))
                .put("nick_name", user.getString("nick_name")).put("vip_end_time", end)
                .put("is_member", end > System.currentTimeMillis() / 1000 ? 1 : 0);
    }

    private static boolean useAllowed(JSONObject user, String tool) throws JSONException {
        return user.getLong("vip_end_time") > System.currentTimeMillis() / 1000
                || uses.getOrDefault(useKey(user, tool), 0) < 2;
    }

    private static void countUse(JSONObject user, String tool) throws JSONException {
        uses.merge(useKey(user, tool), 1, Integer::sum);
    }

    private static String useKey(JSONObject user, String tool) throws JSONException {
        return user.getString("id_") + "/" + tool + "/" + LocalDate.now();
    }

    private static JSONObject findTemplate(String id) throws JSONException {
        JSONObject all = catalog.getJSONObject("templates");
        for (java.util.Iterator<String> it = all.keys(); it.hasNext(); ) {
            JSONArray list = all.getJSONArray(it.next());
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("id_").equals(id)) {
                    return list.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /**
     * A catalogue template with its media paths made absolute URLs of this server; a size the
     * catalogue lacks is missing from the reply too.
     */
    private static JSONObject template(JSONObject t) throws JSONException {
        return new JSONObject().put("id_", t.getString("id_")).put("img_url", base + t.getString("img_url"))
                .put("video_url", base + t.getString("video_url"))
                .put("img_width", t.opt("img_width")).put("img_height", t.opt("img_height"));
    }

    private static JSONObject page(List<JSONObject> list, Map<String, String> p) throws JSONException {
        int page = Integer.parseInt(p.get("page"));
        int size = Integer.parseInt(p.get("page_size"));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(list.size(), page * size); i++) {
            JSONObject item = new JSONObject(list.get(i).toString());
            item.remove("uid");
            items.put(item);
        }
        return ok(new JSONObject().put("is_more", page * size < list.size() ? 1 : 0).put("list", items));
    }

    /** The upload's bytes when they decode as an image, else null. */
    private static byte[] decodeImage(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return ImageIO.read(new java.io.ByteArrayInputStream(bytes)) != null ? bytes : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isPng(byte[] b) {
        return b.length > 4 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("code", 0).put("message", "success").put("data", data);
    }

    private static JSONObject fail(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message).put("data", JSONObject.NULL);
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] body;
        synchronized (ApiServer.class) {
            body = uploads.get(name);
        }
        File file = new File(dir, "media/" + name);
        if (body == null && !name.contains("..") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        }
        if (body == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
