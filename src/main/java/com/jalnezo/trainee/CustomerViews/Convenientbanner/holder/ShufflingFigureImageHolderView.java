/*
 * A banner page holder whose data is a picture address: createView makes a centre-cropped
 * ImageView, and UpdateUI hands the address to ImageLoaderUtils to load into it. UpdateUI relies
 * on the field that createView sets, so createView must run first.
 */
package com.jalnezo.trainee.CustomerViews.Convenientbanner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalnezo.trainee.Utils.ImageLoaderUtils;

/** Banner page that shows one picture, given by its address. */
public class ShufflingFigureImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoaderUtils.loadOtherPicture(data, imageView);
    }
}
