/*
 * Signs each request while its params are built, storing the HAXAuthSign output in
 * request.signParams. The signature is computed from the method, URL, the params present at that
 * moment, and fixed key, secret, app id and group values.
 */
package com.jalnezo.hacommon.HttpTaskFilters;

import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAUtil.HAXAuthSign;

public class HttpTaskXAuthFilter implements HAHttpTask.HAHttpTaskBuildParamsFilter {


    protected HttpTaskXAuthFilter() {

    }

    private static HttpTaskXAuthFilter instance;
    public static synchronized HttpTaskXAuthFilter getInstance() {
        if (instance == null) {
            instance = new HttpTaskXAuthFilter();
        }

        return instance;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        // A method value of 0 is signed as GET; any other value is signed as POST.
        task.request.signParams = HAXAuthSign.generateURLParams(
                task.request.method == 0 ? "GET" : "POST",
                task.request.url,
                task.request.params,
                "YOUR_X_AUTH_KEY",
                "YOUR_X_AUTH_SECRET",
                "YOUR_X_AUTH_APP_ID",
                "YOUR_X_AUTH_GROUP"
        );
    }

}
