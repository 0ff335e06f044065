/*
 * Stand-in for the school platform's web server: what the app's start asks on the way (the app
 * version check of utils.UpdateUtil, answered from the data's "appVersion").
 */
package school.server;

import com.google.gson.JsonObject;

import java.io.IOException;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("/app/checkVersion.html", StartRoutes::checkVersion);
    }

    /** The latest apk (activity.CheckApiData): a JSON object without "success". */
    static void checkVersion(Call c) throws IOException {
        JsonObject v = c.data().root().getAsJsonObject("appVersion");
        JsonObject answer = v == null ? new JsonObject() : v.deepCopy();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        c.json(200, answer);
    }
}
