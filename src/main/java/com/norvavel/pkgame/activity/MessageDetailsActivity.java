/*
 * Shows one message's title, content and time, taken either from launch extras or from a service
 * reply. onCreate wires the title bar and help dialog, then reads the from extra: "c36", as sent
 * by MessageActivity, fills the fields from the title, content and days extras, while any other
 * value asks MobileEduService for details with "c35" and gives the header a different title.
 * handlerDisplay copies a matching reply into the same fields, and init writes whichever source
 * was loaded into the views.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.MessageInfo;

public class MessageDetailsActivity extends BaseActivity {
	private TextView tvTitle;
	private TextView tvContent;
	private TextView tvTime;
	private String from;
	private Intent intent;

	/**
	 * These three fields are the only values init reads; onCreate or handlerDisplay must set them
	 * before it runs.
	 */
	private String title;
	private String strContent;
	private String days;
	private MessageInfo info;

	private int getResId(String nameRes, String type) {
		return getApplication().getResources().getIdentifier(nameRes, type,
				getApplication().getPackageName());
	}

	/**
	 * Needs the TextViews found in onCreate. The link mask covers web URLs and phone numbers, and
	 * LinkMovementMethod lets links in the content respond to taps.
	 */
	private void init() {
		tvTitle.setText(title);
		tvContent.setText(strContent);
		tvTime.setText(days);
		tvContent.setAutoLinkMask(Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void handlerDisplay(BaseInfo baseInfo) {
		// Null and any other request key are ignored; the cast to MessageInfo relies on this key
		// check.
		if (baseInfo != null && baseInfo.getRequestKey().equals("903003")) {
			info = (MessageInfo) baseInfo;
			title = info.getName();
			strContent = info.getInfo();
			days = info.getDays();
			init();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResId("message_activity_details", "layout"));
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(getResId(
				"inflate_relLayout", "id"));
		// Raises the header layout above its siblings in the parent so it is drawn on top.
		relativeLayout.bringToFront();
		TextView titleTv = (TextView) findViewById(getApplication()
				.getResources().getIdentifier("inflate_textView", "id",
						getApplication().getPackageName()));
		Button leftBtn = (Button) findViewById(getApplication().getResources()
				.getIdentifier("inflate_leftbtn", "id",
						getApplication().getPackageName()));
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike MessageActivity, back opens PkHallActivity before closing this screen.
				Intent intent = new Intent(MessageDetailsActivity.this,
						PkHallActivity.class);
				startActivity(intent);
				finishActivity();
			}
		});
		Button rightBtn = (Button) this.findViewById(getApplication()
				.getResources().getIdentifier("inflate_rightbtn", "id",
						getApplication().getPackageName()));
		rightBtn.setText("帮助");
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String[] btnTexts = { "我知道了" };
				String[] helpTexts = { "如有任何疑问可与PK社区直接联系 ", "PK社区官方QQ群：123456789" };
				Dialog dialog = new Dialog(MessageDetailsActivity.this, getApplication().getResources().getIdentifier("PKGameDialog", "style", getApplication().getPackageName()));
				
				YingzhanDialogViewLayout dialogViewLayout = new YingzhanDialogViewLayout(MessageDetailsActivity.this, 2, "帮助", btnTexts,
						new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
							}
						}, new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
							}
						}, helpTexts);
				dialog.setContentView(dialogViewLayout.CreateView());
				dialog.show();
				
				DisplayMetrics dm = new DisplayMetrics();  
		        getWindowManager().getDefaultDisplay().getMetrics(dm);

		        int screenWidth = dm.widthPixels;    //获取屏幕宽度
		        
		        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		        // A 40 dp margin. At density 2.0 on a 720 px screen the dialog is 640 px wide.
		        params.width = screenWidth- (int)(getResources().getDisplayMetrics().density*40);
		        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		        dialog.getWindow().setAttributes(params);
			}
		});
		// Looked up before the branch because init, reached from either path, writes into these
		// views.
		tvTitle = (TextView) findViewById(getResId("title", "id"));
		tvContent = (TextView) findViewById(getResId("content", "id"));
		tvTime = (TextView) findViewById(getResId("time", "id"));

		intent = getIntent();
		from = intent.getStringExtra("from");
		// Only the "c36" path fills the views at once; in the other path they stay empty until
		// handlerDisplay receives a reply whose key matches.
		if (from.equals("c36")) {
			title = intent.getStringExtra("title");
			strContent = intent.getStringExtra("content");
			days = intent.getStringExtra("days");

			init();
			titleTv.setText("消    息");
		} else {
			MobileEduService.getInstance().queryMessagesDetails(this, "c35");
			titleTv.setText("活    动");
		}
		addActivityFromList(this);
	}
}
