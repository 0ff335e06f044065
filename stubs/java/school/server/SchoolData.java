/*
 * Stand-in for the school platform's web server: its data, kept in memory as the JSON tree read
 * from stubs/school-data.json (tables keyed by id: schools, classes, teachers, students, members,
 * groups, police stations, cameras, videos, TV programmes; the home-tab menus). Handlers read and
 * change it under the server's lock.
 */
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SchoolData {

    private final JsonObject root;

    private SchoolData(JsonObject root) {
        this.root = root;
    }

    static SchoolData load(File file) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new SchoolData(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    public JsonObject root() {
        return root;
    }

    /** A table of the data file (an object keyed by id); empty when the file has none. */
    public JsonObject table(String name) {
        JsonElement t = root.get(name);
        if (t == null) {
            t = new JsonObject();
            root.add(name, t);
        }
        return t.getAsJsonObject();
    }

    /** One row of a table, or null. */
    public JsonObject get(String table, String id) {
        JsonElement row = id == null ? null : table(table).get(id);
        return row == null ? null : row.getAsJsonObject();
    }

    public JsonObject member(String memberId) {
        return get("members", memberId);
    }

    public JsonObject memberByPhone(String cellphone) {
        if (cellphone == null || cellphone.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : table("members").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            if (cellphone.equals(str(m, "cellphone"))) {
                return m;
            }
        }
        return null;
    }

    /** The member whose phone is cellphone and whose password's MD5 is md5Password, or null. */
    public JsonObject memberByLogin(String cellphone, String md5Password) {
        JsonObject m = memberByPhone(cellphone);
        return m != null && md5Password != null && md5(str(m, "password")).equalsIgnoreCase(md5Password) ? m : null;
    }

    public static boolean hasRole(JsonObject member, String role) {
        JsonElement roles = member == null ? null : member.get("roles");
        if (roles != null) {
            for (JsonElement r : roles.getAsJsonArray()) {
                if (r.getAsString().equals(role)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A string field, "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A list field, empty when absent. */
    public static JsonArray list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    /** Lower-case hex MD5 of the UTF-8 text, as the app's MD5Encoder sends passwords. */
    public static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The IM signature login hands a member; the IM stand-in checks it the same way. */
    public static String userSig(String memberId) {
        return "sig-" + md5("school-im:" + memberId);
    }

    /** The time now as the server's rows keep it. */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The rows of a table, in its order. */
    static List<JsonObject> rows(SchoolData d, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : d.table(table).entrySet()) {
            out.add(e.getValue().getAsJsonObject());
        }
        return out;
    }

    /** A free id of the table: prefix and a number. */
    static String newId(SchoolData d, String table, String prefix) {
        int n = d.table(table).size() + 1;
        while (d.get(table, prefix + n) != null) {
            n++;
        }
        return prefix + n;
    }
}
