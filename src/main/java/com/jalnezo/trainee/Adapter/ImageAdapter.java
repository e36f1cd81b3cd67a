/*
 * Backs an AdapterView with a fixed array of four image resources. Each position reuses the given
 * ImageView or creates one, then stretches the picture to fill it.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnezo.trainee.R;

/**
 * The four welcome pages.
 */
public class ImageAdapter extends BaseAdapter {

    private static final int[] PAGES = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3, R.mipmap.guide_page_4};
    private final Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resource id itself, boxed as an Integer. Any position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return PAGES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this method only ever returns ImageViews, so any recycled view is
        // one.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(PAGES[position]);
        return imageView;
    }
}
