/*
 * Stand-in for the school platform's web server: the homework paths (a teacher's classes and
 * students, assigning, editing and deleting homework, the per-student records that parents submit
 * and teachers correct, comment templates, tipping a teacher) and the video course paths (detail,
 * like, watch time and watch records). Seeded homework pictures are drawn here and stored like
 * uploads, at the OSS paths the seed data names.
 */
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static school.server.SchoolData.list;
import static school.server.SchoolData.str;
import static school.server.Call.p;
import static school.server.SchoolData.newId;
import static school.server.SchoolData.now;
import static school.server.SchoolData.rows;

final class HomeworkRoutes {

    private static final int PAGE_SIZE = 10;
    static final String NOT_SUBMITTED = "1";
    static final String SUBMITTED = "2";
    static final String CORRECTED = "3";

    private HomeworkRoutes() {
    }

    static void register(SchoolServer s) {
        // classes and students of a teacher
        s.route("/jxt/phone/ajaxClassList.html", HomeworkRoutes::classList);
        s.route("/jxt/phone/addSocialClass.html", HomeworkRoutes::addClass);
        s.route("/jxt/phone/updSocialClass.html", HomeworkRoutes::renameClass);
        s.route("/jxt/phone/delSocialClass.html", HomeworkRoutes::deleteClass);
        s.route("/jxt/phone/ajaxStudentList.html", HomeworkRoutes::studentList);
        s.route("/jxt/phone/addStudent.html", HomeworkRoutes::addStudent);
        // homework of a teacher
        s.route("/jxt/phone/getSubject.html", HomeworkRoutes::subjects);
        s.route("/jxt/phone/getCommentModel.html", HomeworkRoutes::comments);
        s.route("/jxt/phone/addHomework_new.html", HomeworkRoutes::assign);
        s.route("/jxt/phone/updHomework.html", HomeworkRoutes::edit);
        s.route("/jxt/phone/delHomework.html", HomeworkRoutes::delete);
        s.route("/jxt/phone/ajaxTeacherHomeworkIndex.html", HomeworkRoutes::teacherList);
        s.route("/jxt/phone/ajaxHomeworkRecordList.html", HomeworkRoutes::recordList);
        s.route("/jxt/phone/ajaxHomeworkAndTeacher.html", HomeworkRoutes::correct);
        s.route("/jxt/phone/ajaxHomeworkWithdraw.html", HomeworkRoutes::withdraw);
        // homework of a student
        s.route("/jxt/phone/homeworkDetail.html", HomeworkRoutes::detail);
        s.route("/jxt/phone/ajaxStudentHomeworkIndex.html", HomeworkRoutes::studentHomeworkList);
        s.route("/jxt/phone/ajaxHomeworkReply.html", HomeworkRoutes::reply);
        s.page("/phoneJxtPay/homeworkService.html", "开通家庭作业服务");
        // tipping a teacher: an order that stays unpaid (no payment service here)
        s.route("/jxt/phone/studentToTeacherFlower.html", HomeworkRoutes::tipOrder);
        s.route("/jxt/phone/onePayThird.html", HomeworkRoutes::payMethod);
        s.route("/app/wxpay/getWXPay_android.html", HomeworkRoutes::wxPayOrder);
        s.route("/wapAlipay/alipay.html", HomeworkRoutes::aliPayPage);
        // video courses
        s.route("/jxt/phone/view.html", HomeworkRoutes::videoDetail);
        s.route("/jxt/phone/zan.html", HomeworkRoutes::like);
        s.route("/jxt/phone/ajaxReadTime.html", HomeworkRoutes::readTime);
        s.route("/jxt/phone/ajaxVideoReadRecord.html", HomeworkRoutes::readRecords);
        storeSeedPictures(s);
    }

    // ---- helpers ---------------------------------------------------------------------------------

    static int intParam(Call c, String name, int def) {
        try {
            return Integer.parseInt(p(c, name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static List<JsonObject> studentsOf(SchoolData d, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : rows(d, "students")) {
            if (str(st, "jxtClassId").equals(classId)) {
                out.add(st);
            }
        }
        return out;
    }

    static List<JsonObject> recordsOf(SchoolData d, String homeworkId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(d, "homeworkRecords")) {
            if (str(r, "jxtHomeworkId").equals(homeworkId)) {
                out.add(r);
            }
        }
        return out;
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    static JsonObject teacherOf(Call c) throws IOException {
        JsonObject t = c.data().get("teachers", p(c, "teacherId"));
        if (t == null) {
            c.fail("没有找到该老师");
        }
        return t;
    }

    static JsonArray page(List<JsonObject> all, int pageNo) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * PAGE_SIZE);
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonObject listOf(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- classes and students --------------------------------------------------------------------

    /** teacherId: the teacher's classes with their student counts. */
    static void classList(Call c) throws IOException {
        JsonObject t = teacherOf(c);
        if (t == null) {
            return;
        }
        JsonArray out = new JsonArray();
        for (String classId : strings(list(t, "classIds"))) {
            JsonObject cl = c.data().get("classes", classId);
            if (cl != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", classId);
                item.addProperty("name", str(cl, "name"));
                item.addProperty("num", studentsOf(c.data(), classId).size());
                item.addProperty("headmasterId", str(cl, "headmasterId"));
                item.addProperty("jxtSchoolId", str(cl, "jxtSchoolId"));
                out.add(item);
            }
        }
        c.ok(listOf(out));
    }

    /** GET teacherId, className: a class the teacher runs himself (a "social" class). */
    static void addClass(Call c) throws IOException {
        JsonObject t = teacherOf(c);
        if (t == null) {
            return;
        }
        String name = p(c, "className");
        if (name.isEmpty()) {
            c.fail("请输入班级名称");
            return;
        }
        String id = newId(c.data(), "classes", "c");
        JsonObject cl = new JsonObject();
        cl.addProperty("id", id);
        cl.addProperty("name", name);
        cl.addProperty("jxtSchoolId", str(c.data().get("schools", firstSchoolOf(c, t)), "id"));
        cl.addProperty("headmasterId", str(t, "id"));
        cl.addProperty("social", true);
        c.data().table("classes").add(id, cl);
        if (!t.has("classIds")) {
            t.add("classIds", new JsonArray());
        }
        t.getAsJsonArray("classIds").add(id);
        c.ok(null);
    }

    static String firstSchoolOf(Call c, JsonObject teacher) {
        for (String classId : strings(list(teacher, "classIds"))) {
            String school = str(c.data().get("classes", classId), "jxtSchoolId");
            if (!school.isEmpty()) {
                return school;
            }
        }
        return "";
    }

    /** The teacher's class named by classId, else a failure answer. */
    static JsonObject ownClass(Call c, JsonObject t) throws IOException {
        String classId = p(c, "classId");
        JsonObject cl = c.data().get("classes", classId);
        if (cl == null || !strings(list(t, "classIds")).contains(classId)) {
            c.fail("没有找到该班级");
            return null;
        }
        return cl;
    }

    /** classId, teacherId, className. */
    static void renameClass(Call c) throws IOException {
        JsonObject t = teacherOf(c);
        JsonObject cl = t == null ? null : ownClass(c, t);
        if (cl == null) {
            return;
        }
        String name = p(c, "className");
        if (name.isEmpty()) {
            c.fail("请输入班级名称");
            return;
        }
        cl.addProperty("name", name);
        c.ok(null);
    }

    /** teacherId, classId: only a class without students goes. */
    static void deleteClass(Call c) throws IOException {
        JsonObject t = teacherOf(c);
        JsonObject cl = t == null ? null : ownClass(c, t);
        if (cl == null) {
            return;
        }
        String classId = str(cl, "id");
        if (!studentsOf(c.data(), classId).isEmpty()) {
            c.fail("班级里还有学生，不能删除");
            return;
        }
        JsonArray kept = new JsonArray();
        for (String id : strings(list(t, "classIds"))) {
            if (!id.equals(classId)) {
                kept.add(id);
            }
        }
        t.add("classIds", kept);
        c.data().table("classes").remove(classId);
        c.ok(null);
    }

    /** classId: the students with their parent's phone. */
    static void studentList(Call c) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonObject st : studentsOf(c.data(), p(c, "classId"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(st, "id"));
            item.addProperty("name", str(st, "name"));
            item.addProperty("cellphone", str(st, "cellphone"));
            item.addProperty("imgUrl", str(st, "imgUrl"));
            item.addProperty("jxtSchoolId", str(st, "jxtSchoolId"));
            item.addProperty("memberId", str(st, "memberId"));
            out.add(item);
        }
        c.ok(listOf(out));
    }

    /** jxtClassId, teacherId, name, Cellphone (the parent's phone, capital C as the app sends it). */
    static void addStudent(Call c) throws IOException {
        JsonObject t = teacherOf(c);
        if (t == null) {
            return;
        }
        String classId = p(c, "jxtClassId");
        JsonObject cl = c.data().get("classes", classId);
        if (cl == null || !strings(list(t, "classIds")).contains(classId)) {
            c.fail("没有找到该班级");
            return;
        }
        String name = p(c, "name");
        String phone = p(c, "Cellphone");
        if (name.isEmpty() || phone.isEmpty()) {
            c.fail("请输入学生姓名和家长手机号");
            return;
        }
        String id = newId(c.data(), "students", "st");
        JsonObject st = new JsonObject();
        st.addProperty("id", id);
        st.addProperty("name", name);
        st.addProperty("jxtClassId", classId);
        st.addProperty("jxtSchoolId", str(cl, "jxtSchoolId"));
        st.addProperty("cellphone", phone);
        st.addProperty("imgUrl", "");
        JsonObject parent = c.data().memberByPhone(phone);
        st.addProperty("memberId", parent == null ? "" : str(parent, "memberId"));
        c.data().table("students").add(id, st);
        if (parent != null) {
            if (!parent.has("studentIds")) {
                parent.add("studentIds", new JsonArray());
            }
            parent.getAsJsonArray("studentIds").add(id);
        }
        c.ok(null);
    }

    // ---- homework of a teacher -------------------------------------------------------------------

    /** classId, teacherId: the subjects taught in the class, the asking teacher's first. */
    static void subjects(Call c) throws IOException {
        String classId = p(c, "classId");
        Set<String> subjects = new LinkedHashSet<>();
        JsonObject asking = c.data().get("teachers", p(c, "teacherId"));
        if (asking != null && !str(asking, "subject").isEmpty()) {
            subjects.add(str(asking, "subject"));
        }
        for (JsonObject t : rows(c.data(), "teachers")) {
            if (strings(list(t, "classIds")).contains(classId) && !str(t, "subject").isEmpty()) {
                subjects.add(str(t, "subject"));
            }
        }
        for (JsonElement e : list(c.data().root(), "homeworkSubjects")) {
            subjects.add(e.getAsString());
        }
        JsonArray out = new JsonArray();
        for (String s : subjects) {
            out.add(s);
        }
        c.ok(listOf(out));
    }

    /** classId, teacherId: the comment templates a teacher can put under a correction. */
    static void comments(Call c) throws IOException {
        c.ok(listOf(list(c.data().root(), "homeworkComments")));
    }

    /**
     * teacherId, imgs, videoUrl, voice, content, file, classIds (comma list), subject: one homework
     * and a record "not submitted" for every student of the chosen classes.
     */
    static void assign(Call c) throws IOException {
        JsonObject t = teacherOf(c);
        if (t == null) {
            return;
        }
        List<String> classIds = new ArrayList<>();
        for (String id : p(c, "classIds").split(",")) {
            if (!id.trim().isEmpty()) {
                classIds.add(id.trim());
            }
        }
        if (classIds.isEmpty()) {
            c.fail("请选择班级");
            return;
        }
        if (p(c, "subject").isEmpty()) {
            c.fail("请选择科目");
            return;
        }
        String now = now();
        String id = newId(c.data(), "homework", "h");
        JsonObject h = new JsonObject();
        h.addProperty("id", id);
        h.addProperty("teacherId", str(t, "id"));
        h.addProperty("subject", p(c, "subject"));
        h.addProperty("content", p(c, "content"));
        h.addProperty("imgs", p(c, "imgs"));
        h.addProperty("videoUrl", p(c, "videoUrl"));
        h.addProperty("file", p(c, "file"));
        h.addProperty("voice", p(c, "voice"));
        h.addProperty("createTime", now);
        h.addProperty("timeStamp", System.currentTimeMillis());
        JsonArray sentTo = new JsonArray();
        JsonArray noSendClass = new JsonArray();
        for (String classId : classIds) {
            if (c.data().get("classes", classId) == null) {
                noSendClass.add(classId);
                continue;
            }
            sentTo.add(classId);
            for (JsonObject st : studentsOf(c.data(), classId)) {
                String recordId = newId(c.data(), "homeworkRecords", "r");
                JsonObject r = new JsonObject();
                r.addProperty("id", recordId);
                r.addProperty("jxtHomeworkId", id);
                r.addProperty("teacherId", str(t, "id"));
                r.addProperty("jxtStudentId", str(st, "id"));
                r.addProperty("jxtSchoolId", str(st, "jxtSchoolId"));
                r.addProperty("studentName", str(st, "name"));
                r.addProperty("status", NOT_SUBMITTED);
                r.addProperty("createTime", now);
                c.data().table("homeworkRecords").add(recordId, r);
            }
        }
        if (sentTo.size() == 0) {
            c.fail("没有找到所选班级");
            return;
        }
        h.add("classIds", sentTo);
        c.data().table("homework").add(id, h);
        JsonObject answer = new JsonObject();
        answer.add("noSendClass", noSendClass);
        c.ok(answer);
    }

    /** id, imgs, videoUrl, voice, content, file: the new text and attachments of a homework. */
    static void edit(Call c) throws IOException {
        JsonObject h = c.data().get("homework", p(c, "id"));
        if (h == null) {
            c.fail("作业不存在");
            return;
        }
        for (String key : new String[]{"imgs", "videoUrl", "voice", "content", "file"}) {
            h.addProperty(key, p(c, key));
        }
        c.ok(null);
    }

    /** id: the homework and its records go. */
    static void delete(Call c) throws IOException {
        String id = p(c, "id");
        if (c.data().get("homework", id) == null) {
            c.fail("作业不存在");
            return;
        }
        for (JsonObject r : recordsOf(c.data(), id)) {
            c.data().table("homeworkRecords").remove(str(r, "id"));
        }
        c.data().table("homework").remove(id);
        c.ok(null);
    }

    /** The homework as the lists read it (HomeworkListItem), with its counts. */
    static JsonObject homeworkItem(SchoolData d, JsonObject h) {
        JsonObject item = h.deepCopy();
        int noSubmit = 0;
        int noCorrect = 0;
        int corrected = 0;
        List<JsonObject> records = recordsOf(d, str(h, "id"));
        for (JsonObject r : records) {
            String status = str(r, "status");
            if (status.equals(NOT_SUBMITTED)) {
                noSubmit++;
            } else if (status.equals(SUBMITTED)) {
                noCorrect++;
            } else if (status.equals(CORRECTED)) {
                corrected++;
            }
        }
        StringBuilder classNames = new StringBuilder();
        List<String> classIds = strings(list(h, "classIds"));
        for (String classId : classIds) {
            classNames.append(classNames.length() == 0 ? "" : "、").append(str(d.get("classes", classId), "name"));
        }
        item.remove("classIds");
        item.addProperty("className", classNames.toString());
        item.addProperty("jxtClassId", classIds.isEmpty() ? "" : classIds.get(0));
        item.addProperty("studentNum", records.size());
        item.addProperty("noSubmitNum", noSubmit);
        item.addProperty("noCorrectNum", noCorrect);
        item.addProperty("correctNum", corrected);
        // Homework can be changed until the first student hands it in.
        item.addProperty("canUpdated", noCorrect == 0 && corrected == 0);
        item.add("teacher", teacherItem(d, str(h, "teacherId")));
        return item;
    }

    static JsonObject teacherItem(SchoolData d, String teacherId) {
        JsonObject t = d.get("teachers", teacherId);
        if (t == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", teacherId);
        o.addProperty("teacherName", str(t, "teacherName"));
        o.addProperty("memberId", str(t, "memberId"));
        return o;
    }

    static List<JsonObject> newestFirst(List<JsonObject> homework) {
        homework.sort((a, b) -> Long.compare(b.get("timeStamp").getAsLong(), a.get("timeStamp").getAsLong()));
        return homework;
    }

    /** teacherId, pageNo: the teacher's homework, newest first. */
    static void teacherList(Call c) throws IOException {
        JsonObject t = teacherOf(c);
        if (t == null) {
            return;
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject h : rows(c.data(), "homework")) {
            if (str(h, "teacherId").equals(str(t, "id"))) {
                mine.add(homeworkItem(c.data(), h));
            }
        }
        c.ok(listOf(page(newestFirst(mine), intParam(c, "pageNo", 1))));
    }

    /** A record as the apps read it (StateHomeworkListItemModel), with the student's open count. */
    static JsonObject recordItem(SchoolData d, JsonObject r) {
        JsonObject item = r.deepCopy();
        int open = 0;
        for (JsonObject other : rows(d, "homeworkRecords")) {
            if (str(other, "jxtStudentId").equals(str(r, "jxtStudentId")) && str(other, "status").equals(NOT_SUBMITTED)) {
                open++;
            }
        }
        item.addProperty("NoAnswerNum", String.valueOf(open));
        item.addProperty("pushNum", r.has("pushNum") ? r.get("pushNum").getAsInt() : 0);
        item.addProperty("voiceNum", r.has("voiceNum") ? r.get("voiceNum").getAsInt() : 0);
        JsonObject student = d.get("students", str(r, "jxtStudentId"));
        item.addProperty("cellphone", str(student, "cellphone"));
        item.addProperty("studentMemberId", str(student, "memberId"));
        return item;
    }

    /** jxtHomeworkId, status (1 not submitted, 2 submitted, 3 corrected): the records in it. */
    static void recordList(Call c) throws IOException {
        String status = p(c, "status");
        JsonArray out = new JsonArray();
        for (JsonObject r : recordsOf(c.data(), p(c, "jxtHomeworkId"))) {
            if (status.isEmpty() || str(r, "status").equals(status)) {
                out.add(recordItem(c.data(), r));
            }
        }
        c.ok(listOf(out));
    }

    /** teacherId, teacherMsg, jxtHomeworkRecordId, images ("a;b", the marked pictures), audioUrl. */
    static void correct(Call c) throws IOException {
        JsonObject r = c.data().get("homeworkRecords", p(c, "jxtHomeworkRecordId"));
        if (r == null) {
            c.fail("作业记录不存在");
            return;
        }
        if (!str(r, "status").equals(SUBMITTED) && !str(r, "status").equals(CORRECTED)) {
            c.fail("学生还没有提交作业");
            return;
        }
        JsonObject t = c.data().get("teachers", p(c, "teacherId"));
        r.addProperty("status", CORRECTED);
        r.addProperty("teacherMsg", p(c, "teacherMsg"));
        r.addProperty("teacherImgs", p(c, "images"));
        r.addProperty("teacherAudioUrl", p(c, "audioUrl"));
        r.addProperty("teacherName", str(t, "teacherName"));
        r.addProperty("teacherUpdateTime", now());
        c.ok(null);
    }

    /** teacherId, jxtHomeworkRecordId: the submission goes back to the student to do again. */
    static void withdraw(Call c) throws IOException {
        JsonObject r = c.data().get("homeworkRecords", p(c, "jxtHomeworkRecordId"));
        if (r == null || !str(r, "status").equals(SUBMITTED)) {
            c.fail("该作业不能撤回");
            return;
        }
        r.addProperty("status", NOT_SUBMITTED);
        for (String key : new String[]{"imgUrls", "studentVideoUrl", "studentVoice", "updateTime"}) {
            r.addProperty(key, "");
        }
        c.ok(null);
    }

    // ---- homework of a student -------------------------------------------------------------------

    /**
     * id (a homework, or a record), jxtStudentId (optional): the homework with one student's
     * record: that student's, else the asking parent's child's, else the first.
     */
    static void detail(Call c) throws IOException {
        String id = p(c, "id");
        JsonObject h = c.data().get("homework", id);
        JsonObject record = null;
        if (h == null) {
            record = c.data().get("homeworkRecords", id);
            h = record == null ? null : c.data().get("homework", str(record, "jxtHomeworkId"));
        }
        if (h == null) {
            c.fail("作业不存在");
            return;
        }
        List<JsonObject> records = recordsOf(c.data(), str(h, "id"));
        String studentId = p(c, "jxtStudentId");
        JsonObject member = c.member();
        List<String> children = member == null ? new ArrayList<>() : strings(list(member, "studentIds"));
        for (JsonObject r : records) {
            if (record != null) {
                break;
            }
            if (studentId.isEmpty() ? children.contains(str(r, "jxtStudentId")) : str(r, "jxtStudentId").equals(studentId)) {
                record = r;
            }
        }
        if (record == null && !records.isEmpty()) {
            record = records.get(0);
        }
        JsonObject answer = new JsonObject();
        answer.add("jxtHomework", homeworkItem(c.data(), h));
        answer.add("jxtHomeworkRecord", record == null ? null : recordItem(c.data(), record));
        answer.addProperty("jxtHomeworkRecordId", str(record, "id"));
        answer.addProperty("jxtStudentId", str(record, "jxtStudentId"));
        answer.addProperty("jxtClassId", str(c.data().get("students", str(record, "jxtStudentId")), "jxtClassId"));
        c.ok(answer);
    }

    /**
     * jxtClassId, jxtStudentId, status ("1" open, "2" handed in, "" all), pageNo: the student's
     * homework. A school that has not opened the homework service answers power false with its pay
     * page.
     */
    static void studentHomeworkList(Call c) throws IOException {
        JsonObject student = c.data().get("students", p(c, "jxtStudentId"));
        if (student == null) {
            c.fail("没有找到该学生");
            return;
        }
        JsonObject answer = new JsonObject();
        if ("no".equals(str(c.data().get("schools", str(student, "jxtSchoolId")), "homeworkService"))) {
            answer.addProperty("power", false);
            answer.addProperty("url", "{base}/phoneJxtPay/homeworkService.html?studentId=" + str(student, "id"));
            answer.addProperty("totalCount", 0);
            answer.addProperty("pageSize", 0);
            answer.add("list", new JsonArray());
            c.ok(answer);
            return;
        }
        String status = p(c, "status");
        List<JsonObject> matched = new ArrayList<>();
        Map<String, JsonObject> recordOf = new LinkedHashMap<>();
        for (JsonObject r : rows(c.data(), "homeworkRecords")) {
            if (!str(r, "jxtStudentId").equals(str(student, "id"))) {
                continue;
            }
            String s = str(r, "status");
            boolean wanted = status.isEmpty() || (status.equals(NOT_SUBMITTED) ? s.equals(NOT_SUBMITTED) : !s.equals(NOT_SUBMITTED));
            JsonObject h = c.data().get("homework", str(r, "jxtHomeworkId"));
            if (wanted && h != null) {
                matched.add(h);
                recordOf.put(str(h, "id"), r);
            }
        }
        newestFirst(matched);
        JsonArray items = new JsonArray();
        for (JsonElement e : page(matched, intParam(c, "pageNo", 1))) {
            JsonObject h = e.getAsJsonObject();
            JsonObject item = h.deepCopy();
            item.remove("classIds");
            item.add("teacher", teacherItem(c.data(), str(h, "teacherId")));
            item.add("jxtHomeworkRecord", recordItem(c.data(), recordOf.get(str(h, "id"))));
            items.add(item);
        }
        answer.addProperty("power", true);
        answer.addProperty("url", "");
        answer.addProperty("totalCount", matched.size());
        // The app pages on while pageNo is below this: the number of pages.
        answer.addProperty("pageSize", (matched.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.add("list", items);
        c.ok(answer);
    }

    /** images ("a;b"), studentVideoUrl, studentVoice, jxtHomeworkRecordId: the child hands it in. */
    static void reply(Call c) throws IOException {
        JsonObject r = c.data().get("homeworkRecords", p(c, "jxtHomeworkRecordId"));
        if (r == null) {
            c.fail("作业记录不存在");
            return;
        }
        if (str(r, "status").equals(CORRECTED)) {
            c.fail("作业已批改，不能再提交");
            return;
        }
        if (p(c, "images").isEmpty()) {
            c.fail("请上传作业图片");
            return;
        }
        r.addProperty("status", SUBMITTED);
        r.addProperty("imgUrls", p(c, "images"));
        r.addProperty("studentVideoUrl", p(c, "studentVideoUrl"));
        r.addProperty("studentVoice", p(c, "studentVoice"));
        r.addProperty("updateTime", now());
        r.addProperty("createTime", now()); // shown as the parent's submit time
        c.ok(null);
    }

    // ---- tipping ---------------------------------------------------------------------------------

    /** jxtHomeworkRecordId, studentId, num (yuan, at least 1): an unpaid order. */
    static void tipOrder(Call c) throws IOException {
        JsonObject r = c.data().get("homeworkRecords", p(c, "jxtHomeworkRecordId"));
        int num = intParam(c, "num", 0);
        if (r == null) {
            c.fail("作业记录不存在");
            return;
        }
        if (num < 1) {
            c.fail("打赏金额至少 1 元");
            return;
        }
        String id = newId(c.data(), "payWaters", "pw");
        JsonObject water = new JsonObject();
        water.addProperty("id", id);
        water.addProperty("kind", "homeworkFlower");
        water.addProperty("jxtHomeworkRecordId", str(r, "id"));
        water.addProperty("teacherId", str(r, "teacherId"));
        water.addProperty("studentId", p(c, "studentId"));
        water.addProperty("payfund", String.valueOf(num));
        water.addProperty("status", "unpaid");
        water.addProperty("createTime", now());
        c.data().table("payWaters").add(id, water);
        JsonObject answer = new JsonObject();
        answer.addProperty("payWaterId", id);
        answer.addProperty("payfund", String.valueOf(num));
        c.ok(answer);
    }

    /** payWaterId, thirdPay (wx | zfb). */
    static void payMethod(Call c) throws IOException {
        JsonObject water = c.data().get("payWaters", p(c, "payWaterId"));
        if (water == null) {
            c.fail("订单不存在");
            return;
        }
        water.addProperty("thirdPay", p(c, "thirdPay"));
        c.ok(null);
    }

    /** waterId, price: the WeChat order the app hands to WeChat; the order stays unpaid. */
    static void wxPayOrder(Call c) throws IOException {
        JsonObject water = c.data().get("payWaters", p(c, "waterId"));
        if (water == null) {
            c.flatFail("noOrder", "订单不存在");
            return;
        }
        JsonObject order = new JsonObject();
        // WeChat Pay's app payment needs a prepayid issued by WeChat's unified order call and a
        // sign computed over these fields with the merchant's key; here prepayid, noncestr and
        // sign come only from the order id, so the app's hand-off to WeChat cannot end in a
        // payment, and the order keeps its unpaid status.
        order.addProperty("appid", "wx-school-standin");
        order.addProperty("partnerid", "school-standin");
        order.addProperty("prepayid", "prepay-" + str(water, "id"));
        order.addProperty("noncestr", SchoolData.md5(str(water, "id")).substring(0, 16));
        order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("package", "Sign=WXPay");
        order.addProperty("sign", SchoolData.md5("wx:" + str(water, "id")).toUpperCase());
        c.json(200, order);
    }

    /** payWaterId: the Alipay page; here it says the payment service is not available. */
    static void aliPayPage(Call c) throws IOException {
        c.html(c.data().get("payWaters", p(c, "payWaterId")) == null ? "订单不存在" : "支付宝支付暂不可用，订单未支付");
    }

    // ---- video courses ---------------------------------------------------------------------------

    /**
     * videoId, studentId, memberId: the video, its series, whether the member liked it, where the
     * member stopped last time; counts a view and opens a watch record (checkVideoId).
     */
    static void videoDetail(Call c) throws IOException {
        JsonObject v = c.data().get("videos", p(c, "videoId"));
        if (v == null) {
            c.fail("视频不存在");
            return;
        }
        String memberId = p(c, "memberId");
        int clicks = (v.has("clicknum") ? v.get("clicknum").getAsInt() : 0) + 1;
        v.addProperty("clicknum", clicks);
        int playSeries = list(v, "series").size() > 0 ? 1 : 0;
        List<String> heads = new ArrayList<>();
        for (JsonObject read : rows(c.data(), "videoReads")) {
            if (str(read, "videoId").equals(str(v, "id"))) {
                if (str(read, "memberId").equals(memberId) && read.has("playSeries")) {
                    playSeries = read.get("playSeries").getAsInt();
                }
                String head = str(c.data().member(str(read, "memberId")), "imgUrl");
                if (!head.isEmpty() && !heads.contains(head)) {
                    heads.add(head);
                }
            }
        }
        String readId = newId(c.data(), "videoReads", "vr");
        JsonObject read = new JsonObject();
        read.addProperty("id", readId);
        read.addProperty("videoId", str(v, "id"));
        read.addProperty("memberId", memberId);
        read.addProperty("studentId", p(c, "studentId"));
        read.addProperty("time", 0);
        read.addProperty("createTime", now());
        c.data().table("videoReads").add(readId, read);

        JsonObject video = new JsonObject();
        for (String key : new String[]{"id", "title", "url", "des"}) {
            video.addProperty(key, str(v, key));
        }
        video.addProperty("isZan", strings(list(v, "zanMemberIds")).contains(memberId) ? "1" : "0");
        video.addProperty("clicknum", clicks);
        video.addProperty("playSeries", playSeries);
        JsonObject answer = new JsonObject();
        answer.add("video", video);
        answer.add("videoSeries", list(v, "series"));
        JsonArray headArray = new JsonArray();
        for (String h : heads) {
            headArray.add(h);
        }
        answer.add("lastMemberHeadImg", headArray);
        answer.addProperty("checkVideoId", readId);
        c.ok(answer);
    }

    /** videoId, memberId: the member likes the video (once). */
    static void like(Call c) throws IOException {
        JsonObject v = c.data().get("videos", p(c, "videoId"));
        String memberId = p(c, "memberId");
        if (v == null || memberId.isEmpty()) {
            c.fail(v == null ? "视频不存在" : "请先登录");
            return;
        }
        if (!v.has("zanMemberIds")) {
            v.add("zanMemberIds", new JsonArray());
        }
        if (!strings(v.getAsJsonArray("zanMemberIds")).contains(memberId)) {
            v.getAsJsonArray("zanMemberIds").add(memberId);
        }
        c.ok(null);
    }

    /** checkVideoId, time (seconds of the last stretch), playSeries, playTime (seconds in all). */
    static void readTime(Call c) throws IOException {
        JsonObject read = c.data().get("videoReads", p(c, "checkVideoId"));
        if (read == null) {
            c.fail("观看记录不存在");
            return;
        }
        read.addProperty("time", read.get("time").getAsInt() + Math.max(0, intParam(c, "time", 0)));
        read.addProperty("playSeries", intParam(c, "playSeries", 1));
        read.addProperty("playTime", intParam(c, "playTime", 0));
        c.ok(null);
    }

    /** pageNo, videoId: who watched, with their school and class, how often and how long. */
    static void readRecords(Call c) throws IOException {
        String videoId = p(c, "videoId");
        Map<String, JsonObject> byMember = new LinkedHashMap<>();
        for (JsonObject read : rows(c.data(), "videoReads")) {
            if (!str(read, "videoId").equals(videoId)) {
                continue;
            }
            String key = str(read, "memberId");
            JsonObject row = byMember.get(key);
            if (row == null) {
                JsonObject m = c.data().member(key);
                JsonObject student = c.data().get("students", str(read, "studentId"));
                JsonObject cl = c.data().get("classes", str(student, "jxtClassId"));
                row = new JsonObject();
                row.addProperty("playName", m == null ? "" : str(m, "name"));
                row.addProperty("schoolName", str(c.data().get("schools", str(student, "jxtSchoolId")), "name"));
                row.addProperty("className", str(cl, "name"));
                row.addProperty("playNum", 0);
                row.addProperty("second", 0);
                byMember.put(key, row);
            }
            row.addProperty("playNum", row.get("playNum").getAsInt() + 1);
            row.addProperty("second", row.get("second").getAsInt() + read.get("time").getAsInt());
        }
        JsonObject pageObj = new JsonObject();
        pageObj.add("result", page(new ArrayList<>(byMember.values()), intParam(c, "pageNo", 1)));
        JsonObject answer = new JsonObject();
        answer.add("page", pageObj);
        c.ok(answer);
    }

    // ---- seeded pictures -------------------------------------------------------------------------

    /**
     * The pictures the seed homework names ("homeworkPictures": OSS key to colours), drawn as
     * exercise-book pages and stored where uploads are served.
     */
    static void storeSeedPictures(SchoolServer s) {
        for (Map.Entry<String, JsonElement> e : s.data().table("homeworkPictures").entrySet()) {
            JsonObject pic = e.getValue().getAsJsonObject();
            int paper = Integer.parseInt(str(pic, "paper").replace("#", ""), 16);
            int ink = Integer.parseInt(str(pic, "ink").replace("#", ""), 16);
            s.files.put("/" + e.getKey(), new SchoolServer.Stored("image/png", page(320, 240, paper, ink)));
        }
    }

    /** A PNG page: ruled lines every 24 px and a few ink strokes on the lines. */
    static byte[] page(int w, int h, int paper, int ink) {
        return png(w, h, (x, y) -> {
            boolean rule = y % 24 == 23;
            boolean stroke = y % 24 >= 14 && y % 24 <= 18 && x >= 20 && x < w - 20 && (x / 12) % 3 != 2 && y < h - 48;
            return stroke ? ink : rule ? 0xB0C4DE : paper;
        });
    }

    /** A PNG picture (8-bit RGB) whose pixel colours come from colourAt(x, y). */
    static byte[] png(int w, int h, java.util.function.IntBinaryOperator colourAt) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int rgb = colourAt.applyAsInt(x, y);
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
