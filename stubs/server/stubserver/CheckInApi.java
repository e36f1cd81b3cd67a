/*
 * Part of the stand-in backend (see StubServer): the daily check-in at the student's approved place,
 * the registration or change of company and check-in place (a work item the teacher reviews), and the
 * monthly attendance. Rest days are the weekdays listed in "checkin_rest_weekdays" (1 Monday .. 7 Sunday).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CheckInApi {

    /** Work-item type of a company (and check-in place) change. */
    static final int COMPANY_CHANGE = 100006;
    static final int PHONE_CHANGE = 100005;

    static void register(StubServer s) {
        s.secured("checkin/stat", CheckInApi::stat);
        s.secured("checkin/add", CheckInApi::add);
        s.secured("checkin/list", CheckInApi::list);
        s.secured("changecheckin/add", CheckInApi::change);
    }

    private static Object stat(StubServer.Request r) throws Exception {
        JSONObject s = r.student;
        if (!s.optBoolean("bind")) {
            throw new StubServer.ApiError(-2306, "尚未绑定手机");
        }
        JSONObject data = new JSONObject();
        if (!s.has("coordinate")) {
            return data.put("stat", pending(r, COMPANY_CHANGE) ? 1 : 0);
        }
        boolean device = device(r);
        data.put("coordinate", s.getJSONObject("coordinate")).put("comp_uuid", device);
        JSONObject today = ofDay(r, day(new Date()));
        if (today != null) {
            return data.put("stat", 3).put("checkin", today);
        }
        return data.put("stat", !device && pending(r, PHONE_CHANGE) ? 6 : restDay(r, Calendar.getInstance()) ? 5 : 2);
    }

    private static Object add(StubServer.Request r) throws Exception {
        if (!r.student.has("coordinate")) {
            throw new StubServer.ApiError("请先设置签到地址");
        }
        if (!device(r)) {
            throw new StubServer.ApiError("手机硬件不符，请提交手机变更申请");
        }
        if (restDay(r, Calendar.getInstance())) {
            throw new StubServer.ApiError("休息日，无需签到");
        }
        if (ofDay(r, day(new Date())) != null) {
            throw new StubServer.ApiError("今日已签到");
        }
        int stat = r.getInt("stat", 0);
        if (stat != 1 && stat != 2) {
            throw new StubServer.ApiError("签到类型有误");
        }
        if (stat == 2 && r.get("reason").trim().isEmpty()) {
            throw new StubServer.ApiError("请填写原因");
        }
        JSONObject checkin = new JSONObject().put("id", r.store.nextId()).put("student_id", r.studentId())
                .put("stat", stat).put("lng", r.need("lng")).put("lat", r.need("lat"))
                .put("distance", r.get("distance")).put("addr", r.get("addr")).put("reason", r.get("reason"))
                .put("time", String.valueOf(System.currentTimeMillis()));
        r.store.list("checkins").put(checkin);
        return new JSONObject().put("id", checkin.get("id"));
    }

    /** The days from start to end: each check-in, and a red mark (-1) for each past working day without one. */
    private static Object list(StubServer.Request r) throws Exception {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(dayFormat.parse(r.need("start")));
        Date end = dayFormat.parse(r.need("end"));
        String today = day(new Date());
        JSONArray list = new JSONArray();
        int green = 0, yellow = 0, red = 0, working = 0;
        for (; !c.getTime().after(end); c.add(Calendar.DATE, 1)) {
            String d = dayFormat.format(c.getTime());
            boolean workday = !restDay(r, c) && d.compareTo(today) <= 0;
            working += workday ? 1 : 0;
            JSONObject checkin = ofDay(r, d);
            if (checkin != null) {
                JSONObject item = new JSONObject(checkin.toString());
                item.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(checkin.getLong("time"))));
                list.put(item);
                green += item.optInt("stat") == 1 ? 1 : 0;
                yellow += item.optInt("stat") == 2 ? 1 : 0;
            } else if (workday && d.compareTo(today) < 0) {
                list.put(new JSONObject().put("stat", -1).put("time", d + " 00:00:00"));
                red++;
            }
        }
        return new JSONObject().put("list", list).put("green", green).put("yellow", yellow).put("red", red)
                .put("workingday", working);
    }

    /** A new company and check-in place for the teacher to review; approved, they become the student's. */
    private static Object change(StubServer.Request r) throws Exception {
        if (pending(r, COMPANY_CHANGE)) {
            throw new StubServer.ApiError("已有等待审核的申请");
        }
        JSONObject company = new JSONObject().put("id", r.store.nextId()).put("name", r.need("company"))
                .put("manager", r.get("manager")).put("phone", r.get("phone")).put("trade_id", r.getInt("trade_id", 0))
                .put("addr", r.get("addr")).put("area_id", r.getInt("area_id", 0));
        JSONObject coord = new JSONObject().put("id", r.store.nextId()).put("lat", r.need("lat"))
                .put("lng", r.need("lng")).put("location", r.get("location"));
        JSONObject block = new JSONObject().put("title", r.get("title")).put("payment", r.get("payment"))
                .put("reason", r.get("reason")).put("new_company", company).put("new_coord", coord);
        return WorkItemApi.create(r, COMPANY_CHANGE, "changework", block).put("comp_id", company.get("id"));
    }

    /** Called on the teacher's approval of an item: a company or phone change takes effect. */
    static void approved(Store store, JSONObject item) throws JSONException {
        if (item.optInt("type") == PHONE_CHANGE && item.has("uuid")) {
            store.find("students", "id", item.optLong("student_id")).put("uuid", item.get("uuid"));
        }
        JSONObject change = item.optJSONObject("changework");
        if (item.optInt("type") != COMPANY_CHANGE || change == null) {
            return;
        }
        store.find("students", "id", item.optLong("student_id"))
                .put("company", change.get("new_company")).put("coordinate", change.get("new_coord"))
                .put("title", change.optString("title")).put("payment", change.optInt("payment"));
    }

    /** Whether the request comes from the student's device; the first device that asks becomes it. */
    private static boolean device(StubServer.Request r) throws JSONException {
        if (!r.student.has("uuid")) {
            r.student.put("uuid", r.get("uuid"));
        }
        return r.student.optString("uuid").equals(r.get("uuid"));
    }

    private static boolean pending(StubServer.Request r, int type) {
        JSONObject item = WorkItemApi.latest(r.store, r.studentId(), type);
        return item != null && item.optInt("approved") == 0;
    }

    private static boolean restDay(StubServer.Request r, Calendar c) {
        int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        JSONArray rest = r.store.list("checkin_rest_weekdays");
        for (int i = 0; i < rest.length(); i++) {
            if (rest.optInt(i) == weekday) {
                return true;
            }
        }
        return false;
    }

    /** The student's check-in on the day (yyyy-MM-dd), or null. */
    private static JSONObject ofDay(StubServer.Request r, String day) {
        JSONArray all = r.store.list("checkins");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.optJSONObject(i);
            if (c.optLong("student_id") == r.studentId() && day(new Date(c.optLong("time"))).equals(day)) {
                return c;
            }
        }
        return null;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
