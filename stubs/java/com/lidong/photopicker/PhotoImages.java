// Part of the PhotoPicker stand-in: shows a local path or an http(s) URL in an ImageView through
// Universal-Image-Loader (served), initialising it with defaults if the app has not.
package com.lidong.photopicker;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

final class PhotoImages {
    private PhotoImages() {
    }

    static void show(Context context, String path, ImageView view) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        loader.displayImage(path.contains("://") ? path : "file://" + path, view);
    }
}
