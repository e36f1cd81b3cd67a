/*
 * Shows year items in a focusable popup below an anchor view and passes row taps to the caller's
 * click listener. The constructor inflates the layout, finds the list and its container, then sets
 * the window's size, animation and a touch handler that dismisses on a release outside the
 * container. show builds the adapter on its first call only and opens the popup through the
 * overridden showAsDropDown, which on newer platforms fits the window to the space under the
 * anchor.
 */
package com.jalnezo.trainee.Work.Weekly;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalnezo.trainee.Adapter.ChoiceYearPopupWindowAdapter;
import com.jalnezo.trainee.Model.WeeklyYearModelItem;
import com.jalnezo.trainee.R;

import java.util.ArrayList;

public class ChoiceYearPopupWindow extends PopupWindow{
    private View myMenuView;
    private Context myContext;
    private ArrayList<WeeklyYearModelItem> myItems;
    private ListView myLv;
    private LinearLayout popupLL;
    private ChoiceYearPopupWindowAdapter adapter;
    /**
     * Starts true so the first show creates the adapter; nothing in this class sets it back to
     * true, so later shows reuse that adapter.
     */
    private boolean myIsDirty = true; //判断 listview 是否被刷新过
    private LayoutInflater inflater = null;
    private AdapterView.OnItemClickListener myOnItemClickListener ;
    public ChoiceYearPopupWindow(Context context){

    }

    /**
     * The listener and items must be stored before initWidget, which attaches the listener to the
     * list.
     */
    public ChoiceYearPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener, ArrayList<WeeklyYearModelItem> items){

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.popupwindow_choice_year, null);
        myContext = context;
        myItems = items;
        myOnItemClickListener = onItemClickListener;
        initWidget();
        setPopup();

    }

    private  void initWidget (){
        myLv = (ListView) myMenuView.findViewById(R.id.list_view);
        popupLL = (LinearLayout) myMenuView.findViewById(R.id.popup_layout);
        myLv.setOnItemClickListener(myOnItemClickListener);
        // The cast holds only if the container's parent in the inflated layout is a
        // RelativeLayout; otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupLL.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popupLL.setLayoutParams(params);
    }
    private void setPopup() {
        //设置PopupWindow的View
        this.setContentView(myMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.FILL_PARENT);

        //设置PopupWindow弹出窗体可获得焦点
        this.setFocusable(true);

        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popup_window_animation);
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a release (ACTION_UP) below the container's bottom or beside its left or
                // right edge dismisses: with left 100, right 600 and bottom 800, a release at
                // (300, 900) or (50, 300) dismisses, one at (300, 400) keeps it open. Returning
                // true consumes every touch on the root view.
                final int popupLLBottom = popupLL.getBottom();
                final int popupLLLeft = popupLL.getLeft();
                final int popupLLRight = popupLL.getRight();
                System.out.println("--popupLL.getBottom()--:"+popupLL.getBottom());
                int y = (int) event.getY();
                int x = (int) event.getX();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y > popupLLBottom || x<popupLLLeft || x>popupLLRight){
                        System.out.println("---点击位置在列表下方--");
                        ChoiceYearPopupWindow.this.dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void show( View parent){
        if(myIsDirty){
            myIsDirty =false;
            adapter = new ChoiceYearPopupWindowAdapter(myContext, myItems);
            myLv.setAdapter(adapter);
        }
        showAsDropDown(parent);
    }
    @Override
    public  void showAsDropDown(View parent){
        // From API 24 the window takes the anchor's width and the height from the anchor's visible
        // bottom to the screen bottom, replacing the fill-parent size; a 1920-pixel screen with
        // the anchor ending at 300 gives a height of 1620.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            int width = parent.getWidth();
            setHeight(h);
            setWidth(width);
        }
        super.showAsDropDown(parent);
    }


}
