/*
 * Runs HTTP tasks on a shared two-thread executor and builds each task with a fixed filter chain.
 * makeTask attaches the common-params, parser, cache and failure filters, and execute adds the
 * X-Auth filter before passing the task to the base executor. getCacheData instead fills a task's
 * response on the calling thread from a file in the app's urlcache directory, named by the MD5 of
 * the task's cache URL.
 */
package com.jalnezo.hacommon.Request;

import com.jalnezo.hacommon.BaseClass.BaseApplication;
import com.jalnezo.hacommon.HttpTaskFilters.HttpTaskCacheFilter;
import com.jalnezo.hacommon.HttpTaskFilters.HttpTaskCommonParamsFilter;
import com.jalnezo.hacommon.HttpTaskFilters.HttpTaskFailedFilter;
import com.jalnezo.hacommon.HttpTaskFilters.HttpTaskParserFilter;
import com.jalnezo.hacommon.HttpTaskFilters.HttpTaskXAuthFilter;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HAStringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class HttpRequest extends HAHttpTaskExecutor {
  private static HttpRequest instance;
  
  protected HttpRequest(int threadCount) {
    super(threadCount);
  }
  
  public static synchronized HttpRequest getInstance() {
    if (instance == null) {
      instance = new HttpRequest(2);
    }
    
    return instance;
  }
  
  public static HAHttpTask makeTask(Object canceler) {
    HAHttpTask task = new HAHttpTask();
    task.canceler = canceler;
    task.addFilter(HttpTaskCommonParamsFilter.getInstance());
    task.addFilter(HttpTaskParserFilter.getInstance());
    task.addFilter(HttpTaskCacheFilter.getInstance());
    task.addFilter(HttpTaskFailedFilter.getInstance());
    
    return task;
  }
  
  public void execute(HAHttpTask task, HAHttpTaskCompletedListener listener) {
    // The X-Auth filter is added here rather than in makeTask, so only tasks sent through execute
    // carry it; cache reads through getCacheData do not.
    task.addFilter(HttpTaskXAuthFilter.getInstance());
    super.execute(task, listener);
  }
  
  public void getCacheData(HAHttpTask task, HAHttpTaskCompletedListener listener) {
    
    // Without a listener, no completion filter is attached and the cached result stays only on the
    // task.
    if (listener != null) {
      HAHttpTaskCompletedListenerFilter filter = new HAHttpTaskCompletedListenerFilter();
      filter.listener = listener;
      task.addFilter(filter);
    }
    
    // 1: task in progress
    task.notifyTaskStatusChanged(1);
    
    String cacheDir = BaseApplication.getInstance().getCacheDirPath() + "/urlcache/";
    String cachePath = cacheDir + HAStringUtil.md5(task.getCacheUrl());
    FileInputStream cis = null;
    try {
      File file = new File(cachePath);
      // When the file is missing, nothing more happens: the task is left in the in-progress state
      // and no completion is signalled.
      if (file.exists()) {
        long size = file.length();
        cis = new FileInputStream(file);
        byte[] data = new byte[(int)size];
        cis.read(data, 0, data.length);
    
        // 7: served from the local cache
        task.request.method = HAHttpTask.HttpMethodGetCache;
        task.response.statusCode = 200;
        task.response.contentLength = data.length;
        task.response.data = data;

        // 8: task completed
        task.notifyTaskStatusChanged(8);
      }
    } catch (Exception e) {
      // Open and read failures are only logged, and the caller gets no error status.
      e.printStackTrace();
    } finally {
      if (cis != null) {
        try {
          cis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
