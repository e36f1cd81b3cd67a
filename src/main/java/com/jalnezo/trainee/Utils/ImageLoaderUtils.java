/*
 * Displays images from urls through the shared ImageLoader with two option sets. The avatar set
 * serves user and tutor avatars; the picture set serves company logos, other pictures and work
 * icons.
 */
package com.jalnezo.trainee.Utils;

import android.widget.ImageView;

import com.jalnezo.trainee.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads images with Universal Image Loader (initialised in TraineeApplication), each kind with
 * its own placeholder for loading, empty url and failure.
 */
public class ImageLoaderUtils {

    private static DisplayImageOptions avatarOptions;
    private static DisplayImageOptions pictureOptions;

    /**
     * One placeholder covers loading, empty url and failure. Images are cached in memory and on
     * disk, and EXIF orientation is applied when decoding.
     */
    private static DisplayImageOptions options(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Built on first use and reused afterwards, so every avatar load shares one options object.
     */
    private static DisplayImageOptions avatar() {
        if (avatarOptions == null) {
            avatarOptions = options(R.mipmap.default_avatar);
        }
        return avatarOptions;
    }

    private static DisplayImageOptions picture() {
        if (pictureOptions == null) {
            pictureOptions = options(R.mipmap.log_default_bg);
        }
        return pictureOptions;
    }

    public static void loadUserAvatar(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, avatar());
    }

    public static void loadTutorAvatar(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, avatar());
    }

    public static void loadCompanyLogo(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, picture());
    }

    public static void loadOtherPicture(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, picture());
    }

    public static void loadWorkIcon(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, picture());
    }
}
