/*
 * checkUpdateInfo builds the dialog, and its positive button calls downloadApk. downloadApk shows
 * a non-cancelable progress dialog, streams the URL into an APK file on a new thread, and posts
 * progress and the outcome back through a main-looper Handler. On success installApk opens the
 * package installer and the Callback is told; on failure a toast appears instead. mProgressDialog
 * is replaced on each download and is touched only from runnables posted to the main thread.
 */
package com.jalnezo.trainee.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The "版本更新" dialog and the APK download. State 2 is a forced update (only "立即更新"),
 * state 1 may also be put off or ignored; ignoring saves the version code so the login screen
 * stops prompting for it.
 */
public class UpdateManger {

    public interface Callback {
        void downloadApkFinish();
    }

    /**
     * Only this exact value hides the put-off and ignore buttons; every other state, not just 1,
     * gets them.
     */
    private static final int FORCED = 2;

    private final Context mContext;
    private final Callback mCallback;
    /**
     * Bound to the main looper so the download thread's progress and result runnables run on the
     * UI thread, where the dialog may be touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mProgressDialog;

    public UpdateManger(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * The dialog is built with the context passed here, while the download, installer and toast
     * use the mContext given to the constructor.
     */
    public void checkUpdateInfo(Context context, String title, String versionName, String size, String content,
                                int state, final String url, final int versionCode, int enable) {
        // A forced update can't be closed with back or an outside tap either, so 立即更新 is the only
        // way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage("最新版本：" + versionName + "\n新版本大小：" + size + "\n\n更新内容：\n" + content)
                .setCancelable(state != FORCED)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk(url, versionCode);
                    }
                });
        if (state != FORCED) {
            // A null listener only closes the dialog; nothing is saved, so the prompt can come
            // again.
            builder.setNegativeButton("以后再说", null);
            builder.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AccountUtils.saveVersionCode(versionCode);
                }
            });
        }
        builder.show();
    }

    private void downloadApk(final String url, int versionCode) {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used then. The name carries the version code, e.g. 12 gives trainee_12.apk,
        // so a second download of one version overwrites the first.
        final File apk = new File(dir != null ? dir : mContext.getFilesDir(), "trainee_" + versionCode + ".apk");
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("正在下载");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // This is -1 when the server sends no length; then no progress is posted and
                    // the bar stays at 0 until the download ends.
                    int length = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (length > 0) {
                                // done is a long, so done * 100 can't overflow for large files;
                                // e.g. 4,096,000 of 8,192,000 bytes gives 50.
                                final int progress = (int) (done * 100 / length);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mProgressDialog.setProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                    // Reached only after both streams closed without an exception; any failure
                    // while connecting, reading or writing leaves ok false.
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // A final copy is needed because the anonymous Runnable can't capture the
                // reassigned ok.
                final boolean success = ok;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed on both paths before installing or showing the
                        // toast.
                        mProgressDialog.dismiss();
                        if (success) {
                            installApk(apk);
                            // The callback runs only on success, after the installer has been
                            // started.
                            mCallback.downloadApkFinish();
                        } else {
                            Util.showToast(mContext, "下载失败，请稍后重试", R.mipmap.icon_toast_error);
                        }
                    }
                });
            }
        }).start();
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
