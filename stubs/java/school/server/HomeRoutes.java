/*
 * Stand-in for the school platform's web server: the home tab and the My tab (the home-school
 * circle feed with its likes, comments, sign-ins, shares, publishing and sign-in statistics; the
 * poster's permissions and identities, the to-do count, weather, commendation and criticism cards,
 * class timetable card, local news search; the My tab's header, daily sign-in and menu; account
 * cancellation with captcha image and SMS code).
 */
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import static school.server.SchoolData.hasRole;
import static school.server.SchoolData.list;
import static school.server.SchoolData.str;
import static school.server.Call.p;
import static school.server.SchoolData.rows;

final class HomeRoutes {

    private static final int PAGE_SIZE = 10;
    /** The captchas' and SMS codes' randomness; the setting school.server.seed seeds it, so a run repeats its codes. */
    private static final Random RANDOM = Long.getLong("school.server.seed") == null ? new Random() : new Random(Long.getLong("school.server.seed"));
    /** Session id of the newest captcha. */
    private static String captchaSession;

    private HomeRoutes() {
    }

    static void register(SchoolServer s) {
        // home-school circle
        s.route("/ajax/xftMoments/XftMoments.ajax", HomeRoutes::feed);
        s.route("/ajax/xftMoments/checkOneMoment.ajax", HomeRoutes::oneMoment);
        s.route("/ajax/xftMoments/addMoments.ajax", HomeRoutes::addMoment);
        s.route("/ajax/xftMoments/delMoments.ajax", HomeRoutes::deleteMoment);
        s.route("/ajax/xftMoments/commentLike.ajax", HomeRoutes::like);
        s.route("/ajax/xftMoments/momentComments.ajax", HomeRoutes::comment);
        s.route("/ajax/xftMoments/delComment.ajax", HomeRoutes::deleteComment);
        s.route("/ajax/xftMoments/signIn.ajax", HomeRoutes::signIn);
        s.route("/ajax/xftMoments/addtranspondNum.ajax", HomeRoutes::share);
        s.route("/ajax/xftMoments/getWarntypeNum.ajax", HomeRoutes::signInStatistics);
        s.route("/ajax/xftMoments/commentTemplate.ajax", c -> c.ok(templates(c)));
        s.route("/ajax/xftMoments/getPowerJSON.ajax", HomeRoutes::power);
        s.route("/ajax/xftMoments/checkNewScorings.ajax", HomeRoutes::scorings);
        s.route("/ajax/xftMoments/getClassIdentity.ajax", HomeRoutes::classIdentity);
        s.route("/ajax/xftMoments/getClassCourse.ajax", HomeRoutes::classCourse);
        s.prefix("/ajax/xftMoments/", HomeRoutes::sharedPage);
        // home header
        s.route("/jxt/phone/getMemberToDoNum", HomeRoutes::todoCount);
        s.route("/jxt/phone/getPhoneWeather", c -> {
            // the weather of the district sent, else of its city, else of its province; none if unknown
            JsonObject places = c.data().table("weather");
            JsonObject w = new JsonObject();
            for (String place : new String[]{c.param("district"), c.param("city"), c.param("province")}) {
                if (place != null && places.has(place) && !w.has("weather")) {
                    w.add("weather", places.get(place));
                }
            }
            c.ok(w);
        });
        s.route("/jxt/phone/local/newlist.html", HomeRoutes::search);
        s.page("/jxt/phone/local/newsDetail.html", "资讯详情");
        s.page("/jxt/phone/schoolIndex.html", "学校主页");
        // My tab
        s.route("/phoneMember/memberMyHomeData", HomeRoutes::myHome);
        s.route("/phoneMember/phoneAjaxSignIn", HomeRoutes::mySignIn);
        // account cancellation
        s.route("/phone/common/image.jsp", HomeRoutes::captcha);
        s.route("/phoneLoginReg/getRetrievePassword.html", HomeRoutes::sendSmsCode);
        s.route("/phoneLoginReg/cancellation", HomeRoutes::cancel);
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static JsonObject moments(Call c) {
        return c.data().table("moments");
    }

    /** A JSON text field of a post ({"type":["id",...]}), as an object; empty when absent. */
    private static JsonObject idMap(JsonObject post, String key) {
        String text = str(post, key);
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The students of a member: a parent's own children. */
    private static List<JsonObject> ownStudents(Call c, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : list(m, "studentIds")) {
            JsonObject st = c.data().get("students", id.getAsString());
            if (st != null) {
                out.add(st);
            }
        }
        return out;
    }

    /** The classes a teacher teaches. */
    private static List<JsonObject> teacherClasses(Call c, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject t = c.data().get("teachers", str(m, "teacherId"));
        for (JsonElement id : list(t, "classIds")) {
            JsonObject cls = c.data().get("classes", id.getAsString());
            if (cls != null) {
                out.add(cls);
            }
        }
        return out;
    }

    private static List<JsonObject> classStudents(Call c, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : rows(c.data(), "students")) {
            if (str(st, "jxtClassId").equals(classId)) {
                out.add(st);
            }
        }
        return out;
    }

    /** Every id a member is reached by: schools, classes, students and teacher of the member. */
    private static Set<String> reachIds(Call c, JsonObject m) {
        Set<String> ids = new LinkedHashSet<>();
        if (m == null) {
            return ids;
        }
        if (!str(m, "schoolId").isEmpty()) {
            ids.add(str(m, "schoolId"));
        }
        if (!str(m, "teacherId").isEmpty()) {
            ids.add(str(m, "teacherId"));
        }
        for (JsonObject cls : teacherClasses(c, m)) {
            ids.add(str(cls, "id"));
        }
        for (JsonObject st : ownStudents(c, m)) {
            ids.add(str(st, "id"));
            ids.add(str(st, "jxtClassId"));
            ids.add(str(st, "jxtSchoolId"));
        }
        return ids;
    }

    /** A post is seen by its author, by everybody when public, else by whom its seePower names. */
    private static boolean canSee(Call c, JsonObject post, JsonObject m) {
        if (m != null && str(post, "memberId").equals(str(m, "memberId"))) {
            return true;
        }
        JsonObject see = idMap(post, "seePower");
        if (see.has("public")) {
            return true;
        }
        Set<String> ids = reachIds(c, m);
        for (Map.Entry<String, JsonElement> e : see.entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                if (ids.contains(id.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String post(Call c, JsonObject author) {
        if (hasRole(author, "schoolManager")) {
            return "校长";
        }
        if (hasRole(author, "teacher")) {
            return str(c.data().get("teachers", str(author, "teacherId")), "subject") + "老师";
        }
        return "家长";
    }

    private static String schoolOf(Call c, JsonObject author) {
        String schoolId = str(author, "schoolId");
        for (JsonObject st : ownStudents(c, author)) {
            schoolId = schoolId.isEmpty() ? str(st, "jxtSchoolId") : schoolId;
        }
        return schoolId;
    }

    /** A post as HomeSchoolCircleModel.MomentsRecord, seen by member m (null: not logged in). */
    private static JsonObject record(Call c, JsonObject post, JsonObject m) {
        JsonObject author = c.data().member(str(post, "memberId"));
        String viewer = m == null ? "" : str(m, "memberId");
        JsonObject r = new JsonObject();
        for (String key : new String[]{"id", "memberId", "content", "type", "typeName", "videoUrl", "imgUrls",
                "fileUrl", "createTime", "warnInfo", "location", "address"}) {
            r.addProperty(key, str(post, key));
        }
        r.addProperty("readNum", post.get("readNum").getAsInt());
        r.addProperty("shareNum", post.get("shareNum").getAsInt());
        r.addProperty("sendName", str(author, "name"));
        r.addProperty("headImg", str(author, "imgUrl"));
        r.addProperty("post", post(c, author));
        r.addProperty("category", "");
        JsonObject school = c.data().get("schools", schoolOf(c, author));
        if (school != null) {
            JsonObject msg = new JsonObject();
            msg.addProperty("schoolName", str(school, "name"));
            msg.addProperty("schoolUrl", "/jxt/phone/schoolIndex.html?schoolId=" + str(school, "id"));
            r.add("schoolMsg", msg);
        }
        r.addProperty("sign", contains(list(post, "signs"), viewer));
        r.addProperty("liked", contains(list(post, "likes"), viewer));
        StringBuilder likeNames = new StringBuilder();
        for (JsonElement id : list(post, "likes")) {
            likeNames.append(likeNames.length() > 0 ? "、" : "").append(str(c.data().member(id.getAsString()), "name"));
        }
        r.addProperty("likeName", likeNames.toString());
        JsonArray comments = new JsonArray();
        for (JsonElement e : list(post, "comments")) {
            JsonObject cm = e.getAsJsonObject().deepCopy();
            cm.addProperty("name", str(c.data().member(str(cm, "memberId")), "name"));
            comments.add(cm);
        }
        r.add("commentList", comments);
        r.addProperty("jumpData", str(post, "jumpData"));
        return r;
    }

    /** The post named by the field, seen by the caller; answers the failure itself when not. */
    private static JsonObject visiblePost(Call c, String field, JsonObject m) throws IOException {
        JsonObject post = c.data().get("moments", p(c, field));
        if (post == null || !canSee(c, post, m)) {
            c.fail("该动态已删除");
            return null;
        }
        return post;
    }

    private static JsonObject loggedIn(Call c) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            c.fail("请先登录");
        }
        return m;
    }

    // ---- home-school circle ------------------------------------------------------------------------

    /** One page of the posts the caller may see, newest first. */
    static void feed(Call c) throws IOException {
        JsonObject m = c.member();
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject post : rows(c.data(), "moments")) {
            if (canSee(c, post, m)) {
                seen.add(post);
            }
        }
        seen.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p(c, "pageNo")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(seen.size(), page * PAGE_SIZE); i++) {
            list.add(record(c, seen.get(i), m));
        }
        JsonObject pageBean = new JsonObject();
        pageBean.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("page", pageBean);
        c.ok(answer);
    }

    /** One post again, after a like, comment, share or sign-in. */
    static void oneMoment(Call c) throws IOException {
        JsonObject m = c.member();
        JsonObject post = visiblePost(c, "momentsId", m);
        if (post != null) {
            JsonObject answer = new JsonObject();
            answer.add("xftMoments", record(c, post, m));
            c.ok(answer);
        }
    }

    /** Publishes a post of a teacher or school manager; it comes first in the feed. */
    static void addMoment(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        if (m == null) {
            return;
        }
        if (sendPermission(c, m).size() == 0) {
            c.fail("您没有发布权限");
            return;
        }
        if (p(c, "content").isEmpty()) {
            c.fail("请输入内容");
            return;
        }
        String see = p(c, "seePower");
        if (see.isEmpty() || see.equals("{}")) {
            c.fail("请选择谁可以看");
            return;
        }
        JsonObject post = new JsonObject();
        String id = "m" + System.nanoTime();
        post.addProperty("id", id);
        post.addProperty("memberId", str(m, "memberId"));
        post.addProperty("content", p(c, "content"));
        boolean warn = !p(c, "warnInfo").isEmpty() && !p(c, "warnInfo").equals("{}");
        post.addProperty("type", warn ? "notice" : "article");
        post.addProperty("typeName", warn ? "家校通知" : "动态");
        for (String key : new String[]{"imgUrls", "videoUrl", "fileUrl", "warnInfo", "seePower", "location", "address"}) {
            post.addProperty(key, p(c, key));
        }
        post.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        post.addProperty("readNum", 0);
        post.addProperty("shareNum", 0);
        post.add("likes", new JsonArray());
        post.add("signs", new JsonArray());
        post.add("comments", new JsonArray());
        moments(c).add(id, post);
        c.ok(new JsonObject());
    }

    static void deleteMoment(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        JsonObject post = m == null ? null : visiblePost(c, "id", m);
        if (post == null) {
            return;
        }
        if (!str(post, "memberId").equals(str(m, "memberId"))) {
            c.fail("只能删除自己发布的动态");
            return;
        }
        moments(c).remove(str(post, "id"));
        c.ok(new JsonObject());
    }

    /** type "1" likes the post, "0" takes the like back. */
    static void like(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        JsonObject post = m == null ? null : visiblePost(c, "momentsId", m);
        if (post == null) {
            return;
        }
        JsonArray likes = list(post, "likes");
        JsonArray kept = new JsonArray();
        for (JsonElement id : likes) {
            if (!id.getAsString().equals(str(m, "memberId"))) {
                kept.add(id);
            }
        }
        if ("1".equals(p(c, "type"))) {
            kept.add(str(m, "memberId"));
        }
        post.add("likes", kept);
        c.ok(new JsonObject());
    }

    static void comment(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        JsonObject post = m == null ? null : visiblePost(c, "momentsId", m);
        if (post == null) {
            return;
        }
        if (p(c, "content").isEmpty()) {
            c.fail("请输入评论内容");
            return;
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("id", "cm" + System.nanoTime());
        cm.addProperty("memberId", str(m, "memberId"));
        cm.addProperty("content", p(c, "content"));
        JsonArray comments = list(post, "comments");
        comments.add(cm);
        post.add("comments", comments);
        c.ok(new JsonObject());
    }

    /** Removes a comment of the caller. */
    static void deleteComment(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        if (m == null) {
            return;
        }
        String id = p(c, "id");
        for (JsonObject post : rows(c.data(), "moments")) {
            JsonArray comments = list(post, "comments");
            for (int i = 0; i < comments.size(); i++) {
                JsonObject cm = comments.get(i).getAsJsonObject();
                if (str(cm, "id").equals(id)) {
                    if (!str(cm, "memberId").equals(str(m, "memberId"))) {
                        c.fail("只能删除自己的评论");
                        return;
                    }
                    comments.remove(i);
                    c.ok(new JsonObject());
                    return;
                }
            }
        }
        c.fail("该评论已删除");
    }

    static void signIn(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        JsonObject post = m == null ? null : visiblePost(c, "momentsId", m);
        if (post == null) {
            return;
        }
        JsonArray signs = list(post, "signs");
        if (!contains(signs, str(m, "memberId"))) {
            signs.add(str(m, "memberId"));
        }
        post.add("signs", signs);
        c.ok(new JsonObject());
    }

    static void share(Call c) throws IOException {
        JsonObject post = visiblePost(c, "momentId", c.member());
        if (post != null) {
            post.addProperty("shareNum", post.get("shareNum").getAsInt() + 1);
            c.ok(new JsonObject());
        }
    }

    /** The shared link of a post, /ajax/xftMoments/ID.html: a page with its text. */
    static void sharedPage(Call c) throws IOException {
        String name = c.path().substring("/ajax/xftMoments/".length());
        JsonObject post = name.endsWith(".html") ? c.data().get("moments", name.substring(0, name.length() - 5)) : null;
        if (post == null) {
            c.notFound();
        } else {
            c.html(str(post, "content"));
        }
    }

    /**
     * Who was asked to sign a post and who did, by group: a class's students (signed when their
     * parent signed), the teachers ("老师").
     */
    static void signInStatistics(Call c) throws IOException {
        JsonObject post = c.data().get("moments", p(c, "momentId"));
        if (post == null) {
            c.fail("该动态已删除");
            return;
        }
        JsonArray signs = list(post, "signs");
        Map<String, List<String>> read = new LinkedHashMap<>();
        Map<String, List<String>> unRead = new LinkedHashMap<>();
        Set<String> studentIds = new LinkedHashSet<>();
        Set<String> teacherIds = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> e : idMap(post, "warnInfo").entrySet()) {
            for (JsonElement idElement : e.getValue().getAsJsonArray()) {
                String id = idElement.getAsString();
                if (e.getKey().equals("student")) {
                    studentIds.add(id);
                } else if (e.getKey().equals("class")) {
                    for (JsonObject st : classStudents(c, id)) {
                        studentIds.add(str(st, "id"));
                    }
                } else if (e.getKey().equals("school")) {
                    for (JsonObject st : rows(c.data(), "students")) {
                        if (str(st, "jxtSchoolId").equals(id)) {
                            studentIds.add(str(st, "id"));
                        }
                    }
                } else if (e.getKey().equals("teacher")) {
                    teacherIds.add(id);
                }
            }
        }
        for (String id : studentIds) {
            JsonObject st = c.data().get("students", id);
            if (st != null) {
                String group = str(c.data().get("classes", str(st, "jxtClassId")), "name");
                (contains(signs, str(st, "memberId")) ? read : unRead)
                        .computeIfAbsent(group, k -> new ArrayList<>()).add(str(st, "name"));
            }
        }
        for (String id : teacherIds) {
            JsonObject t = c.data().get("teachers", id);
            if (t != null) {
                (contains(signs, str(t, "memberId")) ? read : unRead)
                        .computeIfAbsent("老师", k -> new ArrayList<>()).add(str(t, "teacherName"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("read", Call.GSON.toJsonTree(read));
        answer.add("unRead", Call.GSON.toJsonTree(unRead));
        c.ok(answer);
    }

    private static JsonObject templates(Call c) {
        JsonObject answer = new JsonObject();
        answer.add("commentTemplate", list(c.data().root(), "commentTemplates"));
        return answer;
    }

    private static JsonObject permission(String type, String id, String name, int num, JsonArray sub) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("relationId", id);
        o.addProperty("name", name);
        o.addProperty("num", num);
        o.add("subitem", sub);
        return o;
    }

    private static JsonObject classPermission(Call c, JsonObject cls) {
        JsonArray students = new JsonArray();
        for (JsonObject st : classStudents(c, str(cls, "id"))) {
            students.add(permission("student", str(st, "id"), str(st, "name"), 1, new JsonArray()));
        }
        return permission("class", str(cls, "id"), str(cls, "name"), students.size(), students);
    }

    /**
     * Whom a member may post to: a school manager the whole school (its classes and teachers), a
     * teacher the classes taught; parents nobody.
     */
    private static JsonArray sendPermission(Call c, JsonObject m) {
        JsonArray out = new JsonArray();
        if (hasRole(m, "schoolManager")) {
            JsonObject school = c.data().get("schools", str(m, "schoolId"));
            JsonArray sub = new JsonArray();
            int num = 0;
            for (JsonObject cls : rows(c.data(), "classes")) {
                if (str(cls, "jxtSchoolId").equals(str(school, "id"))) {
                    JsonObject p = classPermission(c, cls);
                    num += p.get("num").getAsInt();
                    sub.add(p);
                }
            }
            JsonArray teachers = new JsonArray();
            for (JsonObject t : rows(c.data(), "teachers")) {
                teachers.add(permission("teacher", str(t, "id"), str(t, "teacherName"), 1, new JsonArray()));
            }
            sub.add(permission("teacherGroup", str(school, "id") + "-teachers", "全体老师", teachers.size(), teachers));
            out.add(permission("school", str(school, "id"), str(school, "name"), num + teachers.size(), sub));
        } else if (hasRole(m, "teacher")) {
            for (JsonObject cls : teacherClasses(c, m)) {
                out.add(classPermission(c, cls));
            }
        }
        return out;
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    /** The caller's send permission, identities (for the sign-in label) and role pictures. */
    static void power(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        if (m == null) {
            return;
        }
        List<String> student = new ArrayList<>();
        List<String> studentClass = new ArrayList<>();
        List<String> studentHead = new ArrayList<>();
        for (JsonObject st : ownStudents(c, m)) {
            student.add(str(st, "id"));
            studentClass.add(str(st, "jxtClassId"));
            studentHead.add(str(st, "imgUrl"));
        }
        List<String> teacher = new ArrayList<>();
        List<String> headmaster = new ArrayList<>();
        if (hasRole(m, "teacher")) {
            teacher.add(str(m, "teacherId"));
            for (JsonObject cls : teacherClasses(c, m)) {
                if (str(cls, "headmasterId").equals(str(m, "teacherId"))) {
                    headmaster.add(str(cls, "id"));
                }
            }
        }
        JsonObject identity = new JsonObject();
        identity.add("teacher", strings(teacher));
        identity.add("student", strings(student));
        identity.add("teacherGroup", new JsonArray());
        identity.add("teacherClassify", new JsonArray());
        identity.add("studentClass", strings(studentClass));
        identity.add("teacherHeadmaster", strings(headmaster));
        JsonObject answer = new JsonObject();
        answer.add("identity", identity);
        answer.addProperty("havaPublicPower", hasRole(m, "schoolManager"));
        answer.add("sendPermission", sendPermission(c, m));
        answer.add("studentHeadImgUrl", strings(studentHead));
        JsonArray own = new JsonArray();
        own.add(str(m, "imgUrl"));
        answer.add("teacherHeadImgUrl", hasRole(m, "teacher") ? own : new JsonArray());
        answer.add("manageHeadImgUrl", hasRole(m, "schoolManager") ? own : new JsonArray());
        c.ok(answer);
    }

    /** The newest commendation and criticism records of the caller's schools. */
    static void scorings(Call c) throws IOException {
        Set<String> ids = reachIds(c, c.member());
        JsonArray commendation = new JsonArray();
        JsonArray criticism = new JsonArray();
        List<JsonObject> all = rows(c.data(), "scorings");
        all.sort((a, b) -> str(b, "showTime").compareTo(str(a, "showTime")));
        for (JsonObject s : all) {
            if (ids.contains(str(s, "schoolId"))) {
                JsonObject r = s.deepCopy();
                r.addProperty("schoolName", str(c.data().get("schools", str(s, "schoolId")), "name"));
                ("criticism".equals(str(s, "type")) ? criticism : commendation).add(r);
            }
        }
        JsonObject answer = new JsonObject();
        JsonObject good = new JsonObject();
        good.add("result", commendation);
        JsonObject bad = new JsonObject();
        bad.add("result", criticism);
        answer.add("commendationNewPage", good);
        answer.add("criticismNewPage", bad);
        c.ok(answer);
    }

    /** The classes on the timetable card: a parent's children's, a teacher's. */
    static void classIdentity(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        if (m == null) {
            return;
        }
        JsonArray data = new JsonArray();
        for (JsonObject st : ownStudents(c, m)) {
            JsonObject e = new JsonObject();
            e.addProperty("classId", str(st, "jxtClassId"));
            e.addProperty("studentId", str(st, "id"));
            e.addProperty("className", str(c.data().get("classes", str(st, "jxtClassId")), "name"));
            data.add(e);
        }
        for (JsonObject cls : teacherClasses(c, m)) {
            JsonObject e = new JsonObject();
            e.addProperty("classId", str(cls, "id"));
            e.addProperty("studentId", "");
            e.addProperty("className", str(cls, "name"));
            data.add(e);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        c.ok(answer);
    }

    /**
     * The course now and the next one of a class by the clock (from the courses table); a class
     * without courses answers its timetable page instead.
     */
    static void classCourse(Call c) throws IOException {
        String classId = p(c, "classId");
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : rows(c.data(), "courses")) {
            if (str(course, "jxtClassId").equals(classId)) {
                courses.add(course);
            }
        }
        courses.sort((a, b) -> str(a, "startTime").compareTo(str(b, "startTime")));
        JsonObject answer = new JsonObject();
        if (courses.isEmpty()) {
            answer.addProperty("url", "/phoneMemberJxt/timetables.html?classId=" + classId);
            c.ok(answer);
            return;
        }
        String time = now("HH:mm");
        JsonObject current = null;
        JsonObject next = null;
        for (JsonObject course : courses) {
            if (str(course, "startTime").compareTo(time) <= 0 && time.compareTo(str(course, "endTime")) < 0) {
                current = course;
            } else if (next == null && str(course, "startTime").compareTo(time) > 0) {
                next = course;
            }
        }
        JsonObject json = new JsonObject();
        json.add("jxtCourseNow", current == null ? null : lesson(current));
        json.add("jxtCourseNext", lesson(next == null ? courses.get(0) : next));
        answer.addProperty("url", "");
        answer.add("json", json);
        c.ok(answer);
    }

    private static JsonObject lesson(JsonObject course) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(course, "name"));
        o.addProperty("endTime", str(course, "endTime"));
        return o;
    }

    /** Posts the caller was asked to sign and has not. */
    static void todoCount(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        if (m == null) {
            return;
        }
        Set<String> ids = reachIds(c, m);
        int num = 0;
        for (JsonObject post : rows(c.data(), "moments")) {
            if (contains(list(post, "signs"), str(m, "memberId")) || str(post, "memberId").equals(str(m, "memberId"))) {
                continue;
            }
            boolean asked = false;
            for (Map.Entry<String, JsonElement> e : idMap(post, "warnInfo").entrySet()) {
                for (JsonElement id : e.getValue().getAsJsonArray()) {
                    asked |= ids.contains(id.getAsString());
                }
            }
            num += asked ? 1 : 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("num", num);
        c.ok(answer);
    }

    /** Local news whose title holds the words, one page of 10. */
    static void search(Call c) throws IOException {
        String words = p(c, "msg");
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p(c, "pageNo")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : rows(c.data(), "news")) {
            if (!words.isEmpty() && str(n, "title").contains(words)) {
                JsonObject r = n.deepCopy();
                r.addProperty("url", "/jxt/phone/local/newsDetail.html?id=" + str(n, "id"));
                hits.add(r);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
            list.add(hits.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        c.ok(answer);
    }

    // ---- My tab -------------------------------------------------------------------------------------

    private static String signInText(JsonObject m) {
        return "已签到" + list(m, "signInDays").size() + "天";
    }

    static void myHome(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        if (m == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("realName", str(m, "name"));
        answer.addProperty("imgUrl", str(m, "imgUrl"));
        answer.addProperty("cellphone", str(m, "cellphone"));
        answer.addProperty("signIn", contains(list(m, "signInDays"), now("yyyy-MM-dd")));
        answer.addProperty("numTemp", signInText(m));
        answer.addProperty("editMemberUrl", "/phoneMember/toEditMember.html");
        answer.addProperty("balanceUrl", "/phoneMember/memberCenter.html");
        answer.addProperty("incomeUrl", "/phoneMember/memberCenter.html");
        answer.addProperty("payUrl", "/phoneMember/memberCenter.html");
        answer.addProperty("balance", 0);
        answer.addProperty("income", 0);
        answer.addProperty("pay", 0);
        answer.add("JSONMenu", list(c.data().root(), "myMenu"));
        c.ok(answer);
    }

    /** The daily sign-in: once a day. */
    static void mySignIn(Call c) throws IOException {
        JsonObject m = loggedIn(c);
        if (m == null) {
            return;
        }
        JsonArray days = list(m, "signInDays");
        if (contains(days, now("yyyy-MM-dd"))) {
            c.fail("今天已签到");
            return;
        }
        days.add(now("yyyy-MM-dd"));
        m.add("signInDays", days);
        JsonObject answer = new JsonObject();
        answer.addProperty("numTemp", signInText(m));
        c.ok(answer);
    }

    // ---- account cancellation --------------------------------------------------------------------

    /** Segments of the digits 0-9 (a b c d e f g, seven-segment order). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /**
     * A new captcha of four digits, kept in the caller's session (and in the data's "captchas" by
     * session id), drawn as seven-segment digits.
     */
    static void captcha(Call c) throws IOException {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        Map<String, Object> session = c.session();
        session.put("captcha", code);
        captchaSession = c.cookie("JSESSIONID");
        c.data().table("captchas").addProperty(captchaSession, code);
        BufferedImage img = new BufferedImage(96, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, 0xF2F2F2);
            }
        }
        for (int i = 0; i < 4; i++) {
            int seg = SEGMENTS[code.charAt(i) - '0'];
            int x0 = 8 + i * 22;
            int[][] bars = {{x0, 6, 14, 3}, {x0 + 12, 6, 3, 14}, {x0 + 12, 19, 3, 15}, {x0, 31, 14, 3},
                    {x0, 19, 3, 15}, {x0, 6, 3, 14}, {x0, 18, 14, 3}};
            for (int s = 0; s < 7; s++) {
                if ((seg & (1 << s)) != 0) {
                    for (int y = bars[s][1]; y < bars[s][1] + bars[s][3]; y++) {
                        for (int x = bars[s][0]; x < bars[s][0] + bars[s][2]; x++) {
                            img.setRGB(x, y, 0x2A82E4);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        c.bytes(200, "image/png", out.toByteArray());
    }

    /**
     * The session of the cancellation steps. This server writes the cookie header as "Set-cookie",
     * which the JVM's HttpURLConnection (unlike Android's) does not find under "Set-Cookie", so an
     * app run here keeps no JSESSIONID: a request without one continues the newest captcha's
     * session.
     */
    private static Map<String, Object> captchaSession(Call c) {
        if (c.cookie("JSESSIONID") == null && captchaSession != null && c.server().sessions.containsKey(captchaSession)) {
            return c.server().sessions.get(captchaSession);
        }
        return c.session();
    }

    /**
     * Checks the captcha of the session and sends an SMS code to a member's phone (the code lands
     * in the data's "smsOutbox" by phone and is printed as the phone shows it).
     */
    static void sendSmsCode(Call c) throws IOException {
        Map<String, Object> session = captchaSession(c);
        Object captcha = session.get("captcha");
        if (captcha == null || !captcha.toString().equalsIgnoreCase(p(c, "xycode"))) {
            c.fail("图片验证码错误");
            return;
        }
        if (c.data().memberByPhone(p(c, "cellphone")) == null) {
            c.fail("该手机号未注册");
            return;
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        session.put("smsPhone", p(c, "cellphone"));
        session.put("smsCode", code);
        session.remove("captcha");
        c.data().table("smsOutbox").addProperty(p(c, "cellphone"), code);
        System.out.println("   sms to " + p(c, "cellphone") + ": 验证码 " + code);
        c.ok(new JsonObject());
    }

    /** Deletes the member of the phone the SMS code of this session went to. */
    static void cancel(Call c) throws IOException {
        Map<String, Object> session = captchaSession(c);
        if (session.get("smsCode") == null || !p(c, "cellphone").equals(session.get("smsPhone"))) {
            c.fail("请先获取短信验证码");
            return;
        }
        if (!session.get("smsCode").equals(p(c, "code"))) {
            c.fail("短信验证码错误");
            return;
        }
        JsonObject m = c.data().memberByPhone(p(c, "cellphone"));
        if (m != null) {
            c.data().table("members").remove(str(m, "memberId"));
        }
        session.clear();
        c.ok(new JsonObject());
    }
}
