/*
 * Part of the stand-in backend (see StubServer): the student's own record (profile, avatar,
 * password, bound phone), the micro-résumé with its internship experiences, and feedback.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MineApi {

    private static final String[] INFO = {"birthday", "hometown", "jobphone", "email", "height", "weight"};
    private static final String[] TEXTS = {"skill", "resume", "campusexp"};
    private static final String[] JOBEXP = {"enterprise", "title", "start", "end", "content"};

    static void register(StubServer s) {
        s.secured("student/get", r -> new JSONObject().put("student", AccountApi.view(r, r.student)));
        s.secured("file/uploadstudentavatar", r -> {
            r.student.put("avatar", WorkItemApi.upload(r, "image"));
            return new JSONObject().put("avatar", r.student.getString("avatar"));
        });
        s.secured("student/changepasswd", r -> {
            checkPassword(r, "oldpasswd", "原密码错误");
            r.student.put("passwd", r.need("newpasswd"));
            return new JSONObject();
        });
        s.secured("student/changenumreq", r -> {
            String phone = r.need("phone");
            if (r.store.find("students", "phone", phone) != null) {
                throw new StubServer.ApiError("该手机号已被绑定");
            }
            r.store.issueCode("changenum", phone);
            return new JSONObject();
        });
        s.secured("student/changenumvry", r -> {
            checkPassword(r, "passwd", "密码错误");
            r.store.checkCode("changenum", r.need("phone"), r.get("verify"));
            r.student.put("phone", r.get("phone"));
            return new JSONObject();
        });
        s.secured("resume/get", r -> {
            JSONObject resume = new JSONObject(resume(r).toString());
            resume.remove("student_id");
            JSONArray jobexp = new JSONArray();
            JSONArray all = r.store.list("jobexps");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optLong("student_id") == r.studentId()) {
                    jobexp.put(all.get(i));
                }
            }
            return new JSONObject().put("resume", resume.put("jobexp", jobexp));
        });
        s.secured("resume/update", r -> {
            JSONObject resume = resume(r);
            copy(r, INFO, resume.getJSONObject("info"));
            copy(r, TEXTS, resume);
            return new JSONObject();
        });
        s.secured("jobexp/add", r -> {
            JSONObject jobexp = new JSONObject().put("id", r.store.nextId()).put("student_id", r.studentId());
            for (String field : JOBEXP) {
                jobexp.put(field, r.need(field));
            }
            r.store.list("jobexps").put(jobexp);
            return new JSONObject().put("jobexp", jobexp);
        });
        s.secured("jobexp/update", r -> new JSONObject().put("jobexp", copy(r, JOBEXP, jobexp(r))));
        s.secured("jobexp/del", r -> {
            r.store.remove("jobexps", "id", jobexp(r).optLong("id"));
            return new JSONObject();
        });
        s.secured("file/uploadfeedbackfile", r -> new JSONObject().put("fileurl", WorkItemApi.upload(r, "file")));
        s.secured("feedback/add", r -> {
            r.store.list("feedbacks").put(new JSONObject().put("id", r.store.nextId()).put("student_id", r.studentId())
                    .put("content", r.need("content")).put("urls", r.get("urls"))
                    .put("createtime", String.valueOf(System.currentTimeMillis())));
            return new JSONObject();
        });
    }

    private static void checkPassword(StubServer.Request r, String param, String refusal) throws StubServer.ApiError {
        if (!r.student.optString("passwd").equalsIgnoreCase(r.get(param))) {
            throw new StubServer.ApiError(refusal);
        }
    }

    /** Sets the fields the request carries; the others keep their values. */
    private static JSONObject copy(StubServer.Request r, String[] fields, JSONObject into) throws JSONException {
        for (String field : fields) {
            if (r.params.containsKey(field)) {
                into.put(field, r.get(field));
            }
        }
        return into;
    }

    /** The student's résumé, made empty on first use. */
    private static JSONObject resume(StubServer.Request r) throws JSONException {
        JSONObject resume = r.store.find("resumes", "student_id", r.studentId());
        if (resume == null) {
            JSONObject info = new JSONObject().put("birthday", "").put("hometown", 0).put("jobphone", "")
                    .put("email", "").put("height", 0).put("weight", 0);
            resume = new JSONObject().put("student_id", r.studentId()).put("skill", "").put("resume", "")
                    .put("campusexp", "").put("info", info);
            r.store.list("resumes").put(resume);
        }
        return resume;
    }

    private static JSONObject jobexp(StubServer.Request r) throws StubServer.ApiError {
        JSONObject jobexp = r.store.find("jobexps", "id", r.need("jobexp_id"));
        if (jobexp == null || jobexp.optLong("student_id") != r.studentId()) {
            throw new StubServer.ApiError("该实习经历不存在");
        }
        return jobexp;
    }
}
