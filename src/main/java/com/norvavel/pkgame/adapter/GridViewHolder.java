/*
 * Caches the image and text views of one grid cell, "cellImage" and "cellText". Each is looked up
 * by resource name on first access and kept once found, so later binds of a recycled cell skip
 * findViewById.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GridViewHolder {
	/**按钮图标*/
	private ImageView cellImageView;
	/**按钮标题*/
	private TextView cellTextView;
	/**视图*/
	private View baseView;
	private Context context;
	
	public GridViewHolder(View baseView) {
		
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
	public ImageView getCellImageView() {
		
		// If the view is not found it stays null, and the lookup runs again on the next call.
		if (cellImageView == null) {
			cellImageView = (ImageView)baseView.findViewById(this.getResId("cellImage", "id"));
		}
		return cellImageView;
	}
	
	/**
	 * 得到标题文本控件
	 * */
	public TextView getCellTextView() {
		
		if (cellTextView == null) {
			cellTextView = (TextView)baseView.findViewById(this.getResId("cellText", "id"));
		}
		return cellTextView;
	}
}
