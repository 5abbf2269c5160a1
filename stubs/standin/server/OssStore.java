// Stand-in for the app's Aliyun OSS object store: hands out STS-style credentials and keeps
// put objects in memory, answering the PUT/GET/HEAD requests of the OSS Android SDK.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class OssStore {

    static final String BUCKET = "standin-bucket";

    private static final class StoredObject { byte[] bytes; String contentType; String etag; Instant modified; }

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();   // "bucket/key"
    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    /**
     * OssBean. The endpoint is "http://127.0.0.1:PORT", scheme included: given a bare "host:port" the
     * SDK prefixes its default protocol, HTTPS, and refuses an https endpoint on an IP outright. With a
     * numeric-IP host the SDK sends path-style requests, PUT http://127.0.0.1:PORT/bucket/key.
     */
    Map<String, Object> stsInfo(String host, int port) {
        String token = "STS." + randomText(32);
        issuedTokens.add(token);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("StatusCode", "200");
        m.put("bucketName", BUCKET);
        m.put("endpoint", "http://" + host + ":" + port);
        m.put("AccessKeyId", "STS.standin." + randomText(8));
        m.put("AccessKeySecret", randomText(24));
        m.put("SecurityToken", token);
        m.put("Expiration", DateTimeFormatter.ISO_INSTANT.format(Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)));
        return m;
    }

    byte[] object(String bucket, String key) {
        StoredObject o = objects.get(bucket + "/" + key);
        return o == null ? null : o.bytes.clone();
    }

    /**
     * Serves one object request. Bucket and key: virtual-host style when the Host names a bucket
     * ("standin-bucket.127.0.0.1:PORT"); otherwise path style ("/bucket/key", what the SDK sends for
     * a numeric-IP endpoint), except that a request carrying one of our STS tokens whose path does
     * not start with our bucket is the SDK's CNAME style ("/key", sent when the SDK does not take the
     * host for an IP, e.g. API < 29 off-device) and goes to our bucket. Signatures are not checked.
     */
    void handle(HttpExchange ex, String hostBucket) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rest = path.startsWith("/") ? path.substring(1) : path;
        String bucket, key;
        int slash = rest.indexOf('/');
        String stsToken = ex.getRequestHeaders().getFirst("x-oss-security-token");
        if (hostBucket != null) {
            bucket = hostBucket; key = rest;
        } else if (stsToken != null && issuedTokens.contains(stsToken) && !rest.startsWith(BUCKET + "/")) {
            bucket = BUCKET; key = rest;
        } else if (slash > 0) {
            bucket = rest.substring(0, slash); key = rest.substring(slash + 1);
        } else {
            bucket = rest; key = "";
        }
        String requestId = randomHex(12);
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.getResponseHeaders().set("Server", "AliyunOSS");
        if (bucket.isEmpty() || key.isEmpty()) {
            error(ex, 400, "InvalidObjectName", "Bucket and object key are required.", requestId, key);
            return;
        }
        String method = ex.getRequestMethod();
        if (method.equals("PUT")) {
            StoredObject o = new StoredObject();
            o.bytes = StandInServer.readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            o.contentType = type != null ? type : guessType(key);
            o.etag = md5Hex(o.bytes);
            o.modified = Instant.now();
            objects.put(bucket + "/" + key, o);
            System.out.println("[standin oss] PUT " + bucket + "/" + key + " (" + o.bytes.length + " bytes)");
            ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            ex.sendResponseHeaders(200, -1);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            StoredObject o = objects.get(bucket + "/" + key);
            if (o == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId, key);
                return;
            }
            ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            ex.getResponseHeaders().set("Content-Type", o.contentType);
            ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(o.modified.atOffset(ZoneOffset.UTC)));
            if (method.equals("HEAD")) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(o.bytes.length));
                ex.sendResponseHeaders(200, -1);
            } else {
                ex.sendResponseHeaders(200, o.bytes.length == 0 ? -1 : o.bytes.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(o.bytes); }
            }
        } else {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId, key);
        }
        ex.close();
    }

    private static void error(HttpExchange ex, int status, String code, String message, String requestId, String key)
            throws IOException {
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>standin</HostId>\n  <Key>"
                + key.replace("&", "&amp;").replace("<", "&lt;") + "</Key>\n</Error>\n").getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        ex.close();
    }

    private static String guessType(String key) {
        String t = URLConnection.guessContentTypeFromName(key);
        return t != null ? t : "application/octet-stream";
    }

    private static String md5Hex(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    private String randomText(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
