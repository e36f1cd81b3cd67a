/*
 * Part of the stand-in backend (see StubServer): the data it works on, loaded from the seed
 * files beside it, with the login sessions and the verification codes it hands out.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** One seed file an area; each holds a JSON object whose top-level keys are merged. */
    static final String[] SEEDS = {"seed-account", "seed-checkin", "seed-work", "seed-weekly", "seed-files",
            "seed-position", "seed-mine", "seed-message", "seed-workforms", "seed-photoitems"};

    public JSONObject db;
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    /** A code is good for 10 minutes. */
    static final long CODE_LIFETIME = 10 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private long lastId;

    Store() {
        reset();
    }

    public synchronized void reset() {
        try {
            db = new JSONObject();
            for (String name : SEEDS) {
                InputStream in = Store.class.getResourceAsStream("/stubserver/" + name + ".json");
                if (in == null) {
                    continue;
                }
                JSONObject seed = new JSONObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
                for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
                    String key = it.next();
                    db.put(key, seed.get(key));
                }
            }
            sessions.clear();
            codes.clear();
            lastId = db.optLong("first_id", 500000);
        } catch (Exception e) {
            throw new IllegalStateException("seed data unreadable", e);
        }
    }

    /** The named collection, created empty when the seed has none. */
    public JSONArray list(String name) {
        JSONArray a = db.optJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            try {
                db.put(name, a);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return a;
    }

    /** The first item of a collection whose field equals value (compared as text), or null. */
    public JSONObject find(String name, String field, Object value) {
        JSONArray a = list(name);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null && String.valueOf(value).equals(o.optString(field))) {
                return o;
            }
        }
        return null;
    }

    /** Removes the items of a collection whose field equals value; returns how many went. */
    public int remove(String name, String field, Object value) {
        JSONArray a = list(name);
        int removed = 0;
        for (int i = a.length() - 1; i >= 0; i--) {
            JSONObject o = a.optJSONObject(i);
            if (o != null && String.valueOf(value).equals(o.optString(field))) {
                a.remove(i);
                removed++;
            }
        }
        return removed;
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** Starts a session for the student and returns its token. */
    public String login(JSONObject student) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, student.optLong("id"));
        return token;
    }

    public JSONObject studentByToken(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : find("students", "id", id);
    }

    /** Generates a verification code for purpose+phone; no SMS gateway exists, so it goes to the log. */
    public String issueCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        codeTimes.put(purpose + ":" + phone, System.currentTimeMillis());
        StubServer.LOG.info("verification code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks a code once: a right one is used up, a wrong, unknown or expired one is refused. */
    public void checkCode(String purpose, String phone, String code) throws StubServer.ApiError {
        String expected = codes.get(purpose + ":" + phone);
        Long issued = codeTimes.get(purpose + ":" + phone);
        if (expected == null || !expected.equals(code) || System.currentTimeMillis() - issued > CODE_LIFETIME) {
            throw new StubServer.ApiError("验证码错误或已失效");
        }
        codes.remove(purpose + ":" + phone);
    }

    /** The code last issued and not yet used for purpose+phone, as a user of the log reads it. */
    public String pendingCode(String purpose, String phone) {
        return codes.get(purpose + ":" + phone);
    }
}
