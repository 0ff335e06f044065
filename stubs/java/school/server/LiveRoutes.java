/*
 * Stand-in for the school platform's web server: the live paths. The IP cameras' P2P relay
 * (login with the camera's password, the clients a device serves), the class live view (camera
 * detail with the member's roles and free flags, viewers, the viewing window, paid viewing
 * seconds, play records, the "notify parents" capture, camera connection records, cloud playback,
 * flowers), and the campus TV (programmes, detail and online count, preset chat messages,
 * questions, replays). Also starts the campus TV chat's MQTT broker (moquette, on a loopback port).
 */
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import static school.server.SchoolData.hasRole;
import static school.server.SchoolData.list;
import static school.server.SchoolData.str;

final class LiveRoutes {

    /** A viewer counts as watching this long after his last report. */
    static final long ONLINE_MS = 3 * 60 * 1000L;
    static final int PAGE_SIZE = 10;

    private static Server broker;

    private LiveRoutes() {
    }

    /**
     * The campus TV chat's broker of this JVM, on a loopback port (school.mqtt.port, else a free one),
     * nothing persisted; the "school.mqtt" setting names it (tcp://host:port), unless given already.
     */
    static synchronized void startBroker() {
        if (broker != null) {
            return;
        }
        Properties p = new Properties();
        p.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        p.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        p.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
        broker = new Server();
        // moquette learns the port it bound only after startServer returns, so a free one is picked first
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            p.setProperty(BrokerConstants.PORT_PROPERTY_NAME, System.getProperty("school.mqtt.port", "" + free.getLocalPort()));
        } catch (IOException e) {
            throw new IllegalStateException("no free port for the mqtt broker", e);
        }
        try {
            broker.startServer(new MemoryConfig(p));
        } catch (IOException e) {
            throw new IllegalStateException("mqtt broker did not start", e);
        }
        if (System.getProperty("school.mqtt") == null) {
            System.setProperty("school.mqtt", "tcp://127.0.0.1:" + p.getProperty(BrokerConstants.PORT_PROPERTY_NAME));
        }
    }

    static void register(SchoolServer s) {
        startBroker();

        s.route("/p2p/login", LiveRoutes::p2pLogin);
        s.route("/p2p/logout", LiveRoutes::p2pLogout);

        s.route("/jxt/phone/cameraDetail.html", LiveRoutes::cameraDetail);
        s.route("/back/jxtAliyunVideo/pushJxtAliyunVideo.html", LiveRoutes::pushCamera);
        s.route("/jxt/phone/playVideoOnline.html", LiveRoutes::lookers);
        s.route("/phoneMemberJxt/ajaxChackVideo.html", LiveRoutes::checkWindow);
        s.route("/jxt/phone/ajaxChackVideo.html", LiveRoutes::checkWindow);
        s.route("/jxt/phone/playClassVideoRecord.html", LiveRoutes::playRecord);
        s.route("/jxt/phone/reduceSecond.html", LiveRoutes::reduceSecond);
        s.route("/jxt/phone/sendClassLiveImg", LiveRoutes::sendCapture);
        s.route("/jxt/phone/setCameraConnectRecord", LiveRoutes::setConnectRecord);
        s.route("/jxt/phone/getCameraConnectRecord", LiveRoutes::getConnectRecord);
        s.route("/phoneMemberJxt/cameraPlayback.html", LiveRoutes::cloudPlayback);
        s.route("/jxt/phone/handselFlower.html", LiveRoutes::flowerOrder);
        s.route("/jxt/phone/schoolTvHandselFlower", LiveRoutes::flowerOrder);

        s.route("/jxt/campusTV/findBySchoolId", LiveRoutes::tvList);
        s.prefix("/jxt/campusTV/", LiveRoutes::tvDetailOrOnline);
        s.route("/jxt/phone/getSchoolTvImMode", LiveRoutes::tvImModes);
        s.route("/jxt/campusTV/createCampusTvQuestion.ajax", LiveRoutes::tvAsk);
        s.route("/jxt/campusTV/campusTvQuestionNum.ajax", LiveRoutes::tvQuestionCount);
        s.route("/jxt/campusTV/campusTvQuestionList.ajax", LiveRoutes::tvQuestions);
        s.route("/jxt/campusTV/playback.ajax", LiveRoutes::tvReplays);

        s.page("/phoneJxt/attendanceStatisticsDetailList.html", "考勤明细");
        s.page("/phone/memberVip/applyVip.html", "开通会员");
        s.page("/phoneJxt/liveSeeMsg.html", "什么是无流观看");
        s.page("/phoneJxt/liveFlowerMsg.html", "关于无鲜花奖");
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The live settings object of the data file ("live"), with its sub-table name. */
    private static JsonObject live(SchoolData d, String name) {
        JsonObject live = d.table("live");
        JsonElement t = live.get(name);
        if (t == null || !t.isJsonObject()) {
            t = new JsonObject();
            live.add(name, t);
        }
        return t.getAsJsonObject();
    }

    /** The member of the request's cookies, else the one the memberId field names. */
    private static JsonObject member(Call c) {
        JsonObject m = c.member();
        return m != null ? m : c.data().member(c.param("memberId"));
    }

    private static boolean isManagerOf(JsonObject m, String schoolId) {
        return hasRole(m, "schoolManager") && str(m, "schoolId").equals(schoolId);
    }

    private static boolean teaches(SchoolData d, JsonObject m, String classId) {
        JsonObject t = hasRole(m, "teacher") ? d.get("teachers", str(m, "teacherId")) : null;
        return t != null && list(t, "classIds").contains(new JsonPrimitive(classId));
    }

    private static JsonObject cameraByUid(SchoolData d, String uid) {
        for (Map.Entry<String, JsonElement> e : d.table("cameras").entrySet()) {
            JsonObject cam = e.getValue().getAsJsonObject();
            if (str(cam, "uid").replace("-", "").equalsIgnoreCase(uid == null ? "" : uid.replace("-", ""))) {
                return cam;
            }
        }
        return null;
    }

    private static boolean online(JsonObject cam) {
        return !"no".equals(str(cam, "isOnline"));
    }

    private static long time(String text) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(f, Locale.CHINA).parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    private static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    private static int intOf(JsonObject o, String key, int dflt) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? dflt : e.getAsInt();
    }

    private static int param(Call c, String name, int dflt) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---- P2P relay of the IP cameras -----------------------------------------------------------

    /**
     * A device login: 4 with the clients it now serves, 3 wrong password, 0 unknown or its own P2P
     * off ("p2p": "no"); the platform's isOnline flag is apart, a camera it shows offline still answers.
     */
    static void p2pLogin(Call c) throws IOException {
        JsonObject cam = cameraByUid(c.data(), c.param("uid"));
        JsonObject answer = new JsonObject();
        if (cam == null || "no".equals(str(cam, "p2p"))) {
            answer.addProperty("state", 0);
        } else if (!str(cam, "admin").equals(c.param("user")) || !str(cam, "password").equals(c.param("password"))) {
            answer.addProperty("state", 3);
        } else {
            JsonObject sessions = live(c.data(), "p2pSessions");
            int users = intOf(sessions, str(cam, "uid"), 0) + 1;
            sessions.addProperty(str(cam, "uid"), users);
            answer.addProperty("state", 4);
            answer.addProperty("users", users);
            answer.addProperty("fisheye", intOf(cam, "fisheye", 0));
        }
        c.json(200, answer);
    }

    static void p2pLogout(Call c) throws IOException {
        JsonObject cam = cameraByUid(c.data(), c.param("uid"));
        if (cam != null) {
            JsonObject sessions = live(c.data(), "p2pSessions");
            sessions.addProperty(str(cam, "uid"), Math.max(0, intOf(sessions, str(cam, "uid"), 0) - 1));
        }
        c.json(200, new JsonObject());
    }

    // ---- class live ----------------------------------------------------------------------------

    /** ClassLiveBaseModel of the camera the url (camera id or stream) or name picks. */
    static void cameraDetail(Call c) throws IOException {
        String schoolId = c.param("jxtSchoolId");
        JsonObject cam = null;
        for (Map.Entry<String, JsonElement> e : c.data().table("cameras").entrySet()) {
            JsonObject row = e.getValue().getAsJsonObject();
            if (str(row, "jxtSchoolId").equals(schoolId) && (str(row, "id").equals(c.param("url"))
                    || str(row, "videoUrl").replace("{base}", c.base()).equals(c.param("url")))) {
                cam = row;
            }
        }
        JsonObject m = member(c);
        if (cam == null || m == null) {
            c.fail(cam == null ? "未找到该直播" : "请先登录");
            return;
        }
        String classId = str(cam, "jxtClassId");
        JsonObject cls = c.data().get("classes", classId);
        JsonObject classLive = live(c.data(), "classes").has(classId)
                ? live(c.data(), "classes").getAsJsonObject(classId) : new JsonObject();
        JsonObject teacher = c.data().get("teachers", str(cls, "headmasterId"));
        String memberId = str(m, "memberId");

        JsonObject video = new JsonObject();
        video.addProperty("id", str(cam, "id"));
        video.addProperty("title", str(cam, "name"));
        video.addProperty("videoUrl", str(cam, "videoUrl"));
        video.addProperty("videoAdmin", str(cam, "admin"));
        video.addProperty("videoPassword", str(cam, "password"));
        video.addProperty("videoUid", str(cam, "uid"));
        video.addProperty("isOnline", online(cam) ? "yes" : "no");
        video.addProperty("jxtClassId", classId);
        video.addProperty("jxtSchoolId", schoolId);

        JsonObject b = new JsonObject();
        b.addProperty("jxtSchoolId", schoolId);
        b.addProperty("url", c.param("url"));
        b.addProperty("cameraName", str(cam, "name"));
        b.addProperty("jxtClassId", classId);
        b.addProperty("jxtStudentId", c.param("jxtStudentId"));
        b.addProperty("isSchoolManager", isManagerOf(m, schoolId) ? "yes" : "no");
        b.addProperty("is_teacher", teaches(c.data(), m, classId) ? "yes" : "no");
        b.addProperty("isClassVideoFree", "yes".equals(str(classLive, "isClassVideoFree")) ? "yes" : "no");
        String freeUntil = str(live(c.data(), "freeUntil"), memberId);
        b.addProperty("isVideoFree", time(freeUntil) > System.currentTimeMillis() ? "yes" : "no");
        b.addProperty("videoSecondTime", intOf(live(c.data(), "paidSeconds"), memberId, 0));
        b.addProperty("teacherName", str(teacher, "teacherName"));
        b.addProperty("classTeacherImg", str(c.data().member(str(teacher, "memberId")), "imgUrl"));
        b.addProperty("FlowerCount", intOf(classLive, "flowerCount", 0));
        b.add("jxtAliyunVideo", video);
        JsonObject jxtClass = new JsonObject();
        jxtClass.addProperty("id", classId);
        jxtClass.addProperty("name", str(cls, "name"));
        jxtClass.addProperty("jxtSchoolId", schoolId);
        jxtClass.addProperty("openClassServiceNum", intOf(classLive, "openClassServiceNum", 0));
        b.add("jxtClass", jxtClass);
        if (live(c.data(), "attendance").has(classId)) {
            b.add("attendanceStatisticsRecord", live(c.data(), "attendance").get(classId));
        }
        b.addProperty("liveSeeMsg", c.base() + "/phoneJxt/liveSeeMsg.html");
        b.addProperty("liveFlowerMsg", c.base() + "/phoneJxt/liveFlowerMsg.html");
        b.addProperty("showClassServiceNum", classLive.has("openClassServiceNum"));
        b.addProperty("openClassServiceNum", intOf(classLive, "openClassServiceNum", 0));
        b.addProperty("playerDays", intOf(classLive, "playerDays", 10));
        long since = time(str(classLive, "openDate"));
        b.addProperty("toPlayingDays", since == 0 ? 0 : (int) ((System.currentTimeMillis() - since) / 86400000L) + 1);
        b.addProperty("recording", "yes");
        c.ok(b);
    }

    /** Restarts the camera's stream: it is online again. */
    static void pushCamera(Call c) throws IOException {
        JsonObject cam = c.data().get("cameras", c.param("id"));
        if (cam == null) {
            c.fail("摄像头不存在");
            return;
        }
        cam.addProperty("isOnline", "yes");
        c.ok(new JsonObject());
    }

    /** Reports the member as watching (id: his earlier report) and answers who watches now. */
    static void lookers(Call c) throws IOException {
        JsonObject m = member(c);
        String videoId = c.param("videoId");
        JsonObject lookers = live(c.data(), "lookers");
        String id = c.param("id");
        if (id == null || id.isEmpty() || !lookers.has(id)) {
            id = "lk" + (lookers.size() + 1);
        }
        JsonObject me = new JsonObject();
        me.addProperty("videoId", videoId);
        me.addProperty("memberId", str(m, "memberId"));
        me.addProperty("headImage", str(m, "imgUrl"));
        me.addProperty("time", System.currentTimeMillis());
        lookers.add(id, me);
        JsonArray onlineList = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : lookers.entrySet()) {
            JsonObject l = e.getValue().getAsJsonObject();
            if (str(l, "videoId").equals(videoId) && System.currentTimeMillis() - l.get("time").getAsLong() < ONLINE_MS
                    && !seen.contains(str(l, "memberId"))) {
                seen.add(str(l, "memberId"));
                JsonObject o = new JsonObject();
                o.addProperty("headImage", str(l, "headImage"));
                onlineList.add(o);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.add("onlineList", onlineList);
        c.ok(answer);
    }

    /** The viewing window: the member's own student, in the camera's class, within its open hours. */
    static void checkWindow(Call c) throws IOException {
        JsonObject m = member(c);
        String camId = c.param("id") != null ? c.param("id") : c.param("videoId");
        JsonObject cam = c.data().get("cameras", camId);
        JsonObject st = c.data().get("students", c.param("studentId"));
        if (cam == null || st == null || !list(m, "studentIds").contains(new JsonPrimitive(str(st, "id")))
                || !str(st, "jxtClassId").equals(str(cam, "jxtClassId"))) {
            c.fail("您没有观看该直播的权限");
            return;
        }
        String hours = str(cam, "openHours").isEmpty() ? "00:00-24:00" : str(cam, "openHours");
        Calendar now = Calendar.getInstance();
        String hm = String.format(Locale.US, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        String[] range = hours.split("-");
        if (hm.compareTo(range[0]) < 0 || hm.compareTo(range[1]) >= 0) {
            c.fail("当前时间段直播暂不开放");
            return;
        }
        c.ok(new JsonObject());
    }

    static void playRecord(Call c) throws IOException {
        JsonObject rec = new JsonObject();
        rec.addProperty("memberId", c.param("memberId"));
        rec.addProperty("jxtStudentId", c.param("jxtStudentId"));
        rec.addProperty("videoTitle", c.param("videoTitle"));
        rec.addProperty("time", format(System.currentTimeMillis()));
        JsonObject records = live(c.data(), "playRecords");
        records.add("r" + (records.size() + 1), rec);
        c.ok(new JsonObject());
    }

    /**
     * Charges watched seconds against the member's paid viewing seconds (second 0: asks whether
     * any are left). Teachers and school managers watch by role and are not charged.
     */
    static void reduceSecond(Call c) throws IOException {
        JsonObject m = member(c);
        if (m == null) {
            c.fail("请先登录");
            return;
        }
        String play;
        if (hasRole(m, "teacher") || hasRole(m, "schoolManager")) {
            play = "yes";
        } else {
            JsonObject paid = live(c.data(), "paidSeconds");
            int left = Math.max(0, intOf(paid, str(m, "memberId"), 0) - Math.max(0, param(c, "second", 0)));
            paid.addProperty(str(m, "memberId"), left);
            play = left > 0 ? "yes" : "no";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("is_play", play);
        c.ok(answer);
    }

    /** A teacher or manager shares the live picture: each parent of the class gets a notice. */
    static void sendCapture(Call c) throws IOException {
        JsonObject m = c.member();
        String classId = c.param("classId");
        JsonObject cls = c.data().get("classes", classId);
        if (cls == null || !(teaches(c.data(), m, classId) || isManagerOf(m, str(cls, "jxtSchoolId")))) {
            c.fail("没有权限通知该班家长");
            return;
        }
        JsonObject notices = live(c.data(), "captureNotices");
        for (Map.Entry<String, JsonElement> e : c.data().table("students").entrySet()) {
            JsonObject st = e.getValue().getAsJsonObject();
            if (str(st, "jxtClassId").equals(classId)) {
                JsonObject n = new JsonObject();
                n.addProperty("memberId", str(st, "memberId"));
                n.addProperty("classId", classId);
                n.addProperty("from", str(m, "name"));
                n.addProperty("time", format(System.currentTimeMillis()));
                notices.add("n" + (notices.size() + 1), n);
            }
        }
        c.ok(new JsonObject());
    }

    /** connectState 1: the member uses the camera now (talk-back); 0: no longer. */
    static void setConnectRecord(Call c) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            c.fail("请先登录");
            return;
        }
        JsonObject records = live(c.data(), "connectRecords");
        String uid = c.param("cameraUid");
        JsonObject users = records.has(uid) ? records.getAsJsonObject(uid) : new JsonObject();
        if ("1".equals(c.param("connectState"))) {
            users.addProperty(str(m, "memberId"), str(m, "name"));
        } else {
            users.remove(str(m, "memberId"));
        }
        records.add(uid, users);
        c.ok(new JsonObject());
    }

    static void getConnectRecord(Call c) throws IOException {
        JsonObject records = live(c.data(), "connectRecords");
        String uid = c.param("cameraUid");
        JsonArray list = new JsonArray();
        if (records.has(uid)) {
            for (Map.Entry<String, JsonElement> e : records.getAsJsonObject(uid).entrySet()) {
                JsonObject r = new JsonObject();
                r.addProperty("userName", e.getValue().getAsString());
                list.add(r);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("cameraConnectRecordList", list);
        c.ok(answer);
    }

    /** Cloud recordings of the named camera: one half-hour piece per half hour asked for. */
    static void cloudPlayback(Call c) throws IOException {
        JsonObject m = member(c);
        JsonObject cam = null;
        for (Map.Entry<String, JsonElement> e : c.data().table("cameras").entrySet()) {
            JsonObject row = e.getValue().getAsJsonObject();
            if (str(row, "jxtSchoolId").equals(c.param("jxtSchoolId")) && str(row, "name").equals(c.param("cameraName"))) {
                cam = row;
            }
        }
        long start = time(c.param("start_time"));
        long end = Math.min(time(c.param("end_time")), System.currentTimeMillis());
        if (cam == null || m == null || start == 0) {
            c.fail(cam == null ? "未找到该摄像头" : "查询条件有误");
            return;
        }
        JsonArray pieces = new JsonArray();
        for (long t = start; t + 30 * 60 * 1000L <= end && pieces.size() < 48; t += 30 * 60 * 1000L) {
            JsonObject p = new JsonObject();
            p.addProperty("startTime", format(t));
            p.addProperty("endTime", format(t + 30 * 60 * 1000L));
            p.addProperty("url", c.base() + "/media/" + str(cam, "id") + "/" + t + ".m3u8");
            pieces.add(p);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cameraName", str(cam, "name"));
        answer.addProperty("videoSecondTime", intOf(live(c.data(), "paidSeconds"), str(m, "memberId"), 0));
        answer.add("aliyunVideos", pieces);
        c.ok(answer);
    }

    /** Step 1 of flowers (class live) or a tip (campus TV): an unpaid order of num yuan. */
    static void flowerOrder(Call c) throws IOException {
        int num = param(c, "num", 0);
        if (num <= 0) {
            c.fail("请输入打赏数量");
            return;
        }
        // One table of pay waters for every reward, so that onePayThird and the pay orders find it.
        JsonObject orders = c.data().table("payWaters");
        String id = SchoolData.newId(c.data(), "payWaters", "pw");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("payWaterId", id);
        o.addProperty("payfund", String.valueOf(num));
        o.addProperty("memberId", str(member(c), "memberId"));
        o.addProperty("target", c.param("className") != null ? c.param("className") : c.param("id"));
        o.addProperty("paid", false);
        orders.add(id, o);
        c.ok(o);
    }

    // ---- campus TV -----------------------------------------------------------------------------

    /** A programme as SchoolTvModel. */
    private static JsonObject tvModel(Call c, JsonObject p) {
        JsonObject t = new JsonObject();
        long now = System.currentTimeMillis();
        t.addProperty("id", str(p, "id"));
        t.addProperty("live", "live".equals(str(p, "status")) && time(str(p, "endTime")) > now);
        t.addProperty("title", str(p, "title"));
        t.addProperty("content", str(p, "content"));
        t.addProperty("subtitle", str(p, "subtitle"));
        t.addProperty("videoUrl", str(p, "url"));
        t.addProperty("startTime", str(p, "startTime"));
        t.addProperty("endTime", str(p, "endTime"));
        t.addProperty("liveStartTime", str(p, "startTime"));
        t.addProperty("liveImgUrl", str(p, "img"));
        t.addProperty("imgUrl", str(p, "img"));
        t.addProperty("rewardCellphone", str(p, "rewardCellphone"));
        t.addProperty("schoolNames", str(c.data().get("schools", str(p, "jxtSchoolId")), "name"));
        t.addProperty("jumpName", str(p, "jumpName"));
        t.addProperty("jumpImgUrl", str(p, "jumpImgUrl"));
        t.addProperty("jumpUrl", str(p, "jumpUrl"));
        return t;
    }

    static void tvList(Call c) throws IOException {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonElement> e : c.data().table("tvPrograms").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            if (str(p, "jxtSchoolId").equals(c.param("schoolId"))) {
                result.add(tvModel(c, p));
            }
        }
        JsonObject page = new JsonObject();
        page.add("result", result);
        JsonObject answer = new JsonObject();
        answer.add("page", page);
        c.ok(answer);
    }

    /** /jxt/campusTV/{id}: SchoolTvDetailBaseModel; /jxt/campusTV/{id}/onlineNum: the counts. */
    static void tvDetailOrOnline(Call c) throws IOException {
        String[] parts = c.path().substring("/jxt/campusTV/".length()).split("/");
        JsonObject p = c.data().get("tvPrograms", parts[0]);
        if (p == null || parts.length > 2 || (parts.length == 2 && !parts[1].equals("onlineNum"))) {
            c.notFound();
            return;
        }
        JsonObject viewers = live(c.data(), "tvViewers");
        JsonObject mine = viewers.has(parts[0]) ? viewers.getAsJsonObject(parts[0]) : new JsonObject();
        viewers.add(parts[0], mine);
        if (parts.length == 2) {
            JsonObject m = c.member();
            mine.addProperty(m == null ? "guest-" + c.header("User-Agent") : str(m, "memberId"), System.currentTimeMillis());
        }
        int online = 0;
        for (Map.Entry<String, JsonElement> e : mine.entrySet()) {
            if (System.currentTimeMillis() - e.getValue().getAsLong() < ONLINE_MS) {
                online++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("status", "live".equals(str(p, "status")) ? "live" : "end");
        counts.addProperty("endTime", time(str(p, "endTime")));
        counts.addProperty("allNum", mine.size());
        counts.addProperty("onlineNum", online);
        if (parts.length == 2) {
            c.ok(counts);
            return;
        }
        counts.addProperty("id", str(p, "id"));
        counts.addProperty("chatTopic", "campusTV/" + str(p, "id") + "/chat");
        counts.add("jxtCampusTV", tvModel(c, p));
        c.ok(counts);
    }

    static void tvImModes(Call c) throws IOException {
        JsonObject modes = live(c.data(), "tvImModes");
        JsonObject answer = new JsonObject();
        JsonElement list = modes.get(c.param("schoolId"));
        answer.add("imModeList", list == null ? new JsonArray() : list);
        c.ok(answer);
    }

    /** A parent's question to a programme (the app sends the id as jxtCampustvId). */
    static void tvAsk(Call c) throws IOException {
        JsonObject m = c.member();
        String tvId = c.param("jxtCampustvId") != null ? c.param("jxtCampustvId") : c.param("jxtCampusTvId");
        String question = c.param("question");
        if (m == null || c.data().get("tvPrograms", tvId) == null) {
            c.fail(m == null ? "请先登录" : "直播不存在");
            return;
        }
        if (question == null || question.trim().isEmpty() || c.param("q1") == null || c.param("q1").isEmpty()) {
            c.fail("请填写完整的问题");
            return;
        }
        JsonObject questions = live(c.data(), "tvQuestions");
        String id = "q" + (questions.size() + 1);
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("tvId", tvId);
        q.addProperty("memberId", str(m, "memberId"));
        q.addProperty("q1", c.param("q1"));
        q.addProperty("q2", c.param("q2"));
        q.addProperty("q3", c.param("q3"));
        q.addProperty("question", question);
        q.addProperty("answer", "");
        q.addProperty("createTime", format(System.currentTimeMillis()));
        q.addProperty("updateTime", "");
        questions.add(id, q);
        c.ok(new JsonObject());
    }

    private static List<JsonObject> questionsOf(Call c, String tvId) {
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : live(c.data(), "tvQuestions").entrySet()) {
            JsonObject q = e.getValue().getAsJsonObject();
            if (str(q, "tvId").equals(tvId)) {
                rows.add(q);
            }
        }
        return rows;
    }

    static void tvQuestionCount(Call c) throws IOException {
        int all = 0;
        int handled = 0;
        for (JsonObject q : questionsOf(c, c.param("jxtCampusTvId"))) {
            all++;
            if (!str(q, "answer").isEmpty()) {
                handled++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("allNum", all);
        answer.addProperty("handleNum", handled);
        c.ok(answer);
    }

    /** The member's own questions, status "0" unanswered, "1" answered; a manager sees all. */
    static void tvQuestions(Call c) throws IOException {
        JsonObject m = c.member();
        JsonObject p = c.data().get("tvPrograms", c.param("jxtCampusTvId"));
        boolean all = p != null && isManagerOf(m, str(p, "jxtSchoolId"));
        boolean answered = "1".equals(c.param("status"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questionsOf(c, c.param("jxtCampusTvId"))) {
            if ((all || str(q, "memberId").equals(str(m, "memberId"))) && answered != str(q, "answer").isEmpty()) {
                rows.add(q);
            }
        }
        int pageNo = Math.max(1, param(c, "pageNo", 1));
        JsonArray result = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(rows.size(), pageNo * PAGE_SIZE); i++) {
            result.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("result", result);
        JsonObject answer = new JsonObject();
        answer.addProperty("isOwner", !all);
        answer.add("page", page);
        c.ok(answer);
    }

    /** The recordings of a programme as VideoCourseModel rows. */
    static void tvReplays(Call c) throws IOException {
        JsonObject p = c.data().get("tvPrograms", c.param("campusTVId"));
        if (p == null) {
            c.fail("直播不存在");
            return;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement id : list(p, "replayVideoIds")) {
            JsonObject v = c.data().get("videos", id.getAsString());
            if (v != null) {
                JsonObject r = new JsonObject();
                r.addProperty("id", str(v, "id"));
                r.addProperty("title", str(v, "title"));
                r.addProperty("url", str(v, "url"));
                r.addProperty("host", str(c.data().get("schools", str(p, "jxtSchoolId")), "name"));
                r.addProperty("clicknum", intOf(v, "clicknum", 0));
                r.addProperty("createTime", str(p, "startTime"));
                r.addProperty("des", str(v, "des"));
                rows.add(r);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("campusTVId", str(p, "id"));
        answer.add("list", rows);
        c.ok(answer);
    }
}
