/*
 * Stand-in for the school platform's web server: one request to it and its answer (query, form and
 * multipart fields, cookies, the member they name, the session; the envelopes the app's two HTTP
 * clients read).
 */
package school.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Call {

    /** One part of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String type;
        public final byte[] bytes;

        Part(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern DISPOSITION_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final SchoolServer server;
    private final HttpExchange exchange;
    private final String path;
    private final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> cookies = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();

    Call(SchoolServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.path = decodedPath(exchange.getRequestURI().toString()).replaceAll("/{2,}", "/");
        this.body = readAll(exchange.getRequestBody());
        parseQuery(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type);
        }
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String c : header.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) {
                        cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                    }
                }
            }
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The path with a leading "/" and no query; repeated slashes count as one. */
    public String path() {
        return path;
    }

    public byte[] body() {
        return body;
    }

    /** A query, form or multipart text field; null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** The multipart file parts, in request order. */
    public List<Part> files() {
        return files;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public SchoolServer server() {
        return server;
    }

    public SchoolData data() {
        return server.data();
    }

    public String base() {
        return server.base();
    }

    /**
     * The member the request speaks for: the cellphone and MD5 password cookies both clients send,
     * else the member the session logged in (multipart uploads send no phone cookies).
     */
    public JsonObject member() {
        JsonObject m = data().memberByLogin(cookie("cellphone"), cookie("password"));
        if (m == null) {
            String sessionId = cookie("JSESSIONID");
            Map<String, Object> s = sessionId == null ? null : server.sessions.get(sessionId);
            Object memberId = s == null ? null : s.get("memberId");
            m = memberId == null ? null : data().member(memberId.toString());
        }
        return m;
    }

    /** The session of this client, started (and its cookie set) on first use. */
    public Map<String, Object> session() {
        String id = cookie("JSESSIONID");
        Map<String, Object> s = id == null ? null : server.sessions.get(id);
        if (s == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            s = new LinkedHashMap<>();
            server.sessions.put(id, s);
            cookies.put("JSESSIONID", id);
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        }
        return s;
    }

    public void setHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    // ---- answers -------------------------------------------------------------------------------

    /** Retrofit envelope, success: {"success":true,"remark":"","content":content}. */
    public void ok(Object content) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("remark", "");
        o.add("content", GSON.toJsonTree(content));
        json(200, o);
    }

    /** Retrofit envelope, failure: {"success":false,"remark":remark,"content":null}. */
    public void fail(String remark) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("remark", remark);
        o.add("content", null);
        json(200, o);
    }

    /** HttpClient's flat answer, success: the fields plus "success":true. */
    public void flat(JsonObject fields) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        json(200, o);
    }

    /** HttpClient's flat answer, failure: success false with errorType and remark. */
    public void flatFail(String errorType, String remark) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorType", errorType);
        o.addProperty("remark", remark);
        json(200, o);
    }

    /** Any JSON; the data's "{base}" marks become this server's base URL. */
    public void json(int status, JsonElement json) throws IOException {
        String text = GSON.toJson(json).replace("{base}", base());
        bytes(status, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A small H5 page that names itself. */
    public void html(String title) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + path + "</p></body></html>";
        bytes(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public void text(int status, String text) throws IOException {
        bytes(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public void notFound() throws IOException {
        text(404, "no such path: " + path);
    }

    public void bytes(int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(method());
        exchange.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    // ---- parsing -------------------------------------------------------------------------------

    /** The decoded path of a request target; "//key" (the OSS SDK's) is a path here, not a host. */
    private static String decodedPath(String target) {
        int q = target.indexOf('?');
        return URI.create("http://host" + (q < 0 ? target : target.substring(0, q))).getPath();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void parseQuery(String query) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(name, value);
            } catch (IllegalArgumentException notAField) {
                // a body sent with the form type that is not a form (e.g. an OSS object)
            }
        }
    }

    /** Splits a multipart body on its boundary into text fields and file parts. */
    private void parseMultipart(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            return;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            addPart(headers, content);
            at = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                Matcher p = DISPOSITION_PARAM.matcher(line);
                while (p.find()) {
                    if (p.group(1).equals("name")) {
                        name = p.group(2);
                    } else if (p.group(1).equals("filename")) {
                        fileName = p.group(2);
                    }
                }
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (fileName != null) {
            files.add(new Part(name, fileName, type, content));
        } else if (name != null) {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A form or query parameter, trimmed; "" when absent. */
    static String p(Call c, String name) {
        String v = c.param(name);
        return v == null ? "" : v.trim();
    }
}
