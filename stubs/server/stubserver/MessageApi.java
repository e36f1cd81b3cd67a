/*
 * Part of the stand-in backend (see StubServer): the student's work notices (the "messages" that
 * WorkItemApi writes on withdrawal and review), the teachers to chat with, and the members of the
 * student's group and class.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageApi {

    static void register(StubServer s) {
        s.secured("student/message", r -> {
            JSONArray mine = new JSONArray();
            JSONArray all = r.store.list("messages");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optLong("user_id") == r.studentId()) {
                    mine.put(all.getJSONObject(i).put("read", true));
                }
            }
            return StubServer.page(r, mine, "list", 20);
        });
        s.secured("teacher/contacts", r -> new JSONObject().put("list", teachers(r, "clss", r.student.getJSONObject("clss").optString("id"))));
        s.secured("grp/member", r -> members(r, "grp", r.need("grp_id")));
        s.secured("clss/member", r -> members(r, "clss", r.need("clss_id")));
    }

    /** How many work notices of the student are unread (not yet listed by student/message). */
    static int unread(Store store, long studentId) {
        int count = 0;
        JSONArray all = store.list("messages");
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.optJSONObject(i);
            if (m.optLong("user_id") == studentId && !m.optBoolean("read")) {
                count++;
            }
        }
        return count;
    }

    /** The teachers (msg_teachers) who serve the group or class kind+id (their kind field lists ids, comma-separated). */
    private static JSONArray teachers(StubServer.Request r, String kind, String id) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray all = r.store.list("msg_teachers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            if (("," + t.optString(kind) + ",").contains("," + id + ",")) {
                out.put(t);
            }
        }
        return out;
    }

    /** Teachers, students (seed students and msg_classmates) whose kind.id is id, and the group notice. */
    private static JSONObject members(StubServer.Request r, String kind, String id) throws JSONException {
        JSONArray students = new JSONArray();
        for (String list : new String[]{"students", "msg_classmates"}) {
            JSONArray all = r.store.list(list);
            for (int i = 0; i < all.length(); i++) {
                JSONObject st = all.getJSONObject(i);
                if (st.has(kind) && id.equals(st.getJSONObject(kind).optString("id"))) {
                    students.put(new JSONObject().put("id", st.opt("id")).put("name", st.opt("name")).put("avatar", st.optString("avatar")));
                }
            }
        }
        return new JSONObject().put("teacher", teachers(r, kind, id)).put("studentlist", students)
                .put("info", r.store.db.optJSONObject("msg_notices").optString(kind + id));
    }
}
