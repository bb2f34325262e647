package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for the app's backend, which can't be had (ApiService.BASE_URL points at a service that
 * is not available). It answers the app's form-encoded POSTs at /v1/&lt;name&gt; with the envelope
 * {error, desc, data, timestamp} that app.http.gson.GsonResponseBodyConverter reads: bean and list
 * data go out as "wl" + Base64(JSON). Everything lives in memory and is computed from the requests
 * received; users exist only by logging in (send-code, then phone-login). It also serves the two
 * agreement pages (GET /admin1/agreement, /admin1/privacy_agreement) and a file store for the
 * uploader (PUT /upload/&lt;name&gt; stores bytes, GET returns them).
 * Outside services stay outside: the SMS code is written to stdout, payments are confirmed only by
 * {@link #markPaid}, manual reviews only by {@link #review}.
 */
public class BackendServer {
    public static final int ERR_FAIL = -1, ERR_TOKEN = -1001, ERR_BLOCKED = -1013, ERR_NO_WECHAT = -1014;
    static final int PAGE = 10;
    static final String BECK = "beck", SEEN = "seen", SHIELD = "shield", SUB = "sub";
    static final List<String> STR = Arrays.asList("nickname", "header_url", "birthday", "constell", "city", "hometown",
            "nation", "faith", "job", "annual_income", "mar_time", "autograph", "pers_label", "wx_no", "education",
            "longitude", "latitude", "zo_age", "zo_height", "zo_income", "zo_hometown", "zo_work_area", "zo_education", "zo_job");
    /** Coded ints and their largest value: the app uses them as list indices (backend.md). */
    static final Map<String, Integer> INT = new LinkedHashMap<>();
    static final List<String> STATUS = Arrays.asList("rz_sf", "rz_header", "rz_xl", "rz_cz", "rz_fz", "rz_hy", "rz_jf", "vip_exprie");
    /** Verification type sent by the app -> status field -> renzheng type SelfInfoView reads. */
    static final String[][] RZ = {{"1", "rz_sf", "1"}, {"2", "rz_hy", "6"}, {"3", "rz_fz", "5"}, {"4", "rz_xl", "4"},
            {"5", "rz_cz", "3"}, {"head", "rz_header", "2"}};
    static final List<String> MARRIAGE = Arrays.asList("不限", "从未结婚", "离异", "丧偶");
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("send-code", "phone-login", "home-tourist", "getconfig", "get_advert"));
    static final Pattern RANGE = Pattern.compile("(\\d+)\\D+(\\d+)");

    static {
        String[] k = {"age", "height", "sex", "shape", "mar_history", "have_children", "is_smoke", "is_drink",
                "zo_shape", "zo_mar_history", "zo_have_children", "zo_is_smoke", "zo_is_drink"};
        int[] max = {120, 250, 2, 8, 3, 2, 3, 3, 9, 3, 2, 4, 4};
        for (int i = 0; i < k.length; i++) INT.put(k[i], max[i]);
    }

    // Settings a test or operator may change: the catalogue the real service's admins would keep.
    public int freeChatsPerDay = 3, reviewMode = 0, maxLabels = 5;
    public boolean paidRealNameRequired = true;
    public String wxAppId = "", wxMchId = "", aboutUs = "心语：认真交友，真诚相遇。如有问题请在“意见反馈”中告诉我们。";
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<String> vipImages = new ArrayList<>();
    public final List<String> labels = new ArrayList<>(Arrays.asList("阳光", "幽默", "温柔", "上进", "顾家", "爱运动",
            "爱旅行", "美食家", "文艺", "宅", "独立", "孝顺"));
    public final List<String> loveMsgs = new ArrayList<>(Arrays.asList("愿得一人心，白首不相离。",
            "想和你一起看遍世间风景。", "不求轰轰烈烈，只愿平平淡淡。"));
    public final List<Map<String, Object>> prices = new ArrayList<>(Arrays.asList(
            price(1, 1, "1个月", "68", "98", 30, "热销"), price(2, 1, "3个月", "168", "294", 90, "推荐"),
            price(3, 1, "12个月", "398", "1176", 365, "超值"), price(11, 2, "永久认证", "19.9", "99", 0, "")));
    /** Divisions (tra-index): id, title, desc; members are computed by {@link #division}. */
    static final String[][] DIVISIONS = {{"1", "同城", "和你在同一座城市的TA"}, {"2", "实名认证", "身份已认证的TA"},
            {"3", "VIP会员", "尊贵的VIP会员"}, {"4", "新人", "最近一周加入的TA"}, {"5", "在线", "此刻在线的TA"}};

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom rnd = new SecureRandom();
    final Map<String, Api> api = new HashMap<>();
    final Map<Integer, U> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), sentCodes = new HashMap<>();
    final Map<String, Map<Integer, Map<Integer, Long>>> rel = new HashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final List<Cm> comments = new ArrayList<>();
    final List<Ex> exchanges = new ArrayList<>();
    final List<Photo> photos = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> inbox = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    int nextUid = 100001, seq = 1;
    long requests; // counts authenticated requests: orders users by their last one, with no ties
    String lastOrder;
    HttpServer http;

    interface Api { Object call(Call c); }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String desc) { super(desc); this.code = code; }
    }

    static Fail fail(String desc) { return new Fail(ERR_FAIL, desc); }

    static class U {
        int uid; String mobile, token, sig; long created, active, lastRequest;
        int faceOrders;
        final Map<String, Object> p = new LinkedHashMap<>();
        final List<Map<String, Object>> rz = new ArrayList<>();
        final Set<String> chatted = new HashSet<>();
        final Map<String, Long> read = new HashMap<>();
        int i(String k) { Object v = p.get(k); return v instanceof Number ? ((Number) v).intValue() : toInt(str(k)); }
        String str(String k) { Object v = p.get(k); return v == null ? "" : String.valueOf(v); }
    }

    static class Post { int id, uid, see; String content, imgs; long time; final Map<Integer, Long> zan = new LinkedHashMap<>(); }
    static class Cm { int id, post, uid, comId, toUid; String cont; long time; }
    static class Ex { int id, uid, to, status; long time; }
    static class Photo { int id, uid; String url; long time; }
    static class Order { String id; int uid, type, priceId; boolean paid; }

    final class Call {
        final Map<String, String> f; U me; String desc;
        Call(Map<String, String> f) { this.f = f; }
        String s(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
        int i(String k) { return toInt(f.get(k)); }
        int page() { return Math.max(1, i("page")); }
        U target() {
            String t = s("to_uid");
            if (t.isEmpty()) return me;
            U u = users.get(toInt(t));
            if (u == null) throw fail("用户不存在");
            return u;
        }
        U other() {
            U u = target();
            if (u == me) throw fail("不能对自己操作");
            if (blocked(me.uid, u.uid)) throw new Fail(ERR_BLOCKED, has(SHIELD, me.uid, u.uid) ? "你已将对方拉黑" : "对方已将你拉黑");
            return u;
        }
    }

    public BackendServer() { routes(); }

    // ---------------------------------------------------------------- lifecycle and test hooks

    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try { serve(ex); } catch (Throwable t) { t.printStackTrace(); send(ex, 500, "text/plain", new byte[0]); }
        });
        http.start();
        return this;
    }

    public void stop() { if (http != null) http.stop(0); http = null; }

    public int getPort() { return http.getAddress().getPort(); }

    /** Like ApiService.BASE_URL: no trailing slash. */
    public String baseUrl() { return "http://127.0.0.1:" + getPort(); }

    /** The last SMS code sent to this phone (what the SMS gateway would deliver), or null. */
    public synchronized String lastCode(String phone) { return sentCodes.get(phone); }

    /** The id of the last order created by get_order (its wx_order.prepayid), or null. */
    public synchronized String lastOrderId() { return lastOrder; }

    /** The payment provider's confirmation: applies a VIP or real-name fee order once. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        U u = o == null ? null : users.get(o.uid);
        if (u == null || o.paid) return false;
        o.paid = true;
        if (o.type == 2) {
            u.p.put("rz_jf", 1);
        } else {
            long from = Math.max(now(), u.i("vip_exprie"));
            u.p.put("vip_exprie", from + 86400L * toInt(String.valueOf(priceOf(o.priceId).get("day"))));
        }
        return true;
    }

    /** A manual review's verdict: field is rz_sf, rz_header, rz_xl, rz_cz, rz_fz or rz_hy. */
    public synchronized boolean review(int uid, String field, boolean approved) {
        U u = users.get(uid);
        if (u == null || u.i(field) != 1) return false;
        int st = approved ? 2 : 3;
        u.p.put(field, st);
        for (Map<String, Object> r : u.rz) if (field.equals(r.get("field"))) r.put("status", st);
        return true;
    }

    /** Reports, feedback and face-verification results received, oldest first. */
    public synchronized List<Map<String, Object>> inbox() { return new ArrayList<>(inbox); }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] listening at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- transport

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        if (path.startsWith("/v1/")) {
            api(ex, path.substring(4));
        } else if (path.startsWith("/upload/") && path.length() > 8) {
            String name = path.substring(8);
            synchronized (this) {
                if (method.equals("PUT") || method.equals("POST")) {
                    files.put(name, readAll(ex.getRequestBody()));
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    fileTypes.put(name, type == null ? "application/octet-stream" : type);
                    send(ex, 200, "text/plain; charset=utf-8", (baseUrl() + path).getBytes(StandardCharsets.UTF_8));
                } else if (files.containsKey(name)) {
                    send(ex, 200, fileTypes.get(name), files.get(name));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            }
        } else if (path.equals("/admin1/agreement") || path.equals("/admin1/privacy_agreement")) {
            boolean privacy = path.endsWith("privacy_agreement");
            String title = privacy ? "心语隐私政策" : "心语用户协议";
            String body = privacy ? "<p>我们只收集提供交友服务所必需的信息：手机号、你填写的资料和照片。</p>"
                    + "<p>你的微信号只在你同意交换后才会展示给对方。注销账号后，你的资料、动态和照片将被删除。</p>"
                    : "<p>欢迎使用心语。注册即表示你同意如实填写个人资料，尊重其他用户，不发布违法、骚扰或虚假信息。</p>"
                    + "<p>我们拒绝一切酒托、饭托和诈骗行为，发现后将封禁账号。VIP会员和实名认证为付费服务。</p>";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                    + body + "</body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    void api(HttpExchange ex, String name) throws IOException {
        Api a = api.get(name);
        if (a == null) { send(ex, 404, "text/plain", new byte[0]); return; }
        Map<String, String> f = form(ex);
        int code = 0;
        String desc = "请求成功", data = "";
        synchronized (this) {
            try {
                Call c = new Call(f);
                if (!OPEN.contains(name)) c.me = auth(f, ex.getRequestHeaders());
                Object r = a.call(c);
                if (r instanceof String) data = (String) r;
                else if (r != null) data = "wl" + Base64.getEncoder().encodeToString(gson.toJson(r).getBytes(StandardCharsets.UTF_8));
                if (c.desc != null) desc = c.desc;
            } catch (Fail e) {
                code = e.code;
                desc = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = ERR_FAIL;
                desc = "服务器开小差了，请稍后再试";
            }
        }
        JsonObject env = new JsonObject();
        env.addProperty("error", code);
        env.addProperty("desc", desc);
        env.addProperty("data", data);
        env.addProperty("timestamp", now());
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** Credentials: form fields uid and token, else headers of the same names or Authorization. */
    U auth(Map<String, String> f, Headers h) {
        String tok = f.get("token");
        if (tok == null || tok.isEmpty()) tok = h.getFirst("token");
        if ((tok == null || tok.isEmpty()) && h.getFirst("Authorization") != null) tok = h.getFirst("Authorization").replaceFirst("^Bearer ", "");
        String uid = f.containsKey("uid") ? f.get("uid") : h.getFirst("uid");
        U u = tok == null ? null : users.get(tokens.get(tok));
        if (u == null || uid != null && !uid.isEmpty() && toInt(uid) != u.uid) throw new Fail(ERR_TOKEN, "登录已失效，请重新登录");
        touch(u);
        return u;
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String s : ((q == null ? "" : q) + "&" + new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).split("&")) {
            if (s.isEmpty()) continue;
            int i = s.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? s : s.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(s.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        ex.close();
    }

    // ---------------------------------------------------------------- endpoints

    void on(String path, Api a) { api.put(path, a); }

    void routes() {
        on("send-code", c -> {
            String mobile = c.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            String code = String.format("%06d", rnd.nextInt(1000000));
            codes.put(mobile, code);
            sentCodes.put(mobile, code);
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return c.desc = "验证码已发送";
        });
        on("phone-login", c -> {
            String mobile = c.s("mobile");
            if (c.s("code").isEmpty() || !c.s("code").equals(codes.get(mobile))) throw fail("验证码错误");
            codes.remove(mobile);
            U u = users.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
            boolean fresh = u == null;
            if (fresh) u = newUser(mobile);
            if (u.token != null) tokens.remove(u.token);
            u.token = hex(16);
            tokens.put(u.token, u.uid);
            touch(u);
            c.desc = "登录成功";
            return m("uid", "" + u.uid, "token", u.token, "user_sig", u.sig, "sex", u.i("sex"),
                    "isfrist", fresh || u.i("sex") == 0 ? 1 : 0, "header_url", u.str("header_url"), "nickname", u.str("nickname"),
                    "rz_status", paidRealNameRequired ? 1 : 0, "rz_self", u.i("rz_jf"), "rz_jf", u.i("rz_jf"),
                    "rz_sf", u.i("rz_sf"), "vip_exprie", u.i("vip_exprie"), "login_phone", mobile,
                    "openid", "", "hot_app", "", "other_app", "");
        });
        on("destroy-user", c -> {
            destroy(c.me);
            c.desc = "账号已注销";
            return null;
        });
        on("getconfig", c -> m("is_shenhe", reviewMode));
        on("get_advert", c -> m("advert", banners));
        on("about-us", c -> m("content", aboutUs));
        on("get_label", c -> m("max_label", maxLabels, "label", labels, "love_msg", loveMsgs));
        on("get_rz_price", c -> m("vip_list", prices.stream().filter(p -> p.get("type").equals(2)).findFirst().orElse(null)));
        on("order_v2_vipprice", c -> m("vip_list", prices.stream().filter(p -> p.get("type").equals(1)).collect(Collectors.toList()),
                "vip_img", m("android", vipImages), "vip_inter", m("android", new ArrayList<>())));
        on("get_order", c -> {
            Map<String, Object> pr = priceOf(c.i("vip_price_id"));
            if (pr == null || !pr.get("type").equals(c.i("type"))) throw fail("商品不存在");
            if (c.i("type") == 2 && c.me.i("rz_jf") == 1) throw fail("你已支付过认证费用");
            Order o = new Order();
            o.id = "O" + System.currentTimeMillis() + seq++;
            o.uid = c.me.uid;
            o.type = c.i("type");
            o.priceId = c.i("vip_price_id");
            orders.put(lastOrder = o.id, o);
            // WeChat Pay gives out prepayid from its own unified-order call, and the app then pays
            // with it through the WeChat SDK. Here prepayid is this server's own order id. appid
            // and partnerid come from the wxAppId and wxMchId settings, which start empty.
            Map<String, Object> wx = m("appid", wxAppId, "partnerid", wxMchId, "prepayid", o.id, "package", "Sign=WXPay",
                    "packageX", "Sign=WXPay", "noncestr", hex(16), "timestamp", "" + now());
            // This sign is an uppercase-hex MD5 of the map's toString text, taken in insertion
            // order with packageX included and no merchant key. WeChat Pay's MD5 sign is taken
            // over the sorted key=value pairs joined by &, with &key= and the merchant's API key
            // added at the end.
            wx.put("sign", md5(wx.toString()));
            return m("wx_order", wx, "order_id", o.id, "price", pr.get("price"));
        });

        // profile
        on("see-user-info", c -> {
            U t = c.target();
            if (t != c.me) { out(SEEN, c.me.uid).remove(t.uid); out(SEEN, c.me.uid).put(t.uid, now()); }
            List<Object> ps = postsOf(c.me, p -> p.uid == t.uid);
            List<Map<String, Object>> rz = t.rz.stream().filter(r -> t == c.me || r.get("status").equals(2)).collect(Collectors.toList());
            return m("user_info", info(c.me, t), "albums", albums(t.uid), "renzheng", rz, "comment", pageOf(ps, 1));
        });
        on("set-user-info", this::edit);
        on("v2_edit_user_info", this::edit);
        on("is_active", c -> card(c.me, c.target()));
        on("get-albums", c -> pageOf(albums(c.target().uid), c.page()));
        on("set-albums", c -> {
            List<String> urls = split(c.s("imgs"), ";");
            if (urls.isEmpty()) throw fail("请添加图片");
            for (String url : urls) {
                Photo p = new Photo();
                p.id = seq++; p.uid = c.me.uid; p.url = url; p.time = now();
                photos.add(p);
            }
            c.desc = "上传成功";
            return null;
        });
        on("del-albums", c -> {
            List<String> ids = split(c.s("ids"), ",");
            if (!photos.removeIf(p -> p.uid == c.me.uid && ids.contains("" + p.id))) throw fail("照片不存在");
            c.desc = "删除成功";
            return null;
        });
        on("user-verify", c -> {
            String[] rz = Arrays.stream(RZ).filter(r -> r[0].equals(c.s("type"))).findFirst().orElseThrow(() -> fail("认证类型错误"));
            if (c.s("img1").isEmpty()) throw fail("请添加图片");
            if (rz[0].equals("1")) feePaid(c.me);
            if (rz[0].equals("1") && (c.s("img2").isEmpty() || c.s("img3").isEmpty())) throw fail("请添加完整图片");
            if (rz[0].equals("1") && c.s("content").isEmpty()) throw fail("请填写真实姓名");
            if (rz[0].equals("1") && !c.s("content2").matches("\\d{17}[\\dXx]|\\d{15}")) throw fail("请填写正确的身份证号");
            submitRz(c.me, rz, c.s("img1"), c.s("img2"), c.s("content"), c.s("content2"));
            c.desc = "提交成功";
            return null;
        });
        on("aut_get_tx_order", c -> {
            if (c.s("name").isEmpty() || c.s("idNo").isEmpty()) throw fail("请填写姓名和身份证号");
            // Each face order is one try at Tencent's face service; after 3, count 0 sends the user to manual review.
            int left = 3 - c.me.faceOrders;
            if (left <= 0) return m("count", 0);
            c.me.faceOrders++;
            String order = "F" + c.me.uid + "_" + seq++, nonce = hex(16);
            return m("count", left, "data", m("wbappid", "", "orderNo", order, "userId", "" + c.me.uid, "nonceStr", nonce,
                    "faceid", hex(16), "license", "", "sign", md5(order + nonce + c.me.uid)));
        });
        Api face = c -> {
            if (c.s("data").isEmpty()) throw fail("提交失败");
            if (c.me.i("rz_sf") != 2) c.me.p.put("rz_sf", 1);
            inbox.add(m("kind", "face", "uid", c.me.uid, "order_id", c.s("order_id"), "data", c.s("data"), "time", now()));
            c.desc = "提交成功";
            return null;
        };
        on("aut_tx_ocr_callback", face);
        on("aut_ocr_callback", face);

        // lists of users
        on("home-index", c -> {
            Map<String, Object> r = home(c, candidates(c.me, u -> matches(u, c.f)), PAGE);
            r.put("banner", banners);
            List<Map<String, Object>> vips = candidates(c.me, this::isVip).stream().limit(10).map(u -> m("uid", u.uid,
                    "nickname", u.str("nickname"), "city", u.str("city"), "header_url", u.str("header_url"),
                    "height", u.i("height"), "sex", u.i("sex"))).collect(Collectors.toList());
            if (c.page() == 1 && !vips.isEmpty()) r.put("vip_list", vips);
            return r;
        });
        on("home-viplist", c -> home(c, candidates(c.me, this::isVip), PAGE));
        on("active_list", c -> home(c, candidates(c.me, u -> now() - u.active < 86400), PAGE));
        on("home_fate", c -> home(c, candidates(c.me, u -> !has(BECK, c.me.uid, u.uid)), c.i("limit") > 0 ? c.i("limit") : PAGE));
        on("home-tourist", c -> {
            int sex = c.i("sex");
            return home(c, candidates(null, u -> sex == 0 || u.i("sex") == sex), PAGE);
        });
        on("tra-index", c -> c.page() > 1 ? new ArrayList<>() : Arrays.stream(DIVISIONS).map(d -> m("id", toInt(d[0]),
                "title", d[1], "desc", d[2] + " · " + candidates(c.me, division(d[0], c.me)).size() + "人", "src", ""))
                .collect(Collectors.toList()));
        on("tra-type-list", c -> home(c, candidates(c.me, division(c.s("tr_id"), c.me)), PAGE));

        // relations
        on("beckoning", c -> {
            U t = c.other();
            if (c.i("type") == 1) { out(BECK, c.me.uid).put(t.uid, now()); c.desc = "心动成功！对方已收到你的心动"; }
            else { out(BECK, c.me.uid).remove(t.uid); c.desc = "取消心动成功"; }
            return m("is_mutual", has(BECK, t.uid, c.me.uid) ? 1 : 0, "is_count", in(BECK, t.uid).size(), "to_user", info(c.me, t));
        });
        on("get-beckoning-list", c -> {
            if (c.i("type") == 2) c.me.read.put(BECK, now());
            return pageOf(rows(c.i("type") == 2 ? in(BECK, c.me.uid) : out(BECK, c.me.uid)), c.page());
        });
        on("love_list", api.get("get-beckoning-list"));
        on("get-see-record", c -> {
            if (c.i("type") == 1) c.me.read.put(SEEN, now());
            List<Object> l = rows(c.i("type") == 1 ? in(SEEN, c.me.uid) : out(SEEN, c.me.uid));
            return m("list", pageOf(l, c.page()), "last_page", lastPage(l.size()), "total", l.size());
        });
        on("msg_list", c -> m("beckoning", unread(c.me, BECK), "exchage_wx",
                exchanges.stream().filter(e -> e.to == c.me.uid && e.status == 0).count(),
                "see_record", unread(c.me, SEEN), "love", in(BECK, c.me.uid).size()));
        on("beck_read", c -> {
            Map<String, Object> r = m("beckoning", unread(c.me, BECK));
            c.me.read.put(BECK, now());
            return r;
        });
        on("get_float_praise", c -> m("list", rows(in(BECK, c.target().uid))));
        on("subscribe", c -> {
            U t = c.other();
            if (c.i("type") == 1) { out(SUB, c.me.uid).put(t.uid, now()); c.desc = "订阅上线提醒成功"; }
            else { out(SUB, c.me.uid).remove(t.uid); c.desc = "取消上线提醒成功"; }
            return null;
        });
        on("shield", c -> {
            U t = c.target();
            if (t == c.me) throw fail("不能拉黑自己");
            if (c.i("type") == 1) { out(SHIELD, c.me.uid).put(t.uid, now()); c.desc = "屏蔽成功"; }
            else { out(SHIELD, c.me.uid).remove(t.uid); c.desc = "已解除屏蔽"; }
            return null;
        });
        on("get-shield-list", c -> pageOf(rows(out(SHIELD, c.me.uid)), c.page()));
        on("is-shield", c -> {
            U t = c.other();
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date(now() * 1000)) + ":", key = day + t.uid;
            long used = c.me.chatted.stream().filter(s -> s.startsWith(day)).count();
            boolean vip = isVip(c.me), ok = vip || c.me.chatted.contains(key) || used < freeChatsPerDay;
            if (ok) c.me.chatted.add(key);
            return m("is_send", ok ? 1 : 0, "is_shield", 0, "is_count", vip ? 999 : Math.max(0, freeChatsPerDay - used - (ok ? 1 : 0)));
        });
        on("ec-wx", c -> {
            U t = c.other();
            if (c.me.str("wx_no").isEmpty()) throw new Fail(ERR_NO_WECHAT, "请先填写你的微信号");
            Ex old = exchanges.stream().filter(e -> e.uid == c.me.uid && e.to == t.uid && e.status != 2).findFirst().orElse(null);
            if (old != null) { c.desc = old.status == 1 ? "对方已同意，请在消息中查看微信" : "已发送过申请，请等待对方同意"; return null; }
            Ex e = new Ex();
            e.id = seq++; e.uid = c.me.uid; e.to = t.uid; e.time = now();
            exchanges.add(e);
            c.desc = "交换微信申请已发送给对方";
            return null;
        });
        on("ef-wx", c -> {
            Ex e = exchanges.stream().filter(x -> ("" + x.id).equals(c.s("eid")) && x.to == c.me.uid).findFirst().orElseThrow(() -> fail("申请不存在"));
            if (e.status != 0) throw fail("该申请已处理");
            if (c.i("type") == 1 && c.me.str("wx_no").isEmpty()) throw new Fail(ERR_NO_WECHAT, "请先填写你的微信号");
            e.status = c.i("type") == 1 ? 1 : 2;
            c.desc = e.status == 1 ? "已同意" : "已拒绝";
            return null;
        });
        on("ec-v2-wx-list", c -> {
            int me = c.me.uid, type = c.i("type");
            List<Object> l = new ArrayList<>();
            for (int i = exchanges.size() - 1; i >= 0; i--) {
                Ex e = exchanges.get(i);
                if (type == 2 ? e.to != me : e.uid != me) continue;
                Map<String, Object> r = row(users.get(type == 2 ? e.uid : e.to), e.time);
                r.putAll(m("id", "" + e.id, "uid", e.uid, "to_uid", e.to, "status", e.status,
                        "u_wx_no", e.status == 1 ? users.get(e.uid).str("wx_no") : "", "t_wx_no", e.status == 1 ? users.get(e.to).str("wx_no") : ""));
                l.add(r);
            }
            return pageOf(l, c.page());
        });

        // posts ("comment" in the app's paths), their comments and likes
        on("send_comment", c -> {
            if (c.s("content").isEmpty() && c.s("imgs").isEmpty()) throw fail("请添加内容");
            Post p = new Post();
            p.id = seq++; p.uid = c.me.uid; p.content = c.s("content"); p.imgs = String.join(";", split(c.s("imgs"), ";")); p.time = now();
            posts.put(p.id, p);
            c.desc = "发表成功";
            return null;
        });
        on("ver_send_comment", c -> {
            if (c.s("cont").isEmpty()) throw fail("请添加内容");
            return null;
        });
        on("v2_comment_list", c -> m("list", pageOf(postsOf(c.me, p -> !blocked(c.me.uid, p.uid)), c.page())));
        on("see_comment_list", c -> { U t = c.target(); return pageOf(postsOf(c.me, p -> p.uid == t.uid), c.page()); });
        on("v2_see_comment", c -> {
            Post p = post(c.i("comment_id"));
            p.see++;
            List<Object> likers = p.zan.keySet().stream().map(users::get).filter(u -> u != null)
                    .map(u -> m("uid", u.uid, "header_url", u.str("header_url"), "nickname", u.str("nickname"))).collect(Collectors.toList());
            List<Object> cms = comments.stream().filter(x -> x.post == p.id).map(this::comment).collect(Collectors.toList());
            return m("comment", postView(c.me, p), "zan", m("data", likers, "total", likers.size()), "com", pageOf(cms, c.page()));
        });
        on("com_comment", c -> {
            Post p = post(c.i("comment_id"));
            if (c.s("cont").isEmpty()) throw fail("请输入评论内容");
            Cm x = new Cm();
            if (c.i("com_id") != 0) {
                Cm parent = comments.stream().filter(y -> y.id == c.i("com_id") && y.post == p.id).findFirst().orElseThrow(() -> fail("评论不存在"));
                x.comId = parent.id;
                x.toUid = parent.uid;
            }
            x.id = seq++; x.post = p.id; x.uid = c.me.uid; x.cont = c.s("cont"); x.time = now();
            comments.add(x);
            c.desc = "评论成功";
            return comment(x);
        });
        on("zan_comment", c -> {
            Post p = post(c.i("comment_id"));
            boolean on = p.zan.remove(c.me.uid) == null;
            if (on) p.zan.put(c.me.uid, now());
            c.desc = on ? "点赞成功" : "已取消点赞";
            return m("is_zan", on ? 1 : 0, "zan_num", p.zan.size());
        });
        on("zan_list", c -> pageOf(rows(post(c.i("comment_id")).zan), c.page()));
        on("praise_list", c -> {
            Map<Integer, Long> likers = new HashMap<>();
            posts.values().stream().filter(p -> p.uid == c.me.uid).forEach(p -> p.zan.forEach((u, t) -> { if (u != c.me.uid) likers.merge(u, t, Math::max); }));
            return pageOf(rows(likers), c.page());
        });
        on("del_comment", c -> {
            Post p = post(c.i("comment_id"));
            if (p.uid != c.me.uid) throw fail("只能删除自己的动态");
            posts.remove(p.id);
            comments.removeIf(x -> x.post == p.id);
            return c.desc = "删除成功";
        });
        on("com_msg_list", c -> {
            int me = c.me.uid;
            List<Object[]> l = new ArrayList<>();
            for (Cm x : comments) {
                Post p = posts.get(x.post);
                if (x.uid != me && (x.comId != 0 ? x.toUid == me : p.uid == me)) l.add(new Object[]{x.time, x.uid, x.comId != 0 ? 1 : 0, x.cont, p});
            }
            for (Post p : posts.values())
                if (p.uid == me) p.zan.forEach((u, t) -> { if (u != me) l.add(new Object[]{t, u, 2, "赞了你的动态", p}); });
            l.sort(Comparator.comparing((Object[] a) -> (Long) a[0]).reversed());
            List<Object> rows = new ArrayList<>();
            for (Object[] a : l) {
                U u = users.get((Integer) a[1]);
                rows.add(m("uid", u.uid, "nickname", u.str("nickname"), "header_url", u.str("header_url"), "sex", u.i("sex"),
                        "type", a[2], "cont", a[3], "create_time", a[0], "imgs", ((Post) a[4]).imgs, "comment_id", ((Post) a[4]).id));
            }
            return pageOf(rows, c.page());
        });

        // reports and feedback
        on("report", c -> {
            if (c.s("content").length() < 5) throw fail("举报内容不能少于5个字符");
            inbox.add(m("kind", "report", "uid", c.me.uid, "to_uid", c.target().uid, "content", c.s("content"), "imgs", c.s("imgs"), "time", now()));
            c.desc = "举报成功";
            return null;
        });
        on("feed-back", c -> {
            if (c.s("content").length() < 5) throw fail("内容不能少于5个字符");
            inbox.add(m("kind", "feedback", "uid", c.me.uid, "content", c.s("content"), "imgs", c.s("imgs"), "time", now()));
            c.desc = "感谢您的反馈";
            return null;
        });
    }

    // ---------------------------------------------------------------- behaviour helpers

    U newUser(String mobile) {
        U u = new U();
        u.uid = nextUid++;
        u.mobile = mobile;
        u.created = u.active = now();
        u.sig = hex(32);
        for (String k : STR) u.p.put(k, "");
        for (String k : INT.keySet()) u.p.put(k, 0);
        for (String k : STATUS) u.p.put(k, 0);
        u.p.put("nickname", "用户" + u.uid);
        users.put(u.uid, u);
        return u;
    }

    void destroy(U u) {
        users.remove(u.uid);
        tokens.remove(u.token);
        rel.values().forEach(m -> { m.remove(u.uid); m.values().forEach(to -> to.remove(u.uid)); });
        posts.values().removeIf(p -> p.uid == u.uid);
        posts.values().forEach(p -> p.zan.remove(u.uid));
        comments.removeIf(x -> x.uid == u.uid || !posts.containsKey(x.post));
        exchanges.removeIf(e -> e.uid == u.uid || e.to == u.uid);
        photos.removeIf(p -> p.uid == u.uid);
    }

    /** set-user-info and v2_edit_user_info: merges the known profile keys posted. */
    Object edit(Call c) {
        for (Map.Entry<String, String> e : c.f.entrySet()) {
            String k = e.getKey(), v = e.getValue().trim();
            if (INT.containsKey(k)) {
                if (k.equals("sex") && (c.me.i("sex") != 0 || !v.matches("[12]"))) continue; // fixed once chosen
                c.me.p.put(k, Math.max(0, Math.min(INT.get(k), toInt(v))));
            } else if (STR.contains(k)) {
                if (k.equals("nickname") && v.isEmpty()) throw fail("昵称不能为空");
                if (k.equals("header_url") && !v.equals(c.me.str(k)) && !v.isEmpty()) submitRz(c.me, RZ[5], v, "", "", "");
                c.me.p.put(k, v);
            }
        }
        c.desc = "修改成功";
        return null;
    }

    void submitRz(U u, String[] rz, String img1, String img2, String content, String content2) {
        if (u.i(rz[1]) == 2 && !rz[1].equals("rz_header")) throw fail("已认证，无法修改");
        u.p.put(rz[1], 1);
        u.rz.removeIf(r -> rz[1].equals(r.get("field")));
        u.rz.add(m("type", toInt(rz[2]), "field", rz[1], "uid", u.uid, "status", 1, "img1", img1, "img2", img2,
                "content", content, "content2", rz[0].equals("1") ? "" : content2, "update_time", now()));
    }

    /** Manual real-name review needs the real-name fee paid where the service charges it (-1004: show_rz_dialog). */
    void feePaid(U u) {
        if (paidRealNameRequired && u.i("rz_jf") != 1) throw new Fail(-1004, "实名认证需先支付认证费用，支付后即可提交认证资料");
    }

    boolean isVip(U u) { return u.i("vip_exprie") > now(); }

    void touch(U u) { u.active = now(); u.lastRequest = ++requests; }

    boolean online(U u) { return now() - u.active < 300; }

    Predicate<U> division(String id, U me) {
        switch (id) {
            case "1": return u -> me != null && !me.str("city").isEmpty() && u.str("city").equals(me.str("city"));
            case "2": return u -> u.i("rz_sf") == 2;
            case "3": return this::isVip;
            case "4": return u -> now() - u.created < 7 * 86400;
            case "5": return this::online;
            default: throw fail("专区不存在");
        }
    }

    /** home-index search[...] filters: ranges for age/height, list label for marriage, prefix for the rest. */
    boolean matches(U u, Map<String, String> f) {
        for (Map.Entry<String, String> e : f.entrySet()) {
            String k = e.getKey(), v = e.getValue().trim();
            if (!k.startsWith("search[") || !k.endsWith("]") || v.isEmpty() || v.equals("不限")) continue;
            k = k.substring(7, k.length() - 1);
            Matcher r = RANGE.matcher(v);
            if (k.equals("mar_history")) {
                if (MARRIAGE.indexOf(v) != u.i(k)) return false;
            } else if ((k.equals("age") || k.equals("height")) && r.matches()) {
                int x = u.i(k);
                if (x < toInt(r.group(1)) || x > toInt(r.group(2))) return false;
            } else if (!u.str(k).startsWith(v)) {
                return false;
            }
        }
        return true;
    }

    /** Users a viewer may see: onboarded, of the other sex, not blocked either way; recently active first. */
    List<U> candidates(U me, Predicate<U> p) {
        return users.values().stream().filter(u -> u.i("sex") != 0 && (me == null || u != me && (me.i("sex") == 0
                || u.i("sex") != me.i("sex")) && !blocked(me.uid, u.uid)) && p.test(u))
                .sorted(Comparator.comparingLong((U u) -> u.lastRequest).reversed())
                .collect(Collectors.toList());
    }

    Map<String, Object> home(Call c, List<U> l, int size) {
        return m("userinfo", slice(l, c.page(), size).stream().map(u -> card(c.me, u)).collect(Collectors.toList()), "page", c.page());
    }

    /** UserinfoBean: a home card. */
    Map<String, Object> card(U me, U u) {
        return m("uid", u.uid, "sex", u.i("sex"), "nickname", u.str("nickname"), "header_url", u.str("header_url"),
                "age", u.str("age"), "constell", u.str("constell"), "birthday", u.str("birthday"), "city", u.str("city"),
                "height", u.i("height"), "mar_time", u.str("mar_time"), "autograph", u.str("autograph"),
                "is_beck", me != null && has(BECK, me.uid, u.uid) ? 1 : 0, "beck_count", in(BECK, u.uid).size(),
                "rz_sf", u.i("rz_sf"), "rz_xl", u.i("rz_xl"), "b_active_time", online(u) ? 1 : 0,
                "is_vip", isVip(u) ? 1 : 0, "vip_exprie", u.i("vip_exprie"));
    }

    /** UserinfoDetailBean.user_info: the profile as the viewer may see it. */
    Map<String, Object> info(U me, U u) {
        Map<String, Object> r = new LinkedHashMap<>(u.p);
        boolean shared = u == me || exchanges.stream().anyMatch(e -> e.status == 1
                && (e.uid == me.uid && e.to == u.uid || e.uid == u.uid && e.to == me.uid));
        if (!shared) r.put("wx_no", "");
        r.putAll(m("uid", u.uid, "is_beck", has(BECK, me.uid, u.uid) ? 1 : 0, "is_subscribe", has(SUB, me.uid, u.uid) ? 1 : 0,
                "is_vip", isVip(u) ? 1 : 0, "beck_count", in(BECK, u.uid).size(), "see_record_count", in(SEEN, u.uid).size(),
                "create_time", fmt(u.created)));
        return r;
    }

    /** MiniUserListBean.DataBean: a user row; create_time is preformatted text. */
    Map<String, Object> row(U u, long time) {
        return m("id", "" + u.uid, "uid", u.uid, "nickname", u.str("nickname"), "header_url", u.str("header_url"),
                "sex", u.i("sex"), "age", u.i("age"), "height", u.i("height"), "city", u.str("city"),
                "annual_income", u.str("annual_income"), "create_time", fmt(time), "vip_exprie", u.i("vip_exprie"), "rz_sf", u.i("rz_sf"));
    }

    List<Object> rows(Map<Integer, Long> rel) {
        return rel.entrySet().stream().filter(e -> users.containsKey(e.getKey()))
                .sorted(Map.Entry.<Integer, Long>comparingByValue().reversed())
                .map(e -> row(users.get(e.getKey()), e.getValue())).collect(Collectors.toList());
    }

    List<Object> albums(int uid) {
        return photos.stream().filter(p -> p.uid == uid).map(p -> m("id", p.id, "img_url", p.url, "uid", p.uid)).collect(Collectors.toList());
    }

    Post post(int id) {
        Post p = posts.get(id);
        if (p == null) throw fail("动态不存在或已删除");
        return p;
    }

    List<Object> postsOf(U me, Predicate<Post> f) {
        List<Object> l = posts.values().stream().filter(f).map(p -> postView(me, p)).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    /** DynamicListBean. */
    Map<String, Object> postView(U me, Post p) {
        U u = users.get(p.uid);
        return m("id", p.id, "uid", p.uid, "content", p.content, "imgs", p.imgs, "create_time", p.time, "update_time", fmt(p.time),
                "see_num", p.see, "zan_num", p.zan.size(), "is_zan", p.zan.containsKey(me.uid) ? 1 : 0,
                "com_num", comments.stream().filter(x -> x.post == p.id).count(), "is_vip", isVip(u) ? 1 : 0,
                "header_url", u.str("header_url"), "nickname", u.str("nickname"), "age", u.i("age"), "sex", u.i("sex"),
                "height", u.i("height"), "vip_exprie", u.i("vip_exprie"), "city", u.str("city"), "annual_income", u.str("annual_income"));
    }

    /** DynamicCommentListBean. */
    Map<String, Object> comment(Cm x) {
        U u = users.get(x.uid), t = users.get(x.toUid);
        return m("id", x.id, "comment_id", x.post, "uid", x.uid, "uid_name", u.str("nickname"), "uid_header_url", u.str("header_url"),
                "uid_sex", u.i("sex"), "cont", x.cont, "create_time", x.time, "update_time", x.time, "com_id", x.comId,
                "to_uid", x.toUid, "to_uid_name", t == null ? "" : t.str("nickname"),
                "to_uid_header_url", t == null ? "" : t.str("header_url"), "to_uid_sex", t == null ? 0 : t.i("sex"));
    }

    long unread(U u, String kind) {
        long since = u.read.getOrDefault(kind, -1L);
        return in(kind, u.uid).values().stream().filter(t -> t > since).count();
    }

    Map<Integer, Long> out(String kind, int uid) {
        return rel.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    Map<Integer, Long> in(String kind, int uid) {
        Map<Integer, Long> r = new HashMap<>();
        rel.getOrDefault(kind, Collections.emptyMap()).forEach((from, to) -> { if (to.containsKey(uid)) r.put(from, to.get(uid)); });
        return r;
    }

    boolean has(String kind, int from, int to) { return out(kind, from).containsKey(to); }

    boolean blocked(int a, int b) { return has(SHIELD, a, b) || has(SHIELD, b, a); }

    Map<String, Object> priceOf(int id) { return prices.stream().filter(p -> p.get("id").equals(id)).findFirst().orElse(null); }

    static Map<String, Object> price(int id, int type, String title, String price, String oPrice, int day, String tag) {
        return m("id", id, "type", type, "title", title, "price", price, "o_price", oPrice, "day", day, "tag", tag,
                "stick_day", 0, "status", 1, "cost_type", 1, "ord", id, "version", 2);
    }

    // ---------------------------------------------------------------- small utilities

    static Map<String, Object> pageOf(List<?> all, int page) {
        return m("data", slice(all, page, PAGE), "last_page", lastPage(all.size()), "current_page", page,
                "total", all.size(), "per_page", PAGE);
    }

    static int lastPage(int n) { return Math.max(1, (n + PAGE - 1) / PAGE); }

    static <T> List<T> slice(List<T> l, int page, int size) {
        int a = Math.min(l.size(), (page - 1) * size);
        return new ArrayList<>(l.subList(a, Math.min(l.size(), a + size)));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<String> split(String s, String sep) {
        return Arrays.stream(s.split(Pattern.quote(sep))).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    static int toInt(String s) {
        Matcher m = Pattern.compile("-?\\d+").matcher(s == null ? "" : s);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String fmt(long seconds) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000)); }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder r = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) r.append(String.format("%02X", x));
            return r.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
