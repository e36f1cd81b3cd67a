/*
 * Part of the stand-in backend (see StubServer): schools, login, phone binding, password reset
 * and the version record.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountApi {

    static void register(StubServer s) {
        s.open("university/list", r -> new JSONObject().put("list", r.store.list("universities")));
        s.open("student/login", r -> login(r, r.store.find("students", "phone", r.need("phone"))));
        s.open("student/identlogin", r -> login(r, r.store.find("students", "identification", r.need("identification"))));
        s.open("sysversion/update", AccountApi::version);
        s.open("student/bind", r -> {
            JSONObject student = unbound(r);
            if (!student.optString("phone").equals(r.get("phone"))) {
                throw new StubServer.ApiError("手机号与账号不符");
            }
            student.put("bind", true);
            return new JSONObject().put("student", view(r, student));
        });
        s.open("student/bindreq", r -> {
            JSONObject other = r.store.find("students", "phone", r.need("phone"));
            if (other != null && other != unbound(r)) {
                throw new StubServer.ApiError("该手机号已被其他账号使用");
            }
            r.store.issueCode("bind", r.need("phone"));
            return new JSONObject();
        });
        s.open("student/bindverfy", r -> {
            JSONObject student = unbound(r);
            r.store.checkCode("bind", r.need("phone"), r.get("verify"));
            student.put("phone", r.get("phone")).put("passwd", r.need("passwd")).put("bind", true);
            return new JSONObject().put("student", view(r, student));
        });
        s.open("student/smsreq", r -> {
            byPhoneInSchool(r);
            r.store.issueCode("reset", r.get("phone"));
            return new JSONObject();
        });
        s.open("student/smsverfy", r -> {
            JSONObject student = byPhoneInSchool(r);
            r.store.checkCode("reset", r.get("phone"), r.get("verify"));
            student.put("passwd", r.need("passwd"));
            return new JSONObject();
        });
    }

    private static Object login(StubServer.Request r, JSONObject student) throws Exception {
        if (student == null || !student.optString("passwd").equalsIgnoreCase(r.get("passwd"))) {
            throw new StubServer.ApiError("账号或密码错误");
        }
        if (!student.getJSONObject("university").optString("id").equals(r.get("univ_id"))) {
            throw new StubServer.ApiError("该学校下没有此账号");
        }
        student.put("token", r.store.login(student));
        return new JSONObject().put("student", view(r, student)).put("bind", student.optBoolean("bind"));
    }

    /** The student as the app parses it: the stored record without its password, with its IM token. */
    static JSONObject view(StubServer.Request r, JSONObject student) throws JSONException {
        JSONObject v = new JSONObject(student.toString());
        v.remove("passwd");
        v.remove("bind");
        v.put("rytoken", "ry-student" + student.optString("id"));
        return v;
    }

    /** A student who logged in but has not confirmed a phone yet, named by student_id. */
    private static JSONObject unbound(StubServer.Request r) throws StubServer.ApiError {
        JSONObject student = r.store.find("students", "id", r.need("student_id"));
        if (student == null) {
            throw new StubServer.ApiError("学生不存在");
        }
        return student;
    }

    private static JSONObject byPhoneInSchool(StubServer.Request r) throws Exception {
        JSONObject student = r.store.find("students", "phone", r.need("phone"));
        if (student == null || !student.getJSONObject("university").optString("id").equals(r.get("univ_id"))) {
            throw new StubServer.ApiError("该手机号未注册");
        }
        return student;
    }

    private static Object version(StubServer.Request r) throws JSONException {
        JSONObject latest = r.store.db.getJSONObject("sysversion");
        int state = latest.optInt("version_code") > r.getInt("version", 0) ? latest.optInt("state") : 0;
        return new JSONObject().put("state", state).put("sysversion", latest);
    }
}
