/*
 * The constructor inflates the list layout and wires an adapter that marks selectedPosition. It
 * also sets the caller's click listener and sizes the window to fill the screen behind a
 * translucent backdrop. Touches that no row consumes reach menuView's listener, which decides
 * whether to dismiss. show and showAsDropDown both place the window under the anchor, trimming its
 * height first on newer platforms.
 */
package com.jalnezo.trainee.Work.New.Video;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalnezo.trainee.Adapter.CollegePopupWindowAdapter;
import com.jalnezo.trainee.Model.CollegeModelItem;
import com.jalnezo.trainee.R;

import java.util.List;

/**
 * Department (college) filter of the video course list, dropped below its anchor. Row taps go to
 * the caller's listener; a release outside the list dismisses it.
 */
public class CollegeListPopupWindow extends PopupWindow {

    /**
     * The list's container; its left, right and bottom edges mark the inside area for the
     * outside-touch check.
     */
    private LinearLayout popupLL;

    public CollegeListPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener,
                                  List<CollegeModelItem> items, int selectedPosition) {
        View menuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_college_list, null);
        ListView listView = (ListView) menuView.findViewById(R.id.list_view);
        popupLL = (LinearLayout) menuView.findViewById(R.id.popup_layout);
        listView.setAdapter(new CollegePopupWindowAdapter(context, items, selectedPosition));
        listView.setOnItemClickListener(onItemClickListener);

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the window takes key events such as back while shown.
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_animation);
        setBackgroundDrawable(new ColorDrawable(0x33000000));
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    // Only below and to the sides are tested: with the list bottom at 600, a
                    // release at y 800 dismisses, while a release anywhere within the list's
                    // horizontal span above its bottom keeps it open.
                    if (y > popupLL.getBottom() || x < popupLL.getLeft() || x > popupLL.getRight()) {
                        dismiss();
                    }
                }
                // Every event is consumed, including ACTION_DOWN, so the rest of the gesture, with
                // the ACTION_UP tested above, keeps arriving here.
                return true;
            }
        });
    }

    public void show(View parent) {
        showAsDropDown(parent);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 a full-height drop-down covers the anchor, so the height is cut to the
        // space below it.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The window gets the screen height minus the anchor's bottom edge, e.g. 1920 - 300 =
            // 1620 pixels.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
