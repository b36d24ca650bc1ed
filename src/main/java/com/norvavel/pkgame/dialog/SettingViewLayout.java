/*
 * Builds a "personal info" settings panel entirely in code. It is a titled card with rows for
 * avatar, nickname, sex (a radio pair), email and phone, each row followed by a divider, and a
 * single confirm button at the bottom. The constructor does all the layout work once, scaling
 * fixed dp values by screen density, and pre-fills the fields from the static Apis.userInfo when
 * it is set. Callers then attach click and check-change listeners through the setter methods, read
 * the entered values back through the getters, and turn the checked radio id into a sex label with
 * getSex.
 */
package com.norvavel.pkgame.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;

public class SettingViewLayout extends LinearLayout {
	
	/**
	 * Pixel sizes from here down are computed once in the constructor as dp values times display
	 * density; text_size stays unscaled and is only used divided by three for the radio labels.
	 */
	private int title_left_padding;
	private int content_left_margin;
	private int button_width;
	private int editText_width;
	private int button_high;
	private int icon_width;
	private int radio_min_width;
	private int text_size;
	private int button_padding;
	private int contentTextSize;
	/**
	 * Fixed view ids for the two radio buttons; getSex compares the group's checked id against
	 * these, so they must stay distinct from each other and from -1, which RadioGroup returns when
	 * nothing is checked.
	 */
	private static int manId=1101;
	private static int womanId=1102;
	private Context context;
	
	private LinearLayout layout1;
	private TextView textInfo1;
	private ImageView myicon;
	
	private LinearLayout layout2;
	private TextView textInfo2;
	private EditText nicknameeditText;
	
	private LinearLayout layoutSex;
	private TextView textSex;
	private RadioGroup group;
	private RadioButton manRadioBtn;
	private RadioButton womanRadioBtn;
	
	private LinearLayout layout3;
	private TextView textInfo3;
	private EditText email;
	
	private LinearLayout layout4;
	private TextView textInfo4;
	private EditText myphone;
	
	private LinearLayout buttonLayout;
	private Button setBtn;
	private LinearLayout layout5;

	public SettingViewLayout(Context context) {
		super(context);
		this.context = context;
		
		// Each dp value is multiplied by density and truncated to int; at density 2.0,
		// title_left_padding becomes 80 px, editText_width 700 px and icon_width 120 px.
		float density = context.getResources().getDisplayMetrics().density ;
		title_left_padding = 40 ;
		title_left_padding = (int) (title_left_padding *density);
		content_left_margin = 40 ;
		content_left_margin = (int) (content_left_margin *density);
		button_padding = 25 ;
		button_padding = (int) (button_padding *density);
		button_width = 100;
		button_width = (int) (button_width * density);
		editText_width = 350;
		editText_width = (int) (editText_width * density);
		icon_width = 60;
		icon_width = (int) (icon_width * density) ;
		text_size = 60 ;
		button_high = 40;
		button_high = (int) ( button_high * density);
		radio_min_width = 100;
		radio_min_width = (int) (radio_min_width * density);
		
		// Text size grows by 2 per unit of density above 1 and is truncated: density 1.0 gives 14,
		// 1.5 gives 15, 2.0 gives 16, 3.0 gives 18.
		contentTextSize = (int) (14 +(density - 1)*2  );

		LayoutParams baseParams = new LayoutParams(LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(baseParams);
		
		TextView title = new TextView(this.getContext());
		title.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(title_left_padding, 0, 0, 0);
		title.setBackgroundResource(getResId(context, "mypage_title_bg", "drawable"));
		title.setText("个人信息");
		title.setTextColor(Color.BLACK);
		title.setTextSize(contentTextSize );
		
		LinearLayout layout = new LinearLayout(this.getContext());
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(title_left_padding/2, 0, title_left_padding/2, title_left_padding/2);
		layout.setBackgroundResource(getResId(context, "mypage_content_bg", "drawable"));

		// This one params object is shared by every divider added below, so changing it alters all
		// of them at once; it puts a quarter of the title padding above and below each divider,
		// e.g. 20 px at density 2.0.
		LayoutParams layout1ParamsImage = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout1ParamsImage.setMargins(2, title_left_padding/4, 2, title_left_padding/4);
				
		// Shared by every input widget (nickname, radio group, email, phone) to give each the same
		// left margin after its label; editing it changes all rows.
		LayoutParams layout1ParamsIm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout1ParamsIm.leftMargin = content_left_margin ;

		layout1 = new LinearLayout(this.getContext());
		layout1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout1.setGravity(Gravity.CENTER_VERTICAL);
		
		textInfo1 = new TextView(this.getContext());
		textInfo1.setText("头像");
		textInfo1.setTextSize(contentTextSize);
		textInfo1.setTextColor(Color.BLACK);
		textInfo1.setPadding(title_left_padding/2, 0, 0, 0);
	
		myicon = new ImageView(this.getContext());
		myicon.setLayoutParams(new LayoutParams(icon_width, icon_width));
		// The avatar is added with these params rather than the ones set on it above, because
		// addView with explicit params replaces the view's own; this is what gives the icon its
		// left margin.
		LayoutParams layout1ParamsInfo = new LayoutParams(icon_width, icon_width);
		layout1ParamsInfo.leftMargin = content_left_margin ;
		myicon.setBackgroundResource(getResId(context, "icon", "drawable"));
		
		ImageView divisionLine1 = new ImageView(this.getContext());
		divisionLine1.setBackgroundResource(getResId(context, "division_line", "drawable"));
		
		layout1.addView(textInfo1);
		layout1.addView(myicon,layout1ParamsInfo);
		
		layout.addView(layout1);
		layout.addView(divisionLine1,layout1ParamsImage);

		layout2 = new LinearLayout(this.getContext());
		layout2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		
		textInfo2 = new TextView(this.getContext());
		textInfo2.setText("昵称");
		textInfo2.setTextSize(contentTextSize);
		textInfo2.setTextColor(Color.BLACK);
		textInfo2.setPadding(title_left_padding/2, 0, 0, 0);
		
		nicknameeditText = new EditText(this.getContext());
		nicknameeditText.setTextSize(13);
		nicknameeditText.setWidth(editText_width);
		nicknameeditText.setHint("昵称不能为空且不超过10个字符");
		nicknameeditText.setTextSize(contentTextSize);
		// Caps nickname input at 10 characters, matching the hint text.
		nicknameeditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		if(Apis.userInfo!=null&&Apis.userInfo.getNickName()!=null&&!Apis.userInfo.getNickName().equals("")){
			nicknameeditText.setText(Apis.userInfo.getNickName());
		}
		// Input heights are half the title padding, e.g. 40 px at density 2.0.
		nicknameeditText.setHeight(title_left_padding/2);
		nicknameeditText.setSingleLine(true);

		ImageView divisionLine2 = new ImageView(this.getContext());
		divisionLine2.setBackgroundResource(getResId(context, "division_line", "drawable"));
		
		layout2.addView(textInfo2);
		layout2.addView(nicknameeditText,layout1ParamsIm);
		
		layout.addView(layout2);
		layout.addView(divisionLine2,layout1ParamsImage);

		layoutSex = new LinearLayout(this.getContext());
		layoutSex.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layoutSex.setOrientation(LinearLayout.HORIZONTAL);
		
		textSex = new TextView(this.getContext());
		textSex.setText("性别");
		textSex.setTextSize(contentTextSize);
		textSex.setTextColor(Color.BLACK);
		textSex.setPadding(title_left_padding/2, 0, 0, 0);

		group=new RadioGroup(this.getContext());
		group.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT));
		group.setOrientation(LinearLayout.HORIZONTAL);
		
		manRadioBtn = getRadioBtn("男");
		// Ids must be set before getSex or getRadioGroupState can tell the buttons apart.
		manRadioBtn.setId(manId);
		
		womanRadioBtn = getRadioBtn("女");
		womanRadioBtn.setId(womanId);
		
		group.addView(manRadioBtn);
		group.addView(womanRadioBtn);

		ImageView divisionLine5 = new ImageView(this.getContext());
		divisionLine5.setBackgroundResource(getResId(context, "division_line", "drawable"));
		
		layoutSex.addView(textSex);
		layoutSex.addView(group,layout1ParamsIm);
		layout.addView(layoutSex);
		layout.addView(divisionLine5,layout1ParamsImage);

		layout3 = new LinearLayout(this.getContext());
		layout3.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout3.setOrientation(LinearLayout.HORIZONTAL);
		
		textInfo3 = new TextView(this.getContext());
		textInfo3.setText("邮箱");
		textInfo3.setTextSize(contentTextSize);
		textInfo3.setTextColor(Color.BLACK);
		textInfo3.setPadding(title_left_padding/2, 0, 0, 0);

		email = new EditText(this.getContext());
		email.setTextSize(13);
		email.setWidth(editText_width);
		email.setHint("请输入正确的邮箱");
		email.setTextSize(contentTextSize);
		email.setHeight(title_left_padding/2);
		email.setSingleLine(true);
		
		ImageView divisionLine3 = new ImageView(this.getContext());
		divisionLine3.setBackgroundResource(getResId(context, "division_line", "drawable"));
		
		layout3.addView(textInfo3);
		layout3.addView(email,layout1ParamsIm);
		layout.addView(layout3);
		layout.addView(divisionLine3,layout1ParamsImage);

		layout4 = new LinearLayout(this.getContext());
		layout4.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout4.setOrientation(LinearLayout.HORIZONTAL);
		
		textInfo4 = new TextView(this.getContext());
		textInfo4.setText("手机");
		textInfo4.setTextSize(contentTextSize);
		textInfo4.setTextColor(Color.BLACK);
		textInfo4.setPadding(title_left_padding/2, 0, 0, 0);

		myphone = new EditText(this.getContext());
		myphone.setTextSize(13);
		myphone.setWidth(editText_width);
		myphone.setHint("请输入正确的手机号码");
		myphone.setTextSize(contentTextSize);
		myphone.setHeight(title_left_padding/2);
		myphone.setSingleLine(true);
		
		ImageView divisionLine4 = new ImageView(this.getContext());
		divisionLine4.setBackgroundResource(getResId(context, "division_line", "drawable"));
		
		layout4.addView(textInfo4);
		layout4.addView(myphone,layout1ParamsIm);
		layout.addView(layout4);
		layout.addView(divisionLine4,layout1ParamsImage);
		
		// Pre-fill runs after all rows exist. A sex value of "0" checks the male button and any
		// other value checks the female one, so a loaded user always has an option selected; with
		// no userInfo neither is checked and getRadioGroupState returns -1.
		if(Apis.userInfo!=null){
			nicknameeditText.setText(Apis.userInfo.getNickName());
			Log.e("userinfo.set=====",Apis.userInfo.getSex());
			if(Apis.userInfo.getSex().equals("0")){
				manRadioBtn.setChecked(true);
				Log.e("设置修改框  性别显示------", "男");
			}else{
				womanRadioBtn.setChecked(true);
				Log.e("设置修改框  性别显示------", "女");
				
			}
			email.setText(Apis.userInfo.getEmail());
			myphone.setText(Apis.userInfo.getMobile());
		}

		// Zero weight keeps the button row at its wrapped height inside the vertical content card.
		buttonLayout = new LinearLayout(this.getContext());
		buttonLayout.setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		
		setBtn = getButton("完成");
		setBtn.setTextSize(contentTextSize);
		
		buttonLayout.addView(setBtn);
		
		layout.addView(buttonLayout);
		
		// Vertical wrapper holding the title strip above the content card; it is the only direct
		// child added to this view.
		layout5 = new LinearLayout(this.getContext());
		layout5.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout5.setOrientation(LinearLayout.VERTICAL);
		layout5.addView(title);
		layout5.addView(layout);
		
		this.addView(layout5);
	}
	
	/**
	 * Button width is 20 px less than the density-scaled 100 dp, e.g. 180 px at density 2.0; text
	 * size is fixed at 12 here and the caller overrides it for the confirm button.
	 */
	private Button getButton(CharSequence text){
		Button btn = new Button(this.getContext());
		btn.setText(text);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(12);
		btn.setGravity(Gravity.CENTER);
		btn.setBackgroundResource(getResId(context, "myhomepager__button_selector", "drawable"));
		btn.setLayoutParams(new LinearLayout.LayoutParams(button_width - 20, button_high));
		return btn;
	}
	
	/**
	 * Label size is text_size / 3 = 20 and is not density scaled; the left padding separates the
	 * text from the custom radio drawable.
	 */
	private RadioButton getRadioBtn(CharSequence text){
		RadioButton rb = new RadioButton(this.getContext());
		rb.setText(text);
		rb.setTextColor(Color.BLACK);
		rb.setTextSize(text_size / 3 );
		rb.setMinWidth(radio_min_width);
		rb.setPadding(button_padding, 0, 0, 0);
		rb.setButtonDrawable(getResId(context, "radio", "drawable"));
		rb.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT));
		return rb;
	}

	
	/**
	 * Resolves a resource by name in the app's own package; an unknown name returns 0, which
	 * leaves the view without that background.
	 */
	private static int getResId(Context context, String name, String type){
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	
	public String getEmail() {
		return email.getText().toString();
	}
	
	public String getNickName(){
		return nicknameeditText.getText().toString();
	}
	
	public String getPhone(){
		return myphone.getText().toString();
	}
	
	
	/**
	 * Returns manId, womanId, or -1 when no button is checked; pass the value to getSex.
	 */
	public int getRadioGroupState(){
		return group.getCheckedRadioButtonId();
	}

	/**
	 * Maps the id to the male or female label; any other id, including -1, yields an empty string.
	 */
	public String getSex(int checkId){
		String sex="";
		if(checkId==manId){
			sex="男";
		}
		if(checkId==womanId){
			sex="女";
		}
		return sex;
	}
	
	/**
	 * Only the confirm button gets this listener; reading the field values is left to the caller
	 * through the getters.
	 */
	public void setBtnOnClickListener(View.OnClickListener listener){
		setBtn.setOnClickListener(listener);
	}
	
	public void setRadioGroupListener(RadioGroup.OnCheckedChangeListener listener){
		group.setOnCheckedChangeListener(listener);
	}
	
	public ImageView getmyIconView(){
		return myicon != null ? myicon : null;
	}
	
	/**
	 * The bitmap is drawn as the image content, so the default icon background set in the
	 * constructor stays behind it.
	 */
	public void setmyIcon(Bitmap bitmap){
		myicon.setImageBitmap(bitmap);
	}
	
	public void myIconOnClickListener(View.OnClickListener listener){
		myicon.setOnClickListener(listener);
	}

}
