/*
 * Presents a list of position type strings in a full-screen popup with a translucent backdrop,
 * dropped below an anchor view. The four-argument constructor inflates the layout, stretches the
 * list panel to the screen width, and configures the window and a handler for taps outside the
 * panel. show builds the adapter only on its first call and then positions the window. Row taps go
 * straight to the listener passed in.
 */
package com.jalnezo.trainee.Position;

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
import android.widget.RelativeLayout;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.trainee.Adapter.PositionTypePopupWindowAdapter;
import com.jalnezo.trainee.R;

import java.util.ArrayList;

public class PositionTypePopupWindow extends PopupWindow {

	private Context myContext;
	private View myMenuView;
	private ArrayList<String> myItems;
	private ListView myLv;
	/**
	 * Stays true until the first show, so the adapter is built once per window, and later shows
	 * reuse it.
	 */
	private boolean myIsDirty = true;
	private AdapterView.OnItemClickListener myOnItemClickListener;
	private LayoutInflater inflater = null;
	private PositionTypePopupWindowAdapter adapter;
	private LinearLayout popupLL;
	/**
	 * Row index passed to the adapter and scrolled to on the first show; -1 skips the scroll.
	 */
	private int mPositionTypeSelectedPosition;

	public PositionTypePopupWindow(Context context) {
	}

	public PositionTypePopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener, ArrayList<String> items, int positionTypeSelectedPosition) {
		super();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myMenuView = inflater.inflate(R.layout.popupwindow_position_type, null);
		myContext = context;
		myItems = items;
		myOnItemClickListener = onItemClickListener;
		mPositionTypeSelectedPosition = positionTypeSelectedPosition;
		// initWidget must run after the layout is inflated and the listener is stored, because it
		// reads both.
		initWidget();
		setPopup();
	}

	private void initWidget() {
		myLv = (ListView) myMenuView.findViewById(R.id.list_view);
		popupLL = (LinearLayout) myMenuView.findViewById(R.id.popup_layout);
		myLv.setOnItemClickListener(myOnItemClickListener);

		// popup_layout must sit in a RelativeLayout, or this cast fails. Its width is set to the
		// stored screen width and it is centred horizontally.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)popupLL.getLayoutParams();
		layoutParams.width = AppConst.SCREEN_WIDTH;
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		popupLL.setLayoutParams(layoutParams);
	}

	private void setPopup() {
		// 设置弹出窗体的View
		this.setContentView(myMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popup_window_animation);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x33000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// myMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		myMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Because the content fills the window, taps on the backdrop land on myMenuView.
				// The panel's bottom, left and right edges are compared with the event coordinates
				// taken in myMenuView.
				int height = popupLL.getBottom();
				int left = popupLL.getLeft();
				int right = popupLL.getRight();

				System.out.println("--popupLL.getBottom()--:"+popupLL.getBottom());

				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
						// Example: with the panel spanning x 0–1080 and ending at y 600, a release
						// at y 900 dismisses and one at y 400 does not. The top edge is not
						// checked.
						if (y>height || x < left || x >right) {
							System.out.println("---点击位置在列表下方--");
							dismiss();
						}
				}
				// Returning true consumes every touch on the backdrop, including down and move
				// events, so only the release decides dismissal.
				return true;
			}
		});

	}

	public void show(View anchor) {
		if (this.myIsDirty) {
			this.myIsDirty = false;

			adapter = new PositionTypePopupWindowAdapter(myContext, myItems,mPositionTypeSelectedPosition);

			myLv.setAdapter(adapter);

			// -1 means no preselected row, so no scroll is attempted.
			if (mPositionTypeSelectedPosition != -1) {
				myLv.setSelection(mPositionTypeSelectedPosition);
			}
		}
		showAsDropDown(anchor);
	}

	@Override
	public void showAsDropDown(View anchor) {
		// From API 24 on, the height is set to the space between the anchor's visible bottom and
		// the bottom of the display, so the window fills only the area below the anchor. Example:
		// a 1920-pixel display with the anchor ending at 300 gives a 1620-pixel window.
		if (Build.VERSION.SDK_INT >= 24) {
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}
}
