/*
 * A full-screen popup that lists industry names in a ListView under an anchor view and closes when
 * a tap lands outside the list panel. The constructor inflates the layout, wires the caller's item
 * listener, sizes the panel and then configures the window. show() builds the adapter on its first
 * call and hands off to showAsDropDown, which on API 24 and later limits the window to the space
 * below the anchor.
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
import com.jalnezo.trainee.Adapter.IndustryPopupWindowAdapter;
import com.jalnezo.trainee.R;

import java.util.ArrayList;

public class IndustryPopupWindow extends PopupWindow {

	private Context myContext;
	private ListView myLv;
	/**
	 * Cleared by the first show(); nothing here sets it back to true, so later calls reuse the
	 * first adapter and the first items list.
	 */
	private boolean myIsDirty = true;
	private LayoutInflater inflater = null;
	private View myMenuView;
	private ArrayList<String> myItems;
	private AdapterView.OnItemClickListener myOnItemClickListener;
	private IndustryPopupWindowAdapter adapter;
	private LinearLayout popupLL;
	/**
	 * Index given to the adapter and scrolled to on first show; -1 means nothing is preselected.
	 */
	private int mIndustrySelectedPosition;

	public IndustryPopupWindow(Context context) {


	}

	public IndustryPopupWindow(Context context,
							   AdapterView.OnItemClickListener onItemClickListener,
							   ArrayList<String> items,int selectPosition) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		myMenuView = inflater.inflate(R.layout.popupwindow_industry, null);

		myContext = context;

		myItems = items;

		this.myOnItemClickListener = onItemClickListener;
		this.mIndustrySelectedPosition = selectPosition;

		initWidget();

		setPopup();

	}

	private void initWidget() {
		myLv = (ListView) myMenuView.findViewById(R.id.list_view);
		popupLL = (LinearLayout) myMenuView.findViewById(R.id.popup_layout);
		myLv.setOnItemClickListener(myOnItemClickListener);
		// The cast assumes the panel's parent in the layout is a RelativeLayout; the panel is
		// given the stored screen width and centred horizontally.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupLL
				.getLayoutParams();
		params.width = AppConst.SCREEN_WIDTH;
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		popupLL.setLayoutParams(params);
	}

	private void setPopup() {
		this.setContentView(myMenuView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popup_window_animation);
		// ARGB 0x33000000 is black at alpha 0x33 (51 of 255, about 20%), which dims whatever lies
		// behind the list.
		ColorDrawable dw = new ColorDrawable(0x33000000);
		this.setBackgroundDrawable(dw);
		myMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A tap counts as outside when it lands below the panel's bottom edge or beyond
				// its left or right side, in the content view's coordinates; only ACTION_UP
				// dismisses, and returning true consumes every event.
				int height = popupLL.getBottom();
				int left = popupLL.getLeft();
				int right = popupLL.getRight();
				System.out.println("--popupLL.getBottom()--:" +popupLL.getBottom());
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > height
							|| x < left
							|| x > right ) {
						System.out.println("---点击位置在列表下方--");
						dismiss();
					}
				}
				return true;
			}
		});
	}

	public void show(View v) {
		if (myIsDirty) {
			myIsDirty = false;
			adapter = new IndustryPopupWindowAdapter(myContext, myItems,mIndustrySelectedPosition);
			myLv.setAdapter(adapter);
			if (mIndustrySelectedPosition != -1) {
				myLv.setSelection(mIndustrySelectedPosition);
			}
		}
		this.showAsDropDown(v);
	}

	/**
	 * 在需要显示的view下面显示弹窗
	 */
	@Override
	public void showAsDropDown(View anchor) {
		if (android.os.Build.VERSION.SDK_INT >= 24) {
			// 7.0及以上，高度设为锚点下方剩余的屏幕高度
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			// Example: with a screen height of 1920 px and the anchor's visible bottom at 400 px,
			// the window height becomes 1520 px.
			int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}
}
