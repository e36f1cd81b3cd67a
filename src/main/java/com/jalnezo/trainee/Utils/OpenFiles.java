/*
 * Builds ACTION_VIEW intents that hand a local file path to any app registered for a MIME type.
 * The four typed getters differ only in the type they pass to viewIntent, which OpenFileUtil also
 * calls with a type looked up from the file's extension.
 */
package com.jalnezo.trainee.Utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * View intents for a downloaded file of a known type.
 */
public class OpenFiles {

    static Intent viewIntent(String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets callers start the intent from a non-Activity Context, as
        // OpenFileUtil.openFile does with whatever Context it is given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
        return intent;
    }

    public static Intent getWordFileIntent(String path) {
        return viewIntent(path, "application/msword");
    }

    public static Intent getPdfFileIntent(String path) {
        return viewIntent(path, "application/pdf");
    }

    public static Intent getTextFileIntent(String path) {
        return viewIntent(path, "text/plain");
    }

    public static Intent getExcelFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-excel");
    }
}
