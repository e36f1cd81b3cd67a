/*
 * Delivers the current time to a single listener about once per second. A background TimeThread
 * sleeps one second, then sends an UPDATE_TIME message to mHandler. The handler formats that
 * instant three ways (date, hour:minute, and both) and passes them to the listener if one is set.
 * The thread starts in the constructor, so getting the shared instance through getInstance starts
 * the ticking, and setListener can replace the receiver at any time afterwards.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateTimeManager {
    /**
     * Static, so only the listener most recently set on any instance gets updates.
     */
    private static UpdateTimeListener mUpdateTimeListener;
    private static Context mContext;
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdfDateAndTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private TimeThread mTimeThread;
    public static UpdateTimeManager instance;
    private static final int UPDATE_TIME = 1;

    public UpdateTimeManager(Context context) {
        mContext = context;
        mTimeThread = new TimeThread();
        mTimeThread.start();
    }

    /**
     * The first call creates the manager and starts its thread; later calls return the same object
     * and ignore their context.
     */
    public static UpdateTimeManager getInstance(Context context){
        if(instance == null){
            instance = new UpdateTimeManager(context);
        }
        return instance;
    }

    public interface UpdateTimeListener{
        public void updateTime(String date, String time, String dateAndTime);
    }

    public void setListener(UpdateTimeListener listener){
        mUpdateTimeListener = listener;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the manager, so
     * handleMessage and the listener run there rather than on TimeThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == UPDATE_TIME){
                long sysTime = System.currentTimeMillis();
                Date date = new Date(sysTime);
                String m_date = sdfDate.format(date);
                String m_time = sdfTime.format(date);
                String m_dateAndTime = sdfDateAndTime.format(date);
                if(mUpdateTimeListener != null){
                    mUpdateTimeListener.updateTime(m_date,m_time,m_dateAndTime);
                }
            }

        }
    };

    public class TimeThread extends Thread {
        private boolean stop = false;

        @Override
        public void run() {
            super.run();
            while (true) {
                try {
                    // If this sleep is interrupted, the catch logs it, no message is sent for that
                    // round, and the loop goes on.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = UPDATE_TIME;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (stop) break;
            }
        }
    }
}
