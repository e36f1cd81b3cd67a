/*
 * The scan button starts an image-capture app for REQUEST_CAPTURE. onActivityResult takes the
 * picture from the returned Uri or thumbnail and hands it to decode. On success it shows the text
 * and sets a result carrying item_type_id and qr_code. decode feeds the bitmap's ARGB pixels to
 * zxing as a luminance source, binarizes it, and runs QRCodeReader with TRY_HARDER.
 */
package com.jalnezo.trainee.Work.New;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.R;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans the QR code of a report / graduation design item (Bundle "title", "item_type_id"): takes a
 * picture with the camera app and decodes it with zxing. A decoded code is shown and the screen
 * returns result 100, which refreshes the Work grid.
 */
public class ScanQRCodeActivity extends BaseActivity {

    /** Result that makes NewWorkFragment refresh its grid. */
    public static final int RESULT_SCANNED = 100;
    /**
     * Checked in onActivityResult so results for any other request are ignored.
     */
    private static final int REQUEST_CAPTURE = 1;

    private TextView tvResult;
    /**
     * Read from the starting extras and echoed back in the result so the caller knows which item
     * was scanned.
     */
    private int mItemTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        Bundle bundle = getIntent().getExtras();
        // Without extras the id falls back to 0 and the title to an empty string.
        mItemTypeId = bundle == null ? 0 : bundle.getInt("item_type_id");
        ((TextView) findViewById(R.id.titlebar_title)).setText(bundle == null ? "" : bundle.getString("title"));
        ImageView ivTitleBarLeft = (ImageView) findViewById(R.id.titlebar_left);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        ivTitleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvResult = (TextView) findViewById(R.id.tv_result);
        Button btScan = (Button) findViewById(R.id.bt_scan);
        btScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity is null when no app handles image capture, and starting the
                // intent then would throw ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_CAPTURE);
                } else {
                    Util.showToast(ScanQRCodeActivity.this, "没有可用的相机", R.mipmap.icon_toast_error);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, a foreign request or a missing Intent changes nothing and sets no
        // result.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The camera app returns a thumbnail in "data"; other apps may return a picture Uri.
        Bitmap bitmap = null;
        try {
            // A returned Uri is used first, because it may point to a full-size picture.
            if (data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } else if (data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
        } catch (Exception e) {
            // A failed open or decode leaves bitmap null, which ends in the same toast as a
            // picture with no code.
            e.printStackTrace();
        }
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            Util.showToast(this, "未识别到二维码", R.mipmap.icon_toast_error);
            return;
        }
        tvResult.setText(text);
        Util.showToast(this, "扫描成功", R.mipmap.icon_toast_right);
        Intent result = new Intent();
        result.putExtra("item_type_id", mItemTypeId);
        result.putExtra("qr_code", text);
        // setResult does not close the screen; the result reaches the caller when the screen
        // finishes, e.g. through the back arrow. A later scan replaces it.
        setResult(RESULT_SCANNED, result);
    }

    /** Returns the QR code's text, or null when the picture holds none. */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, row by row with a stride of width, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes zxing spend more time looking for a code, which helps with small camera
        // thumbnails.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            // zxing signals "no code" by throwing (e.g. NotFoundException, ChecksumException), so
            // any exception is mapped to null.
            return null;
        }
    }
}
