/*
 * Registers three test routes on the school server once for the class. Each test then calls
 * HttpClient with a Recorder and waits until the expected number of callbacks has arrived, idling
 * the main looper while it waits. The routes append what they received to the static seen list,
 * which every test shares, so a test checks only the last entry. Each expected list fixes the
 * callback order, for example finish before the result.
 */
package io.dcloud.H52B115D0.http;

import com.google.gson.JsonObject;
import com.squareup.okhttp.Headers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.dcloud.H52B115D0.activity.CheckApiData;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import school.server.Call;
import school.server.SchoolServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/**
 * HttpClient's envelope rules beyond plain success and failure (HttpClientTest): the raw-body
 * channel, answers without a success flag, a success flag sent as text, relative upload urls with
 * their progress, and an unreachable server. The answers come from test routes on the school
 * server stand-in, which Constant.kBase_url points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YhzxApplication.class)
public class HttpClientEnvelopeTest {
    /** what the test routes saw */
    private static final List<String> seen = new CopyOnWriteArrayList<>();

    /** an answer model whose success flag is text */
    public static class TextFlag {
        /**
         * Gson fills these from the answer. The upload route sends success as the text "true".
         */
        String success;
        String errorType;

        public String getSuccess() {
            return success;
        }

        public String getErrorType() {
            return errorType;
        }
    }

    @BeforeClass
    public static void startServer() {
        SchoolServer server = SchoolServer.startShared();
        // Records the form fields and two cookies it received, then answers with a JSON object
        // that has no success field.
        server.route("/coreTest/order.html", (Call c) -> {
            seen.add("waterId=" + c.param("waterId") + " price=" + c.param("price")
                    + " appName=" + c.cookie("appName") + " deviceType=" + c.cookie("deviceType"));
            JsonObject order = new JsonObject();
            order.addProperty("appid", "wx1");
            c.json(200, order);
        });
        server.route("/coreTest/version.html", (Call c) -> {
            JsonObject version = new JsonObject();
            version.addProperty("code", 1);
            c.json(200, version);
        });
        // Records the first file part's field name and file name, and answers with success sent as
        // text.
        server.route("/coreTest/upload.html", (Call c) -> {
            seen.add(c.files().get(0).name + ":" + c.files().get(0).fileName);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", "true");
            c.json(200, answer);
        });
    }

    /**
     * Tries at most 500 times with 20 ms sleeps, about 10 s. It returns the list even if it is
     * short, so the assertion shows what did arrive.
     */
    private static List<String> await(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return events;
    }

    /** Records which callbacks ran, in order. */
    private static class Recorder<T> extends HttpClient.WtmHttpResultCallback<T> {
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccessTrue(int code, Headers headers, T response) {
            events.add("true");
        }

        @Override
        public void onSuccessFalse(int code, Headers headers, String errorType, T response) {
            events.add("false " + errorType);
        }

        @Override
        public void onPaySuccess(String result) {
            events.add("raw " + result);
        }

        @Override
        public void onApiFailed(String result) {
            events.add("api " + result);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onFailed() {
            events.add("failed");
        }

        @Override
        public void onUploadProgress(int index, long totalSize, long residueSize, boolean done, int percentage) {
            // Only the final progress report is recorded, so the number of events does not depend
            // on how many chunks were reported.
            if (done) {
                events.add("uploaded " + index + " " + percentage + "%");
            }
        }
    }

    @Test
    public void rawObjectAnswerGoesToOnPaySuccessThenOnFailed() throws Exception {
        RequestParams params = new RequestParams();
        params.add("waterId", "w1");
        // A null value and a repeated key check how the form is built.
        params.add("price", null);
        params.add("waterId", "w2");
        Recorder<String> recorder = new Recorder<String>() {
        };
        HttpClient.post("/coreTest/order.html", params, recorder);

        // onFinish comes first, the raw JSON body goes to onPaySuccess, and onFailed still
        // follows, because the answer has no success flag.
        assertEquals(Arrays.asList("finish", "raw {\"appid\":\"wx1\"}", "failed"), await(recorder.events, 3));
        // a null field is not sent, a field added again sends its last value; the app's cookies go along
        assertEquals("waterId=w2 price=null appName=xft deviceType=androidApp", seen.get(seen.size() - 1));
    }

    @Test
    public void answerWithoutSuccessFlagGoesToOnApiFailed() throws Exception {
        Recorder<CheckApiData> recorder = new Recorder<CheckApiData>() {
        };
        // Here a full url is given, while the post and upload calls pass a path relative to the
        // base url.
        HttpClient.get(io.dcloud.H52B115D0.util.Constant.kBase_url + "/coreTest/version.html", recorder);

        // With no success field, the raw body goes to onApiFailed and nothing follows it.
        assertEquals(Arrays.asList("finish", "api {\"code\":1}"), await(recorder.events, 2));
    }

    @Test
    public void relativeUploadUrlReachesTheServerAndTextFlagCounts() throws Exception {
        File file = File.createTempFile("voice", ".amr");
        // 5000 zero bytes are enough to give an upload progress report.
        Files.write(file.toPath(), new byte[5000]);
        Recorder<TextFlag> recorder = new Recorder<TextFlag>() {
        };
        HttpClient.postFileWithParamsNew("/coreTest/upload.html", new RequestParams(),
                Arrays.asList(file), recorder);

        // Progress ends at index 0, the only file, with 100%. The text flag "true" still counts as
        // success.
        assertEquals(Arrays.asList("uploaded 0 100%", "finish", "true"), await(recorder.events, 3));
        // The server saw the file under the part name file_data2, with its file name kept.
        assertEquals("file_data2:" + file.getName(), seen.get(seen.size() - 1));
    }

    @Test
    public void unreachableServerCallsOnFinishThenOnFailed() throws Exception {
        int closedPort;
        // Port 0 lets the system choose a free port. try-with-resources closes the socket, so
        // nothing is listening there afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder<String> recorder = new Recorder<String>() {
        };
        HttpClient.get("http://127.0.0.1:" + closedPort + "/nothing", recorder);

        // A failed connection still calls onFinish first, then onFailed.
        assertEquals(Arrays.asList("finish", "failed"), await(recorder.events, 2));
    }
}
