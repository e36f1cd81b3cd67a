/*
 * The returned map holds only the x_auth_* fields, including the sign, not the request's own
 * params, so the caller must add them to the request. The signature itself is computed over the
 * request params merged with those fields and sorted by key.
 */
package com.midera.HAUtil;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * X-Auth request signing: the app id, group, key, a timestamp and a nonce, and an HMAC-SHA1 over
 * the method, the URL and the sorted params, keyed with the secret.
 */
public class HAXAuthSign {

    public static HashMap<String, Object> generateURLParams(String method, String url, HashMap<String, Object> params,
                                                            String key, String secret, String appId, String group) {
        HashMap<String, Object> signParams = new HashMap<String, Object>();
        signParams.put("x_auth_app_id", appId);
        signParams.put("x_auth_group", group);
        signParams.put("x_auth_key", key);
        signParams.put("x_auth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Seconds since the epoch plus a 32-hex-digit nonce from a random UUID, so two calls never
        // produce the same signed fields.
        signParams.put("x_auth_nonce", UUID.randomUUID().toString().replace("-", ""));

        TreeMap<String, Object> sorted = new TreeMap<String, Object>();
        if (params != null) {
            sorted.putAll(params);
        }
        // Added after params, so a request param with an x_auth_* name is overridden by the
        // generated value in the signed string.
        sorted.putAll(signParams);

        StringBuilder base = new StringBuilder();
        base.append(method).append("&").append(HAURLUtil.urlEncode(url)).append("&");
        // The base is METHOD&enc(url)&enc(query). The query is encoded twice, once per value by
        // composeUrl and once as a whole here, e.g. "a=x y" becomes "a%3Dx%2By".
        base.append(HAURLUtil.urlEncode(HAURLUtil.composeUrl(sorted)));

        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
            byte[] sign = mac.doFinal(base.toString().getBytes("UTF-8"));
            signParams.put("x_auth_sign", Base64.encodeToString(sign, Base64.NO_WRAP));
        } catch (Exception e) {
            // If signing fails, the map is returned without an x_auth_sign entry.
            e.printStackTrace();
        }
        return signParams;
    }
}
