/*
 * Stand-in for the school platform's web server: the IM module's paths (its JackFrameApi under
 * tencetIM/: finding members and groups to add, inviting a member into a group, a group's people,
 * adding a meeting's participants;
 * the counts system notice cards refresh, /jxt/phone/chack*, and the notices' pages) and the app's
 * "nearby people" paths. Members and groups are the data file's, which the IM SDK
 * stand-in also reads; an invited member joins the IM stand-in's group too.
 */
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.IMCloud;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static school.server.SchoolData.hasRole;
import static school.server.SchoolData.list;
import static school.server.SchoolData.str;

final class ImRoutes {

    /** Rows of one page of a list answer. */
    static final int PAGE_SIZE = 10;
    /** How far "nearby" reaches, in metres. */
    static final double NEARBY_METRES = 5000;

    private ImRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("/tencetIM/FIND/MEMBER/LIST", ImRoutes::findMembers);
        s.route("/tencetIM/FIND/GROUP/LIST", ImRoutes::findGroups);
        s.route("/tencetIM/addGroupMember", ImRoutes::addGroupMember);
        s.route("/tencetIM/getGroupAllPerson", ImRoutes::groupPeople);
        s.route("/tencetIM/MEETING/ADD/PARTICIPANT", ImRoutes::addMeetingParticipants);
        s.route("/jxt/phone/openNearbyMember", ImRoutes::openNearby);
        s.route("/jxt/phone/findNearbyMemberList", ImRoutes::nearbyMembers);
        s.route("/jxt/phone/chackHomework", ImRoutes::homeworkCounts);
        s.route("/jxt/phone/chackTeacherAttendance", ImRoutes::attendanceCounts);
        s.route("/jxt/phone/chackStudentAttendance", ImRoutes::attendanceCounts);
        s.route("/jxt/phone/chackSchoolNotice", ImRoutes::noticeCounts);
        s.page("/jxt/phone/homeworkNotice.html", "作业通知");
        s.page("/jxt/phone/schoolNotice.html", "学校通知");
    }

    /** Form homeworkId: the homework notice's counts (CustomSystemMessage) from its records. */
    static void homeworkCounts(Call c) throws IOException {
        if (c.data().get("homework", c.param("homeworkId")) == null) {
            c.fail("作业不存在");
            return;
        }
        int all = 0;
        int submitted = 0;
        int corrected = 0;
        int read = 0;
        for (Map.Entry<String, JsonElement> e : c.data().table("homeworkRecords").entrySet()) {
            JsonObject r = e.getValue().getAsJsonObject();
            if (str(r, "jxtHomeworkId").equals(c.param("homeworkId"))) {
                String status = str(r, "status");
                all++;
                submitted += status.equals("2") || status.equals("3") ? 1 : 0;
                corrected += status.equals("3") ? 1 : 0;
                // signed by the parent: handed in, or marked read
                read += !status.equals("1") || "true".equals(str(r, "read")) ? 1 : 0;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("allNum", all);
        counts.addProperty("readNum", read);
        counts.addProperty("unreadNum", all - read);
        counts.addProperty("submitNum", submitted);
        counts.addProperty("noSubmitNum", all - submitted);
        counts.addProperty("correctNum", corrected);
        c.ok(counts);
    }

    /** Form id: an attendance check's counts (records: attended, late, leave, truancy, none). */
    static void attendanceCounts(Call c) throws IOException {
        JsonElement check = c.data().table("im").getAsJsonObject("attendanceChecks").get(String.valueOf(c.param("id")));
        if (check == null) {
            c.fail("考勤不存在");
            return;
        }
        Map<String, Integer> n = new HashMap<>();
        JsonObject records = check.getAsJsonObject().getAsJsonObject("records");
        for (Map.Entry<String, JsonElement> e : records.entrySet()) {
            n.merge(e.getValue().getAsString(), 1, Integer::sum);
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("allNum", records.size());
        counts.addProperty("attendanceNum", n.getOrDefault("attended", 0) + n.getOrDefault("late", 0));
        counts.addProperty("noAttendanceNum", n.getOrDefault("none", 0));
        counts.addProperty("leaveNum", n.getOrDefault("leave", 0));
        counts.addProperty("truancyNum", n.getOrDefault("truancy", 0));
        counts.addProperty("lateNum", n.getOrDefault("late", 0));
        c.ok(counts);
    }

    /** Form jxtMessageAuditId: a school notice's receivers, read and unread. */
    static void noticeCounts(Call c) throws IOException {
        JsonElement notice = c.data().table("im").getAsJsonObject("schoolNotices").get(String.valueOf(c.param("jxtMessageAuditId")));
        if (notice == null) {
            c.fail("通知不存在");
            return;
        }
        int all = list(notice.getAsJsonObject(), "receiverIds").size();
        int read = list(notice.getAsJsonObject(), "readIds").size();
        JsonObject counts = new JsonObject();
        counts.addProperty("allNum", all);
        counts.addProperty("readNum", read);
        counts.addProperty("unreadNum", all - read);
        c.ok(counts);
    }

    private static int page(Call c) {
        try {
            return Math.max(1, Integer.parseInt(c.param("pageNo")));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static <T> List<T> pageOf(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static boolean matches(String text, String key) {
        return !text.isEmpty() && text.toLowerCase().contains(key);
    }

    /** Form msg (a name, nickname, phone or member id): the members it matches, as AddFriendDetailBean. */
    static void findMembers(Call c) throws IOException {
        if (c.member() == null) {
            c.fail("请先登录");
            return;
        }
        String key = c.param("msg") == null ? "" : c.param("msg").trim().toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : c.data().table("members").entrySet()) {
                JsonObject m = e.getValue().getAsJsonObject();
                if (str(m, "memberId").equals(key) || str(m, "cellphone").equals(key)
                        || matches(str(m, "name"), key) || matches(str(m, "Nick"), key)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", str(m, "memberId"));
                    bean.addProperty("name", str(m, "Nick").isEmpty() ? str(m, "name") : str(m, "Nick"));
                    bean.addProperty("head_img", str(m, "imgUrl"));
                    hits.add(bean);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("mapResult", array(pageOf(hits, page(c))));
        c.ok(answer);
    }

    /** Form msg (a group name or id): the groups it matches, as AddGroupDetailBean. */
    static void findGroups(Call c) throws IOException {
        if (c.member() == null) {
            c.fail("请先登录");
            return;
        }
        String key = c.param("msg") == null ? "" : c.param("msg").trim().toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : c.data().table("groups").entrySet()) {
                JsonObject g = e.getValue().getAsJsonObject();
                if (str(g, "groupId").equalsIgnoreCase(key) || matches(str(g, "name"), key)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", str(g, "groupId"));
                    bean.addProperty("name", str(g, "name"));
                    JsonArray members = list(g, "memberIds");
                    bean.addProperty("memberNum", members.size());
                    JsonArray faces = new JsonArray();
                    for (JsonElement id : members) {
                        if (faces.size() < 9) {
                            faces.add(str(c.data().member(id.getAsString()), "imgUrl"));
                        }
                    }
                    bean.add("urlList", faces);
                    hits.add(bean);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("mapResult", array(pageOf(hits, page(c))));
        c.ok(answer);
    }

    /** The ids of a comma-separated param, trimmed, empty ones left out. */
    private static List<String> ids(Call c, String name) {
        List<String> out = new ArrayList<>();
        for (String id : Call.p(c, name).split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** A member of the group adds the members of the comma-separated memberIds to it. */
    static void addGroupMember(Call c) throws IOException {
        JsonObject me = c.member();
        JsonObject g = c.data().get("groups", c.param("groupId"));
        if (me == null) {
            c.fail("请先登录");
            return;
        }
        if (g == null) {
            c.fail("群组不存在");
            return;
        }
        JsonArray members = list(g, "memberIds");
        if (!members.contains(new JsonPrimitive(str(me, "memberId")))) {
            c.fail("您不是该群成员");
            return;
        }
        List<String> added = new ArrayList<>();
        for (String id : ids(c, "memberIds")) {
            if (c.data().member(id) == null) {
                c.fail("用户不存在：" + id);
                return;
            }
            if (members.contains(new JsonPrimitive(id))) {
                c.fail("该成员已在群中");
                return;
            }
            added.add(id);
        }
        if (added.isEmpty()) {
            c.fail("请选择成员");
            return;
        }
        for (String id : added) {
            members.add(id);
            try {
                IMCloud.addGroupMember(str(g, "groupId"), id);
            } catch (Exception e) {
                c.fail(e.getMessage());
                return;
            }
        }
        g.add("memberIds", members);
        c.ok(new JsonObject());
    }

    /** The signed-in member (createrAccount) adds the comma-separated participantIds to meeting meetingNum. */
    static void addMeetingParticipants(Call c) throws IOException {
        JsonObject me = c.member();
        if (me == null || !str(me, "memberId").equals(c.param("createrAccount"))) {
            c.fail("请先登录");
            return;
        }
        String num = String.valueOf(c.param("meetingNum"));
        JsonObject meeting = c.data().get("meetings", num);
        if (meeting == null) {
            meeting = new JsonObject();
            meeting.addProperty("meetingNum", num);
            c.data().table("meetings").add(num, meeting);
        }
        JsonArray participants = list(meeting, "participantIds");
        int added = 0;
        for (String id : ids(c, "participantIds")) {
            if (c.data().member(id) == null) {
                c.fail("用户不存在：" + id);
                return;
            }
            if (!participants.contains(new JsonPrimitive(id))) {
                participants.add(id);
            }
            added++;
        }
        if (added == 0) {
            c.fail("请选择参会人员");
            return;
        }
        meeting.add("participantIds", participants);
        c.ok(new JsonObject());
    }

    /** The people of a group (groupType is the client's label of it), as IMGroupModel. */
    static void groupPeople(Call c) throws IOException {
        JsonObject g = c.data().get("groups", c.param("groupId"));
        if (c.member() == null || g == null) {
            c.fail(g == null ? "群组不存在" : "请先登录");
            return;
        }
        JsonArray people = new JsonArray();
        for (JsonElement id : list(g, "memberIds")) {
            JsonObject m = c.data().member(id.getAsString());
            if (m != null) {
                JsonObject p = new JsonObject();
                p.addProperty("name", str(m, "name"));
                p.addProperty("headUrl", str(m, "imgUrl"));
                people.add(p);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("groupList", people);
        c.ok(answer);
    }

    /** Stores where the signed-in member is and makes them visible to nearby people. */
    static void openNearby(Call c) throws IOException {
        JsonObject me = c.member();
        if (me == null) {
            c.fail("请先登录");
            return;
        }
        try {
            JsonObject at = new JsonObject();
            at.addProperty("lat", Double.parseDouble(c.param("lat")));
            at.addProperty("lng", Double.parseDouble(c.param("lng")));
            me.add("nearby", at);
        } catch (RuntimeException e) {
            c.fail("位置信息有误");
            return;
        }
        c.ok(new JsonObject());
    }

    /** The other visible members within NEARBY_METRES of lat/lng, nearest first, one page. */
    static void nearbyMembers(Call c) throws IOException {
        JsonObject me = c.member();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(c.param("lat"));
            lng = Double.parseDouble(c.param("lng"));
        } catch (RuntimeException e) {
            c.fail("位置信息有误");
            return;
        }
        if (me == null) {
            c.fail("请先登录");
            return;
        }
        List<JsonObject> near = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : c.data().table("members").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            JsonElement at = m.get("nearby");
            if (m == me || at == null || !at.isJsonObject()) {
                continue;
            }
            double d = metres(lat, lng, at.getAsJsonObject().get("lat").getAsDouble(), at.getAsJsonObject().get("lng").getAsDouble());
            if (d <= NEARBY_METRES) {
                JsonObject r = new JsonObject();
                r.addProperty("memberId", str(m, "memberId"));
                r.addProperty("name", str(m, "Nick").isEmpty() ? str(m, "name") : str(m, "Nick"));
                r.addProperty("img", str(m, "imgUrl"));
                r.addProperty("identity", hasRole(m, "teacher") ? "老师" : hasRole(m, "parent") ? "家长"
                        : hasRole(m, "schoolManager") ? "校长" : "");
                r.addProperty("distance", d);
                near.add(r);
            }
        }
        near.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonObject pageBean = new JsonObject();
        pageBean.add("result", array(pageOf(near, page(c))));
        JsonObject answer = new JsonObject();
        answer.add("page", pageBean);
        c.ok(answer);
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }
}
