/*
 * Stand-in for the school platform's web server: the home tabs (the parent's students, the
 * teacher's classes, and each tab's SchoolManagerBaseModel with its menu), and the H5 pages the
 * app's WebView opens from them.
 */
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Map;

import static school.server.SchoolData.hasRole;
import static school.server.SchoolData.list;
import static school.server.SchoolData.str;

final class MenuRoutes {

    private MenuRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("/phoneMemberJxt/phoneStudentClassList", MenuRoutes::studentClassList);
        s.route("/jxt/phone/memberHomeData", MenuRoutes::parentHome);
        s.route("/phoneJxt/phoneClassList", MenuRoutes::teacherClassList);
        s.route("/jxt/phone/teacherHomeData", MenuRoutes::teacherHome);
        s.route("/jxt/phone/myApplication", MenuRoutes::schoolManagerHome);

        s.page("/local/index.html", "首页");
        s.page("/local/myApplication.html", "我的应用");
        s.page("/phoneMemberJxt/classIndex.html", "家长班级主页");
        s.page("/phoneJxt/classIndex.html", "老师班级主页");
        s.page("/phoneMember/toDoList.html", "待办事项");
        s.page("/phoneMember/memberCenter.html", "个人中心");
        s.page("/phoneJxt/localClassScoring.html", "班级评分");
        s.page("/phoneJxtWebsite/licensePlateTrafficRecordList.html", "车辆进出记录");
        s.page("/phoneMember/toEditMember.html", "编辑资料");
        s.page("/phoneMember/toEditPassword.html", "修改密码");
        s.page("/phoneMember/toEditPayPassword.html", "修改支付密码");
        s.page("/phoneMember/toAboutUs.html", "关于我们");
        s.page("/phoneLoginReg/toretrievePassword.html", "找回密码");
        s.page("/phoneJxtFeedback/goAddJxtFeedback.html", "意见反馈");
    }

    /** A class as SchoolManagerBaseModel.JxtClassBean, with its student count. */
    static JsonObject classBean(SchoolData d, JsonObject cls) {
        JsonObject b = cls.deepCopy();
        int num = 0;
        for (Map.Entry<String, JsonElement> e : d.table("students").entrySet()) {
            if (str(e.getValue().getAsJsonObject(), "jxtClassId").equals(str(cls, "id"))) {
                num++;
            }
        }
        b.addProperty("num", num);
        return b;
    }

    /** A student as JxtStudentModel, with its school and class names. */
    static JsonObject studentBean(SchoolData d, JsonObject st) {
        JsonObject b = st.deepCopy();
        b.addProperty("jxtSchoolName", str(d.get("schools", str(st, "jxtSchoolId")), "name"));
        b.addProperty("jxtClassName", str(d.get("classes", str(st, "jxtClassId")), "name"));
        return b;
    }

    private static JsonArray menu(SchoolData d, String role) {
        return list(d.table("menus"), role);
    }

    /** Parent: JxtStudentClassListModel, one entry per own student. */
    static void studentClassList(Call c) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            c.fail("请先登录");
            return;
        }
        JsonArray entries = new JsonArray();
        for (JsonElement id : list(m, "studentIds")) {
            JsonObject st = c.data().get("students", id.getAsString());
            JsonObject cls = c.data().get("classes", str(st, "jxtClassId"));
            JsonObject e = new JsonObject();
            e.addProperty("jxtClassId", str(cls, "id"));
            e.addProperty("jxtStudentId", str(st, "id"));
            e.add("jxtClass", classBean(c.data(), cls));
            e.add("jxtStudent", studentBean(c.data(), st));
            entries.add(e);
        }
        JsonObject content = new JsonObject();
        content.add("jxtClassStudents", entries);
        c.ok(content);
    }

    /** Parent tab of one own student (fields id = class id, jxtStudentId). */
    static void parentHome(Call c) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            c.fail("请先登录");
            return;
        }
        String studentId = c.param("jxtStudentId");
        JsonObject st = c.data().get("students", studentId);
        if (st == null || !list(m, "studentIds").contains(new JsonPrimitive(studentId))
                || !str(st, "jxtClassId").equals(c.param("id"))) {
            c.fail("没有查询到与您绑定的学生");
            return;
        }
        JsonObject cls = c.data().get("classes", str(st, "jxtClassId"));
        JsonObject content = new JsonObject();
        content.addProperty("msgUrl", "/phoneMember/toDoList.html");
        content.addProperty("schoolId", str(st, "jxtSchoolId"));
        content.addProperty("realName", str(st, "name"));
        content.addProperty("cardNo", str(st, "cardNo"));
        content.addProperty("gradeName", str(cls, "gradeName"));
        content.addProperty("cellphone", str(m, "cellphone"));
        content.addProperty("temperature", str(st, "temperature"));
        content.addProperty("studentType", str(st, "studentType"));
        content.addProperty("studentImgUrl", str(st, "imgUrl"));
        content.addProperty("imgUrl", str(m, "imgUrl"));
        content.addProperty("agreeFace", str(st, "agreeFace"));
        content.add("jxtClass", classBean(c.data(), cls));
        content.add("JSONMenuUp", menu(c.data(), "parentUp"));
        content.add("JSONMenu", menu(c.data(), "parent"));
        c.ok(content);
    }

    /** Teacher: TeacherClassListModel, the classes the teacher teaches. */
    static void teacherClassList(Call c) throws IOException {
        JsonObject teacher = teacherOf(c);
        if (teacher == null) {
            c.fail("没有查询到与您绑定的班级");
            return;
        }
        JsonArray classes = new JsonArray();
        for (JsonElement id : list(teacher, "classIds")) {
            classes.add(classBean(c.data(), c.data().get("classes", id.getAsString())));
        }
        JsonObject content = new JsonObject();
        content.addProperty("teacherId", str(teacher, "id"));
        content.add("classes", classes);
        c.ok(content);
    }

    /** Teacher tab of one class the teacher teaches (field id = class id). */
    static void teacherHome(Call c) throws IOException {
        JsonObject teacher = teacherOf(c);
        String classId = c.param("id");
        if (teacher == null || classId == null || !list(teacher, "classIds").contains(new JsonPrimitive(classId))) {
            c.fail("没有查询到与您绑定的班级");
            return;
        }
        JsonObject m = c.member();
        JsonObject cls = c.data().get("classes", classId);
        JsonObject content = new JsonObject();
        content.addProperty("schoolId", str(cls, "jxtSchoolId"));
        content.addProperty("realName", str(m, "name"));
        content.addProperty("cellphone", str(m, "cellphone"));
        content.addProperty("imgUrl", str(m, "imgUrl"));
        content.addProperty("temperature", str(m, "temperature"));
        content.addProperty("licensePlate", str(m, "licensePlate"));
        content.addProperty("msgUrl", "/phoneMember/toDoList.html");
        content.addProperty("haveFlowFlag", str(cls, "haveFlowFlag"));
        content.add("score", cls.get("score"));
        content.add("plus", cls.get("plus"));
        content.add("reduce", cls.get("reduce"));
        content.addProperty("scoreUrl", "/phoneJxt/localClassScoring.html?schoolId=" + str(cls, "jxtSchoolId"));
        content.addProperty("teacherChooseMsg", "");
        content.addProperty("teacherChooseUrl", "");
        content.add("jxtClass", classBean(c.data(), cls));
        content.add("JSONMenu", menu(c.data(), "teacher"));
        c.ok(content);
    }

    /** School manager tab (jxt/phone/myApplication). */
    static void schoolManagerHome(Call c) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            c.fail("请先登录");
            return;
        }
        if (!hasRole(m, "schoolManager")) {
            c.fail("您还不是学校管理员");
            return;
        }
        JsonObject content = new JsonObject();
        content.addProperty("schoolId", str(m, "schoolId"));
        content.addProperty("realName", str(m, "name"));
        content.addProperty("cellphone", str(m, "cellphone"));
        content.addProperty("imgUrl", str(m, "imgUrl"));
        content.addProperty("temperature", str(m, "temperature"));
        content.addProperty("licensePlate", str(m, "licensePlate"));
        content.add("JSONMenu", menu(c.data(), "schoolManager"));
        c.ok(content);
    }

    private static JsonObject teacherOf(Call c) {
        JsonObject m = c.member();
        return m == null ? null : c.data().get("teachers", str(m, "teacherId"));
    }
}
