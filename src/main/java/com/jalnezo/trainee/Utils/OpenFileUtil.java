package com.jalnezo.trainee.Utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Opens a local file in a viewer app chosen by its extension's MIME type.
 */
public class OpenFileUtil {

    public static void openFile(String path, Context context) {
        String mimeType = null;
        int dot = path.lastIndexOf('.');
        if (dot >= 0) {
            String ext = path.substring(dot + 1).toLowerCase(Locale.US);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        context.startActivity(OpenFiles.viewIntent(path, mimeType == null ? "*/*" : mimeType));
    }
}
