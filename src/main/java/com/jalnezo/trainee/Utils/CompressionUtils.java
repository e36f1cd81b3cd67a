/*
 * Wraps Luban image compression behind a singleton created on first use. setZIP compresses the
 * file at filePath and reports through the given listener.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressionUtils {
    private static CompressionUtils instance = null;

    public synchronized static CompressionUtils getInstance() {
        if (instance == null) {
            instance = new CompressionUtils();
        }
        return instance;
    }

    private CompressionUtils() {
    }

    public void setZIP(Context context, String filePath, OnCompressListener onCompressListener) {
        try {
            Luban.with(context)
                    .load(new File(filePath))// 传入要压缩的图片
                    .ignoreBy(100)// 忽略不压缩图片的大小
                    .setCompressListener(onCompressListener).launch();
        } catch (Exception e) {
            // An exception while building or launching the compression is only printed, and the
            // listener is not told about it.
            e.printStackTrace();
        }
    }
}
