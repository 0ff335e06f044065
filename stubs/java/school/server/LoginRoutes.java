/*
 * Stand-in for the school platform's web server: login (/phoneLoginReg/login.html, answered flat
 * for io.dcloud.H52B115D0.http.HttpClient and its UserModel) and the push token registration.
 */
package school.server;

import com.google.gson.JsonObject;

import java.io.IOException;

import static school.server.SchoolData.hasRole;
import static school.server.SchoolData.md5;
import static school.server.SchoolData.str;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("/phoneLoginReg/login.html", LoginRoutes::login);
        s.route("/phoneLoginReg/updatePushInfoForAndroid.html", LoginRoutes::updatePushInfo);
    }

    /** Form cellphone + MD5 password, checked against the members; a right pair gives the UserModel. */
    static void login(Call c) throws IOException {
        String cellphone = c.param("cellphone");
        String password = c.param("password");
        if (cellphone == null || cellphone.isEmpty() || password == null || password.isEmpty()) {
            c.flatFail("paramError", "请输入手机号和密码");
            return;
        }
        JsonObject m = c.data().memberByPhone(cellphone);
        if (m == null) {
            c.flatFail("noMember", "该手机号尚未注册");
            return;
        }
        if (!md5(str(m, "password")).equalsIgnoreCase(password)) {
            c.flatFail("passwordError", "密码错误");
            return;
        }
        m.addProperty("phoneId", c.param("phoneId"));
        m.addProperty("registrationId", c.param("registrationId"));
        c.session().put("memberId", str(m, "memberId"));
        JsonObject user = userModel(m);
        // The same fields once more as "content", for the Retrofit form of this call (userDoLogin).
        user.add("content", user.deepCopy());
        c.flat(user);
    }

    /** The fields of ui.login.model.UserModel for a member. */
    static JsonObject userModel(JsonObject m) {
        JsonObject u = new JsonObject();
        String memberId = str(m, "memberId");
        u.addProperty("memberId", memberId);
        u.addProperty("userSig", SchoolData.userSig(memberId));
        u.addProperty("Nick", str(m, "Nick"));
        u.addProperty("name", str(m, "name"));
        u.addProperty("imgUrl", str(m, "imgUrl"));
        u.addProperty("canParentalClick", hasRole(m, "parent"));
        u.addProperty("canTeacherClick", hasRole(m, "teacher"));
        u.addProperty("canSchoolManagerClick", hasRole(m, "schoolManager"));
        u.addProperty("isInternetTeacher", "no");
        u.addProperty("schoolTeacher", hasRole(m, "teacher") ? "yes" : "no");
        u.addProperty("remark", "登录成功");
        u.addProperty("errorType", "");
        return u;
    }

    /** Stores the push client id for the member of the cookies (or the memberId field). */
    static void updatePushInfo(Call c) throws IOException {
        JsonObject m = c.member();
        if (m == null) {
            m = c.data().member(c.param("memberId"));
        }
        if (m == null) {
            c.flatFail("noLogin", "请先登录");
            return;
        }
        m.addProperty("pushClientId", c.param("clientId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("remark", "");
        c.flat(answer);
    }
}
