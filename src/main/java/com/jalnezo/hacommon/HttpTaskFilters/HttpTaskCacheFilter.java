/*
 * Writes the raw body of successful, cache-flagged HTTP responses to disk under the app cache
 * directory in a urlcache folder. It runs as a succeeded filter and casts task.result to
 * HttpResult, so that field must already hold one, as HttpTaskParserFilter sets it; otherwise the
 * cast throws.
 */
package com.jalnezo.hacommon.HttpTaskFilters;

import com.jalnezo.hacommon.BaseClass.BaseApplication;
import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAUtil.HAStringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HttpTaskCacheFilter implements HAHttpTask.HAHttpTaskSucceededFilter {


    /**
     * The constructor is protected, and the single shared instance is created lazily by the
     * synchronized getInstance.
     */
    protected HttpTaskCacheFilter() {

    }

    private static HttpTaskCacheFilter instance;
    public static synchronized HttpTaskCacheFilter getInstance() {
        if (instance == null) {
            instance = new HttpTaskCacheFilter();
        }

        return instance;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {

        if (task.cacheRequest) {
            String folderPath = BaseApplication.getInstance().getCacheDirPath() + "/urlcache";
            File folder = new File(folderPath);
            if (!folder.exists()) {
                // mkdir creates only the last folder level; if it fails, the later
                // FileOutputStream throws and the catch below absorbs it.
                folder.mkdir();
            }

            if (task.response.data != null) {
                HttpResult httpResult = (HttpResult) task.result;
                // Only responses with code 0 are stored, so error payloads never replace an
                // earlier good entry.
                if (httpResult.code == 0) {
                    // Hashing the cache URL gives one file per URL; a repeat request truncates and
                    // rewrites that same file.
                    String filePath = BaseApplication.getInstance().getCacheDirPath() + "/urlcache/" + HAStringUtil.md5(task.getCacheUrl());

                    FileOutputStream outputStream = null;

                    try {

                        File file = new File(filePath);
                        outputStream = new FileOutputStream(file);
                        outputStream.write(task.response.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the file handle even when the write throws.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }
    }
}
