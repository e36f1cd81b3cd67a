/*
 * Counts down once per second on a java.util.Timer thread and posts each tick to the given
 * Handler. Each message has what 1 while time remains and 0 at the end, with arg1 holding the
 * seconds left.
 */
package com.jalnezo.hacommon.Util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownUtil {
  private Timer timer;
  private int sec;
  private Handler handler;
  
  public CountDownUtil(Handler handler) {
    this.handler = handler;
  }
  
  public void startCountDown(int sec) {
    this.sec = sec;
    
    cancelTimer();
    timer = new Timer();
    // The first tick fires immediately, so startCountDown(3) posts 2, then 1, then 0 with what 0.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        Message cdMsg = Message.obtain();

        CountDownUtil.this.sec--;
        if (CountDownUtil.this.sec <= 0) {
          cdMsg.what = 0;
          cancelTimer();
        } else {
          cdMsg.what = 1;
        }

        cdMsg.arg1 = CountDownUtil.this.sec;
        handler.sendMessage(cdMsg);
      }
    }, 0, 1000);
  }
  
  public void cancelTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }
}
