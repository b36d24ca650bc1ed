/*
 * Builds an avatar-setting panel in code: a red title, a divider image and two stacked buttons,
 * one for the camera and one for the photo album. Everything sits on a drawable background inside
 * a padded wrapper. Sizes in dp are scaled by screen density. Drawables are looked up by name at
 * runtime. Callers attach behavior only through the two button listener setters.
 */
package com.norvavel.pkgame.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SetIconViewLayout extends LinearLayout {
	private Context context;// 上下文
	private int content_left_margin;
	private int text_size;// 设置按钮文字大小
	private int button_min_width;// 按钮最小宽度
	private Button cameraBtn;// 拍照
	private Button photoBtn;// 我的相册
	private TextView title;// 标题：头像设置
	private ImageView topLine;

	public SetIconViewLayout(Context context) {
		super(context);
		this.context = context;
		float density = context.getResources().getDisplayMetrics().density;
		// Converts 10dp to pixels: at density 3 this is 30px. It is used for divider margins and
		// the button margins.
		content_left_margin = (int) (10.0f * density);
		// At density 2 each button is at least 600px wide; at density 3, 900px.
		button_min_width = (int) (300.0f * density);
		// Plain number passed to setTextSize(float), which reads it in sp.
		text_size = 15;
		LinearLayout.LayoutParams mRootlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(mRootlp);

		LinearLayout center = new LinearLayout(getContext());
		// Horizontal padding is raw pixels, not density-scaled.
		center.setPadding(50, 0, 50, 0);

		LinearLayout body = new LinearLayout(getContext());
		LinearLayout.LayoutParams bodylp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		body.setLayoutParams(bodylp);
		body.setOrientation(VERTICAL);
		body.setBackgroundResource(getResId(context, "mypage_dialog_bg",
				"drawable"));

		// Weight 1 with CENTER gravity centers the title horizontally in the vertical body.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		titleParams.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only the vertical margins scale with density; the 2px sides do not.
		mLayoutParams.setMargins(2, content_left_margin, 2, content_left_margin);
		title = new TextView(getContext());
		title.setText("头像设置");
		title.setTextColor(Color.RED);
		title.setTextSize(20.0f);
		topLine = new ImageView(getContext());
		topLine.setBackgroundResource(getResId(context, "division_line",
				"drawable"));
		body.addView(title, titleParams);
		body.addView(topLine, mLayoutParams);

		cameraBtn = new Button(getContext());
		cameraBtn.setText("拍照");
		cameraBtn.setTextColor(Color.WHITE);
		cameraBtn.setTextSize(text_size);
		cameraBtn.setMinWidth(button_min_width);
		cameraBtn.setBackgroundResource(getResId(context, "mypage_btn_bg",
				"drawable"));
		// One params object is shared by both buttons. Its margins are 2x the base margin at the
		// sides and 1x at top and bottom: at density 2, 40px and 20px.
		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bodyParams.setMargins(content_left_margin * 2, content_left_margin,
				content_left_margin * 2, content_left_margin);
		cameraBtn.setLayoutParams(bodyParams);

		photoBtn = new Button(getContext());
		photoBtn.setText("我的相册");
		photoBtn.setTextColor(Color.WHITE);
		photoBtn.setTextSize(text_size);
		photoBtn.setMinWidth(button_min_width);
		photoBtn.setBackgroundResource(getResId(context, "mypage_btn_bg",
				"drawable"));
		// Sets the same values again on the shared object, so nothing changes.
		bodyParams.setMargins(content_left_margin * 2, content_left_margin,
				content_left_margin * 2, content_left_margin);
		photoBtn.setLayoutParams(bodyParams);

		// The params passed here replace those set by setLayoutParams above; both buttons end up
		// with the same object.
		body.addView(cameraBtn, bodyParams);
		body.addView(photoBtn, bodyParams);

		center.addView(body);
		addView(center);
	}

	/**
	 * Static so it depends only on the given context; returns 0 when the resource is missing.
	 */
	private static int getResId(Context context, String name, String resType) {
		int rid = context.getResources().getIdentifier(name, resType,
				context.getPackageName());
		return rid;
	}

	/**
	 * cameraBtn is created in the constructor, so this can be called right after construction.
	 */
	public void setCameraBtnOnClickListener(View.OnClickListener listener) {
		cameraBtn.setOnClickListener(listener);
	}

	public void setPhotoBtnOnClickListener(View.OnClickListener listener) {
		photoBtn.setOnClickListener(listener);
	}

}
