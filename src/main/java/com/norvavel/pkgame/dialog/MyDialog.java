/*
 * A styled Dialog whose title, content lines, button texts and flags are stored in fields, set
 * through the long constructor or setters. onCreate inflates a layout found by name, binds its
 * views and applies those fields once. Values must therefore be in place before the first show.
 * Changing them afterwards does not update the views. showMyDialog shows the dialog and then
 * resizes its window to nearly the screen width.
 */
package com.norvavel.pkgame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyDialog extends Dialog {

	private TextView leftBtn ,rightBtn;
	private TextView contentTv1;
	private TextView titleTv;
	private TextView contentTv2;
	private TextView contentTv3;
	private ImageView  titleIv;
	/**
	 * Must be non-null before onCreate reads its length. Only lengths 1 to 3 fill the lines; any
	 * other length leaves all three text views as the layout defines them.
	 */
	private CharSequence[] contents;// 内容文本，最多有三条
	private CharSequence title = "";
	/**
	 * Must be non-null when either button is tapped, since both handlers call it without a check.
	 */
	DialogClickListener clickListener;// 自定义的监听类，实现左右两个按钮的点击事件
	private String leftBtnText;
	private String rightBtnText;
	
	/**
	 * 弹框的内容布局
	 */
	private LinearLayout contentLayout;
	private RelativeLayout titleLayout;//标题布局
	
	/**
	 * 标题是否居中，默认为否
	 */
	private boolean isTitleCenter;
	/**
	 * Only matters when the title is shown; "1" reveals the title icon.
	 */
	private String isHighest;//“战绩卡”最高连胜才显示，1显示，其他不显示
	/**
	 * dialog是否消失
	 */
	private boolean isDismiss = true;
	private Context context;

	public interface DialogClickListener{
		public void onclickLeftBtn();// 左边按钮的监听方法
		public void onclickRightBtn();// 右边按钮的监听方法
	}

	/**
	 * 关闭对话框
	 */
	public void closeDialog() {
		if (isDismiss) {
			this.dismiss();
		}
	}

	public DialogClickListener getClickListener() {
		return clickListener;
	}

	public TextView getContentTv1() {
		return contentTv1;
	}

	public TextView getContentTv2() {
		return contentTv2;
	}

	public TextView getContentTv3() {
		return contentTv3;
	}

	public CharSequence[] getContents() {
		return contents;
	}

	public String getIsHighest() {
		return isHighest;
	}

	public String getLeftBtnText() {
		return leftBtnText;
	}

	public String getRightBtnText() {
		return rightBtnText;
	}

	public CharSequence getTitle() {
		return title;
	}

	public boolean isTitleCenter() {
		return isTitleCenter;
	}

	@Override
	//弹框自定义属性
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every view here is found by name at runtime. The views from these lookups replace
		// anything passed to the setContentTv setters.
		setContentView(context.getResources().getIdentifier("mydialog_layout_tom", "layout", context.getPackageName()));
		titleLayout = (RelativeLayout) findViewById(context.getResources().getIdentifier("mydialog_title_ralativelayout", "id", context.getPackageName()));
		titleTv = (TextView) findViewById(context.getResources().getIdentifier("mydialog_title_textView", "id", context.getPackageName()));
		contentTv1 = (TextView) findViewById(context.getResources().getIdentifier("mydialog_title_content1_textview", "id", context.getPackageName()));
		contentTv2 = (TextView) findViewById(context.getResources().getIdentifier("mydialog_title_content2_textview", "id", context.getPackageName()));
		contentTv3 = (TextView) findViewById(context.getResources().getIdentifier("mydialog_title_content3_textview", "id", context.getPackageName()));
		titleIv = (ImageView) findViewById(context.getResources().getIdentifier("mydialog_title_historyhighest_imageview", "id", context.getPackageName()));
		contentLayout = (LinearLayout) findViewById(context.getResources().getIdentifier("mydialog_content_linearlayout", "id", context.getPackageName()));
		leftBtn = (TextView) findViewById(context.getResources().getIdentifier("mydialog_title_leftbtn_textview", "id", context.getPackageName()));
		rightBtn = (TextView) findViewById(context.getResources().getIdentifier("mydialog_title_rightbtn_textview", "id", context.getPackageName()));
		//如果标题为"",则标题不显示，否则显示
		if ("".equals(title) || title == null) {
			titleLayout.setVisibility(View.GONE);// 不可见
		} else {
			titleLayout.setVisibility(View.VISIBLE);// 可见
			if("1".equals(isHighest)){
				titleIv.setVisibility(View.VISIBLE);// 可见
			}else{
				titleIv.setVisibility(View.GONE);//不可见
			}
		}
		// The text is set even when the title bar is hidden.
		titleTv.setText(title);

		// 将标题居中
		if (isTitleCenter) {
			titleTv.setGravity(Gravity.CENTER);// 居中
			titleTv.setTextColor(0xffee1e1e);

		} else {
			titleTv.setTextColor(Color.BLACK);

		}

		leftBtn.setText(leftBtnText);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismisses first, subject to isDismiss, then notifies the listener.
				closeDialog();
				clickListener.onclickLeftBtn();
			}
		});

		rightBtn.setText(rightBtnText);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeDialog();
				clickListener.onclickRightBtn();
			}
		});

		if (contents.length == 1) {
			contentTv1.setText(contents[0]);
			contentTv2.setVisibility(View.GONE);
			contentTv3.setVisibility(View.GONE);
		} else if (contents.length == 2) {
			contentTv1.setText(contents[0]);
			contentTv2.setText(contents[1]);
			contentTv3.setVisibility(View.GONE);
		} else if (contents.length == 3) {
			contentTv1.setText(contents[0]);
			contentTv2.setText(contents[1]);
			contentTv3.setText(contents[2]);
		}

	}

	/**
	 * Leaves contents null and the title "". setContents must be called before show, or onCreate
	 * fails on contents.length.
	 */
	public MyDialog(Context context) {
		// The dialog style is resolved by name; a missing "PKGameDialog" style yields 0, which
		// gives the platform default theme.
		super(context, context.getResources().getIdentifier("PKGameDialog", "style", context.getPackageName()));
		this.context = context;
	}

	public MyDialog(Context context, CharSequence title,
			DialogClickListener clickListener, CharSequence[] contents,String isHighest,
			String leftBtnText, String rightBtnText, boolean isTitleCenter) {
		super(context, context.getResources().getIdentifier("PKGameDialog", "style", context.getPackageName()));
		this.title = title;
		this.context = context;
		this.isTitleCenter = isTitleCenter;
		this.clickListener = clickListener;
		this.contents = contents;
		this.isHighest = isHighest;
		this.leftBtnText = leftBtnText;
		this.rightBtnText = rightBtnText;

	}

	public void setClickListener(DialogClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * The field is overwritten by findViewById in onCreate, so a view set here before show is
	 * replaced.
	 */
	public void setContentTv1(TextView contentTv1) {
		this.contentTv1 = contentTv1;
	}

	public void setContentTv2(TextView contentTv2) {
		this.contentTv2 = contentTv2;
	}

	public void setContentTv3(TextView contentTv3) {
		this.contentTv3 = contentTv3;
	}

	public void setContents(CharSequence[] contents) {
		this.contents = contents;
	}

	public void setIsHighest(String isHighest) {
		this.isHighest = isHighest;
	}

	public void setLeftBtnText(String leftBtnText) {
		this.leftBtnText = leftBtnText;
	}

	public void setRightBtnText(String rightBtnText) {
		this.rightBtnText = rightBtnText;
	}

	// 对标题的设置，默认是""
	@Override
	public void setTitle(CharSequence string) {
		// Overrides Dialog.setTitle to store the value only. onCreate applies it, so calls after
		// the dialog is created do not change the visible title.
		title = string;
	}

	public void setTitleCenter(boolean isTitleCenter) {
		this.isTitleCenter = isTitleCenter;
	}

	public void setisDialogDismiss(boolean isDismiss) {
		this.isDismiss = isDismiss;
	}

	/**
	 * Resizes the window after show(). The width is the screen width minus 60 times density. At
	 * 1080px and density 3 this gives 900px; at density 1.5 it gives 1080 minus 90.
	 */
	public void showMyDialog() {
		// show() runs first so onCreate has built the content before the window size is changed.
		show();
		/* 宽高自定义 */
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

		// 获取屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels - (int) (60 * context.getResources().getDisplayMetrics().density);
		layoutParams.width = screenWidth;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// The window attributes are written back only after width and height are set.
		getWindow().setAttributes(layoutParams);

	}
		

}
