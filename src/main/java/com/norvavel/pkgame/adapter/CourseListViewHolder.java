/*
 * Caches the icon and title views of one course row. Each is looked up by resource name on first
 * access and the stored reference is returned afterwards, so a recycled row skips findViewById
 * once the view has been found.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CourseListViewHolder {
	/**按钮图标*/
	private ImageView iconImageView;
	/**按钮标题*/
	private TextView titleTextView;
	/**视图*/
	private View baseView;
	private Context context;
	
	public CourseListViewHolder(View baseView) {
		
		this.baseView = baseView;
		this.context = baseView.getContext();
	}
	
	/***
	 * 得到资源Id
	 * */
	private int getResId(String name, String type){
		
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	
	/**
	 * 得到图片控件
	 * */
	public ImageView getIconImageView() {
		
		if (iconImageView == null) {
			iconImageView = (ImageView)baseView.findViewById(this.getResId("courselist_icon", "id"));
		}
		return iconImageView;
	}
	
	/**
	 * 得到标题文本控件
	 * */
	public TextView getTitleTextView() {
		
		if (titleTextView == null) {
			titleTextView = (TextView)baseView.findViewById(this.getResId("courselist_title", "id"));
		}
		return titleTextView;
	}
}
