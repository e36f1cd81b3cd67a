/*
 * Callback interface for download lifecycle events; each receives the SQLDownLoadInfo record, and
 * progress and stop also carry a flag.
 */
package com.jalnezo.trainee.Download;

public interface DownLoadListener {
    void onStart(SQLDownLoadInfo downLoadInfo);

    void onProgress(SQLDownLoadInfo downLoadInfo, boolean isDowning);

    void onStop(SQLDownLoadInfo downLoadInfo, boolean isFinish);

    void onSuccess(SQLDownLoadInfo downLoadInfo);

    void onError(SQLDownLoadInfo downLoadInfo);
}
