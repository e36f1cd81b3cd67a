/*
 * Shows a school image for three seconds, then opens MainActivity and closes itself. The image URL
 * comes from the logged-in account's universityImage and is loaded through the shared ImageLoader
 * with the options built in onCreate. An empty URI or a failed load falls back to the splash
 * mipmap. The back key is kept from the superclass so the timed hand-off runs.
 */
package com.jalnezo.trainee.Account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AdvertisingActivity extends BaseActivity {

  private ImageView ivAdvertising;  // 广告图
  private ImageLoader mImageLoader;
  private DisplayImageOptions mDisplayImageOptions;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_advertising);
    ivAdvertising = (ImageView) findViewById(R.id.middle_image);

    // RGB_565 stores two bytes per pixel instead of four, with no transparency; the image is
    // cached both in memory and on disc.
    mDisplayImageOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.mipmap.splash)
        .showImageOnFail(R.mipmap.splash)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

    mImageLoader = ImageLoader.getInstance();

    // Must run after mDisplayImageOptions and mImageLoader are set, because initView uses both.
    initView();
  }

  private void initView() {
    mImageLoader.displayImage(LoginAccountInfo.getInstance().universityImage, ivAdvertising, mDisplayImageOptions);

    // After 3000 ms the runnable runs on this thread's looper and moves on.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        enterMainActivity();
      }
    }, 3000);
  }

  private void enterMainActivity() {
    startActivity(new Intent(this, MainActivity.class));
    // finish() removes this screen, so pressing back in MainActivity does not return here.
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Returning false without calling super keeps the default back handling from running.
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
