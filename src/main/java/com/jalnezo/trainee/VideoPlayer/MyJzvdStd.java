package com.jalnezo.trainee.VideoPlayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JzvdStd;

/**
 * The app's video player view (used from layouts), JzvdStd with its standard controls.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Right after startVideo the MediaPlayer is made only once the surface is ready, and
     * JzvdStd's changeUrl would use it before: then start the new source afresh.
     */
    @Override
    public void changeUrl(JZDataSource dataSource, long seekToInAdvance) {
        if (mediaInterface instanceof JZMediaSystem && ((JZMediaSystem) mediaInterface).mediaPlayer == null) {
            setUp(dataSource, screen);
            startVideo();
            this.seekToInAdvance = seekToInAdvance;
        } else {
            super.changeUrl(dataSource, seekToInAdvance);
        }
    }
}
