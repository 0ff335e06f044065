/*
 * Stand-in for the school platform's web server: the parent and teacher home tabs' own paths (the
 * face-photo agreement and check, the student's card number), today's courses with their live
 * camera and tipping, course evaluations (titles, writing, lists, details, flower statistics), the
 * parent classroom (family-education videos and Q&A by grade), the face-camera records and the
 * platform video; plus the menu icons and face photos it draws.
 */
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static school.server.SchoolData.list;
import static school.server.SchoolData.str;
import static school.server.Call.p;
import static school.server.SchoolData.newId;
import static school.server.SchoolData.now;
import static school.server.SchoolData.rows;

final class ParentTeacherRoutes {

    private static final int PAGE_SIZE = 10;
    /** Drawn pictures: /static/pt/&lt;name&gt;.png, a tile whose colour follows the name. */
    static final String PICTURES = "/static/pt/";

    private ParentTeacherRoutes() {
    }

    static void register(SchoolServer s) {
        // parent tab: face agreement, face check, card number
        s.route("/jxt/phone/faceAgreementMsg.ajax", ParentTeacherRoutes::faceAgreementMsg);
        s.route("/jxt/phone/addFaceAgreement.ajax", ParentTeacherRoutes::addFaceAgreement);
        s.route("/back/onlyChackFace.html", ParentTeacherRoutes::onlyCheckFace);
        s.route("/phoneMemberJxt/addCardNo.html", ParentTeacherRoutes::addCardNo);
        // today's courses
        s.route("/jxt/phone/phoneGetStudentTodayCourse", ParentTeacherRoutes::todayCourses);
        s.route("/jxt/phone/getCourseLiveData", ParentTeacherRoutes::courseLive);
        s.route("/jxt/phone/courseHandselFlower", ParentTeacherRoutes::courseFlowerOrder);
        s.page("/phoneMemberJxt/timetables.html", "课程表");
        // course evaluations
        s.route("/jxt/phone/getStudentCourseEvaluationTitle", ParentTeacherRoutes::evaluationTitles);
        s.route("/jxt/phone/addStudentCourseEvaluation", ParentTeacherRoutes::addEvaluation);
        s.route("/jxt/phone/studentGetCourseEvaluationList", ParentTeacherRoutes::studentEvaluations);
        s.route("/jxt/phone/teacherGetCourseEvaluationList", ParentTeacherRoutes::teacherEvaluations);
        s.route("/jxt/phone/getStudentCourseEvaluationDetail", ParentTeacherRoutes::evaluationDetail);
        s.route("/jxt/phone/studentReadLastCourseEvaluation", ParentTeacherRoutes::readEvaluation);
        s.route("/phoneJxt/teacherGetFlowerStudents", ParentTeacherRoutes::flowerStudents);
        s.route("/phoneJxt/teacherGetAllFlowerAndEvaluationCount", ParentTeacherRoutes::flowerTotal);
        s.route("/phoneJxt/teacherReadCourseEvaluationFlowerRecord", ParentTeacherRoutes::readFlowers);
        // parent classroom
        s.route("/jxt/phone/getFamilyEducationVideo", c -> familyVideos(c, "sync"));
        s.route("/jxt/phone/getFamilyEducationAbilityImprovementVideo", c -> familyVideos(c, "ability"));
        s.route("/jxt/phone/getFamilyEducation", ParentTeacherRoutes::familyQuestions);
        // face-camera records, platform video, pictures
        s.route("/phoneMemberJxt/phoneAjaxNewFaceCameraRecordList.html", ParentTeacherRoutes::faceRecords);
        s.route("/jxt/phone/getPlateformPublicity.html", ParentTeacherRoutes::platformVideo);
        s.prefix(PICTURES, ParentTeacherRoutes::picture);
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static int page(Call c) {
        try {
            return Math.max(1, Integer.parseInt(p(c, "pageNo")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The part table of this area (e.g. "courses"), an object keyed by id. */
    private static JsonObject table(Call c, String name) {
        return c.data().table(name);
    }

    /** One page of rows, newest createTime first. */
    private static JsonArray pageOf(List<JsonObject> all, int pageNo) {
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < all.size() && i < pageNo * PAGE_SIZE; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static boolean isParentOf(JsonObject member, String studentId) {
        return member != null && list(member, "studentIds").contains(new JsonPrimitive(studentId));
    }

    private static JsonObject teacherOf(Call c, JsonObject member) {
        return member == null ? null : c.data().get("teachers", str(member, "teacherId"));
    }

    /** Whether the member teaches the class of the student. */
    private static boolean teachesStudent(Call c, JsonObject member, JsonObject student) {
        JsonObject t = teacherOf(c, member);
        return t != null && list(t, "classIds").contains(new JsonPrimitive(str(student, "jxtClassId")));
    }

    /** The student the member may see (own child, or a student the teacher teaches), else fails. */
    private static JsonObject visibleStudent(Call c, String studentId) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            c.fail("请先登录");
            return null;
        }
        JsonObject st = c.data().get("students", studentId);
        if (st == null || !(isParentOf(m, studentId) || teachesStudent(c, m, st))) {
            c.fail("没有查询到该学生");
            return null;
        }
        return st;
    }

    /** The teacher row of teacherId when the logged-in member is that teacher, else fails. */
    private static JsonObject selfTeacher(Call c, String teacherId) throws IOException {
        JsonObject t = teacherOf(c, c.member());
        if (t == null || !str(t, "id").equals(teacherId)) {
            c.fail("没有查询到该老师");
            return null;
        }
        return t;
    }

    // ---- parent tab --------------------------------------------------------------------------------

    static void faceAgreementMsg(Call c) throws IOException {
        JsonObject content = new JsonObject();
        content.addProperty("faceAgreementMsg", str(c.data().root().getAsJsonObject("faceAgreement"), "msg"));
        c.ok(content);
    }

    /**
     * imgUrl: the parent agrees to the face agreement with the student's face photo; it becomes the
     * face photo of the parent's students and their agreeFace turns "yes".
     */
    static void addFaceAgreement(Call c) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            c.fail("请先登录");
            return;
        }
        String url = p(c, "imgUrl");
        if (url.isEmpty()) {
            c.fail("请上传人脸照片");
            return;
        }
        for (JsonElement id : list(m, "studentIds")) {
            JsonObject st = c.data().get("students", id.getAsString());
            st.addProperty("agreeFace", "yes");
            st.addProperty("imgUrl", url);
        }
        c.ok(null);
    }

    /** imgUrl: a face photo is a picture uploaded to this server (there is no face detection). */
    static void onlyCheckFace(Call c) throws IOException {
        String url = p(c, "imgUrl");
        String path = url.startsWith(c.base()) ? url.substring(c.base().length()) : null;
        if (path == null || !(c.server().files.containsKey(path) || c.server().files.containsKey("/" + path))) {
            c.fail("未检测到人脸，请重新上传");
            return;
        }
        c.ok(null);
    }

    /** cardNo, jxtStudentId: the student's card; a card belongs to one student. */
    static void addCardNo(Call c) throws IOException {
        JsonObject m = c.member();
        String studentId = p(c, "jxtStudentId");
        String cardNo = p(c, "cardNo");
        if (m == null || !isParentOf(m, studentId)) {
            c.fail("没有查询到与您绑定的学生");
            return;
        }
        if (cardNo.isEmpty()) {
            c.fail("请输入卡号");
            return;
        }
        for (JsonObject st : rows(c.data(), "students")) {
            if (cardNo.equals(str(st, "cardNo")) && !str(st, "id").equals(studentId)) {
                c.fail("该卡号已被其他学生绑定");
                return;
            }
        }
        c.data().get("students", studentId).addProperty("cardNo", cardNo);
        c.ok(null);
    }

    // ---- today's courses -------------------------------------------------------------------------

    /** The newest evaluation of the student by one of the teachers, or null. */
    private static JsonObject lastEvaluation(Call c, String studentId, JsonArray teacherIds) {
        JsonObject last = null;
        for (JsonObject e : rows(c.data(), "courseEvaluations")) {
            if (str(e, "studentId").equals(studentId) && teacherIds.contains(new JsonPrimitive(str(e, "teacherId")))
                    && (last == null || str(e, "createTime").compareTo(str(last, "createTime")) > 0)) {
                last = e;
            }
        }
        return last == null ? null : evaluationBean(c, last);
    }

    /** jxtClassId, studentId, schoolId: the class timetable of today, each course's state by the clock. */
    static void todayCourses(Call c) throws IOException {
        String studentId = p(c, "studentId");
        JsonObject st = visibleStudent(c, studentId);
        if (st == null) {
            return;
        }
        String classId = str(st, "jxtClassId");
        String time = new SimpleDateFormat("HH:mm").format(new Date());
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : rows(c.data(), "courses")) {
            if (str(course, "jxtClassId").equals(classId)) {
                courses.add(course);
            }
        }
        courses.sort(Comparator.comparing(o -> str(o, "startTime")));
        JsonArray out = new JsonArray();
        for (JsonObject course : courses) {
            JsonObject b = course.deepCopy();
            b.remove("teacherIds");
            int state = time.compareTo(str(course, "endTime")) >= 0 ? 1 : time.compareTo(str(course, "startTime")) >= 0 ? 2 : 3;
            b.addProperty("courseState", state);
            JsonArray teachers = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement id : list(course, "teacherIds")) {
                JsonObject t = c.data().get("teachers", id.getAsString());
                JsonObject tb = new JsonObject();
                tb.addProperty("id", str(t, "id"));
                tb.addProperty("memberId", str(t, "memberId"));
                tb.addProperty("teacherName", str(t, "teacherName"));
                teachers.add(tb);
                names.add(str(t, "teacherName"));
            }
            b.add("subjectTeacherList", teachers);
            b.addProperty("teacherName", String.join("、", names));
            b.addProperty("jxtStudentId", studentId);
            b.addProperty("jxtStudentName", str(st, "name"));
            b.add("lastEvaluation", lastEvaluation(c, studentId, list(course, "teacherIds")));
            b.addProperty("evaluationEmptyTip", "该课孩子未获教师点评，赏花试试！");
            out.add(b);
        }
        JsonObject content = new JsonObject();
        content.add("list", out);
        c.ok(content);
    }

    /** jxtSchoolId, jxtClassId, studentId: the class camera the class live opens with. */
    static void courseLive(Call c) throws IOException {
        JsonObject st = visibleStudent(c, p(c, "studentId"));
        if (st == null) {
            return;
        }
        JsonObject cam = null;
        for (JsonObject row : rows(c.data(), "cameras")) {
            if ("class".equals(str(row, "kind")) && str(row, "jxtClassId").equals(str(st, "jxtClassId"))) {
                cam = row;
            }
        }
        if (cam == null) {
            c.fail("该班级暂未开通直播");
            return;
        }
        JsonObject classLive = c.data().table("live").has("classes") && c.data().table("live").getAsJsonObject("classes").has(str(st, "jxtClassId"))
                ? c.data().table("live").getAsJsonObject("classes").getAsJsonObject(str(st, "jxtClassId")) : new JsonObject();
        JsonObject content = new JsonObject();
        content.addProperty("jxtSchoolId", str(cam, "jxtSchoolId"));
        content.addProperty("url", str(cam, "id"));
        content.addProperty("cameraName", str(cam, "name"));
        content.addProperty("isScenic", "no");
        content.addProperty("memberId", str(c.member(), "memberId"));
        content.addProperty("isSchoolManager", "no");
        content.addProperty("img", "");
        content.addProperty("videoSource", "camera");
        content.addProperty("isVideoFree", "yes".equals(str(classLive, "isClassVideoFree")) ? "yes" : "no");
        content.addProperty("jxtStudentId", str(st, "id"));
        content.addProperty("isSchoolTeacher", teachesStudent(c, c.member(), st) ? "yes" : "no");
        c.ok(content);
    }

    /** num, teacherId, studentId: a flower order for the teacher (DashangModel1); it stays unpaid. */
    static void courseFlowerOrder(Call c) throws IOException {
        JsonObject st = visibleStudent(c, p(c, "studentId"));
        if (st == null) {
            return;
        }
        JsonObject t = c.data().get("teachers", p(c, "teacherId"));
        if (t == null) {
            c.fail("没有查询到该老师");
            return;
        }
        int num;
        try {
            num = Integer.parseInt(p(c, "num"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1) {
            c.fail("打赏金额至少 1 元");
            return;
        }
        String id = newId(c.data(), "payWaters", "pw");
        JsonObject water = new JsonObject();
        water.addProperty("id", id);
        water.addProperty("kind", "courseFlower");
        water.addProperty("teacherId", str(t, "id"));
        water.addProperty("studentId", str(st, "id"));
        water.addProperty("payfund", String.valueOf(num));
        water.addProperty("status", "unpaid");
        water.addProperty("createTime", now());
        table(c, "payWaters").add(id, water);
        JsonObject answer = new JsonObject();
        answer.addProperty("payWaterId", id);
        answer.addProperty("payfund", String.valueOf(num));
        c.ok(answer);
    }

    // ---- course evaluations ------------------------------------------------------------------------

    static JsonObject evaluationBean(Call c, JsonObject e) {
        JsonObject b = e.deepCopy();
        b.addProperty("teacherName", str(c.data().get("teachers", str(e, "teacherId")), "teacherName"));
        b.addProperty("expand", false);
        return b;
    }

    static void evaluationTitles(Call c) throws IOException {
        JsonObject content = new JsonObject();
        content.add("list", c.data().root().get("evaluationTitles"));
        c.ok(content);
    }

    /** studentId, studentName, teacherId, title, content, imgs, voice, file, videoUrl. */
    static void addEvaluation(Call c) throws IOException {
        JsonObject t = selfTeacher(c, p(c, "teacherId"));
        if (t == null) {
            return;
        }
        JsonObject st = c.data().get("students", p(c, "studentId"));
        if (st == null || !list(t, "classIds").contains(new JsonPrimitive(str(st, "jxtClassId")))) {
            c.fail("没有查询到该学生");
            return;
        }
        if (p(c, "title").isEmpty()) {
            c.fail("请选择评价标题");
            return;
        }
        if (p(c, "content").length() > 500) {
            c.fail("评价内容不能超过500字");
            return;
        }
        String id = newId(c.data(), "courseEvaluations", "ce");
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("studentId", str(st, "id"));
        e.addProperty("teacherId", str(t, "id"));
        e.addProperty("title", p(c, "title"));
        e.addProperty("content", p(c, "content"));
        e.addProperty("imgs", p(c, "imgs"));
        e.addProperty("voice", p(c, "voice"));
        e.addProperty("file", p(c, "file"));
        e.addProperty("videoUrl", p(c, "videoUrl"));
        e.addProperty("createTime", now());
        e.addProperty("read", false);
        table(c, "courseEvaluations").add(id, e);
        c.ok(null);
    }

    private static void evaluationList(Call c, String field, String value) throws IOException {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject e : rows(c.data(), "courseEvaluations")) {
            if (str(e, field).equals(value)) {
                all.add(evaluationBean(c, e));
            }
        }
        JsonObject content = new JsonObject();
        content.add("list", pageOf(all, page(c)));
        c.ok(content);
    }

    /** studentId, pageNo: the student's evaluations (CourseEvaluationListModel). */
    static void studentEvaluations(Call c) throws IOException {
        if (visibleStudent(c, p(c, "studentId")) != null) {
            evaluationList(c, "studentId", p(c, "studentId"));
        }
    }

    /** teacherId, pageNo: the evaluations the teacher wrote. */
    static void teacherEvaluations(Call c) throws IOException {
        if (selfTeacher(c, p(c, "teacherId")) != null) {
            evaluationList(c, "teacherId", p(c, "teacherId"));
        }
    }

    /** courseEvaluationId: {courseEvaluation} for the student's parent or its teacher. */
    static void evaluationDetail(Call c) throws IOException {
        JsonObject e = c.data().get("courseEvaluations", p(c, "courseEvaluationId"));
        if (e == null) {
            c.fail("评价不存在");
            return;
        }
        if (visibleStudent(c, str(e, "studentId")) == null) {
            return;
        }
        JsonObject content = new JsonObject();
        content.add("courseEvaluation", evaluationBean(c, e));
        c.ok(content);
    }

    /** evaluationId: the parent has read it. */
    static void readEvaluation(Call c) throws IOException {
        JsonObject e = c.data().get("courseEvaluations", p(c, "evaluationId"));
        if (e == null) {
            c.fail("评价不存在");
            return;
        }
        if (visibleStudent(c, str(e, "studentId")) == null) {
            return;
        }
        e.addProperty("read", true);
        c.ok(null);
    }

    /** Paid flowers (courseFlowers rows) of a student to a teacher; studentId null: of all students. */
    private static int flowers(Call c, String teacherId, String studentId) {
        int n = 0;
        for (JsonObject f : rows(c.data(), "courseFlowers")) {
            if (str(f, "teacherId").equals(teacherId) && (studentId == null || str(f, "studentId").equals(studentId))) {
                n += f.get("num").getAsInt();
            }
        }
        return n;
    }

    private static int evaluations(Call c, String teacherId, String studentId) {
        int n = 0;
        for (JsonObject e : rows(c.data(), "courseEvaluations")) {
            if (str(e, "teacherId").equals(teacherId) && (studentId == null || str(e, "studentId").equals(studentId))) {
                n++;
            }
        }
        return n;
    }

    /** teacherId, classId: the class roster with each student's flowers and evaluations. */
    static void flowerStudents(Call c) throws IOException {
        JsonObject t = selfTeacher(c, p(c, "teacherId"));
        if (t == null) {
            return;
        }
        String classId = p(c, "classId");
        if (!list(t, "classIds").contains(new JsonPrimitive(classId))) {
            c.fail("没有查询到与您绑定的班级");
            return;
        }
        List<JsonObject> students = new ArrayList<>();
        for (JsonObject st : rows(c.data(), "students")) {
            if (str(st, "jxtClassId").equals(classId)) {
                students.add(st);
            }
        }
        students.sort(Comparator.comparing(o -> str(o, "id")));
        JsonArray out = new JsonArray();
        for (JsonObject st : students) {
            JsonObject b = new JsonObject();
            b.addProperty("studentId", str(st, "id"));
            b.addProperty("studentName", str(st, "name"));
            b.addProperty("imgUrl", str(st, "imgUrl"));
            b.addProperty("total_count", flowers(c, str(t, "id"), str(st, "id")));
            b.addProperty("evaluationCount", evaluations(c, str(t, "id"), str(st, "id")));
            out.add(b);
        }
        JsonObject content = new JsonObject();
        content.addProperty("subjectName", str(t, "subject"));
        content.add("list", out);
        c.ok(content);
    }

    /** teacherId: all flowers received and evaluations written. */
    static void flowerTotal(Call c) throws IOException {
        JsonObject t = selfTeacher(c, p(c, "teacherId"));
        if (t == null) {
            return;
        }
        JsonObject content = new JsonObject();
        content.addProperty("flowerCount", flowers(c, str(t, "id"), null));
        content.addProperty("evaluationCount", evaluations(c, str(t, "id"), null));
        c.ok(content);
    }

    /** The logged-in teacher has seen the flowers received. */
    static void readFlowers(Call c) throws IOException {
        JsonObject t = teacherOf(c, c.member());
        if (t == null) {
            c.fail("没有查询到该老师");
            return;
        }
        for (JsonObject f : rows(c.data(), "courseFlowers")) {
            if (str(f, "teacherId").equals(str(t, "id"))) {
                f.addProperty("read", true);
            }
        }
        c.ok(null);
    }

    // ---- parent classroom --------------------------------------------------------------------------

    /** grade, pageNo: the family-education videos of one kind (sync | ability) for the grade. */
    static void familyVideos(Call c, String kind) throws IOException {
        String grade = p(c, "grade");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : rows(c.data(), "videos")) {
            if (kind.equals(str(v, "familyEducation")) && grade.equals(str(v, "grade"))) {
                JsonObject b = new JsonObject();
                for (String k : new String[]{"id", "title", "url", "host", "createTime", "des"}) {
                    b.addProperty(k, str(v, k));
                }
                b.addProperty("clicknum", v.has("clicknum") ? v.get("clicknum").getAsInt() : 0);
                all.add(b);
            }
        }
        JsonObject page = new JsonObject();
        page.add("result", pageOf(all, page(c)));
        page.addProperty("totalCount", all.size());
        JsonObject content = new JsonObject();
        content.add("page", page);
        c.ok(content);
    }

    /** grade, pageNo: the family-education questions and answers for the grade. */
    static void familyQuestions(Call c) throws IOException {
        String grade = p(c, "grade");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject q : rows(c.data(), "familyQuestions")) {
            if (grade.equals(str(q, "grade"))) {
                all.add(q);
            }
        }
        JsonObject page = new JsonObject();
        page.add("result", pageOf(all, page(c)));
        page.addProperty("totalCount", all.size());
        JsonObject content = new JsonObject();
        content.add("page", page);
        c.ok(content);
    }

    // ---- face-camera records, platform video -------------------------------------------------------

    /** pageNo, jxtStudentId, createDate (yyyy-MM-dd or empty): FaceRecordListModel. */
    static void faceRecords(Call c) throws IOException {
        JsonObject st = visibleStudent(c, p(c, "jxtStudentId"));
        if (st == null) {
            return;
        }
        String date = p(c, "createDate");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : rows(c.data(), "faceRecords")) {
            if (str(r, "studentId").equals(str(st, "id")) && str(r, "createTime").startsWith(date)) {
                all.add(r);
            }
        }
        JsonObject content = new JsonObject();
        content.addProperty("name", str(st, "name"));
        content.add("list", pageOf(all, page(c)));
        c.ok(content);
    }

    static void platformVideo(Call c) throws IOException {
        c.ok(c.data().root().get("plateformPublicity"));
    }

    /** A drawn picture: a tile whose colour follows its name. */
    static void picture(Call c) throws IOException {
        String name = c.path().substring(PICTURES.length());
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        c.bytes(200, "image/png", png(160, 120, rgb));
    }

    static byte[] png(int w, int h, int rgb) {
        return HomeworkRoutes.png(w, h, (x, y) -> rgb);
    }
}
