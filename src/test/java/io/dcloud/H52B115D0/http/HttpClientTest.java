/*
 * Drives HttpClient against the shared SchoolServer with three requests: a login with the right
 * password, one with the wrong password, and a multipart upload of two files whose returned urls
 * are then fetched back byte for byte. Each test hands HttpClient a WtmHttpResultCallback that
 * stores its outcome in an AtomicReference. The await helper pumps the Robolectric main looper
 * until that reference is set, because the callbacks reach the test only through that looper.
 */
package io.dcloud.H52B115D0.http;

import com.squareup.okhttp.Headers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.json.FileUpLoadImagsObject;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.MD5Encoder;
import school.server.SchoolServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's old HTTP client against the school server stand-in: login and multipart upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YhzxApplication.class)
public class HttpClientTest {

    @BeforeClass
    public static void startServer() {
        // All three tests post to this one server, so it is started once before any of them run.
        SchoolServer.startShared();
    }

    /** Runs the main looper (HttpClient answers through a main-thread Handler) until a result. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // At most 500 rounds of idling plus a 20 ms sleep, about 10 s in all. On timeout it
        // returns null, and the caller's dereference or assert then fails.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            // Runs whatever has been posted to the main looper so far. Without it the callback
            // never runs and the reference stays null.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return result.get();
    }

    /**
     * Builds the form the login endpoint reads: the phone as given, and the password as its
     * MD5Encoder hash rather than plain text.
     */
    private static RequestParams login(String cellphone, String password) throws Exception {
        RequestParams params = new RequestParams();
        params.add("cellphone", cellphone);
        params.add("password", MD5Encoder.encode(password));
        return params;
    }

    @Test
    public void rightPasswordLogsInAsTheMember() throws Exception {
        final AtomicReference<UserModel> user = new AtomicReference<>();
        // The path is relative here, while the upload test prefixes Constant.kBase_url itself.
        HttpClient.post("/phoneLoginReg/login.html", login("13800000003", "123456"),
                new HttpClient.WtmHttpResultCallback<UserModel>() {
                    @Override
                    public void onSuccessTrue(int code, Headers headers, UserModel model) {
                        user.set(model);
                    }
                });
        UserModel model = await(user);
        // The test checks fields of the parsed model, not only that onSuccessTrue was reached.
        assertEquals("1003", model.getMemberId());
        assertTrue(model.isCanParentalClick());
        assertTrue(!model.getUserSig().isEmpty());
    }

    @Test
    public void wrongPasswordFailsWithItsRemark() throws Exception {
        final AtomicReference<String> failure = new AtomicReference<>();
        // Same phone with a different password, so the hash sent differs and the server must
        // refuse the login.
        HttpClient.post("/phoneLoginReg/login.html", login("13800000003", "654321"),
                new HttpClient.WtmHttpResultCallback<UserModel>() {
                    @Override
                    public void onSuccessTrue(int code, Headers headers, UserModel model) {
                        // Overridden so that an unexpected success shows up as a mismatching
                        // string rather than as a timeout.
                        failure.set("logged in");
                    }

                    @Override
                    public void onSuccessFalse(int code, Headers headers, String errorType, UserModel model) {
                        // The error type and the model's remark are joined into one string, so a
                        // single assert checks both.
                        failure.set(errorType + "/" + model.getRemark());
                    }
                });
        // LoginBaseActivity tells a wrong password apart by this very remark.
        assertEquals("passwordError/密码错误", await(failure));
    }

    @Test
    public void uploadedImagesAreServedAtTheReturnedUrls() throws Exception {
        File a = File.createTempFile("photo", ".jpg");
        File b = File.createTempFile("photo", ".png");
        // Bytes above 0x7F make the first file binary, so the test shows that content is sent and
        // stored unchanged rather than as text.
        Files.write(a.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0x80});
        Files.write(b.toPath(), "second picture".getBytes("UTF-8"));
        RequestParams params = new RequestParams();
        params.add("memberId", "1003");
        params.add("fileDis", "jxt");
        final AtomicReference<String> urls = new AtomicReference<>();
        // Both files go in one request. The asserts below expect the reply's urls joined by ';' in
        // the order of this list.
        HttpClient.postFileWithParams(Constant.kBase_url + "/back/fileUploadImgs.html", params, Arrays.asList(a, b),
                new HttpClient.WtmHttpResultCallback<FileUpLoadImagsObject>() {
                    @Override
                    public void onSuccessTrue(int code, Headers headers, FileUpLoadImagsObject response) {
                        urls.set(response.getUrls());
                    }
                });
        // Two files must give exactly two urls. A null from await throws here.
        String[] split = await(urls).split(";");
        assertEquals(2, split.length);
        assertArrayEquals(Files.readAllBytes(a.toPath()), fetch(split[0]));
        assertArrayEquals(Files.readAllBytes(b.toPath()), fetch(split[1]));
    }

    /**
     * Reads a whole url body into memory in 4 KB chunks. try-with-resources closes the stream even
     * if a read fails.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
