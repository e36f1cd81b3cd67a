/*
 * Part of the stand-in backend (see StubServer): the student's work items (forms under review),
 * their uploaded photos, withdrawal, and the teacher's review, which no app of this project makes:
 * tests call review() in its place.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkItemApi {

    static void register(StubServer s) {
        s.secured("file/uploaditmfile", r -> new JSONObject().put("fileurl", upload(r, "image")));
        s.secured("itm/add", r -> create(r, r.getInt("type", 0), null, null));
        s.secured("itm/get", WorkItemApi::get);
        s.secured("itm/del", r -> {
            JSONObject item = mine(r, r.need("item_id"));
            if (item.optInt("approved") != 0) {
                throw new StubServer.ApiError("该申请已审核，不能撤回");
            }
            r.store.remove("items", "id", item.optLong("id"));
            notice(r.store, item, -1, "申请已撤回");
            JSONObject left = latest(r.store, r.studentId(), item.optInt("type")); // what the grid opens now
            return new JSONObject().put("itm_id", left == null ? 0 : left.optLong("id"));
        });
    }

    /** Stores the named upload and returns its URL. */
    static String upload(StubServer.Request r, String field) throws Exception {
        if (!r.files.containsKey(field)) {
            throw new StubServer.ApiError("请选择上传的文件");
        }
        return StubServer.get().keep(r.files.get(field), field + ".jpg");
    }

    /**
     * A new item of the type, pending review, with the comma-separated photo urls of the request and, when
     * given, the type's own block (e.g. "qualification").
     */
    static JSONObject create(StubServer.Request r, int type, String blockName, JSONObject block) throws JSONException {
        JSONObject item = new JSONObject()
                .put("id", r.store.nextId())
                .put("type", type)
                .put("student_id", r.studentId())
                .put("teacher_id", r.student.getJSONObject("teacher").optLong("id"))
                .put("createtime", String.valueOf(System.currentTimeMillis()))
                .put("approved", 0)
                .put("reason", r.get("reason"))
                .put("reviews", "")
                .put("urls", r.get("urls"));
        if (blockName != null) {
            item.put("block", blockName).put(blockName, block);
        }
        r.store.list("items").put(item);
        return new JSONObject().put("itm_id", item.optLong("id"));
    }

    /** The student's latest item of the type, or null. */
    static JSONObject latest(Store store, long studentId, int type) {
        JSONObject found = null;
        JSONArray items = store.list("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item.optLong("student_id") == studentId && item.optInt("type") == type) {
                found = item;
            }
        }
        return found;
    }

    private static JSONObject mine(StubServer.Request r, String itemId) throws StubServer.ApiError {
        JSONObject item = r.store.find("items", "id", Long.parseLong(itemId));
        if (item == null || item.optLong("student_id") != r.studentId()) {
            throw new StubServer.ApiError("该申请不存在");
        }
        return item;
    }

    private static Object get(StubServer.Request r) throws Exception {
        JSONObject item = mine(r, r.need("item_id"));
        JSONObject itm = new JSONObject(item.toString());
        itm.remove("urls");
        JSONArray files = new JSONArray();
        for (String url : item.optString("urls").split(",")) {
            if (!url.isEmpty()) {
                files.put(new JSONObject().put("url", url));
            }
        }
        // onetime: 1 the type is submitted once, 0 many times (then an approved item may be submitted again)
        JSONObject type = r.store.find("itmtypes", "id", item.optInt("type"));
        int onetime = type == null ? 1 : type.optInt("onetime", 1);
        int approved = item.optInt("approved");
        JSONObject data = new JSONObject()
                .put("itm", itm)
                .put("teacher", r.student.getJSONObject("teacher"))
                .put("request", approved == -1 || approved == 1 && onetime == 0)
                .put("onetime", onetime)
                .put("itmfile", files);
        if (item.has("block")) {
            data.put(item.getString("block"), item.get(item.getString("block")));
        }
        return data;
    }

    /** The teacher's review: 1 approves, -1 rejects with the reason; the student gets a work notice. */
    public static void review(long itemId, int approved, String reason) throws JSONException {
        Store store = StubServer.get().store;
        synchronized (store) {
            JSONObject item = store.find("items", "id", itemId);
            item.put("approved", approved).put("reviews", reason == null ? "" : reason);
            if (approved == 1) {
                CheckInApi.approved(store, item);
            }
            notice(store, item, item.optInt("type"), approved == 1 ? "您的申请已通过审核" : "您的申请未通过审核");
        }
    }

    /** A work notice for the item's student, newest first; extra carries the item and its type. */
    static void notice(Store store, JSONObject item, int itemType, String msg) throws JSONException {
        JSONObject extra = new JSONObject().put("item_id", item.optLong("id")).put("itemtype", itemType);
        JSONObject message = new JSONObject()
                .put("id", store.nextId())
                .put("user_id", item.optLong("student_id"))
                .put("type", 1)
                .put("title", "工作通知")
                .put("msg", msg)
                .put("time", String.valueOf(System.currentTimeMillis()))
                .put("url", "")
                .put("extra", extra.toString());
        JSONArray messages = store.list("messages");
        JSONArray reordered = new JSONArray().put(message);
        for (int i = 0; i < messages.length(); i++) {
            reordered.put(messages.get(i));
        }
        store.db.put("messages", reordered);
    }
}
