/*
 * Inflates a layout looked up by name into this view, then binds a location label, a count label
 * and a button from it. Button taps go to an optional OnButtonClick callback. setUserNum fills
 * both labels from the shared user info and the given count.
 */
package com.norvavel.pkgame.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;

public class WarInfoView extends LinearLayout {
	private TextView locationTv, numTv;
	private ImageButton changeButton;
	OnButtonClick listener;

	//点击接口回调
	public interface OnButtonClick {
		public void onClick();
	}
	
	/**
	 * Looks up an id resource by name in the app's package at runtime. getIdentifier returns 0
	 * when no resource of that name exists.
	 */
	private int getRidFromId(String id) {
		return getResources().getIdentifier(id, "id",
				getContext().getPackageName());
	}

	private int getRidFromLayout(String id) {
		return getResources().getIdentifier(id, "layout",
				getContext().getPackageName());
	}

	public void setListener(OnButtonClick listener) {
		this.listener = listener;
	}

	public WarInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With this view passed as the root, the inflated children are attached here and the
		// returned view is this view itself, so the cast holds.
		LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
				getRidFromLayout("gauntlet_mid_warinfo_tom"), this);
		locationTv = (TextView) root.findViewById(getRidFromId("g_mid_location"));
		numTv = (TextView) root.findViewById(getRidFromId("g_mid_num"));
		changeButton = (ImageButton) root.findViewById(getRidFromId("g_mid_button"));
		changeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback is optional: taps before setListener, or after it is set to null,
				// are ignored.
				if (listener!=null) {
					listener.onClick();
				}
			}
		});
	}
	
	public void setUserNum(int num){
		// An empty or null "from" value falls back to a fixed padded city label.
		locationTv.setText(TextUtils.isEmpty(Apis.userInfo.getFrom())?" 北京 ":Apis.userInfo.getFrom());
		// The label shows one less than the given count: num 5 displays 4.
		numTv.setText("的玩家（"+(num-1)+"人）");
	}

}
