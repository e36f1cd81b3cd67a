/*
 * Declares the five events a caller receives while one download runs; FileDownloaderManager's
 * listener forwards each matching library event to the method here.
 */
package com.jalnezo.trainee.Utils.Filedownload;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 文件下载的回调
 */

public interface FileDownLoaderCallBack {
    void downLoadCompleted(BaseDownloadTask task);

    void downLoadError(BaseDownloadTask task, Throwable e);

    void downLoadPending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void downLoadWarn(BaseDownloadTask task);

}
