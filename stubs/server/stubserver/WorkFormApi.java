/*
 * Part of the stand-in backend (see StubServer): the Work forms that make a work item for review
 * (phone change, employment information; the company change is CheckInApi's changecheckin/add),
 * and the student's training diaries.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class WorkFormApi {

    static final int EMPLOY_INFO = 100019;
    private static final String[] EMPLOY_FIELDS = {"name", "code", "addr", "linkman", "linkphone", "position"};
    private static final String[] EMPLOY_IDS = {"area_id", "etype_id", "employee_low", "employee_up", "trade_id", "payment"};

    static void register(StubServer s) {
        s.secured("itm/changephone", r -> {
            r.need("reason");
            refusePending(r, CheckInApi.PHONE_CHANGE);
            JSONObject made = WorkItemApi.create(r, CheckInApi.PHONE_CHANGE, null, null);
            // the device that asks becomes the student's once the teacher approves
            r.store.find("items", "id", made.get("itm_id")).put("uuid", r.get("uuid"));
            return made;
        });
        s.secured("itm/employinfo", r -> {
            if (r.need("code").length() != 18) {
                throw new StubServer.ApiError("请输入正确统一社会信用代码");
            }
            refusePending(r, EMPLOY_INFO);
            JSONObject block = new JSONObject();
            for (String f : EMPLOY_FIELDS) {
                block.put(f, r.need(f));
            }
            for (String f : EMPLOY_IDS) {
                block.put(f, r.getInt(f, 0));
            }
            return WorkItemApi.create(r, EMPLOY_INFO, "employinfo", block);
        });
        s.secured("diary/add", r -> {
            String content = r.need("content");
            if (content.length() < 15) {
                throw new StubServer.ApiError("日记内容不能少于15字");
            }
            JSONObject diary = new JSONObject().put("id", r.store.nextId()).put("student_id", r.studentId())
                    .put("student_name", r.student.optString("name")).put("student_avatar", r.student.optString("avatar"))
                    .put("ts", String.valueOf(System.currentTimeMillis())).put("content", content);
            r.store.list("diaries").put(diary);
            return new JSONObject().put("diary_id", diary.get("id"));
        });
        s.secured("diary/list", r -> {
            JSONArray all = r.store.list("diaries"), mine = new JSONArray();
            for (int i = all.length() - 1; i >= 0; i--) { // newest first
                if (all.getJSONObject(i).optLong("student_id") == r.studentId()) {
                    mine.put(all.get(i));
                }
            }
            return StubServer.page(r, mine, "list", 10);
        });
        s.secured("diary/get", r -> {
            JSONObject diary = r.store.find("diaries", "id", r.need("diary_id"));
            if (diary == null || diary.optLong("student_id") != r.studentId()) {
                throw new StubServer.ApiError("该日记不存在");
            }
            return new JSONObject().put("diary", diary);
        });
    }

    private static void refusePending(StubServer.Request r, int type) throws StubServer.ApiError {
        JSONObject item = WorkItemApi.latest(r.store, r.studentId(), type);
        if (item != null && item.optInt("approved") == 0) {
            throw new StubServer.ApiError("已有等待审核的申请");
        }
    }
}
