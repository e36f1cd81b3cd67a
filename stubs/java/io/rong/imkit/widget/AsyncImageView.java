// Stand-in for the IM SDK's AsyncImageView: a small working replacement written from this project's callers.
// Local URIs are shown at once; http(s) images are fetched on a worker thread and decoded with BitmapFactory.
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class AsyncImageView extends ImageView {
    private Uri resource;

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(final Uri uri) {
        resource = uri;
        setImageDrawable(null);
        if (uri == null || uri.getScheme() == null) return;
        if (!uri.getScheme().startsWith("http")) {
            setImageURI(uri);
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                Bitmap bm = null;
                try (InputStream in = new URL(uri.toString()).openStream()) {
                    bm = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bm;
                post(new Runnable() {
                    public void run() {
                        if (result != null && uri.equals(resource)) setImageBitmap(result);
                    }
                });
            }
        }).start();
    }
}
