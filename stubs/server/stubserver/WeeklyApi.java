/*
 * Part of the stand-in backend (see StubServer): the student's weekly reports. A placement starts on the
 * seed's date and runs to this week; its weeks (Monday to Sunday) belong to the month of their Monday and
 * are counted from 1 in it. Each report is also a work item of type 100015 (same id), which the Work grid reads.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

class WeeklyApi {

    static final int TYPE = 100015;
    /** Row states of weekly/list: due and not written, not yet come, submitted. */
    static final int DUE = 1, COMING = 2, SUBMITTED = 3;

    static void register(StubServer s) {
        s.secured("weekly/listtrainmonth", r -> {
            LocalDate now = monday(LocalDate.now());
            JSONObject months = new JSONObject();
            for (LocalDate m = start(r).withDayOfMonth(1); !m.isAfter(now); m = m.plusMonths(1)) {
                JSONArray list = months.optJSONArray("" + m.getYear());
                months.put("" + m.getYear(), (list == null ? new JSONArray() : list).put("" + m.getMonthValue()));
            }
            return new JSONObject().put("year", "" + now.getYear()).put("month", "" + now.getMonthValue()).put("months", months);
        });
        s.secured("weekly/list", r -> {
            LocalDate first = LocalDate.of(r.getInt("year", 0), r.getInt("month", 0), 1), now = monday(LocalDate.now());
            LocalDate from = first.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
            JSONArray rows = new JSONArray();
            for (LocalDate m = from; m.getMonth() == first.getMonth(); m = m.plusWeeks(1)) {
                if (m.isBefore(start(r))) {
                    continue;
                }
                JSONObject weekly = find(r, m);
                JSONObject row = new JSONObject().put("weekidx", weekIndex(m)).put("student_name", r.student.optString("name"));
                if (weekly != null) {
                    String[] urls = weekly.optString("urls").split(",");
                    rows.put(row.put("id", weekly.get("id")).put("title", weekly.get("title")).put("score", weekly.get("score"))
                            .put("weeklyfile", urls[0]).put("create_ts", weekly.get("create_ts")).put("stat", SUBMITTED));
                } else {
                    DateTimeFormatter f = DateTimeFormatter.ofPattern("MM月dd日");
                    rows.put(row.put("title", f.format(m) + "-" + f.format(m.plusDays(6))).put("stat", m.isAfter(now) ? COMING : DUE));
                }
            }
            return StubServer.page(r, rows, "weeklylist", 10);
        });
        s.secured("weekly/get", r -> {
            JSONObject weekly = new JSONObject(mine(r).toString());
            JSONArray files = new JSONArray();
            for (String url : weekly.optString("urls").split(",")) {
                if (!url.isEmpty()) {
                    files.put(new JSONObject().put("url", url));
                }
            }
            weekly.remove("urls");
            JSONObject teacher = r.student.getJSONObject("teacher");
            return new JSONObject().put("weekly", weekly.put("weeklyfile", files).put("student_name", r.student.optString("name"))
                    .put("student_avatar", r.student.optString("avatar"))
                    .put("teacher_name", teacher.optString("name")).put("teacher_avatar", teacher.optString("avatar")));
        });
        s.secured("weekly/add", r -> {
            LocalDate week = monday(LocalDate.now());
            if (!r.get("weekidx").isEmpty()) {
                week = LocalDate.of(r.getInt("year", 0), r.getInt("month", 0), 1)
                        .with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)).plusWeeks(r.getInt("weekidx", 0) - 1);
                if (week.isBefore(start(r)) || week.isAfter(monday(LocalDate.now())) || weekIndex(week) != r.getInt("weekidx", 0)) {
                    throw new StubServer.ApiError("该周不在实习期内");
                }
            }
            if (find(r, week) != null) {
                throw new StubServer.ApiError("该周周记已提交");
            }
            JSONObject weekly = new JSONObject().put("title", r.need("title")).put("content", r.need("content"));
            long id = WorkItemApi.create(r, TYPE, null, null).getLong("itm_id");
            r.store.list("weeklies").put(weekly.put("id", id).put("student_id", r.studentId()).put("location", r.get("location"))
                    .put("urls", r.get("urls")).put("year", "" + week.getYear()).put("month", "" + week.getMonthValue())
                    .put("weekidx", "" + weekIndex(week)).put("create_ts", "" + System.currentTimeMillis())
                    .put("score", "0").put("reviews", ""));
            return new JSONObject().put("weekly_id", id);
        });
        s.secured("weekly/update", r -> {
            JSONObject weekly = mine(r);
            weekly.put("title", r.need("title")).put("content", r.need("content")).put("urls", r.get("urls"));
            return new JSONObject().put("weekly_id", weekly.get("id"));
        });
    }

    /** The first day of the student's placement (the seed's weekly_terms). */
    private static LocalDate start(StubServer.Request r) throws StubServer.ApiError {
        JSONObject term = r.store.find("weekly_terms", "student_id", r.studentId());
        if (term == null) {
            throw new StubServer.ApiError("暂无实习安排");
        }
        return LocalDate.parse(term.optString("start"));
    }

    private static LocalDate monday(LocalDate day) {
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    private static int weekIndex(LocalDate monday) {
        return (monday.getDayOfMonth() - 1) / 7 + 1;
    }

    /** The student's report of the week starting on the Monday, or null. */
    private static JSONObject find(StubServer.Request r, LocalDate monday) {
        JSONArray all = r.store.list("weeklies");
        for (int i = 0; i < all.length(); i++) {
            JSONObject w = all.optJSONObject(i);
            if (w.optLong("student_id") == r.studentId() && w.optString("year").equals("" + monday.getYear())
                    && w.optString("month").equals("" + monday.getMonthValue()) && w.optString("weekidx").equals("" + weekIndex(monday))) {
                return w;
            }
        }
        return null;
    }

    private static JSONObject mine(StubServer.Request r) throws StubServer.ApiError {
        JSONObject weekly = r.store.find("weeklies", "id", r.need("weekly_id"));
        if (weekly == null || weekly.optLong("student_id") != r.studentId()) {
            throw new StubServer.ApiError("该周记不存在");
        }
        return weekly;
    }
}
