/*
 * Stand-in for the school platform's web server: file uploads (the multipart paths of HttpClient
 * and Retrofit), the Aliyun OSS service (object PUT) with its STS credential server, and the
 * download of every stored file at the path it was stored at. To an endpoint that is no OSS
 * domain the OSS SDK puts an object at its key alone ("//key" for an IP endpoint), so an object
 * PUT is told by its "Authorization: OSS <key id>:<signature>" header and served back at /<key>
 * (oss.Config.OSS_FILE_PATH).
 */
package school.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

final class UploadRoutes {

    /** The STS credential server (oss.Config.STS_SERVER_URL, OSSAuthCredentialsProvider's URL). */
    static final String STS_PATH = "/sts/getsts";

    private UploadRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("/back/fileUploadImgs.html", UploadRoutes::uploadImages);
        s.route("/back/fileUploadHeadImg.html", UploadRoutes::uploadOne);
        s.route("/back/uploadAudio.html", UploadRoutes::uploadOne);
        s.route("/webview/upload.php", UploadRoutes::uploadOne);
        s.route("/back/fileUploadHeadImgChachFace", UploadRoutes::uploadFace);
        s.route("/back/fileUpload_android.html", UploadRoutes::uploadAndroid);
        s.route(STS_PATH, UploadRoutes::sts);
    }

    /** Keeps the bytes and answers the URL they are served at. */
    static String store(Call c, String fileName, String type, byte[] bytes) {
        String name = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/" + (c.server().files.size() + 1) + "/" + name;
        c.server().files.put(path, new SchoolServer.Stored(type, bytes));
        return c.base() + path;
    }

    /** HttpClient multipart, every file (file_data): FileUpLoadImagsObject {success, urls "a;b"}. */
    static void uploadImages(Call c) throws IOException {
        List<Call.Part> parts = c.files();
        if (parts.isEmpty()) {
            c.flatFail("noFile", "没有收到上传的文件");
            return;
        }
        StringBuilder urls = new StringBuilder();
        for (Call.Part p : parts) {
            urls.append(urls.length() == 0 ? "" : ";").append(store(c, p.fileName, p.type, p.bytes));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("urls", urls.toString());
        c.flat(answer);
    }

    /** HttpClient multipart, one file (head image, audio): AppHeadUpload {success, url, info}. */
    static void uploadOne(Call c) throws IOException {
        if (c.files().isEmpty()) {
            c.flatFail("noFile", "没有收到上传的文件");
            return;
        }
        Call.Part p = c.files().get(0);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", store(c, p.fileName, p.type, p.bytes));
        answer.addProperty("info", p.fileName);
        answer.addProperty("remark", "");
        answer.addProperty("errorType", "");
        c.flat(answer);
    }

    /** HttpClient multipart, the teacher's face photo: ImageUploadModel {success, content{url}}. */
    static void uploadFace(Call c) throws IOException {
        if (c.files().isEmpty()) {
            c.flatFail("noFile", "没有收到上传的文件");
            return;
        }
        Call.Part p = c.files().get(0);
        JsonObject content = new JsonObject();
        content.addProperty("url", store(c, p.fileName, p.type, p.bytes));
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        c.flat(answer);
    }

    /** Retrofit newUploadFile (file_data2): FileUploadHttpResult {success, requestUrl}. */
    static void uploadAndroid(Call c) throws IOException {
        JsonObject answer = new JsonObject();
        if (c.files().isEmpty()) {
            answer.addProperty("success", false);
            answer.addProperty("remark", "没有收到上传的文件");
        } else {
            Call.Part p = c.files().get(0);
            answer.addProperty("success", true);
            answer.addProperty("remark", "");
            answer.addProperty("requestUrl", store(c, p.fileName, p.type, p.bytes));
        }
        c.json(200, answer);
    }

    /** GET of a stored file (SchoolServer answers every stored path with this). */
    static void download(Call c) throws IOException {
        SchoolServer.Stored f = c.server().files.get(c.path());
        if (f == null || !("GET".equals(c.method()) || "HEAD".equals(c.method()))) {
            c.notFound();
            return;
        }
        String type = f.type;
        if (type == null || type.isEmpty() || type.equals("application/octet-stream")) {
            String guess = URLConnection.guessContentTypeFromName(c.path());
            type = guess == null ? "application/octet-stream" : guess;
        }
        c.bytes(200, type, f.bytes);
    }

    /** An OSS object PUT: signed "OSS <key id>:<signature>". */
    static boolean isOssPut(Call c) {
        String auth = c.header("Authorization");
        return "PUT".equals(c.method()) && auth != null && auth.startsWith("OSS ");
    }

    /** Stores an OSS object if it is signed with an access key this STS issued. */
    static void ossPut(Call c) throws IOException {
        String auth = c.header("Authorization");
        String keyId = auth.indexOf(':') > 4 ? auth.substring(4, auth.indexOf(':')) : "";
        if (c.data().get("stsCredentials", keyId) == null) {
            c.setHeader("x-oss-request-id", UUID.randomUUID().toString());
            c.bytes(403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                    + "<Message>The OSS Access Key Id you provided does not exist in our records.</Message></Error>").getBytes("UTF-8"));
            return;
        }
        c.server().files.put(c.path(), new SchoolServer.Stored(c.header("Content-Type"), c.body()));
        c.setHeader("ETag", "\"" + SchoolData.md5(c.body()).toUpperCase() + "\"");
        c.setHeader("x-oss-request-id", UUID.randomUUID().toString());
        c.bytes(200, "application/xml", new byte[0]);
    }

    /** STS: temporary credentials in the JSON OSSAuthCredentialsProvider reads; valid for an hour. */
    static void sts(Call c) throws IOException {
        String keyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject cred = new JsonObject();
        cred.addProperty("StatusCode", 200);
        cred.addProperty("AccessKeyId", keyId);
        cred.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        cred.addProperty("SecurityToken", UUID.randomUUID().toString());
        cred.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
        c.data().table("stsCredentials").add(keyId, cred);
        c.json(200, cred);
    }
}
