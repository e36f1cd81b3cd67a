/*
 * Part of the stand-in backend (see StubServer): companies and their positions, the student's
 * followed positions and applications, and the employer's answers to an application, which no
 * app of this project makes: tests call answer() in its place.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionApi {
    static final int PAGE = 10;
    /** studentjob stat of a job the student has not applied for. */
    static final int NOT_SENT = 100;

    static void register(StubServer s) {
        s.secured("job/list", PositionApi::list);
        s.secured("job/get", r -> new JSONObject().put("job", view(r, job(r.store, r.need("job_id")))));
        s.secured("enterprise/get", r -> {
            JSONObject e = r.store.find("enterprises", "id", r.need("enterprise_id"));
            if (e == null) {
                throw new StubServer.ApiError("企业不存在");
            }
            JSONArray jobs = new JSONArray();
            JSONArray all = r.store.list("jobs");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optString("enterprise_id").equals(e.optString("id"))) {
                    jobs.put(view(r, all.getJSONObject(i)));
                }
            }
            return new JSONObject().put("enterprise", e).put("job", jobs);
        });
        s.secured("jobfollow/add", r -> {
            JSONObject job = job(r.store, r.need("job_id"));
            if (follow(r, job.optString("id")) != null) {
                throw new StubServer.ApiError("您已关注该职位");
            }
            long id = r.store.nextId();
            r.store.list("jobfollows").put(new JSONObject().put("id", id).put("student_id", r.studentId())
                    .put("job_id", job.optLong("id")).put("ts", now()));
            return new JSONObject().put("jobfollow_id", id);
        });
        s.secured("jobfollow/del", r -> {
            JSONObject f = r.store.find("jobfollows", "id", r.need("jobfollow_id"));
            if (f == null || f.optLong("student_id") != r.studentId()) {
                throw new StubServer.ApiError("您未关注该职位");
            }
            r.store.remove("jobfollows", "id", f.optLong("id"));
            return new JSONObject();
        });
        s.secured("jobfollow/list", r -> {
            JSONArray jobs = new JSONArray();
            JSONArray all = r.store.list("jobfollows");
            for (int i = all.length() - 1; i >= 0; i--) {
                JSONObject f = all.getJSONObject(i);
                if (f.optLong("student_id") == r.studentId()) {
                    jobs.put(view(r, job(r.store, f.optString("job_id"))));
                }
            }
            return StubServer.page(r, jobs, "jobfollow", PAGE);
        });
        s.secured("studentjob/add", r -> {
            JSONObject job = job(r.store, r.need("job_id"));
            if (application(r.store, r.studentId(), job.optString("id")) != null) {
                throw new StubServer.ApiError("您已投递过该职位");
            }
            long id = r.store.nextId();
            r.store.list("studentjobs").put(new JSONObject().put("id", id).put("student_id", r.studentId())
                    .put("job_id", job.optLong("id")).put("stat", 0).put("feedback", "").put("feedback_ts", now()));
            return new JSONObject().put("studentjob_id", id);
        });
        s.secured("studentjob/changestat", r -> {
            JSONObject a = r.store.find("studentjobs", "id", r.need("studentjob_id"));
            int stat = r.getInt("stat", 0);
            int from = a == null || a.optLong("student_id") != r.studentId() ? NOT_SENT : a.optInt("stat");
            // An interview invitation (1) is accepted (2) or declined (-2), an offer (3) likewise (4, -4).
            if (!(from == 1 || from == 3) || Math.abs(stat) != from + 1) {
                throw new StubServer.ApiError("当前状态不能进行此操作");
            }
            a.put("stat", stat).put("feedback_ts", now());
            return new JSONObject();
        });
        s.secured("studentjob/list", r -> {
            JSONArray list = new JSONArray();
            JSONArray all = r.store.list("studentjobs");
            for (int i = all.length() - 1; i >= 0; i--) {
                JSONObject a = all.getJSONObject(i);
                if (a.optLong("student_id") == r.studentId()) {
                    list.put(feedback(r.store, a));
                }
            }
            return StubServer.page(r, list, "list", PAGE);
        });
    }

    /** Jobs by trade_id, city_id (a province or city takes all places in it) and type; 0 or none takes all. */
    private static Object list(StubServer.Request r) throws Exception {
        String place = r.getInt("city_id", 0) == 0 ? "" : r.get("city_id").replaceAll("(00)+$", "");
        JSONArray jobs = new JSONArray();
        JSONArray all = r.store.list("jobs");
        for (int i = 0; i < all.length(); i++) {
            JSONObject job = all.getJSONObject(i);
            if (matches(r, "trade_id", job) && matches(r, "type", job) && job.optString("city_id").startsWith(place)) {
                jobs.put(view(r, job));
            }
        }
        JSONObject data = StubServer.page(r, jobs, "job", PAGE);
        JSONArray recommended = new JSONArray();
        JSONArray companies = r.store.list("enterprises");
        for (int i = 0; i < companies.length(); i++) {
            JSONObject e = companies.getJSONObject(i);
            if (e.optBoolean("recommend")) {
                recommended.put(new JSONObject().put("id", e.optLong("id")).put("enterprise_id", e.optLong("id"))
                        .put("enterprise_name", e.optString("name")).put("enterprise_logo", e.optString("logo")));
            }
        }
        data.put("enterprise", recommended);
        // The banner: the latest answer to one of the student's applications.
        JSONObject latest = null;
        JSONArray apps = r.store.list("studentjobs");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject a = apps.getJSONObject(i);
            if (a.optLong("student_id") == r.studentId() && !a.optString("feedback").isEmpty()
                    && (latest == null || a.optLong("feedback_ts") >= latest.optLong("feedback_ts"))) {
                latest = a;
            }
        }
        if (latest != null) {
            data.put("feedback", feedback(r.store, latest));
        }
        return data;
    }

    private static boolean matches(StubServer.Request r, String field, JSONObject job) {
        int want = r.getInt(field, 0);
        return want == 0 || job.optInt(field) == want;
    }

    private static JSONObject job(Store store, String id) throws StubServer.ApiError {
        JSONObject job = store.find("jobs", "id", id);
        if (job == null) {
            throw new StubServer.ApiError("职位不存在");
        }
        return job;
    }

    /** The job as the app reads it: with its company and this student's follow and application state. */
    private static JSONObject view(StubServer.Request r, JSONObject job) throws JSONException {
        JSONObject v = new JSONObject(job.toString());
        JSONObject e = r.store.find("enterprises", "id", job.optString("enterprise_id"));
        v.put("enterprise_name", e.optString("name")).put("enterprise_logo", e.optString("logo"))
                .put("enterprise_num", e.optString("employee_low") + "-" + e.optString("employee_up"));
        JSONObject a = application(r.store, r.studentId(), job.optString("id"));
        int stat = a == null ? NOT_SENT : a.optInt("stat");
        JSONObject f = follow(r, job.optString("id"));
        v.put("follow", f == null ? 0 : 1).put("resume", a == null ? 0 : 1).put("stat", stat);
        if (f != null) {
            v.put("jobfollow_id", f.optLong("id"));
        }
        if (a != null) {
            v.put("studentjob_id", a.optLong("id"));
        }
        // In the followed list 200 marks a job only followed, not applied for.
        return v.put("studentjob_stat", a == null ? 200 : stat);
    }

    private static JSONObject follow(StubServer.Request r, String id) {
        JSONArray all = r.store.list("jobfollows");
        for (int i = 0; i < all.length(); i++) {
            JSONObject f = all.optJSONObject(i);
            if (f.optLong("student_id") == r.studentId() && f.optString("job_id").equals(id)) {
                return f;
            }
        }
        return null;
    }

    private static JSONObject application(Store store, long studentId, String id) {
        JSONArray all = store.list("studentjobs");
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.optJSONObject(i);
            if (a.optLong("student_id") == studentId && a.optString("job_id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static JSONObject feedback(Store store, JSONObject a) throws JSONException {
        JSONObject job = store.find("jobs", "id", a.optString("job_id"));
        JSONObject e = store.find("enterprises", "id", job.optString("enterprise_id"));
        return new JSONObject().put("status", a.optInt("stat")).put("feedback", a.optString("feedback"))
                .put("feedback_ts", a.optString("feedback_ts")).put("job_name", job.optString("name"))
                .put("enterprise_name", e.optString("name")).put("enterprise_logo", e.optString("logo"));
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The employer's answer to the student's application for the job: 1 invites to an interview,
     * -1 turns the résumé down, 3 offers the job, -3 fails the interview; feedback is its message.
     */
    public static void answer(long jobId, long studentId, int stat, String feedback) throws JSONException {
        Store store = StubServer.get().store;
        synchronized (store) {
            application(store, studentId, String.valueOf(jobId)).put("stat", stat).put("feedback", feedback).put("feedback_ts", now());
        }
    }
}
