/*
 * Activity with no screen of its own: it starts the camera or the gallery picker in onCreate and
 * turns the result into a saved image file. onActivityResult gets a bitmap (the camera's "data"
 * extra, or the picked image copied into the cache and decoded by QBitmapFactory.ratio within
 * 800x800). It crops it to a centred square when "iscrop" is set and saves it with
 * QBitmapFactory.saveOutput. A path is returned as "imgPath" with RESULT_OK; a cancel, missing
 * data or any exception ends with RESULT_CANCELED.
 */
package com.jalnezo.trainee.Common.Avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jalnezo.trainee.Utils.QBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo (image_select_type 1) or picks one from the album (2), crops it to a centred
 * square when iscrop is set, saves it as a JPEG and returns its path as extra "imgPath".
 * The camera returns its preview bitmap, which is enough for an avatar.
 */
public class ImageSelectActivity extends Activity {

    /**
     * The request codes are the same numbers as the image_select_type values, so the incoming type
     * is used directly as the request code.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int MAX_SIZE = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the picker was already started, so it is not started again; its result
        // still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        int type = getIntent().getIntExtra("image_select_type", REQUEST_ALBUM);
        if (type == REQUEST_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // Any type other than 1 is treated as the album, and the request code is set to 2 so
            // onActivityResult takes the album branch.
            type = REQUEST_ALBUM;
        }
        try {
            startActivityForResult(intent, type);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            try {
                Bitmap bitmap;
                if (requestCode == REQUEST_CAMERA) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                } else {
                    // The picked content is copied to one fixed cache file so that it can be
                    // decoded from a file path; each pick overwrites the previous copy.
                    File copy = new File(getCacheDir(), "picked_image");
                    try (InputStream in = getContentResolver().openInputStream(data.getData());
                         OutputStream out = new FileOutputStream(copy)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    bitmap = QBitmapFactory.ratio(copy.getAbsolutePath(), MAX_SIZE, MAX_SIZE);
                }
                if (bitmap != null && getIntent().getBooleanExtra("iscrop", false)) {
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    // Example: an 800x600 bitmap gives a side of 600 and offsets (100, 0), keeping
                    // the middle 600x600.
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                            (bitmap.getHeight() - side) / 2, side, side);
                }
                path = QBitmapFactory.saveOutput(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // path is still null after a cancel, a missing intent, or an exception thrown anywhere
        // inside the try.
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra("imgPath", path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
