/*
 * Starts single-file downloads through the FileDownloader library and relays their progress to a
 * caller's FileDownLoaderCallBack. A caller gets the shared instance from getInstance, then calls
 * startDownLoadFileSingle with a URL, a local path and a callback. That method builds a task whose
 * listener comes from fileDownloadListener. The listener turns pending, progress, completed, error
 * and warn events into the callback's methods and skips them when the callback is null. The
 * connected and paused events are not passed on.
 */
package com.jalnezo.trainee.Utils.Filedownload;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

public class FileDownloaderManager {
    private static FileDownloaderManager instance;
    /**
     * Default save folder: the library's default save root plus a "File" subfolder. It ends in a
     * separator, so a file name can be appended directly.
     */
    public static String downloadFilePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "File" + File.separator;

    private FileDownloaderManager() {
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static FileDownloaderManager getInstance() {
        if (instance == null) {
            instance = new FileDownloaderManager();
        }
        return instance;
    }

    /**
     * 下载单个文件
     *
     * @param downLoadUrl  下载地址
     * @param downloadPath 下载文件的本地保存路径
     */
    public void startDownLoadFileSingle(String downLoadUrl, String downloadPath, final FileDownLoaderCallBack callback) {
        // Each call creates and starts a new task with its own listener; a null callback still
        // downloads, only without notifications.
        FileDownloader.getImpl().create(downLoadUrl).setPath(downloadPath).setListener(fileDownloadListener(callback)).start();
    }

    /**
     * 监听下载过程
     */
    private FileDownloadListener fileDownloadListener(final FileDownLoaderCallBack callback) {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (callback != null) {
                    callback.downLoadPending(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (callback != null) {
                    callback.downLoadProgress(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (callback != null) {
                    callback.downLoadCompleted(task);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (callback != null) {
                    callback.downLoadError(task, e);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (callback != null) {
                    callback.downLoadWarn(task);
                }
            }
        };
    }
}
