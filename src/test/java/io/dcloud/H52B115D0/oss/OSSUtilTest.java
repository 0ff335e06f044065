/*
 * Uploads a small temp file through OSSUtil's singleton, then reads it back over plain HTTP from
 * Config.OSS_FILE_PATH plus the file name, asserting the bytes match. The completion callback
 * records either "uploaded" or a failure text. The wait loop only sleeps and never idles the main
 * looper.
 */
package io.dcloud.H52B115D0.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H52B115D0.activity.YhzxApplication;
import school.server.SchoolServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Upload to OSS with STS credentials (both from the school server setting), then the public url. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = YhzxApplication.class)
public class OSSUtilTest {

    @Test
    public void uploadedFileIsServedAtItsPublicUrl() throws Exception {
        // The server must be running before uploadFile is called; here it is started inside the
        // test rather than in a @BeforeClass.
        SchoolServer.startShared();
        File photo = File.createTempFile("photo", ".jpg");
        byte[] bytes = "a picture of the class".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        final AtomicReference<String> outcome = new AtomicReference<>();
        // The object key is the temp file's name, so the same name later builds the public url.
        // The third argument is passed as null.
        OSSUtil.getInstance().uploadFile(photo.getName(), photo.getPath(), null,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        outcome.set("uploaded");
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException client, ServiceException service) {
                        // Whichever of the two exceptions is set supplies the text, so the failure
                        // reason appears in the assert message.
                        outcome.set("failed: " + (client != null ? client.getMessage() : service.getRawMessage()));
                    }
                });
        // Up to 500 sleeps of 20 ms, about 10 s, before the outcome is asserted.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("uploaded", outcome.get());
        // Config here is this package's class, not Robolectric's annotation. That is why the
        // annotation on the class is written fully qualified.
        try (InputStream in = new URL(Config.OSS_FILE_PATH + photo.getName()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            assertArrayEquals(bytes, out.toByteArray());
        }
    }
}
