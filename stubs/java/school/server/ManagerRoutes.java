/*
 * Stand-in for the school platform's web server: the school manager's paths (plates and car
 * records, cloud processing of family requests, the app-install roster and face photos), the
 * police station paths (stations, schools and cameras, alarms and dangerous words) and the AI
 * capture / flood camera paths (details, captures, handling, playback).
 */
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.IMCloud;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static school.server.SchoolData.hasRole;
import static school.server.SchoolData.list;
import static school.server.SchoolData.str;
import static school.server.SchoolData.newId;
import static school.server.SchoolData.now;

final class ManagerRoutes {

    private static final int PAGE_SIZE = 10;

    private ManagerRoutes() {
    }

    static void register(SchoolServer s) {
        // plates and car records
        s.route("/jxt/phone/ajaxLicensePlateNum.html", ManagerRoutes::carInOutNum);
        s.route("/jxt/phone/isExamineLicensePlate.html", ManagerRoutes::plateInfo);
        s.route("/phoneJxt/submitLicensePlate.html", ManagerRoutes::submitPlate);
        s.route("/phoneJxt/changeLicensePlate.html", ManagerRoutes::changePlate);
        s.route("/back/plate/getSchoolParkingData", ManagerRoutes::parking);
        s.route("/phoneJxtWebsite/phoneGetCarTrafficRecordList", ManagerRoutes::carRecords);
        s.route("/phoneJxtWebsite/phoneSearchStrongCarTrafficRecordList", ManagerRoutes::carRecords);
        // the manager's own face photo (ImageUploadBaseFragment)
        s.route("/back/ajaxChackFaceImg_teacher.html", ManagerRoutes::checkTeacherFace);
        s.route("/phone/checkFace/newCameraSubmitPhoto_teacher.html", ManagerRoutes::ok);
        // cloud processing
        s.route("/back/jxtFeedback/phoneJxtFeedbackSystemManage", ManagerRoutes::feedbackList);
        s.route("/back/jxtFeedback/phoneProcessJxtFeedback", ManagerRoutes::processFeedback);
        s.route("/jxt/phone/phoneGetStudent", ManagerRoutes::student);
        s.route("/back/member/resetLoginDevice.html", ManagerRoutes::resetLoginDevice);
        s.route("/phoneJxt/updStudent.html", ManagerRoutes::updateStudent);
        s.route("/phoneJxt/phoneFindGrade", ManagerRoutes::grades);
        s.route("/back/jxtSchhool/phoneClassTransfer", ManagerRoutes::classTransfer);
        s.route("/phoneJxt/phoneGetDormitoryFloor", ManagerRoutes::dormitories);
        s.route("/back/jxtSchhool/changeStudentDormitory", ManagerRoutes::changeDormitory);
        s.route("/back/phoneChackFaceImg.html", ManagerRoutes::checkStudentFace);
        s.route("/phoneJxt/submitStuImgUrl.html", ManagerRoutes::submitStudentFace);
        s.route("/phone/checkFace/newCameraSubmitPhoto.html", ManagerRoutes::ok);
        s.route("/phoneSchoolManage/appDownAppStudentList.html", ManagerRoutes::downAppStudents);
        // police
        s.route("/phone/policeStation/stationList.ajax", ManagerRoutes::stationList);
        s.route("/phone/policeStation/policeStation.ajax", ManagerRoutes::stationHome);
        s.route("/phone/policeStation/getSchoolList.ajax", ManagerRoutes::stationSchools);
        s.route("/phone/policeStation/goSchoolVideoIndex.ajax", ManagerRoutes::schoolCameras);
        s.route("/phone/policeStation/alarmRecord.ajax", ManagerRoutes::alarmRecords);
        s.route("/phone/policeStation/dealAlarm.ajax", ManagerRoutes::dealAlarm);
        s.route("/phone/policeStation/ChatKeyWordRecord.ajax", ManagerRoutes::keyWordRecords);
        // AI capture (school*) and flood cameras
        s.route("/phone/AiProject/schoolCameraList.ajax", ManagerRoutes::captureCameraList);
        s.route("/phone/AiProject/schoolCameraDetails.ajax", ManagerRoutes::cameraDetails);
        s.route("/phone/AiProject/cameraDetails", ManagerRoutes::cameraDetails);
        s.route("/phone/AiProject/schoolCreateRecord.ajax", ManagerRoutes::createRecord);
        s.route("/phone/AiProject/createRecord", ManagerRoutes::createRecord);
        s.route("/phone/AiProject/changeCameraImgUrl.ajax", ManagerRoutes::changeCameraImg);
        s.route("/phone/AiProject/schoolUnHandledRecord.ajax", ManagerRoutes::unhandledRecords);
        s.route("/phone/AiProject/unHandledRecord", ManagerRoutes::unhandledRecords);
        s.route("/phone/AiProject/schoolHandledRecord.ajax", ManagerRoutes::handledRecords);
        s.route("/phone/AiProject/handledRecord", ManagerRoutes::handledRecords);
        s.route("/phone/AiProject/schoolHandled.ajax", ManagerRoutes::handle);
        s.route("/phone/AiProject/handled", ManagerRoutes::handle);
        s.route("/phoneMemberJxt/aiCameraPlayback.ajax", ManagerRoutes::playback);
        // the capture and flood pictures the seed records name ({base}/media/...): a camera's view of
        // sky, ground and a figure whose colour follows the record, stored where uploads are served
        for (JsonObject r : rows(s.data(), "aiRecords", r -> str(r, "imgUrl").startsWith("{base}/media/"))) {
            int figure = 0x404040 | (str(r, "id").hashCode() & 0xBFBFBF);
            s.files.put(str(r, "imgUrl").substring("{base}".length()), new SchoolServer.Stored("image/png", HomeworkRoutes.png(320, 240,
                    (x, y) -> x >= 140 && x < 180 && y >= 90 && y < 200 ? figure : y < 120 ? 0x9EC9E8 : 0x8A8A7E)));
        }
    }

    // ---- helpers ---------------------------------------------------------------------------------

    static int intParam(Call c, String name, int def) {
        try {
            return Integer.parseInt(c.param(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Rows of a table that pass the test, newest createTime first. */
    static List<JsonObject> rows(SchoolData d, String table, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : d.table(table).entrySet()) {
            JsonObject row = e.getValue().getAsJsonObject();
            if (test.test(row)) {
                out.add(row);
            }
        }
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return out;
    }

    static JsonArray page(List<JsonObject> all, int pageNo) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * PAGE_SIZE);
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The logged-in school manager (or teacher for the plate paths), else a failure answer. */
    static JsonObject staff(Call c) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            c.fail("请先登录");
        }
        return m;
    }

    static JsonObject manager(Call c) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            c.fail("请先登录");
            return null;
        }
        if (!hasRole(m, "schoolManager")) {
            c.fail("您还不是学校管理员");
            return null;
        }
        return m;
    }

    static void ok(Call c) throws IOException {
        c.ok(null);
    }

    // ---- plates and car records ------------------------------------------------------------------

    static void carInOutNum(Call c) throws IOException {
        String plate = c.param("licensePlate");
        String inOrOut = c.param("inOrOut");
        String schoolId = c.param("schoolId");
        // strange "strange": the records of plates no member has
        boolean strange = "strange".equals(c.param("strange"));
        int num = rows(c.data(), "carRecords", r -> str(r, "schoolId").equals(schoolId)
                && (strange ? rows(c.data(), "members", m -> str(m, "licensePlate").equals(str(r, "licensePlate"))
                        || str(m, "licensePlate2").equals(str(r, "licensePlate"))).isEmpty()
                        : plate != null && !plate.isEmpty() && str(r, "licensePlate").equals(plate))
                && (inOrOut == null || inOrOut.isEmpty() || str(r, "inOrOut").equals(inOrOut))).size();
        JsonObject content = new JsonObject();
        content.addProperty("licensePlate", plate);
        content.addProperty("inOrOut", inOrOut);
        content.addProperty("num", num);
        c.ok(content);
    }

    static String plateStatus(JsonObject m, String plateKey) {
        String status = str(m, plateKey + "Status");
        return str(m, plateKey).isEmpty() ? "" : (status.isEmpty() ? "yes" : status);
    }

    static void plateInfo(Call c) throws IOException {
        JsonObject m = staff(c);
        if (m == null) {
            return;
        }
        JsonObject content = new JsonObject();
        content.addProperty("licensePlate", str(m, "licensePlate"));
        content.addProperty("licensePlateStatus", plateStatus(m, "licensePlate"));
        content.addProperty("licensePlate2", str(m, "licensePlate2"));
        content.addProperty("licensePlate2Status", plateStatus(m, "licensePlate2"));
        c.ok(content);
    }

    /** licensePlate, num (1 main, 2 second): the plate waits for the school's audit. */
    static void submitPlate(Call c) throws IOException {
        JsonObject m = staff(c);
        if (m == null) {
            return;
        }
        String plate = c.param("licensePlate") == null ? "" : c.param("licensePlate").trim();
        if (plate.isEmpty()) {
            c.fail("请输入车牌号");
            return;
        }
        String key = "2".equals(c.param("num")) ? "licensePlate2" : "licensePlate";
        if (key.equals("licensePlate2") && str(m, "licensePlate").isEmpty()) {
            c.fail("请先设置主车牌");
            return;
        }
        m.addProperty(key, plate);
        m.addProperty(key + "Status", "wait");
        c.ok(null);
    }

    /** Swaps the main and the second plate. */
    static void changePlate(Call c) throws IOException {
        JsonObject m = staff(c);
        if (m == null) {
            return;
        }
        if (str(m, "licensePlate2").isEmpty()) {
            c.fail("没有可以互换的副车牌");
            return;
        }
        String p1 = str(m, "licensePlate");
        String s1 = plateStatus(m, "licensePlate");
        m.addProperty("licensePlate", str(m, "licensePlate2"));
        m.addProperty("licensePlateStatus", plateStatus(m, "licensePlate2"));
        m.addProperty("licensePlate2", p1);
        m.addProperty("licensePlate2Status", s1);
        c.ok(null);
    }

    /** information3: parking places; information4: places left after the staff's registered plates. */
    static void parking(Call c) throws IOException {
        String schoolId = c.param("schoolId");
        JsonObject p = c.data().get("parking", schoolId);
        if (p == null) {
            c.fail("没有查询到学校车位信息");
            return;
        }
        int used = 0;
        for (Map.Entry<String, JsonElement> e : c.data().table("members").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            if (str(m, "schoolId").equals(schoolId)) {
                used += (str(m, "licensePlate").isEmpty() ? 0 : 1) + (str(m, "licensePlate2").isEmpty() ? 0 : 1);
            }
        }
        int total = p.get("total").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("information3", String.valueOf(total));
        info.addProperty("information4", String.valueOf(Math.max(0, total - used)));
        JsonObject content = new JsonObject();
        content.add("schoolInformation", info);
        c.ok(content);
    }

    /** One row per plate (latest record first) with its in/out counts; searchContent filters plates. */
    static void carRecords(Call c) throws IOException {
        String schoolId = c.param("schoolId");
        String search = c.param("searchContent");
        Map<String, JsonObject> byPlate = new LinkedHashMap<>();
        for (JsonObject r : rows(c.data(), "carRecords", r -> str(r, "schoolId").equals(schoolId)
                && (search == null || str(r, "licensePlate").contains(search.trim())))) {
            String plate = str(r, "licensePlate");
            JsonObject row = byPlate.get(plate);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("imgUrl", str(r, "imgUrl"));
                row.addProperty("name", str(r, "name"));
                row.addProperty("licensePlate", plate);
                row.addProperty("lastInOrOut", str(r, "inOrOut"));
                row.addProperty("createTime", str(r, "createTime"));
                row.addProperty("inCount", 0);
                row.addProperty("outCount", 0);
                byPlate.put(plate, row);
            }
            String count = "in".equals(str(r, "inOrOut")) ? "inCount" : "outCount";
            row.addProperty(count, row.get(count).getAsInt() + 1);
        }
        JsonObject content = new JsonObject();
        content.add("list", page(new ArrayList<>(byPlate.values()), intParam(c, "pageNo", 1)));
        c.ok(content);
    }

    /** HttpClient: the manager's uploaded face photo becomes the head image. */
    static void checkTeacherFace(Call c) throws IOException {
        JsonObject m = c.member();
        String url = c.param("url");
        if (m == null) {
            c.flatFail("noLogin", "请先登录");
            return;
        }
        if (url == null || url.isEmpty()) {
            c.flatFail("noImg", "图片上传失败");
            return;
        }
        m.addProperty("imgUrl", url);
        JsonObject answer = new JsonObject();
        answer.addProperty("imgUrl", url);
        answer.addProperty("status", "人脸照片已通过检测");
        c.flat(answer);
    }

    // ---- cloud processing ------------------------------------------------------------------------

    static JsonObject feedbackBean(SchoolData d, JsonObject f) {
        JsonObject b = f.deepCopy();
        if (!b.has("processMode")) {
            b.addProperty("processMode", "");
        }
        return b;
    }

    /** status "0" lists requests not done yet (new ones and ones opened but left: "0" and "2"); "3" done. */
    static void feedbackList(Call c) throws IOException {
        if (manager(c) == null) {
            return;
        }
        String schoolId = c.param("schoolId");
        String status = c.param("status");
        List<JsonObject> all = rows(c.data(), "feedbacks", f -> str(f, "jxtSchoolId").equals(schoolId)
                && ("3".equals(status) ? "3".equals(str(f, "status")) : !"3".equals(str(f, "status"))));
        JsonArray list = new JsonArray();
        for (JsonElement e : page(all, intParam(c, "pageNo", 1))) {
            list.add(feedbackBean(c.data(), e.getAsJsonObject()));
        }
        JsonObject content = new JsonObject();
        content.addProperty("totalCount", all.size());
        content.add("list", list);
        content.add("processModeList", c.data().root().get("processModes"));
        c.ok(content);
    }

    /** status "2" (being handled) or "3" (done, with processMode and remark). */
    static void processFeedback(Call c) throws IOException {
        JsonObject m = manager(c);
        if (m == null) {
            return;
        }
        JsonObject f = c.data().get("feedbacks", c.param("jxtFeedbackId"));
        if (f == null) {
            c.fail("没有查询到该反馈");
            return;
        }
        String status = c.param("status");
        if ("3".equals(status)) {
            f.addProperty("status", "3");
            f.addProperty("processMode", c.param("processMode") == null ? "" : c.param("processMode"));
            f.addProperty("remark", c.param("remark") == null ? "" : c.param("remark"));
            f.addProperty("doneUser", str(m, "memberId"));
            f.addProperty("doneTime", now());
        } else if ("2".equals(status)) {
            if (!"3".equals(str(f, "status"))) {
                f.addProperty("status", "2");
            }
            f.addProperty("doUser", str(m, "memberId"));
            f.addProperty("doTime", now());
        } else {
            c.fail("处理状态不正确");
            return;
        }
        JsonObject content = new JsonObject();
        content.add("jxtFeedback", feedbackBean(c.data(), f));
        c.ok(content);
    }

    static JsonObject studentOr404(Call c, String id) throws IOException {
        JsonObject st = c.data().get("students", id);
        if (st == null) {
            c.fail("没有查询到该学生");
        }
        return st;
    }

    static void student(Call c) throws IOException {
        JsonObject st = studentOr404(c, c.param("studentId"));
        if (st == null) {
            return;
        }
        JsonObject content = new JsonObject();
        content.add("jxtStudent", MenuRoutes.studentBean(c.data(), st));
        c.ok(content);
    }

    /** id = member id: that member must log in again on a new device. */
    static void resetLoginDevice(Call c) throws IOException {
        String memberId = c.param("id");
        if (c.data().member(memberId) == null) {
            c.fail("没有查询到该用户");
            return;
        }
        c.data().table("loginDevices").remove(memberId);
        c.ok(null);
    }

    static void updateStudent(Call c) throws IOException {
        JsonObject st = studentOr404(c, c.param("jxtStudentId"));
        if (st == null) {
            return;
        }
        String name = c.param("name") == null ? "" : c.param("name").trim();
        String phone = c.param("cellphone") == null ? "" : c.param("cellphone").trim();
        if (name.isEmpty()) {
            c.fail("姓名不能为空");
            return;
        }
        if (!phone.matches("1\\d{10}")) {
            c.fail("手机号格式不正确");
            return;
        }
        st.addProperty("name", name);
        st.addProperty("cellphone", phone);
        c.ok(null);
    }

    /** The school's grades, each with its classes (grouped by the classes' gradeName). */
    static void grades(Call c) throws IOException {
        String schoolId = c.param("schoolId");
        Map<String, JsonObject> grades = new LinkedHashMap<>();
        List<String> ids = new ArrayList<>(c.data().table("classes").keySet());
        Collections.sort(ids);
        for (String id : ids) {
            JsonObject cls = c.data().get("classes", id);
            if (!str(cls, "jxtSchoolId").equals(schoolId)) {
                continue;
            }
            JsonObject g = grades.get(str(cls, "gradeName"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("id", "g" + (grades.size() + 1));
                g.addProperty("name", str(cls, "gradeName"));
                g.add("jxtClasses", new JsonArray());
                grades.put(str(cls, "gradeName"), g);
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", id);
            b.addProperty("name", str(cls, "name"));
            b.addProperty("jxtSchoolId", schoolId);
            g.getAsJsonArray("jxtClasses").add(b);
        }
        JsonArray list = new JsonArray();
        grades.values().forEach(list::add);
        JsonObject content = new JsonObject();
        content.add("list", list);
        c.ok(content);
    }

    static void classTransfer(Call c) throws IOException {
        JsonObject st = studentOr404(c, c.param("id"));
        if (st == null) {
            return;
        }
        JsonObject cls = c.data().get("classes", c.param("classId"));
        if (cls == null || !str(cls, "jxtSchoolId").equals(str(st, "jxtSchoolId"))) {
            c.fail("没有查询到该班级");
            return;
        }
        st.addProperty("jxtClassId", str(cls, "id"));
        c.ok(null);
    }

    static void dormitories(Call c) throws IOException {
        String schoolId = c.param("schoolId");
        JsonArray list = new JsonArray();
        for (JsonObject f : rows(c.data(), "dormitories", f -> str(f, "jxtSchoolId").equals(schoolId))) {
            list.add(f);
        }
        JsonObject content = new JsonObject();
        content.add("list", list);
        c.ok(content);
    }

    /** isLiveSchool yes (boarding, with a room) or no (day student, dormitory cleared). */
    static void changeDormitory(Call c) throws IOException {
        JsonObject st = studentOr404(c, c.param("studentId"));
        if (st == null) {
            return;
        }
        boolean live = "yes".equals(c.param("isLiveSchool"));
        if (live && (c.param("dormitoryRoomTitle") == null || c.param("dormitoryRoomTitle").isEmpty())) {
            c.fail("请选择寝室");
            return;
        }
        st.addProperty("isLiveSchool", live ? "yes" : "no");
        st.addProperty("studentType", live ? "住校生" : "走读生");
        st.addProperty("jxtDormitoryId", live ? c.param("dormitoryId") : "");
        st.addProperty("jxtDormitoryTitle", live ? c.param("dormitoryTitle") : "");
        st.addProperty("jxtDormitoryRoomTitle", live ? c.param("dormitoryRoomTitle") : "");
        c.ok(null);
    }

    /** Face check of an uploaded student photo: answers the image address to submit. */
    static void checkStudentFace(Call c) throws IOException {
        if (studentOr404(c, c.param("student_id")) == null) {
            return;
        }
        String url = c.param("url") == null ? "" : c.param("url").replace(";", "");
        if (url.isEmpty()) {
            c.fail("图片上传失败");
            return;
        }
        JsonObject content = new JsonObject();
        content.addProperty("imgUrl", url);
        c.ok(content);
    }

    static void submitStudentFace(Call c) throws IOException {
        JsonObject st = studentOr404(c, c.param("id"));
        if (st == null) {
            return;
        }
        st.addProperty("imgUrl", c.param("imgUrl"));
        c.ok(null);
    }

    /** The class roster: StudentModel rows with isDownApp from the parents' login devices. */
    static void downAppStudents(Call c) throws IOException {
        String classId = c.param("jxtClassId");
        List<String> ids = new ArrayList<>(c.data().table("students").keySet());
        Collections.sort(ids);
        JsonArray list = new JsonArray();
        int num = 0;
        for (String id : ids) {
            JsonObject st = c.data().get("students", id);
            if (!str(st, "jxtClassId").equals(classId)) {
                continue;
            }
            JsonObject b = st.deepCopy();
            b.addProperty("num", ++num);
            b.addProperty("isDownApp", c.data().table("loginDevices").has(str(st, "memberId")) ? "yes" : "no");
            JsonObject school = new JsonObject();
            school.addProperty("studentOrderType", str(c.data().get("schools", str(st, "jxtSchoolId")), "studentOrderType"));
            b.add("jxtSchool", school);
            list.add(b);
        }
        JsonObject content = new JsonObject();
        content.add("list", list);
        c.ok(content);
    }

    // ---- police ----------------------------------------------------------------------------------

    static JsonObject stationBean(JsonObject ps) {
        JsonObject b = new JsonObject();
        b.addProperty("id", str(ps, "id"));
        b.addProperty("name", str(ps, "name"));
        return b;
    }

    /** name: part of the station name ("" all); page.result. */
    static void stationList(Call c) throws IOException {
        String name = c.param("name") == null ? "" : c.param("name").trim();
        List<JsonObject> all = new ArrayList<>();
        List<String> ids = new ArrayList<>(c.data().table("policeStations").keySet());
        Collections.sort(ids);
        for (String id : ids) {
            JsonObject ps = c.data().get("policeStations", id);
            if (str(ps, "name").contains(name)) {
                all.add(stationBean(ps));
            }
        }
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("totalCount", all.size());
        pageBean.add("result", page(all, intParam(c, "pageNo", 1)));
        JsonObject content = new JsonObject();
        content.add("page", pageBean);
        c.ok(content);
    }

    /** The station's groups of key, with the asking member's unread count of each in the IM cloud. */
    static JsonArray groups(Call c, JsonObject ps, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement id : list(ps, key)) {
            JsonObject g = c.data().get("groups", id.getAsString());
            if (g != null) {
                JsonObject b = new JsonObject();
                b.addProperty("id", str(g, "groupId"));
                b.addProperty("name", str(g, "name"));
                b.addProperty("unReadCount", IMCloud.groupUnread(str(c.member(), "memberId"), str(g, "groupId")));
                b.addProperty("jxtSchoolId", str(g, "schoolId"));
                out.add(b);
            }
        }
        return out;
    }

    static void stationHome(Call c) throws IOException {
        JsonObject ps = c.data().get("policeStations", c.param("policeStationId"));
        if (ps == null) {
            c.fail("没有查询到该派出所");
            return;
        }
        JsonObject content = new JsonObject();
        content.add("policeStation", stationBean(ps));
        content.add("policeGroup", groups(c, ps, "policeGroupIds"));
        content.add("policeSchoolGroup", groups(c, ps, "policeSchoolGroupIds"));
        c.ok(content);
    }

    /** json: {schoolId: schoolName} of the station's schools. */
    static void stationSchools(Call c) throws IOException {
        JsonObject ps = c.data().get("policeStations", c.param("policeStationId"));
        if (ps == null) {
            c.fail("没有查询到该派出所");
            return;
        }
        JsonObject json = new JsonObject();
        for (JsonElement id : list(ps, "schoolIds")) {
            json.addProperty(id.getAsString(), str(c.data().get("schools", id.getAsString()), "name"));
        }
        JsonObject content = new JsonObject();
        content.add("policeStation", stationBean(ps));
        content.add("json", json);
        c.ok(content);
    }

    static void schoolCameras(Call c) throws IOException {
        String schoolId = c.param("jxtSchoolId");
        JsonObject school = c.data().get("schools", schoolId);
        if (school == null) {
            c.fail("没有查询到该学校");
            return;
        }
        JsonArray videos = new JsonArray();
        for (JsonObject cam : rows(c.data(), "cameras", cam -> str(cam, "jxtSchoolId").equals(schoolId))) {
            JsonObject v = new JsonObject();
            v.addProperty("id", str(cam, "id"));
            v.addProperty("title", str(cam, "name"));
            v.addProperty("videoUrl", str(cam, "videoUrl"));
            v.addProperty("videoUid", str(cam, "uid"));
            v.addProperty("videoAdmin", str(cam, "admin"));
            v.addProperty("videoPassword", str(cam, "password"));
            v.addProperty("jxtSchoolId", schoolId);
            videos.add(v);
        }
        JsonObject jxtSchool = new JsonObject();
        jxtSchool.addProperty("studentOrderType", str(school, "studentOrderType"));
        JsonObject content = new JsonObject();
        content.addProperty("videoSource", "aliyun");
        content.add("jxtAliyunVideos", videos);
        content.add("jxtSchool", jxtSchool);
        c.ok(content);
    }

    static JsonObject alarmBean(SchoolData d, JsonObject a) {
        JsonObject b = new JsonObject();
        b.addProperty("id", str(a, "id"));
        b.addProperty("schoolId", str(a, "schoolId"));
        b.addProperty("schoolName", str(d.get("schools", str(a, "schoolId")), "name"));
        b.addProperty("createTime", str(a, "createTime"));
        b.addProperty("timeStamp", 0);
        b.addProperty("handled", a.get("status").getAsInt() == -1);
        return b;
    }

    /** Alarms of one station and type; status 0 not handled, -1 handled. */
    static void alarmRecords(Call c) throws IOException {
        String stationId = c.param("policeStationId");
        String type = c.param("type");
        int status = intParam(c, "status", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : rows(c.data(), "alarmRecords", a -> str(a, "policeStationId").equals(stationId)
                && str(a, "type").equals(type) && a.get("status").getAsInt() == status)) {
            all.add(alarmBean(c.data(), a));
        }
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("totalCount", all.size());
        pageBean.add("result", page(all, intParam(c, "pageNo", 1)));
        JsonObject content = new JsonObject();
        content.add("page", pageBean);
        c.ok(content);
    }

    /** type: 1 patrol now, 2 go to the scene, 3 shared to the police group, 5 to the school group, 4 handled. */
    static void dealAlarm(Call c) throws IOException {
        JsonObject a = c.data().get("alarmRecords", c.param("alarmRecordId"));
        String type = c.param("type");
        if (a == null) {
            c.fail("没有查询到该报警");
            return;
        }
        if (type == null || !type.matches("[1-5]")) {
            c.fail("处理方式不正确");
            return;
        }
        if (!a.has("deals")) {
            a.add("deals", new JsonArray());
        }
        a.getAsJsonArray("deals").add(type);
        if ("4".equals(type)) {
            a.addProperty("status", -1);
            a.addProperty("handleTime", now());
        }
        c.ok(null);
    }

    static void keyWordRecords(Call c) throws IOException {
        String stationId = c.param("policeStationId");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject k : rows(c.data(), "chatKeyWordRecords", k -> str(k, "policeStationId").equals(stationId))) {
            JsonObject b = new JsonObject();
            b.addProperty("schoolName", str(c.data().get("schools", str(k, "schoolId")), "name"));
            b.addProperty("className", str(k, "className"));
            b.addProperty("name", str(k, "name"));
            b.addProperty("createTime", str(k, "createTime"));
            b.addProperty("mes", str(k, "mes"));
            b.addProperty("tips", str(k, "tips"));
            JsonObject alarm = c.data().get("alarmRecords", str(k, "alarmRecordId"));
            if (alarm != null) {
                b.add("alarmRecord", alarmBean(c.data(), alarm));
            }
            all.add(b);
        }
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("totalCount", all.size());
        pageBean.add("result", page(all, intParam(c, "pageNo", 1)));
        JsonObject content = new JsonObject();
        content.add("page", pageBean);
        c.ok(content);
    }

    // ---- AI capture and flood cameras ------------------------------------------------------------

    static JsonObject recordBean(JsonObject r) {
        JsonObject b = new JsonObject();
        b.addProperty("id", str(r, "id"));
        b.addProperty("imgUrl", str(r, "imgUrl"));
        b.addProperty("createTime", str(r, "createTime"));
        b.addProperty("defenceCameraId", str(r, "cameraId"));
        return b;
    }

    /** The capture cameras of the manager's school, with its face and human capture totals. */
    static void captureCameraList(Call c) throws IOException {
        JsonObject m = manager(c);
        if (m == null) {
            return;
        }
        String schoolId = str(m, "schoolId");
        JsonArray result = new JsonArray();
        int face = 0;
        int live = 0;
        for (JsonObject cam : rows(c.data(), "cameras", cam -> str(cam, "jxtSchoolId").equals(schoolId) && "capture".equals(str(cam, "kind")))) {
            JsonObject b = new JsonObject();
            b.addProperty("id", str(cam, "id"));
            b.addProperty("name", str(cam, "name"));
            b.addProperty("schoolId", schoolId);
            b.addProperty("imgUrl", str(cam, "imgUrl"));
            b.addProperty("liveCameraUid", str(cam, "uid"));
            b.addProperty("liveCameraADM", str(cam, "admin"));
            b.addProperty("liveCameraPW", str(cam, "password"));
            result.add(b);
            for (JsonObject r : rows(c.data(), "aiRecords", r -> str(r, "cameraId").equals(str(cam, "id")))) {
                if ("face".equals(str(r, "kind"))) {
                    face++;
                } else {
                    live++;
                }
            }
        }
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("totalCount", result.size());
        pageBean.add("result", result);
        JsonObject content = new JsonObject();
        content.addProperty("faceNum", face);
        content.addProperty("liveNum", live);
        content.add("page", pageBean);
        c.ok(content);
    }

    static JsonObject cameraOr404(Call c) throws IOException {
        JsonObject cam = c.data().get("cameras", c.param("cameraId"));
        if (cam == null) {
            c.fail("没有查询到该摄像头");
        }
        return cam;
    }

    static void cameraDetails(Call c) throws IOException {
        JsonObject cam = cameraOr404(c);
        if (cam == null) {
            return;
        }
        String id = str(cam, "id");
        JsonObject camera = new JsonObject();
        camera.addProperty("name", str(cam, "name"));
        camera.addProperty("imgUrl", str(cam, "imgUrl"));
        camera.addProperty("liveCameraUid", str(cam, "uid"));
        camera.addProperty("liveCameraADM", str(cam, "admin"));
        camera.addProperty("liveCameraPW", str(cam, "password"));
        camera.addProperty("videoUrl", str(cam, "videoUrl"));
        JsonArray liveRecord = new JsonArray();
        JsonArray faceRecord = new JsonArray();
        int handled = 0;
        int unhandled = 0;
        for (JsonObject r : rows(c.data(), "aiRecords", r -> str(r, "cameraId").equals(id))) {
            ("face".equals(str(r, "kind")) ? faceRecord : liveRecord).add(recordBean(r));
            if (r.get("handled").getAsBoolean()) {
                handled++;
            } else {
                unhandled++;
            }
        }
        JsonObject place = c.data().get("aiCameraPlaces", id);
        JsonObject content = new JsonObject();
        content.add("camera", camera);
        content.add("liveRecord", liveRecord);
        content.add("faceRecord", faceRecord);
        content.addProperty("province", str(place, "province"));
        content.addProperty("city", str(place, "city"));
        content.addProperty("area", str(place, "area"));
        content.addProperty("toDayMemberName", str(c.data().member(str(place, "dutyMemberId")), "name"));
        content.addProperty("handledNum", handled);
        content.addProperty("unHandledNum", unhandled);
        c.ok(content);
    }

    /** A capture the app took from the camera picture (imgUrl: the uploaded image). */
    static void createRecord(Call c) throws IOException {
        JsonObject cam = cameraOr404(c);
        if (cam == null) {
            return;
        }
        String url = c.param("imgUrl") == null ? "" : c.param("imgUrl").replace(";", "");
        if (url.isEmpty()) {
            c.fail("抓拍图片为空");
            return;
        }
        String id = newId(c.data(), "aiRecords", "rec");
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("cameraId", str(cam, "id"));
        r.addProperty("kind", "live");
        r.addProperty("imgUrl", url);
        r.addProperty("createTime", now());
        r.addProperty("handled", false);
        c.data().table("aiRecords").add(id, r);
        c.ok(null);
    }

    static void changeCameraImg(Call c) throws IOException {
        JsonObject cam = cameraOr404(c);
        if (cam == null) {
            return;
        }
        cam.addProperty("imgUrl", c.param("imgUrl") == null ? "" : c.param("imgUrl"));
        c.ok(null);
    }

    static void unhandledRecords(Call c) throws IOException {
        JsonObject cam = cameraOr404(c);
        if (cam == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : rows(c.data(), "aiRecords", r -> str(r, "cameraId").equals(str(cam, "id")) && !r.get("handled").getAsBoolean())) {
            list.add(recordBean(r));
        }
        JsonObject content = new JsonObject();
        content.add("recordList", list);
        c.ok(content);
    }

    static void handledRecords(Call c) throws IOException {
        JsonObject cam = cameraOr404(c);
        if (cam == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject h : rows(c.data(), "aiHandles", h -> str(h, "cameraId").equals(str(cam, "id")))) {
            list.add(h);
        }
        JsonObject content = new JsonObject();
        content.add("recordList", list);
        c.ok(content);
    }

    /** handleType 1-3 and cameraRecordIds "a;b": those captures become handled, as one handling. */
    static void handle(Call c) throws IOException {
        JsonObject m = c.member();
        JsonObject cam = cameraOr404(c);
        if (cam == null) {
            return;
        }
        String type = c.param("handleType");
        List<JsonObject> records = new ArrayList<>();
        StringBuilder imgs = new StringBuilder();
        for (String id : (c.param("cameraRecordIds") == null ? "" : c.param("cameraRecordIds")).split(";")) {
            JsonObject r = c.data().get("aiRecords", id.trim());
            if (r != null && str(r, "cameraId").equals(str(cam, "id")) && !r.get("handled").getAsBoolean() && !records.contains(r)) {
                records.add(r);
                imgs.append(imgs.length() == 0 ? "" : ";").append(str(r, "imgUrl"));
            }
        }
        if (records.isEmpty()) {
            c.fail("请选择要处理的抓拍");
            return;
        }
        if (type == null || !type.matches("[123]")) {
            c.fail("请选择处理类型");
            return;
        }
        String handleId = newId(c.data(), "aiHandles", "h");
        StringBuilder ids = new StringBuilder();
        for (JsonObject r : records) {
            r.addProperty("handled", true);
            r.addProperty("handleId", handleId);
            ids.append(ids.length() == 0 ? "" : ";").append(str(r, "id"));
        }
        JsonObject h = new JsonObject();
        h.addProperty("id", handleId);
        h.addProperty("cameraId", str(cam, "id"));
        h.addProperty("handleMemberId", str(m, "memberId"));
        h.addProperty("handleMemberName", str(m, "name"));
        h.addProperty("handleType", type);
        h.addProperty("cameraRecordIds", ids.toString());
        h.addProperty("imgUrls", imgs.toString());
        h.addProperty("createTime", now());
        h.addProperty("sumNum", records.size());
        c.data().table("aiHandles").add(handleId, h);
        c.ok(null);
    }

    static String timeOfDay(String dateTime) {
        String t = dateTime.trim().substring(dateTime.trim().lastIndexOf(' ') + 1);
        return t.split(":").length == 2 ? t + ":00" : t;
    }

    /** The camera's recording that covers start_time..end_time (one clip of that window). */
    static void playback(Call c) throws IOException {
        JsonObject cam = c.data().get("cameras", c.param("id"));
        if (cam == null) {
            c.fail("没有查询到该摄像头");
            return;
        }
        String start = c.param("start_time");
        String end = c.param("end_time");
        if (start == null || end == null || start.isEmpty() || end.isEmpty()) {
            c.fail("请选择回放时间");
            return;
        }
        // Clips name the time of day they cover (HH:mm:ss); the window comes as "yyyy-MM-dd HH:mm".
        JsonObject clip = new JsonObject();
        clip.addProperty("startTime", timeOfDay(start));
        clip.addProperty("endTime", timeOfDay(end));
        clip.addProperty("url", "{base}/media/" + str(cam, "id") + "-playback.mp4?start=" + start.replace(' ', 'T') + "&end=" + end.replace(' ', 'T'));
        JsonArray clips = new JsonArray();
        clips.add(clip);
        JsonObject content = new JsonObject();
        content.addProperty("cameraName", str(cam, "name"));
        content.addProperty("jxtSchoolId", str(cam, "jxtSchoolId"));
        content.addProperty("start_time", start);
        content.addProperty("end_time", end);
        content.add("aliyunVideos", clips);
        c.ok(content);
    }
}
