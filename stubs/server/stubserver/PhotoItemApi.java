/*
 * Part of the stand-in backend (see StubServer): the work items made of photos and their forms: the
 * templates of a type (a download link and sample pictures, seed "uidata"), the enterprise qualification
 * (100011) and the independent accommodation (100013), stored with their own block for itm/get.
 */
package stubserver;

import org.json.JSONObject;

import java.net.URLEncoder;

class PhotoItemApi {

    static void register(StubServer s) {
        s.secured("uidata/get", r -> {
            JSONObject found = r.store.find("uidata", "type", r.need("type"));
            if (found == null) {
                throw new StubServer.ApiError("暂无资料");
            }
            return new JSONObject().put("data_url", URLEncoder.encode(found.getString("data_url"), "UTF-8"))
                    .put("true_img", found.getJSONArray("true_img"));
        });
        s.secured("itm/qualification", r -> {
            String code = r.need("code");
            if (code.length() != 18) {
                throw new StubServer.ApiError("统一社会信用代码应为18位");
            }
            JSONObject block = new JSONObject().put("name", r.need("name")).put("code", code)
                    .put("trade_id", Integer.parseInt(r.need("trade_id")))
                    .put("etype_id", Integer.parseInt(r.need("etype_id")))
                    .put("employee_low", Integer.parseInt(r.need("employee_low")))
                    .put("employee_up", Integer.parseInt(r.need("employee_up")))
                    .put("license", r.need("urls"));
            return WorkItemApi.create(r, 100011, "qualification", block);
        });
        s.secured("itm/selflodging", r -> {
            r.need("urls");
            JSONObject block = new JSONObject().put("lat", r.need("lat")).put("lng", r.need("lng"))
                    .put("location", r.need("location")).put("addr", r.need("addr"))
                    .put("type", Integer.parseInt(r.need("type")));
            return WorkItemApi.create(r, 100013, "selflodging", block);
        });
    }
}
