/*
 * Part of the stand-in backend (see StubServer): the Work tab's item types with the student's latest
 * item of each, the school's notices, and the quizzes, scored against the seed's correct answers.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WorkApi {

    static void register(StubServer s) {
        s.secured("univitm/list", r -> {
            JSONArray types = new JSONArray();
            JSONArray all = r.store.list("itmtypes");
            for (int i = 0; i < all.length(); i++) {
                JSONObject type = new JSONObject(all.getJSONObject(i).toString());
                JSONObject item = WorkItemApi.latest(r.store, r.studentId(), type.optInt("id"));
                types.put(type.put("itm_id", item == null ? 0 : item.optLong("id")));
            }
            JSONArray notices = notices(r);
            JSONArray latest = new JSONArray();
            for (int i = 0; i < notices.length() && i < 3; i++) {
                latest.put(notices.get(i));
            }
            return new JSONObject().put("itmtype", types).put("notify", latest);
        });
        s.secured("univnotify/list", r -> StubServer.page(r, notices(r), "list", 10));
        s.secured("univnotify/get", r -> {
            JSONObject notice = r.store.find("univnotifies", "id", r.need("notify_id"));
            if (notice == null || notice.optLong("univ_id") != school(r)) {
                throw new StubServer.ApiError("该通知不存在");
            }
            return new JSONObject().put("Univnotify", notice);
        });
        s.secured("question/list", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject q : questions(r)) {
                JSONObject shown = new JSONObject(q.toString());
                shown.remove("correct");
                list.put(shown);
            }
            return new JSONObject().put("list", list);
        });
        s.secured("question/answer", WorkApi::answer);
    }

    private static long school(StubServer.Request r) {
        return r.student.optJSONObject("university").optLong("id");
    }

    /** The notices of the student's school, as the seed orders them (newest first). */
    private static JSONArray notices(StubServer.Request r) {
        JSONArray all = r.store.list("univnotifies");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.optJSONObject(i).optLong("univ_id") == school(r)) {
                mine.put(all.opt(i));
            }
        }
        return mine;
    }

    /** The questions of the quiz named by itemtype_id. */
    private static List<JSONObject> questions(StubServer.Request r) throws StubServer.ApiError {
        String type = r.need("itemtype_id");
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = r.store.list("questions");
        for (int i = 0; i < all.length(); i++) {
            if (all.optJSONObject(i).optString("itemtype_id").equals(type)) {
                found.add(all.optJSONObject(i));
            }
        }
        return found;
    }

    /** Scores the answers (comma lists of question ids and choices 1-4) out of 100 and keeps the result. */
    private static Object answer(StubServer.Request r) throws Exception {
        List<JSONObject> questions = questions(r);
        String[] ids = r.need("question_ids").split(","), choices = r.need("answer_ids").split(",");
        if (ids.length != choices.length) {
            throw new StubServer.ApiError("答案与题目不符");
        }
        Map<String, String> answers = new HashMap<>();
        for (int i = 0; i < ids.length; i++) {
            answers.put(ids[i].trim(), choices[i].trim());
        }
        int right = 0;
        for (JSONObject q : questions) {
            if (q.optString("correct").equals(answers.get(q.optString("id")))) {
                right++;
            }
        }
        int mark = questions.isEmpty() ? 0 : Math.round(100f * right / questions.size());
        r.store.list("examresults").put(new JSONObject().put("student_id", r.studentId())
                .put("itemtype_id", r.get("itemtype_id")).put("mark", mark).put("ts", String.valueOf(System.currentTimeMillis())));
        return new JSONObject().put("mark", mark);
    }
}
