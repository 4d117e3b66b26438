/* Stand-in for the app's servers (stubs/server), which can't be had here: one small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that serves every endpoint the app calls — the
 * encrypted stream commands, /aippt/api/, /tools/api/, /ppt/api.php, api.php, the document
 * converter, uploads and downloads, the remote config, the agreement pages and the deck preview
 * page. It routes on path and command id, reads the app's envelope {base, cmd, param} (encrypted
 * with the app's own Base64DES, or as a plain form or JSON), and does the work from the request
 * (Writer, Office). Users, works, orders and files live in memory (Store). No request of the app
 * pays an order or makes a user VIP: only the /test/ paths, which only tests call, do.
 *
 * Start: java -cp <test class path> stubserver.StubServer [port]  (prints "STUBSERVER <port>"). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welnotro.mind.utils.Base64DES;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every request on one catch-all context: handle picks a route from the raw path and the
 * c= command id, envelope turns the body into an object with base and param objects, and the
 * per-area methods build JSON from the catalog resource and the shared Store. start must run
 * first, since it sets base, the prefix of each file, cover and page URL handed out. Made decks,
 * documents and conversions are kept in Store.files and served from /files/<id>. v=4 requests get
 * server-sent events; a superLengthy outline stops after three chapters with "terminate" and keeps
 * the rest in pendingOutlines until a stream with that outlineId sends it. Exceptions become a
 * 500.
 */
public final class StubServer {

    private static final Gson GSON = new Gson();
    private static final Pattern COMMAND = Pattern.compile("[?&/]c=(\\d+)");

    private final Store store = new Store();
    /** Outline id of a stream that ended with "terminate" → the chapters still to send. */
    private final Map<String, Writer.Node> pendingOutlines = new java.util.concurrent.ConcurrentHashMap<>();
    /** Streams (v=4) still being sent: a stream the app cancels ends at the server's next write. */
    private final java.util.concurrent.atomic.AtomicInteger openStreams = new java.util.concurrent.atomic.AtomicInteger();
    private final JsonObject catalog;
    private final Baidu baidu = new Baidu(this::sensitiveWords);
    private HttpServer http;
    private String base;
    /** How the last envelope arrived: "encrypted", "form", "json" (reported by /test/state). */
    private volatile String lastEnvelope = "";

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/catalog.json")) {
            catalog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("STUBSERVER " + server.http.getAddress().getPort());
        System.out.flush();
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    // ------------------------------------------------------------------ routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String uri = URLDecoder.decode(ex.getRequestURI().getRawPath()
                    + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()), "UTF-8");
            Matcher c = COMMAND.matcher(uri);
            String cmd = c.find() ? c.group(1) : "";
            if (path.startsWith("/test/")) {
                testCall(ex, path, query(ex));
            } else if (path.equals("/config/app.json")) {
                sendJson(ex, config());
            } else if (path.equals("/upload")) {
                upload(ex);
            } else if (path.startsWith("/files/")) {
                download(ex, path.substring("/files/".length()));
            } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
                send(ex, 200, "image/png", Office.png(path, 320, 180));
            } else if (path.endsWith(".html")) {
                page(ex, path);
            } else if (uri.contains("v=4") && (path.startsWith("/aippt/api/") || path.startsWith("/chat/api/"))) {
                stream(ex, cmd, envelope(ex, cmd));
            } else if (path.startsWith("/aippt/api/") || path.startsWith("/tools/api/")) {
                sendJson(ex, pptCommand(cmd, envelope(ex, cmd)));
            } else if (path.equals("/mix/api.php")) {
                sendJson(ex, convert(cmd, envelope(ex, cmd)));
            } else if (path.equals("/q")) {
                sendJson(ex, taskStatus(query(ex).get("taskId")));
            } else if (path.endsWith("api.php")) {
                sendJson(ex, userCommand(cmd, envelope(ex, cmd), !path.equals("/ppt/api.php")));
            } else if (Baidu.serves(path)) {
                sendJson(ex, baidu.answer(path, query(ex), new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
            } else {
                send(ex, 404, "text/plain", ("no route for " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The request's {base, cmd, param}: the app's encrypted envelope (decrypted with the command id),
     * a form post (param and base as JSON text), or plain JSON.
     */
    private JsonObject envelope(HttpExchange ex, String cmd) throws IOException {
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject env = new JsonObject();
        if (body.startsWith("{")) {
            env = JsonParser.parseString(body).getAsJsonObject();
            lastEnvelope = "json";
        } else if (body.contains("=") && !body.contains(" ") && body.matches("^[\\w%.*+-]+=.*")
                && !body.matches("[A-Za-z0-9+/]+={1,2}")) { // Base64 ending in padding is the envelope
            for (Map.Entry<String, String> e : form(body).entrySet()) {
                String v = e.getValue();
                env.add(e.getKey(), v.startsWith("{") ? JsonParser.parseString(v) : GSON.toJsonTree(v));
            }
            lastEnvelope = "form";
        } else if (!body.isEmpty()) {
            String json = Base64DES.decrypt(body, cmd);
            if (json == null) {
                throw new IOException("body of c=" + cmd + " is neither JSON, a form nor the encrypted envelope");
            }
            env = JsonParser.parseString(json).getAsJsonObject();
            lastEnvelope = "encrypted";
        }
        if (!env.has("param") || !env.get("param").isJsonObject()) {
            env.add("param", new JsonObject());
        }
        if (!env.has("base") || !env.get("base").isJsonObject()) {
            env.add("base", new JsonObject());
        }
        return env;
    }

    private Store.User user(JsonObject env) {
        JsonObject b = env.getAsJsonObject("base");
        return store.session(str(b, "userid"), str(b, "sid"));
    }

    // ------------------------------------------------------------------ /ppt/api.php and api.php

    private JsonObject userCommand(String cmd, JsonObject env, boolean raw) throws IOException {
        JsonObject p = env.getAsJsonObject("param");
        Store.User u = user(env);
        switch (cmd) {
            case "1090": return login(p);
            case "1057": {
                String phone = str(p, "telephone");
                if (!phone.matches("1\\d{10}")) {
                    return fail("手机号格式不正确");
                }
                String code = String.format(Locale.US, "%04d", Math.abs((phone + store.next()).hashCode()) % 10000);
                store.smsCodes.put(phone, code);
                JsonObject r = ok();
                r.addProperty("authcode", Integer.parseInt(store.next()));
                return r;
            }
            case "1041": return ok("product", catalog.get("products"));
            case "1049": return ok("banners", withPictures("banners", "bannerUrl", "/banner/", "name"));
            case "1169": return ok("items", withPictures("models", "icon", "/model/", "code"));
            case "1118": return ok("ppts", catalog.get("materialCategories"));
            case "1166": {
                JsonArray list = new JsonArray();
                String keyword = str(p, "keyword");
                for (JsonElement e : catalog.getAsJsonArray("materials")) {
                    JsonObject m = e.getAsJsonObject();
                    if ((!p.has("cateid") || str(p, "cateid").equals(str(m, "cateid")))
                            && (keyword.isEmpty() || str(m, "filetitle").contains(keyword))) {
                        list.add(material(m));
                    }
                }
                JsonObject r = ok();
                JsonObject data = new JsonObject();
                data.add("list", page(list, p, "page", "pageSize"));
                r.add("data", data);
                return r;
            }
            case "1120": {
                if (u == null) {
                    return fail("用户id不存在");
                }
                for (JsonElement e : catalog.getAsJsonArray("materials")) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(m, "resourceid").equals(str(p, "fileid"))) {
                        JsonObject f = new JsonObject();
                        f.addProperty("filetitle", str(m, "filetitle"));
                        f.addProperty("extension", str(m, "extension"));
                        f.addProperty("downUrl", base + "/files/" + materialFile(m));
                        JsonArray files = new JsonArray();
                        files.add(f);
                        return ok("file", files);
                    }
                }
                return fail("资源不存在");
            }
            case "1178": {
                JsonObject r = new JsonObject();
                r.addProperty("code", 200);
                r.add("data", catalog.get("tutorialCategories"));
                return r;
            }
            case "1179": {
                JsonArray list = new JsonArray();
                String keyword = str(p, "keyword");
                String type = str(p, "typeid");
                for (JsonElement e : catalog.getAsJsonArray("tutorials")) {
                    JsonObject t = e.getAsJsonObject();
                    if ((type.isEmpty() || type.equals(str(t, "typeid"))) && (keyword.isEmpty() || str(t, "title").contains(keyword))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("title", str(t, "title"));
                        item.addProperty("fileurl", base + "/files/" + tutorialFile(t));
                        item.addProperty("coverurl", base + "/cover/" + Math.abs(str(t, "title").hashCode()) + ".png");
                        list.add(item);
                    }
                }
                JsonObject r = raw ? new JsonObject() : ok();
                r.addProperty("code", raw ? 200 : 0);
                JsonObject data = new JsonObject();
                data.add("list", page(list, p, "page", p.has("pagesize") ? "pagesize" : "pageSize"));
                r.add("data", data);
                return r;
            }
            default:
                break;
        }
        if (u == null) {
            return fail("用户id不存在");
        }
        switch (cmd) {
            case "1005": {
                u.name = str(p, "name", u.name);
                u.sex = str(p, "sex", u.sex);
                u.qq = str(p, "qq", u.qq);
                u.telephone = str(p, "telephone", u.telephone);
                u.weixin = str(p, "weixin", u.weixin);
                u.email = str(p, "email", u.email);
                u.photo = str(p, "photo", u.photo);
                return ok("修改成功");
            }
            case "1037": {
                store.users.remove(u.id);
                return ok("账号已注销");
            }
            case "1158": {
                u.sid = null;
                return ok("已退出");
            }
            case "1043": {
                int count = p.has("count") ? p.get("count").getAsInt() : 0;
                if (count > 0 && !Store.isVip(u)) {
                    u.freeUses = Math.max(0, u.freeUses - count);
                }
                JsonObject r = ok();
                r.addProperty("balance", u.freeUses * 2);
                return r;
            }
            case "1104": {
                JsonObject entry = new JsonObject();
                entry.addProperty("status", u.banned ? "1" : "0");
                JsonArray users = new JsonArray();
                users.add(entry);
                return ok("users", users);
            }
            case "1112": {
                if (str(p, "content").replace("|", "").trim().isEmpty()) {
                    return fail("反馈内容不能为空");
                }
                store.feedback.add(u.id + ":" + str(p, "title") + ":" + str(p, "content")
                        + (str(p, "image").isEmpty() ? "" : ":" + str(p, "image")));
                return ok("提交成功");
            }
            case "1159": {
                if (str(p, "scene_id").isEmpty()) {
                    return fail("二维码无效");
                }
                store.pcLogins.add(u.id + ":" + str(p, "scene_id"));
                return ok("登录成功");
            }
            case "1164": {
                JsonObject r = new JsonObject();
                r.addProperty("code", 0);
                JsonObject data = new JsonObject();
                data.addProperty("qr_code", base + "/qr/" + u.id + ".png");
                data.addProperty("expire_time", 7 * 24 * 3600);
                r.add("data", data);
                return r;
            }
            case "1076": {
                JsonObject r = ok();
                JsonArray coupons = new JsonArray();
                if (!Store.isVip(u)) {
                    JsonObject coupon = new JsonObject();
                    String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 24 * 3600_000L));
                    coupon.addProperty("price", "10");
                    // start_time/end_time are seconds, empty until the app starts the coupon's window
                    coupon.addProperty("start_time", "");
                    coupon.addProperty("end_time", "");
                    coupon.addProperty("endtime", end);
                    coupons.add(coupon);
                }
                r.add("coupo", coupons);
                return r;
            }
            case "1039": case "1127": case "1144": case "1149": {
                Store.Order o = new Store.Order();
                o.tradeNo = "T" + store.next();
                o.userId = u.id;
                o.productId = str(p, "productName");
                o.fee = str(p, "fee");
                o.payType = cmd;
                store.orders.put(o.tradeNo, o);
                JsonObject r = ok();
                r.addProperty("out_trade_no", o.tradeNo);
                if ("1039".equals(cmd)) {
                    r.addProperty("partnerid", "stub-partner");
                    r.addProperty("prepayid", "prepay-" + o.tradeNo);
                    r.addProperty("noncestr", Long.toHexString(o.time));
                    r.addProperty("timestamp", String.valueOf(o.time / 1000));
                    r.addProperty("packagevalue", "Sign=WXPay");
                    r.addProperty("sign", Integer.toHexString(o.tradeNo.hashCode()));
                }
                return r;
            }
            case "1128": {
                Store.Order o = store.orders.get(str(p, "out_trade_no"));
                JsonObject result = new JsonObject();
                result.addProperty("orderStatus", o != null && o.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
                return ok("result", result);
            }
            case "1140": {
                Integer days = store.vipCodes.remove(str(p, "code"));
                if (days == null) {
                    return fail("兑换码无效");
                }
                u.vipEnd = Math.max(u.vipEnd, System.currentTimeMillis()) + days * 24L * 3600_000L;
                return ok("兑换成功");
            }
            case "1030": {
                JsonArray history = new JsonArray();
                for (Store.Order o : store.orders.values()) {
                    if (o.userId.equals(u.id) && o.paid) {
                        history.add(bill(o));
                    }
                }
                return ok("history", history);
            }
            case "1162": case "1161": {
                Store.Order o = store.orders.get(str(p, "bill_id"));
                if (o == null || !o.userId.equals(u.id)) {
                    return fail("账单不存在");
                }
                if ("1161".equals(cmd)) {
                    if (str(p, "email").isEmpty() || str(p, "header_title").isEmpty()) {
                        return fail("请填写发票抬头和邮箱");
                    }
                    o.invoiced = true;
                    return ok("申请已提交");
                }
                JsonObject r = new JsonObject();
                r.addProperty("code", 0);
                r.add("data", bill(o));
                return r;
            }
            default:
                return fail("不支持的指令 " + cmd);
        }
    }

    private JsonObject login(JsonObject p) {
        String type = str(p, "authtype");
        String union = str(p, "authunionid");
        if ("phone".equals(type) || "mobile".equals(type)) {
            String phone = str(p, "telephone");
            String code = store.smsCodes.get(phone);
            if (code == null || !code.equals(str(p, "authpassword"))) {
                return fail("验证码错误");
            }
            union = phone;
        } else if (type.isEmpty() || union.isEmpty()) {
            return fail("登录信息不完整");
        }
        Store.User u = store.userFor(type, union);
        if (u.name.isEmpty()) {
            u.name = str(p, "name", str(p, "authname", "用户" + u.id));
            u.sex = str(p, "sex", u.sex);
            u.photo = str(p, "photo", u.photo);
            u.email = str(p, "email", u.email);
            u.telephone = str(p, "telephone", u.telephone);
        }
        if (u.sid == null) { // a login while the session is open (the app's refresh) keeps it
            u.sid = "s" + store.next();
            u.token = Integer.toHexString((u.id + u.sid).hashCode());
        }
        JsonObject r = ok();
        r.addProperty("userid", u.id);
        r.addProperty("sid", u.sid);
        r.addProperty("token", u.token);
        r.addProperty("nickname", u.name);
        r.addProperty("username", u.name);
        r.addProperty("mobile", u.telephone);
        r.addProperty("avatar", u.photo);
        r.addProperty("vipstatus", Store.isVip(u) ? "1" : "0");
        r.addProperty("vipendtime", Store.isVip(u) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(u.vipEnd)) : "");
        r.addProperty("balance", u.freeUses * 2);
        return r;
    }

    /** The catalog's plan of a product id, or null. */
    private JsonObject product(String id) {
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject bill(Store.Order o) {
        JsonObject b = new JsonObject();
        b.addProperty("type", "12");
        b.addProperty("state", o.invoiced ? "1" : "0");
        b.addProperty("bill_id", o.tradeNo);
        b.addProperty("tradeno", o.tradeNo);
        b.addProperty("fee", o.fee);
        b.addProperty("title", str(product(o.productId), "title", o.productId));
        b.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(o.time)));
        return b;
    }

    // ------------------------------------------------------------------ /aippt/api/ and /tools/api/

    private JsonObject pptCommand(String cmd, JsonObject env) throws IOException {
        JsonObject p = env.getAsJsonObject("param");
        Store.User u = user(env);
        for (String w : sensitiveWords()) {
            if (GSON.toJson(p).contains(w)) {
                return illegal(w);
            }
        }
        switch (cmd) {
            case "1069": {
                JsonObject data = new JsonObject();
                data.add("record", catalog.get("templateCategories"));
                return chat(200, "", data);
            }
            case "1047": case "1072": {
                JsonArray records = new JsonArray();
                String keywords = str(p, "keywords");
                // The app's params pass through a map, so 1 arrives as 1.0; 0 is "all".
                String classify = str(p, "classifyCode").replaceAll("\\.0+$", "");
                classify = "0".equals(classify) ? "" : classify;
                for (JsonElement e : catalog.getAsJsonArray("templates")) {
                    JsonObject t = e.getAsJsonObject();
                    if ((classify.isEmpty() || classify.equals(str(t, "classifyCode")))
                            && (keywords.isEmpty() || str(t, "fileName").contains(keywords))) {
                        records.add(template(t, u));
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("prefixUrl", base + "/");
                data.add("record", page(records, p, "pageNo", "pageSize"));
                return chat(200, "", data);
            }
            case "1059": { // the preview page's template (previewTemplate)
                for (JsonElement e : catalog.getAsJsonArray("templates")) {
                    if (str(e.getAsJsonObject(), "id").equals(str(p, "templateId"))) {
                        JsonObject data = template(e.getAsJsonObject(), u);
                        data.add("slides", slides(templateOutline(e.getAsJsonObject())));
                        return chat(200, "", data);
                    }
                }
                return chat(400, "模板不存在", new JsonObject());
            }
            default:
                break;
        }
        if (u == null) {
            return chat(400, "用户id不存在", new JsonObject());
        }
        if (u.banned) {
            return chat(406, "账号因违规已被限制使用", new JsonObject());
        }
        switch (cmd) {
            case "1050": {
                JsonArray records = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("templates")) {
                    if (u.collections.contains(str(e.getAsJsonObject(), "id"))) {
                        records.add(template(e.getAsJsonObject(), u));
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("prefixUrl", base + "/");
                data.add("record", page(records, p, "pageNo", "pageSize"));
                return chat(200, "", data);
            }
            case "1049": {
                String id = str(p, "templateId", str(p, "id"));
                boolean collect = !"0".equals(str(p, "collectStatus", str(p, "status", "1")));
                u.collections.remove(id);
                if (collect) {
                    u.collections.add(id);
                }
                return chat(200, collect ? "已收藏" : "已取消收藏", new JsonObject());
            }
            case "1052": {
                JsonArray list = new JsonArray();
                for (Store.Work w : store.works.values()) {
                    if (w.userId.equals(u.id)) {
                        list.add(work(w));
                    }
                }
                JsonObject data = new JsonObject();
                data.add("record", list);
                data.add("list", list);
                return chat(200, "", data);
            }
            case "1048": {
                Store.Work w = store.works.get(str(p, "id", str(p, "taskId")));
                if (w == null || !w.userId.equals(u.id)) {
                    return chat(400, "作品不存在", new JsonObject());
                }
                if ("1".equals(str(p, "delete")) || "delete".equals(str(p, "type"))) {
                    store.works.remove(w.id);
                    return chat(200, "已删除", new JsonObject());
                }
                w.name = str(p, "pptName", str(p, "name", w.name));
                return chat(200, "已修改", work(w));
            }
            case "1061": { // the preview page's saved work (pptRecordJson)
                Store.Work w = store.works.get(str(p, "taskId"));
                if (w == null || !w.userId.equals(u.id)) {
                    return chat(400, "作品不存在", new JsonObject());
                }
                return chat(200, "", work(w));
            }
            case "1060": {
                String id = str(p, "outlineId");
                StringBuilder text = new StringBuilder();
                if (p.has("outline") && p.get("outline").isJsonArray()) {
                    outlineText(p.getAsJsonArray("outline"), text);
                } else {
                    text.append(str(p, "outline", str(p, "content")));
                }
                store.outlines.put(id, text.toString());
                return chat(200, "", new JsonObject());
            }
            case "1078": {
                if (!useOnce(u)) {
                    return chat(400, "次数已用完", new JsonObject());
                }
                String content = str(p, "content");
                Matcher url = Pattern.compile("<url>(.*?)</url>").matcher(content);
                String text = url.find() ? fileText(url.group(1)) : content;
                Writer.Node outline = Writer.outlineFromText(text, "respondent".equals(str(p, "tiradeType")));
                makeWork(u, outline.title, outline, str(p, "templateId"), "1"); // the document's first line, not its upload id
                return chat(200, "任务创建成功", new JsonObject());
            }
            case "1046": {
                if (!canUse(u)) {
                    return chat(400, "次数已用完", new JsonObject());
                }
                String outlineText = store.outlines.get(str(p, "outlineId"));
                Writer.Node outline = outlineText != null ? Writer.outlineFromOutline(outlineText)
                        : Writer.outlineFromTopic(str(p, "mainIdea", "演示文稿"), 5);
                Store.Work w = makeWork(u, str(p, "mainIdea", outline.title), outline, str(p, "templateId"), "1");
                JsonObject data = work(w);
                return chat(200, "生成完成", data);
            }
            case "1083": {
                String text = str(p, "longText");
                String name = Writer.outlineFromText(text, false).title + ".txt";
                String id = store.putFile(name, text.getBytes(StandardCharsets.UTF_8));
                JsonObject data = new JsonObject();
                data.addProperty("fileUrl", base + "/files/" + id + "/" + name);
                return chat(200, "", data);
            }
            case "1091": {
                String text = fileText(str(p, "url"));
                if (text.trim().isEmpty()) {
                    return chat(400, "文件内容为空", new JsonObject());
                }
                Writer.Node outline = Writer.outlineFromText(text, true);
                Store.Work w = makeWork(u, str(p, "fileName", "演讲稿"), outline, "", "2");
                w.fileUrl = base + "/files/" + store.putFile(w.name + "-演讲稿.docx",
                        Office.docx(w.name + " 演讲稿", Writer.paragraphs(speech(outline))));
                return chat(200, "演讲稿生成中", new JsonObject());
            }
            case "1100": {
                String html;
                try { // the page at the user's address, http or https, as this machine reaches it
                    java.net.URLConnection c = new java.net.URL(str(p, "url")).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    if (!(c instanceof java.net.HttpURLConnection)) {
                        throw new IOException("not a web address");
                    }
                    try (InputStream in = c.getInputStream()) {
                        html = new String(read(in), StandardCharsets.UTF_8);
                    }
                } catch (IOException | IllegalArgumentException e) {
                    return chat(400, "链接无法访问", new JsonObject());
                }
                JsonObject data = new JsonObject(); // its text: no markup, scripts or styles, one line per block
                data.addProperty("content", html.replaceAll("(?is)<(script|style)\\b.*?</\\1\\s*>", "").replaceAll("<[^>]+>", "\n")
                        .replaceAll("\\h+", " ").replaceAll("\\s*\\n\\s*", "\n").trim());
                return chat(200, "", data);
            }
            case "1066": {
                String text = fileText(str(p, "content"));
                if (text.trim().isEmpty()) {
                    return chat(400, "文件内容为空", new JsonObject());
                }
                JsonObject data = new JsonObject();
                data.addProperty("results", Writer.summary(text, 5));
                return chat(200, "", data);
            }
            default:
                return chat(400, "不支持的指令 " + cmd, new JsonObject());
        }
    }

    private Store.Work makeWork(Store.User u, String name, Writer.Node outline, String templateId, String remarkStage) throws IOException {
        Store.Work w = new Store.Work();
        w.id = "w" + store.next();
        w.userId = u.id;
        w.name = name;
        w.remarkStage = remarkStage;
        w.outline = Writer.toText(outline);
        w.templateId = templateId;
        w.fileUrl = base + "/files/" + store.putFile(name + ".pptx", Office.pptx(outline, templateId));
        w.coverLink = base + "/cover/" + w.id + ".png";
        w.status = 1;
        store.works.put(w.id, w);
        return w;
    }

    /** Outline nodes {title, level, children} as the indented text Writer.outlineFromOutline reads. */
    private static void outlineText(JsonArray nodes, StringBuilder out) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            int level = n.has("level") ? n.get("level").getAsInt() : 2;
            out.append(level == 1 ? "# " : "  ".repeat(Math.max(0, level - 2))).append(str(n, "title")).append('\n');
            if (n.has("children") && n.get("children").isJsonArray()) {
                outlineText(n.getAsJsonArray("children"), out);
            }
        }
    }

    private JsonObject work(Store.Work w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("taskId", w.id);
        o.addProperty("pptName", w.name);
        o.addProperty("remarkStage", w.remarkStage);
        o.addProperty("status", w.status);
        o.addProperty("newCoverLink", w.coverLink);
        o.addProperty("fileUrl", w.fileUrl);
        o.addProperty("templateId", w.templateId);
        o.addProperty("createTime", w.time);
        o.add("slides", slides(Writer.outlineFromOutline(w.outline)));
        return o;
    }

    /** The slide titles of a deck made from the outline (Office.pptx): the cover, then a slide per chapter. */
    private static JsonArray slides(Writer.Node outline) {
        JsonArray titles = new JsonArray();
        titles.add(outline.title);
        for (Writer.Node chapter : outline.children) {
            titles.add(chapter.title);
        }
        return titles;
    }

    private static String speech(Writer.Node outline) {
        StringBuilder out = new StringBuilder("大家好，今天我汇报的主题是“" + outline.title + "”。\n");
        for (Writer.Node chapter : outline.children) {
            out.append("关于“").append(chapter.title).append("”，");
            List<String> points = new ArrayList<>();
            for (Writer.Node s : chapter.children) {
                points.add(s.title);
            }
            out.append(points.isEmpty() ? "这是本部分的要点。" : "主要包括：" + String.join("；", points) + "。").append('\n');
        }
        return out.append("以上就是我的汇报，谢谢大家。").toString();
    }

    /**
     * Whether a use may start: a member, or a free use left. The app reports each finished stream's
     * use itself (1043, which counts it), so streams and 1046 only check; 1078, which the app does
     * not report, counts its use with useOnce.
     */
    private boolean canUse(Store.User u) {
        synchronized (store) {
            return Store.isVip(u) || u.freeUses > 0;
        }
    }

    private boolean useOnce(Store.User u) {
        synchronized (store) {
            if (Store.isVip(u)) {
                return true;
            }
            if (u.freeUses <= 0) {
                return false;
            }
            u.freeUses--;
            return true;
        }
    }

    // ------------------------------------------------------------------ streams (v=4)

    private void stream(HttpExchange ex, String cmd, JsonObject env) throws IOException {
        JsonObject p = env.getAsJsonObject("param");
        Store.User u = user(env);
        if (u == null && str(env.getAsJsonObject("base"), "sid").isEmpty()) {
            // The stream envelope (ApiCommands.buildParams) carries the user id with an empty sid.
            synchronized (store) {
                u = store.users.get(str(env.getAsJsonObject("base"), "userid"));
            }
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        openStreams.incrementAndGet();
        try (OutputStream out = ex.getResponseBody()) {
            boolean outline = ex.getRequestURI().getRawPath().startsWith("/aippt/");
            if (u == null) {
                event(out, outline ? status("400", "用户id不存在") : chatEvent(400, "用户id不存在", ""));
                return;
            }
            if (u.banned) {
                event(out, outline ? status("406", "账号因违规已被限制使用") : chatEvent(406, "账号因违规已被限制使用", ""));
                return;
            }
            String words = GSON.toJson(p);
            for (String w : sensitiveWords()) {
                if (words.contains(w)) {
                    JsonObject data = new JsonObject();
                    JsonArray illegal = new JsonArray();
                    illegal.add(w);
                    data.add("illegalTexts", illegal);
                    data.addProperty("outputContent", "内容包含敏感词，请修改后重试");
                    JsonObject e = new JsonObject();
                    e.addProperty("code", 417);
                    e.addProperty("message", "内容包含敏感词");
                    e.add("data", data);
                    event(out, e);
                    return;
                }
            }
            boolean resume = outline && pendingOutlines.containsKey(str(p, "outlineId"));
            if (!resume && !canUse(u)) {
                event(out, outline ? status("400", "次数已用完") : chatEvent(400, "次数已用完", ""));
                return;
            }
            if (outline) {
                streamOutline(out, cmd, p);
            } else {
                String text = chatText(cmd, p);
                for (int i = 0; i < text.length(); i += 12) {
                    event(out, chatEvent(200, "", text.substring(i, Math.min(text.length(), i + 12))));
                    pause();
                }
            }
        } finally {
            openStreams.decrementAndGet();
        }
    }

    private void streamOutline(OutputStream out, String cmd, JsonObject p) throws IOException {
        // A resumed stream (the outline id of one that ended with "terminate") sends the rest.
        Writer.Node rest = pendingOutlines.remove(str(p, "outlineId"));
        if (rest != null) {
            for (Writer.Node chapter : rest.children) {
                JsonObject e = status("200", "");
                e.addProperty("type", "stream");
                e.add("data", node(chapter, true));
                event(out, e);
            }
            return;
        }
        Writer.Node root;
        int part = Integer.MAX_VALUE;
        switch ("1080".equals(cmd) && !str(p, "content").isEmpty() ? "1056" : cmd) { // 1080: a topic or a document, in detail
            case "1070": case "1087":
                root = Writer.outlineFromText(str(p, "longText", str(p, "outlineText")), "1087".equals(cmd));
                break;
            case "1071": case "1085": // the user's outline, kept as written (1085 with content)
                root = Writer.outlineFromOutline(str(p, "outlineText"));
                break;
            case "1056": case "1076": {
                String content = str(p, "content");
                Matcher url = Pattern.compile("<url>(.*?)</url>").matcher(content);
                root = Writer.outlineFromText(url.find() ? fileText(url.group(1)) : content, false);
                break;
            }
            case "1082": case "1086": case "1088": {
                Map<String, String> fields = formFields("1086".equals(cmd) ? "courseware" : "1082".equals(cmd) ? "year_end" : str(p, "type"), p);
                root = Writer.outlineFromFields(fields.isEmpty() ? "专题汇报" : fields.remove(fields.keySet().iterator().next()), fields);
                break;
            }
            default: {
                String topic = str(p, "MainIdea", str(p, "mainIdea", str(p, "content")));
                String sheet = str(p, "Sheet", str(p, "sheet"));
                root = Writer.outlineFromTopic(topic, "superLengthy".equals(sheet) ? 7 : "lengthy".equals(sheet) ? 6 : 5, "en".equals(str(p, "language")));
                // The longest outlines come in two parts: the first stream ends with "terminate".
                part = "superLengthy".equals(sheet) ? 3 : part;
            }
        }
        String id = "o" + store.next();
        store.outlines.put(id, Writer.toText(root));
        JsonObject idEvent = status("200", "");
        idEvent.addProperty("type", "id");
        idEvent.addProperty("data", id);
        event(out, idEvent);
        JsonObject cover = status("200", "");
        cover.addProperty("type", "stream");
        cover.add("data", node(new Writer.Node(root.title, 1), false));
        event(out, cover);
        for (int i = 0; i < root.children.size(); i++) {
            if (i == part) {
                Writer.Node remaining = new Writer.Node(root.title, 1);
                remaining.children.addAll(root.children.subList(i, root.children.size()));
                pendingOutlines.put(id, remaining);
                JsonObject terminate = status("200", "");
                terminate.addProperty("type", "terminate");
                event(out, terminate);
                return;
            }
            JsonObject e = status("200", "");
            e.addProperty("type", "stream");
            e.add("data", node(root.children.get(i), true));
            event(out, e);
            pause();
        }
    }

    private JsonObject node(Writer.Node n, boolean withChildren) {
        JsonObject o = new JsonObject();
        o.addProperty("title", n.title);
        o.addProperty("level", n.level);
        o.addProperty("time", store.next());
        JsonArray children = new JsonArray();
        if (withChildren) {
            for (Writer.Node c : n.children) {
                children.add(node(c, true));
            }
        }
        o.add("children", children);
        return o;
    }

    private String chatText(String cmd, JsonObject p) {
        switch (cmd) {
            case "1020":
                return Writer.rewrite(str(p, "content"), p.has("intensity") ? p.get("intensity").getAsInt() : 1);
            case "1019":
                return Writer.summary(str(p, "content"), 5);
            default: {
                List<String> answers = new ArrayList<>();
                if (p.has("conditions") && p.get("conditions").isJsonArray()) {
                    for (JsonElement e : p.getAsJsonArray("conditions")) {
                        answers.add(e.getAsString().replace("\"", ""));
                    }
                }
                if (p.has("conditionsMap") && p.get("conditionsMap").isJsonObject()) { // a keyed form: its main idea, then a line per field
                    Map<String, String> fields = formFields(str(p, "promptId"), p.getAsJsonObject("conditionsMap"));
                    StringBuilder text = new StringBuilder(fields.isEmpty() ? "" : fields.remove(fields.keySet().iterator().next()));
                    fields.forEach((title, value) -> text.append('\n').append(title).append("：").append(value));
                    return text.toString();
                }
                if (answers.isEmpty()) {
                    answers.add(str(p, "content"));
                }
                if ("259".equals(str(p, "promptId"))) {
                    return Writer.toText(Writer.outlineFromTopic(answers.get(0), 5));
                }
                return Writer.write(str(p, "promptId"), answers);
            }
        }
    }

    /** A form's filled fields in the form's order, each under its title (catalog "forms"; the first is the main idea). */
    private Map<String, String> formFields(String form, JsonObject values) {
        Map<String, String> fields = new LinkedHashMap<>();
        JsonObject titles = catalog.getAsJsonObject("forms").getAsJsonObject(form);
        for (Map.Entry<String, JsonElement> e : (titles == null ? new JsonObject() : titles).entrySet()) {
            if (!str(values, e.getKey()).trim().isEmpty()) {
                fields.put(e.getValue().getAsString(), str(values, e.getKey()).trim());
            }
        }
        return fields;
    }

    private static JsonObject status(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject chatEvent(int code, String message, String text) {
        JsonObject data = new JsonObject();
        JsonArray results = new JsonArray();
        results.add(text);
        data.add("results", results);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static void event(OutputStream out, JsonObject data) throws IOException {
        out.write(("data: " + GSON.toJson(data) + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The answer to a request that contains the sensitive word w (code 417 and data.illegalTexts). */
    private static JsonObject illegal(String w) {
        JsonObject data = new JsonObject();
        JsonArray illegal = new JsonArray();
        illegal.add(w);
        data.add("illegalTexts", illegal);
        data.addProperty("outputContent", "内容包含敏感词，请修改后重试");
        return chat(417, "内容包含敏感词", data);
    }

    private List<String> sensitiveWords() {
        List<String> words = new ArrayList<>();
        for (JsonElement e : catalog.has("sensitiveWords") ? catalog.getAsJsonArray("sensitiveWords") : new JsonArray()) {
            words.add(e.getAsString());
        }
        return words;
    }

    // ------------------------------------------------------------------ document conversion

    private JsonObject convert(String cmd, JsonObject env) throws IOException {
        JsonObject p = env.getAsJsonObject("param");
        if (env.has("filelist")) {
            List<byte[]> pdfs = new ArrayList<>();
            for (JsonElement e : env.getAsJsonArray("filelist")) {
                pdfs.add(fetchLocal(e.getAsString()));
            }
            JsonObject r = new JsonObject();
            r.addProperty("status", "0");
            JsonObject bean = new JsonObject();
            bean.addProperty("taskId", store.putFile("merged.zip", Office.zip("part", pdfs)));
            r.add("pdfBean", bean);
            return r;
        }
        String url = str(p, "url");
        String name = url.replaceAll("^.*/", "");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : str(p, "fileType");
        byte[] source;
        try {
            source = fetchLocal(url);
        } catch (IOException e) {
            return convertFail("文件获取失败");
        }
        String stem = name.replaceAll("\\.[^.]*$", "");
        byte[] result;
        String outName;
        switch (cmd) {
            case "1070": {
                List<String> lines = Writer.paragraphs(Office.text(source, ext));
                String type = str(p, "type");
                if (type.contains("excel")) {
                    result = Office.xlsx(stem, lines);
                    outName = stem + ".xlsx";
                } else if (type.contains("ppt")) {
                    result = Office.pptx(Writer.outlineFromText(String.join("\n", lines), true), "");
                    outName = stem + ".pptx";
                } else {
                    result = Office.docx(stem, lines);
                    outName = stem + ".docx";
                }
                break;
            }
            case "1073": {
                if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg")) {
                    List<byte[]> images = new ArrayList<>();
                    images.add(source);
                    result = Office.pdfOfImages(images);
                } else {
                    result = Office.pdf(Writer.paragraphs(Office.text(source, ext)));
                }
                outName = stem + ".pdf";
                break;
            }
            case "1074": {
                byte[] pdf = ext.equals("pdf") ? source : Office.pdf(Writer.paragraphs(Office.text(source, ext)));
                result = Office.pdfPagesZip(pdf);
                outName = stem + ".zip";
                break;
            }
            default:
                return convertFail("不支持的转换 " + cmd);
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", "200");
        r.addProperty("data", base + "/files/" + store.putFile(outName, result));
        return r;
    }

    private static JsonObject convertFail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "400");
        r.addProperty("message", message);
        r.addProperty("desinfo", message);
        return r;
    }

    private JsonObject taskStatus(String taskId) {
        Store.FileEntry f = taskId == null ? null : store.files.get(taskId);
        JsonObject result = new JsonObject();
        result.addProperty("status", f == null ? "Failed" : "Done");
        result.addProperty("fileurl", f == null ? "" : base + "/files/" + taskId);
        result.addProperty("pdfurl", f == null ? "" : base + "/files/" + taskId);
        result.addProperty("progress", f == null ? 0 : 100);
        JsonObject r = new JsonObject();
        r.addProperty("code", 10000);
        r.addProperty("msg", f == null ? "任务不存在" : "ok");
        r.add("result", result);
        return r;
    }

    // ------------------------------------------------------------------ files, pages, config

    private void upload(HttpExchange ex) throws IOException {
        String type = query(ex).getOrDefault("type", "file");
        byte[] body = read(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String name = type + ".bin";
        byte[] data = body;
        Matcher boundary = Pattern.compile("boundary=(.+)").matcher(contentType == null ? "" : contentType);
        if (boundary.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Matcher part = Pattern.compile("filename=\"([^\"]*)\"[\\s\\S]*?\\r\\n\\r\\n").matcher(text);
            if (part.find()) {
                name = new String(part.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                int start = part.end();
                int end = text.indexOf("\r\n--" + boundary.group(1).replace("\"", ""), start);
                data = java.util.Arrays.copyOfRange(body, start, end < 0 ? body.length : end);
            }
        }
        JsonObject r = new JsonObject();
        if (data.length == 0) {
            r.addProperty("code", 400);
            r.addProperty("desinfo", "上传的文件为空");
            sendJson(ex, r);
            return;
        }
        r.addProperty("code", 200);
        r.addProperty("url", base + "/files/" + store.putFile(name, data) + "/" + name);
        sendJson(ex, r);
    }

    private void download(HttpExchange ex, String rest) throws IOException {
        Store.FileEntry f = store.files.get(rest.replaceAll("/.*$", ""));
        if (f == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.name + "\"");
        send(ex, 200, "application/octet-stream", f.data);
    }

    /** The bytes of a URL this server gave out (uploads, results, pages); anything else is refused. */
    private byte[] fetchLocal(String url) throws IOException {
        if (url.startsWith(base + "/files/")) {
            Store.FileEntry f = store.files.get(url.substring((base + "/files/").length()).replaceAll("/.*$", ""));
            if (f != null) {
                return f.data;
            }
        } else if (url.startsWith(base + "/") && url.contains(".html")) {
            return pageHtml(url.substring(base.length()).replaceAll("\\?.*$", "")).getBytes(StandardCharsets.UTF_8);
        }
        throw new IOException("not a file of this server: " + url);
    }

    private String fileText(String url) {
        try {
            String ext = url.replaceAll("^.*/", "").replaceAll("^.*\\.", "");
            Store.FileEntry f = store.files.get(url.substring(Math.min(url.length(), (base + "/files/").length())).replaceAll("/.*$", ""));
            if (f != null && f.name.contains(".")) {
                ext = f.name.substring(f.name.lastIndexOf('.') + 1);
            }
            return Office.text(fetchLocal(url), ext);
        } catch (IOException e) {
            return "";
        }
    }

    private void page(HttpExchange ex, String path) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", pageHtml(path).getBytes(StandardCharsets.UTF_8));
    }

    private String pageHtml(String path) {
        if (path.startsWith("/preview/")) {
            // The page's part of the bridge (PptPreviewFragment.JsBridge): it posts the app's payloads to
            // 1059 (template), 1061 (saved work) or 1046 (generation), shows the slide titles and answers
            // loadSuccess/error/endFlow(int, String); startDownload() hands the deck's file URL back.
            return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>PPT预览</title></head><body>"
                    + "<div id='deck'>正在加载演示文稿…</div><script>var fileUrl='';"
                    + "function post(c,e,done){var x=new XMLHttpRequest();x.open('POST','/aippt/api/c='+c+'&v=3.0&a=andmindppt');"
                    + "x.onload=function(){var r=JSON.parse(x.responseText),d=r.data||{};fileUrl=d.fileUrl||d.fileLink||fileUrl;"
                    + "document.getElementById('deck').innerText=r.code==200?(d.slides||[]).join('\\n'):r.message;"
                    + "if(window.trans_obj){done(Number(r.code),String(r.message||''));}};x.send(e);}"
                    + "function loaded(c,m){c==200?trans_obj.loadSuccess(c,m):trans_obj.error(c,m);}"
                    + "function getPreviewJSON(e){post(1059,e,loaded);}"
                    + "function previewWorkID(e){post(1061,e,loaded);}"
                    + "function sendUserInfo(e){post(1046,e,function(c,m){trans_obj.endFlow(c,m);});}"
                    + "function startDownload(){if(window.trans_obj){trans_obj.startDownload(fileUrl);}}"
                    + "window.onload=function(){if(window.trans_obj){trans_obj.loadJosn(location.search.replace(/.*type=/,''));}};"
                    + "</script></body></html>";
        }
        String title = path.contains("shareinfo") ? "第三方SDK共享清单" : path.contains("privacy") ? "隐私政策"
                : path.contains("user_statement") ? "用户服务条款" : path.contains("vip_agreement") ? "会员服务协议"
                : path.contains("auto_renew") ? "自动续费协议" : "文章";
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>本页由演示服务器提供，说明本应用如何处理" + title + "相关事项。</p>"
                + "<p>应用仅在提供所选功能时处理必要的信息，并遵守适用的法律法规。</p></body></html>";
    }

    private JsonObject config() throws IOException {
        JsonObject c = new JsonObject();
        c.addProperty("pptPreviewUrl", base + "/preview/index.html?type=");
        c.addProperty("showWechatPay", true);
        c.addProperty("pcUrl", base + "/pc.html");
        c.addProperty("materialDownloadLimit", 5);
        c.addProperty("secretKey", 5L * 1024 * 1024);
        c.addProperty("textSampleContent", 5L * 1024 * 1024);
        c.addProperty("extractLimit", 5L * 1024 * 1024);
        c.add("customerServiceList", new JsonArray());
        c.addProperty("customerServiceOpen", false);
        c.addProperty("equityPicUrl", base + "/equity.png");
        c.addProperty("violationLimit", 3);
        c.addProperty("coupouTime", 24 * 3600);
        int code = catalog.has("newVersionCode") ? catalog.get("newVersionCode").getAsInt() : 1;
        c.addProperty("downloadUrl", base + "/files/" + apkFile(code));
        c.addProperty("newVersionCode", code);
        c.addProperty("nextReleaseVersion", catalog.has("nextReleaseVersion") ? catalog.get("nextReleaseVersion").getAsInt() : 0);
        c.addProperty("updateContent", "修复已知问题，提升稳定性");
        c.addProperty("yearEndSummaryEnabled", true);
        c.addProperty("banCheckEnabled", true);
        return c;
    }

    /** The package of a version code at downloadUrl: an archive naming its version, not signed as the app (its package check refuses it). */
    private synchronized String apkFile(int code) throws IOException {
        String key = "apk-" + code;
        if (!store.files.containsKey(key)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
                zip.write(("com.welnotro.mind versionCode=" + code).getBytes(StandardCharsets.UTF_8));
            }
            store.files.put(key, new Store.FileEntry("MindPPT-" + code + ".apk", out.toByteArray()));
        }
        return key;
    }

    /** A template record; status is the user's collection state ("1" collected, "0" not). */
    private JsonObject template(JsonObject t, Store.User u) {
        JsonObject r = new JsonObject();
        String id = str(t, "id");
        String name = str(t, "fileName");
        r.addProperty("id", id);
        r.addProperty("fileName", name);
        r.addProperty("fileNameNotExt", name.replaceAll("\\.[^.]*$", ""));
        r.addProperty("cover", "cover/" + id + ".png");
        r.addProperty("coverLinkAll", base + "/cover/" + id + ".png");
        r.addProperty("status", u != null && u.collections.contains(id) ? "1" : "0");
        r.addProperty("fileLink", base + "/files/" + templateFile(t));
        return r;
    }

    private synchronized String templateFile(JsonObject t) {
        String key = "template-" + str(t, "id");
        if (!store.files.containsKey(key)) {
            try {
                store.files.put(key, new Store.FileEntry(str(t, "fileName"), Office.pptx(templateOutline(t), str(t, "fileName"))));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return key;
    }

    private static Writer.Node templateOutline(JsonObject t) {
        return Writer.outlineFromTopic(str(t, "fileName").replaceAll("\\.[^.]*$", ""), 3);
    }

    private JsonObject material(JsonObject m) {
        JsonObject r = m.deepCopy();
        r.addProperty("coverurl", base + "/" + str(m, "foldname") + "cover.png");
        JsonArray previews = new JsonArray();
        previews.add(base + "/" + str(m, "foldname") + "preview1.png");
        previews.add(base + "/" + str(m, "foldname") + "preview2.png");
        r.add("previewList", previews);
        r.addProperty("downUrl", "");
        return r;
    }

    private synchronized String materialFile(JsonObject m) throws IOException {
        String key = "material-" + str(m, "resourceid");
        if (!store.files.containsKey(key)) {
            String title = str(m, "filetitle");
            List<String> lines = new ArrayList<>();
            for (String k : Writer.keywords(title)) {
                lines.add(k + "  说明  负责人  完成时间");
            }
            byte[] data;
            switch (str(m, "extension")) {
                case "xlsx": data = Office.xlsx(title, lines); break;
                case "pptx": data = Office.pptx(Writer.outlineFromTopic(title, 3), ""); break;
                default: data = Office.docx(title, lines);
            }
            store.files.put(key, new Store.FileEntry(title + "." + str(m, "extension"), data));
        }
        return key;
    }

    private synchronized String tutorialFile(JsonObject t) throws IOException {
        String key = "tutorial-" + Math.abs(str(t, "title").hashCode());
        if (!store.files.containsKey(key)) {
            store.files.put(key, new Store.FileEntry(str(t, "title") + ".pptx", Office.pptx(Writer.outlineFromTopic(str(t, "title"), 3), "")));
        }
        return key;
    }

    // ------------------------------------------------------------------ calls only tests make

    private void testCall(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        JsonObject r = new JsonObject();
        synchronized (store) {
            switch (path) {
                case "/test/sms":
                    r.addProperty("code", store.smsCodes.get(q.get("phone")));
                    break;
                case "/test/vip": {
                    Store.User u = store.users.get(q.get("user"));
                    if (u != null) {
                        u.vipEnd = System.currentTimeMillis() + Long.parseLong(q.getOrDefault("days", "30")) * 24 * 3600_000L;
                    }
                    r.addProperty("ok", u != null);
                    break;
                }
                case "/test/pay": {
                    Store.Order o = store.orders.get(q.get("order"));
                    if (o != null) {
                        o.paid = true;
                        Store.User u = store.users.get(o.userId);
                        java.util.Calendar end = java.util.Calendar.getInstance(); // the bought plan's months
                        end.setTimeInMillis(Math.max(u.vipEnd, System.currentTimeMillis()));
                        end.add(java.util.Calendar.MONTH, Integer.parseInt(str(product(o.productId), "quantity", "1")));
                        u.vipEnd = end.getTimeInMillis();
                    }
                    r.addProperty("ok", o != null);
                    break;
                }
                case "/test/vipcode":
                    store.vipCodes.put(q.get("code"), Integer.parseInt(q.getOrDefault("days", "30")));
                    r.addProperty("ok", true);
                    break;
                case "/test/ban": {
                    Store.User u = store.users.get(q.get("user"));
                    if (u != null) {
                        u.banned = !"0".equals(q.get("banned"));
                    }
                    r.addProperty("ok", u != null);
                    break;
                }
                case "/test/version":
                    catalog.addProperty("newVersionCode", Integer.parseInt(q.getOrDefault("code", "1")));
                    catalog.addProperty("nextReleaseVersion", Integer.parseInt(q.getOrDefault("next", "0")));
                    r.addProperty("ok", true);
                    break;
                case "/test/user": {
                    Store.User u = store.users.get(q.get("user"));
                    r.addProperty("exists", u != null);
                    if (u != null) {
                        r.addProperty("name", u.name);
                        r.addProperty("photo", u.photo);
                        r.addProperty("session", u.sid != null);
                        r.addProperty("vip", Store.isVip(u));
                        r.addProperty("freeUses", u.freeUses);
                        JsonArray orders = new JsonArray();
                        for (Store.Order o : store.orders.values()) {
                            if (o.userId.equals(u.id)) {
                                JsonObject order = new JsonObject();
                                order.addProperty("tradeNo", o.tradeNo);
                                order.addProperty("cmd", o.payType);
                                order.addProperty("fee", o.fee);
                                order.addProperty("paid", o.paid);
                                order.addProperty("invoiced", o.invoiced);
                                orders.add(order);
                            }
                        }
                        r.add("orders", orders);
                    }
                    break;
                }
                case "/test/state":
                    r.addProperty("lastEnvelope", lastEnvelope);
                    r.add("users", GSON.toJsonTree(store.users.keySet()));
                    r.add("orders", GSON.toJsonTree(store.orders.keySet()));
                    r.add("works", GSON.toJsonTree(store.works.keySet()));
                    r.addProperty("openStreams", openStreams.get());
                    r.add("feedback", GSON.toJsonTree(store.feedback));
                    r.add("pcLogins", GSON.toJsonTree(store.pcLogins));
                    break;
                default:
                    r.addProperty("error", "unknown test call");
            }
        }
        sendJson(ex, r);
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("status", "0");
        return r;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject r = ok();
        r.add(key, value);
        return r;
    }

    /** A copy of the catalog's list whose items carry the URL of their picture, path + nameKey + ".png", under urlKey. */
    private JsonArray withPictures(String list, String urlKey, String path, String nameKey) {
        JsonArray items = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty(urlKey, base + path + str(item, nameKey) + ".png");
            items.add(item);
        }
        return items;
    }

    private static JsonObject ok(String info) {
        JsonObject r = ok();
        r.addProperty("descinfo", info);
        return r;
    }

    private static JsonObject fail(String info) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "1");
        r.addProperty("descinfo", info);
        return r;
    }

    private static JsonObject chat(int code, String message, JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.add("data", data);
        return r;
    }

    private static JsonArray page(JsonArray all, JsonObject p, String pageKey, String sizeKey) {
        int page = p.has(pageKey) ? Math.max(1, (int) Double.parseDouble(p.get(pageKey).getAsString())) : 1;
        int size = p.has(sizeKey) ? Math.max(1, (int) Double.parseDouble(p.get(sizeKey).getAsString())) : 20;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        return str(o, key, "");
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return fallback;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isEmpty() ? fallback : s;
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? new LinkedHashMap<>() : form(q);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                out.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
