/*
 * Binds the views that IndependentAccommodationFragment marks with @Bind and routes clicks on its
 * back icon, type label and submit button to the fragment's OnClick. bind fills the fragment's
 * package-private fields from the inflated layout, and unbind clears the same ten fields again.
 */
package com.jalnezo.trainee.Work.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class IndependentAccommodationFragment$$ViewBinder<T extends com.jalnezo.trainee.Work.New.IndependentAccommodationFragment> implements ButterKnife.ViewBinder<T> { 
 
	/**
	 * Each lookup is a required one, so ButterKnife fails with the quoted description if the
	 * layout lacks that id; castView then casts the view to the field's declared type.
	 */
	@Override 
 	public void bind(final ButterKnife.Finder finder, final T target, Object source) { 
		View view; 


		view = (View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"); 
		target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'"); 

		view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"); 
		target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'"); 

		view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'"); 
		target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'"); 
		// All three clickable views share one OnClick method, which tells them apart by comparing
		// the clicked view with the bound fields. The debouncing listener from ButterKnife ignores
		// a rapid repeat click.
		view.setOnClickListener(new DebouncingOnClickListener() { 
			@Override 
			public void doClick(View v) { 
				target.OnClick(v); 
			} 
		}); 

		view = (View) finder.findRequiredView(source, R.id.switch_view, "field 'shSwitchView'"); 
		target.shSwitchView = finder.castView(view, R.id.switch_view, "field 'shSwitchView'"); 

		view = (View) finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'"); 
		target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'"); 

		view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"); 
		target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'"); 

		view = (View) finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'"); 
		target.etAddressDetail = finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'"); 

		view = (View) finder.findRequiredView(source, R.id.tv_accommodation_type, "field 'tvAccommodationType' and method 'OnClick'"); 
		target.tvAccommodationType = finder.castView(view, R.id.tv_accommodation_type, "field 'tvAccommodationType'"); 
		view.setOnClickListener(new DebouncingOnClickListener() { 
			@Override 
			public void doClick(View v) { 
				target.OnClick(v); 
			} 
		}); 

		view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'editListView'"); 
		target.editListView = finder.castView(view, R.id.grid_view, "field 'editListView'"); 

		view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'OnClick'"); 
		target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'"); 
		view.setOnClickListener(new DebouncingOnClickListener() { 
			@Override 
			public void doClick(View v) { 
				target.OnClick(v); 
			} 
		}); 
	} 

	/**
	 * Clears every field set in bind, so the fragment holds no views once unbind has run.
	 */
	@Override 
	public void unbind(T target) { 
		target.refreshIndicator = null;
		target.tvTitle = null;
		target.ivTitleBarLeft = null;
		target.shSwitchView = null;
		target.rlLocation = null;
		target.tvLocation = null;
		target.etAddressDetail = null;
		target.tvAccommodationType = null;
		target.editListView = null;
		target.btSubmit = null;
	} 
}
