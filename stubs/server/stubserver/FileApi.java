/*
 * Part of the stand-in backend (see StubServer): the school's files and templates, the training
 * plans, and the video courses with their media; the files and media are served by this server.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class FileApi {

    static void register(StubServer s) {
        s.secured("doc/list", r -> StubServer.page(r, select(r, "docs", "univ_id", r.need("univ_id"), "type_id", r.need("type_id")), "list", 10));
        s.secured("trainplan/get", r -> StubServer.page(r, select(r, "trainplans", "univ_id", school(r), "type", r.need("type")), "list", 10));
        s.secured("course/list", r -> {
            String dept = r.get("department_id");
            JSONArray courses = select(r, "courses", "univ_id", school(r), dept.isEmpty() ? null : "department_id", dept);
            JSONArray shown = new JSONArray();
            for (int i = 0; i < courses.length(); i++) {
                shown.put(course(r, courses.getJSONObject(i)));
            }
            JSONArray depts = new JSONArray().put(new JSONObject().put("id", "").put("name", "全部"));
            JSONArray mine = select(r, "coursedepartments", "univ_id", school(r), null, null);
            for (int i = 0; i < mine.length(); i++) {
                depts.put(mine.get(i));
            }
            return StubServer.page(r, shown, "course", 10).put("department", depts);
        });
        s.secured("coursemedia/list", r -> {
            JSONObject course = r.store.find("courses", "id", r.need("course_id"));
            if (course == null || !course.optString("univ_id").equals(school(r))) {
                throw new StubServer.ApiError("该课程不存在");
            }
            return new JSONObject().put("course", course(r, course))
                    .put("coursemedia", select(r, "coursemedia", "course_id", course.optString("id"), null, null));
        });
    }

    private static String school(StubServer.Request r) {
        return r.student.optJSONObject("university").optString("id");
    }

    /** The items of a collection whose field f1 equals v1 and, when f2 is given, f2 equals v2 (as text). */
    private static JSONArray select(StubServer.Request r, String name, String f1, String v1, String f2, String v2) {
        JSONArray all = r.store.list(name), found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.optJSONObject(i);
            if (o.optString(f1).equals(v1) && (f2 == null || o.optString(f2).equals(v2))) {
                found.put(o);
            }
        }
        return found;
    }

    /** A course as listed: with its department's name and its number of media. */
    private static JSONObject course(StubServer.Request r, JSONObject c) throws Exception {
        JSONObject dept = r.store.find("coursedepartments", "id", c.optString("department_id"));
        return new JSONObject(c.toString()).put("department_name", dept == null ? "" : dept.optString("name"))
                .put("media_num", select(r, "coursemedia", "course_id", c.optString("id"), null, null).length());
    }
}
