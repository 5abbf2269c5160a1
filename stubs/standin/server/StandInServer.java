// Stand-in for the app's REST server and its Aliyun OSS object store: one JDK HttpServer on
// 127.0.0.1 answering the endpoints of http/ApiService.kt in the {code, msg, data} envelope, and
// the OSS SDK's object requests (see OssStore). State lives in memory (see WarehouseStore).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import standin.server.WarehouseStore.ApiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final String HOST = "127.0.0.1";
    public static final String OSS_BUCKET = OssStore.BUCKET;
    /** Answered (code 600) to a product/* call without a token issued by login or register. */
    static final int CODE_NOT_SIGNED_IN = 600;

    private interface Route { Object handle(Call call) throws ApiError; }

    /** One API request: query and form parameters merged, the raw body, the token header and its user. */
    private static final class Call {
        final Map<String, String> params = new HashMap<>();
        String body = "";
        String token;
        int userId;
        String p(String name) { return params.get(name); }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final WarehouseStore store = new WarehouseStore();
    private final OssStore oss = new OssStore();
    private final Map<String, Route> routes = new HashMap<>();      // "METHOD path"
    private final HttpServer http;
    private final ExecutorService pool;

    private StandInServer(int port) throws IOException {
        route("POST", "api/login", c -> store.login(c.p("mobile"), c.p("verificationCode")));
        route("POST", "api/companyRegister", c -> store.companyRegister(c.params));
        route("GET", "api/sendSms", c -> store.sendSms(c.p("mobile")));
        route("POST", "api/logout", c -> store.logout(c.token));
        // The credentials are random strings from OssStore, and the endpoint is this local server,
        // so the OSS SDK uploads here. The app's real server hands out Aliyun STS credentials for
        // an Aliyun OSS endpoint.
        route("GET", "product/getSTSInfos", c -> oss.stsInfo(HOST, port()));
        route("GET", "product/listProductCategory", c -> store.listCategories());
        route("GET", "product/getCategoryAttributes", c -> store.categoryAttributes(c.p("productCategoryId")));
        route("GET", "product/queryCategoryAttribute", c -> store.categoryAttributes(c.p("productCategoryId")));
        route("POST", "product/publishProduct", c -> store.publishProduct(c.userId, json(c.body)));
        route("GET", "product/listProductByCategory", c -> store.listProducts(c.userId, c.params));
        route("PUT", "product/updateProductCount", c -> store.updateProductCount(c.userId, c.params));
        route("GET", "product/getOldCommodityInfo", c -> store.productInfo(c.userId, c.p("oldCommodityId")));
        route("GET", "product/queryCommodityOrder", c -> store.queryCommodityOrder(c.params));
        route("POST", "product/addAccountBook", c -> store.addAccountBook(c.userId, c.params));
        route("GET", "product/getAccountBookCountAndPriceCount", c -> store.bookTotals(c.userId, c.params));
        route("GET", "product/listAccountBookByDateGroup", c -> store.bookByMonth(c.userId, c.params));
        route("GET", "product/listAccountBookByDate", c -> store.bookOfDay(c.userId, c.params));
        route("GET", "product/listCompanyUserByUserId", c -> store.companyUsers(c.userId));
        route("POST", "product/addCompanyUser", c -> store.addCompanyUser(c.userId, c.params));
        route("DELETE", "product/deleteCompanyUser", c -> store.deleteCompanyUser(c.userId, c.params));

        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        http.start();
    }

    // ---- public API for tests and main ----

    /** Starts a server on 127.0.0.1:port; 0 picks a free port. */
    public static StandInServer start(int port) throws IOException { return new StandInServer(port); }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:PORT/", a Retrofit base URL. */
    public String baseUrl() { return "http://" + HOST + ":" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The last code api/sendSms issued (the stand-in's SMS gateway is its log), or null. */
    public String lastSmsCode() { return store.lastSmsCode(); }

    /** Bytes stored in the OSS stand-in under bucket/key, or null. */
    public byte[] ossObject(String bucket, String key) { return oss.object(bucket, key); }

    /** The pictures a company of this name was registered with, or null. */
    public String companyPicture(String name) { return store.companyPicture(name); }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
        StandInServer s = start(port);
        System.out.println("stand-in server listening on " + s.baseUrl());
    }

    // ---- dispatch ----

    private void route(String method, String path, Route r) { routes.put(method + " " + path, r); }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String hostBucket = bucketFromHost(ex.getRequestHeaders().getFirst("Host"));
            String path = ex.getRequestURI().getPath();
            if (hostBucket == null && (path.startsWith("/api/") || path.startsWith("/product/"))) api(ex, path.substring(1));
            else oss.handle(ex, hostBucket);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        Route r = routes.get(method + " " + path);
        if (r == null) {
            boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
            send(ex, known ? 405 : 404, envelope(known ? 405 : 404, known ? "请求方法错误" : "接口不存在", null));
            return;
        }
        Call c = new Call();
        c.token = ex.getRequestHeaders().getFirst("token");
        parseForm(ex.getRequestURI().getRawQuery(), c.params);
        c.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) parseForm(c.body, c.params);
        System.out.println("[standin api] " + method + " " + path);
        Object answer;
        try {
            if (path.startsWith("product/") && !path.equals("product/getSTSInfos")) {
                Integer user = store.userIdForToken(c.token);
                if (user == null) throw new ApiError(CODE_NOT_SIGNED_IN, "登录过期，请重新登录");
                c.userId = user;
            }
            answer = envelope(0, "操作成功", r.handle(c));
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {                 // e.g. a body that is not the expected JSON
            e.printStackTrace();
            answer = envelope(1, "请求数据格式错误", null);
        }
        send(ex, 200, answer);
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private void send(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private JsonObject json(String body) throws ApiError {
        JsonObject o = body.trim().isEmpty() ? null : gson.fromJson(body, JsonObject.class);
        if (o == null) throw new ApiError("请求数据不能为空");
        return o;
    }

    /** Reads a whole stream (Java 8 has no InputStream.readAllBytes). */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** "standin-bucket.127.0.0.1:8080" -> "standin-bucket"; null for a bare IP, localhost or a dotless name. */
    private static String bucketFromHost(String host) {
        if (host == null || host.startsWith("[")) return null;
        String name = host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host;
        if (name.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") || name.equalsIgnoreCase("localhost") || !name.contains(".")) return null;
        return name.substring(0, name.indexOf('.'));
    }
}
