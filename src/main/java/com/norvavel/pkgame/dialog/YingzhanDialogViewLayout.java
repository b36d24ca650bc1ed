/*
 * Builds an alert-style dialog body in code, with a button arrangement chosen by an integer type.
 * The constructor only stores the texts and listeners and derives text sizes and paddings from the
 * truncated display density. Nothing is laid out until CreateView is called, which returns a new
 * RelativeLayout holding a white padded column of optional title, content lines and buttons, and
 * wires the two stored listeners to the left and right buttons. The context must be an Activity,
 * because the constructor reads the screen width through its window manager.
 */
package com.norvavel.pkgame.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavel.pkgame.R;

public class YingzhanDialogViewLayout extends LinearLayout {

	private int width;
	private Context context;
	private View.OnClickListener leftClickListener, rightClickListener;
	private Button leftButton, rightButton;

	private int titleTextSize = 19;//前提是 清晰度为小尺寸即120,打开对话框的第一个页面文本尺寸
	private int contentTextSize = 14;//前提是 清晰度为小尺寸即120
	private int buttonTextSize = 15;//前提是 清晰度为小尺寸即120
	private int paddingLeft = 20;
	private int paddingRight = 20;
	private int paddingTop = 20;
	private int paddingBottom = 20;
	private int type = 0;// 双按钮（分列） 默认
	/**
	 * Integer part of the display density: 1.5 becomes 1 and 3.0 becomes 3, so all later scaling
	 * happens in whole steps.
	 */
	private int densty;		//清晰度返回值
	private String titleText;
	private String[] buttonTexts, contentTexts;

	public YingzhanDialogViewLayout(Context context, int type,
			String titleText, String[] buttonTexts,
			View.OnClickListener leftClickListener, View.OnClickListener rightClickListener,
			String... contentTexts) {
		super(context);
		this.context = context;
		this.titleText = titleText;
		this.buttonTexts = buttonTexts;
		this.contentTexts = contentTexts;
		this.leftClickListener = leftClickListener;
		this.rightClickListener = rightClickListener;

		this.type = type;

		//清晰度按比例获得  文本尺寸，边距
		densty = (int) context.getResources().getDisplayMetrics().density;
		// Text sizes add the density once while paddings multiply by it: at density 2.0 the title
		// is 21, content 16, buttons 17, and every padding 40 px.
		titleTextSize = titleTextSize + densty;
		contentTextSize = contentTextSize + densty;
		buttonTextSize = buttonTextSize + densty;
		paddingLeft = paddingLeft * densty;
		paddingRight = paddingRight * densty;
		paddingTop = paddingTop * densty;
		paddingBottom = paddingBottom * densty;

		DisplayMetrics dm = new DisplayMetrics(); // 构建一个度量器
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm); // 获取窗体管理器，并获取默认显示属性并将它们存储在一个度量器之中
		// Full screen width in pixels, taken at construction time.
		width = dm.widthPixels;
	}

	private int getResId(String name, String defType) {
		return context.getResources().getIdentifier(name, defType,
				context.getPackageName());
	}

	/**
	 * 按 type 构建对话框：0 双按钮(分列显示) 1 双按钮(横向显示)
	 * 2 单按钮 3 双按钮(横向显示)并带右上角图标
	 * @return the view of this dialog
	 */
	public View CreateView() {

		// Each call builds a fresh view tree and reassigns leftButton and rightButton. A type
		// outside 0 to 3 gets an empty button row. buttonTexts needs two entries for types 0, 1
		// and 3 and one for type 2, else indexing throws ArrayIndexOutOfBoundsException.
		RelativeLayout mainLayout = new RelativeLayout(context);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		linearLayout.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
		// weightparams is one object shared by the title, content and button sections and by the
		// type 2 block, so editing it changes all of them.
		LayoutParams weightparams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		LayoutParams wcparams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutParams wrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Leaves 10 px per density unit below the title text; the other sides are zero.
		wcparams.setMargins(0 * densty, 0 * densty, 0 * densty, 10
				* densty);

		mainLayout.setLayoutParams(wrapParams);
		linearLayout.setLayoutParams(weightparams);

		// 标题
		LinearLayout llayoutTitle = new LinearLayout(context);
		llayoutTitle.setOrientation(LinearLayout.VERTICAL);
		llayoutTitle.setLayoutParams(weightparams);
		llayoutTitle.setGravity(Gravity.CENTER_HORIZONTAL);

		ImageView divisionLine = new ImageView(this.getContext());
		divisionLine.setBackgroundResource(context.getResources().getIdentifier("division_line", "drawable", context.getPackageName()));

		TextView titleTextView = new TextView(context);
		titleTextView.setText(titleText);

		// Type 3 gets a black title that keeps the default start alignment, since centering is set
		// only in the else branch; other types get a red, centered title.
		if(type == 3){
			titleTextView.setTextSize(titleTextSize);
			titleTextView.setTextColor(Color.BLACK);
		}else{
			titleTextView.setTextSize(titleTextSize);
			titleTextView.setTextColor(Color.RED);
			titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		llayoutTitle.addView(titleTextView, wcparams);
		// The divider under the title appears only when there is at least one content line.
		if (contentTexts.length != 0) {
			llayoutTitle.addView(divisionLine);
		}

		// 内容
		LinearLayout llayoutContent = new LinearLayout(context);
		llayoutContent.setLayoutParams(weightparams);
		llayoutContent.setOrientation(LinearLayout.VERTICAL);
		LayoutParams contenlineparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		// Each content line gets 8 px per density unit above and below.
		contenlineparams.setMargins(0 * densty, 8 * densty, 0 * densty,
				8 * densty);

		// One TextView per varargs string, in order; with no strings the content section is empty.
		for (String content : contentTexts) {
			TextView contentText = new TextView(context);
			contentText.setText(content);
			contentText.setTextColor(Color.BLACK);
			contentText.setGravity(Gravity.LEFT);
			contentText.setTextSize(contentTextSize);
			llayoutContent.addView(contentText, contenlineparams);
		}

		// 按钮
		LinearLayout llayoutBottom = new LinearLayout(context);
		llayoutBottom.setLayoutParams(weightparams);

		// Type 0 stacks two full-width buttons vertically, with a gap of 5 px per density unit
		// twice (bottom padding of the first block plus top padding of the second).
		if (type == 0) {

			LayoutParams matchparams2 = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			matchparams2.setMargins(0 * densty, 0 * densty, 0 * densty,
					0 * densty);

			llayoutBottom.setOrientation(LinearLayout.VERTICAL);

			LinearLayout block = new LinearLayout(context);
			block.setLayoutParams(matchparams2);
			block.setGravity(Gravity.CENTER);
			block.setPadding(0 * densty, 0 * densty, 0 * densty,
					5 * densty);
			leftButton = new Button(context);
			leftButton.setBackgroundResource(context.getResources()
					.getIdentifier("yingzhan_dialog2_button_selector2",
							"drawable", context.getPackageName()));
			leftButton.setText(buttonTexts[0]);
			leftButton.setTextColor(Color.WHITE);
			leftButton.setGravity(Gravity.CENTER);
			leftButton.setPadding(0 * densty, 10 * densty, 0
					* densty, 10 * densty);
			leftButton.setOnClickListener(leftClickListener);
			block.addView(leftButton, matchparams2);

			LinearLayout block2 = new LinearLayout(context);
			block2.setLayoutParams(matchparams2);
			block2.setGravity(Gravity.CENTER);
			block2.setPadding(0 * densty, 5 * densty, 0 * densty,
					0 * densty);

			rightButton = new Button(context);
			rightButton.setBackgroundResource(context.getResources()
					.getIdentifier("yingzhan_dialog2_button_selector2",
							"drawable", context.getPackageName()));
			rightButton.setText(buttonTexts[1]);
			rightButton.setGravity(Gravity.CENTER);
			rightButton.setTextColor(Color.WHITE);
			rightButton.setPadding(0 * densty, 10 * densty, 0 * densty, 10 * densty);
			rightButton.setOnClickListener(rightClickListener);
			block2.addView(rightButton, matchparams2);
			llayoutBottom.addView(block, matchparams2);
			llayoutBottom.addView(block2, matchparams2);
		}else if (type == 1) {

			LayoutParams weightparams2 = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			llayoutBottom.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout block = new LinearLayout(context);
			block.setLayoutParams(weightparams2);
			block.setGravity(Gravity.CENTER);
			block.setPadding(0 * densty, 0 * densty, 10 * densty,
					0 * densty);
			leftButton = new Button(context);
			leftButton.setBackgroundResource(context.getResources()
					.getIdentifier("yingzhan_dialog2_button_selector",
							"drawable", context.getPackageName()));
			leftButton.setText(buttonTexts[0]);
			leftButton.setTextColor(Color.WHITE);
			leftButton.setTextSize(15);
			leftButton.setPadding(0 * densty, 10 * densty, 0 * densty,
					10 * densty);
			leftButton.setOnClickListener(leftClickListener);
			block.addView(leftButton, weightparams2);
			LinearLayout block2 = new LinearLayout(context);
			block2.setLayoutParams(weightparams2);
			block2.setGravity(Gravity.CENTER);
			block2.setPadding(10 * densty, 0 * densty, 0 * densty,
					0 * densty);

			rightButton = new Button(context);
			rightButton.setBackgroundResource(context.getResources()
					.getIdentifier("yingzhan_dialog2_button_selector2",
							"drawable", context.getPackageName()));
			rightButton.setText(buttonTexts[1]);
			rightButton.setTextSize(15);
			rightButton.setTextColor(Color.WHITE);
			rightButton.setPadding(0 * densty, 10 * densty, 0 * densty,
					10 * densty);
			rightButton.setOnClickListener(rightClickListener);
			block2.addView(rightButton, weightparams2);
			llayoutBottom.addView(block, weightparams2);
			llayoutBottom.addView(block2, weightparams2);
		} else if (type == 2) {
			llayoutBottom.setOrientation(LinearLayout.VERTICAL);
			LinearLayout block = new LinearLayout(context);
			block.setLayoutParams(weightparams);
			block.setGravity(Gravity.CENTER);
			block.setPadding(0 * densty, 10 * densty, 0 * densty,
					0 * densty);
			leftButton = new Button(context);
			leftButton.setBackgroundResource(context.getResources()
					.getIdentifier("yingzhan_dialog2_button_selector2",
							"drawable", context.getPackageName()));
			leftButton.setText(buttonTexts[0]);
			leftButton.setTextSize(buttonTextSize);
			leftButton.setPadding(0 * densty, 10 * densty, 0 * densty,
					10 * densty);
			leftButton.setTextColor(Color.WHITE);
			leftButton.setGravity(Gravity.CENTER);
			leftButton.setOnClickListener(leftClickListener);
			block.addView(leftButton, weightparams);
			llayoutBottom.addView(block, weightparams);
		} else if (type == 3) {
			LayoutParams weightparams2 = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			llayoutBottom.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout block = new LinearLayout(context);
			block.setLayoutParams(weightparams2);
			block.setGravity(Gravity.CENTER);
			block.setPadding(0 * densty, 0 * densty, 10 * densty,
					0 * densty);
			leftButton = new Button(context);
			leftButton.setBackgroundResource(context.getResources()
					.getIdentifier("yingzhan_dialog2_button_selector",
							"drawable", context.getPackageName()));
			leftButton.setText(buttonTexts[0]);
			leftButton.setTextColor(Color.WHITE);
			leftButton.setTextSize(15);
			leftButton.setPadding(0 * densty, 10 * densty, 0 * densty,
					10 * densty);
			leftButton.setOnClickListener(leftClickListener);
			block.addView(leftButton, weightparams2);
			LinearLayout block2 = new LinearLayout(context);
			block2.setLayoutParams(weightparams2);
			block2.setGravity(Gravity.CENTER);
			block2.setPadding(10 * densty, 0 * densty, 0 * densty,
					0 * densty);

			rightButton = new Button(context);
			rightButton.setBackgroundResource(context.getResources()
					.getIdentifier("yingzhan_dialog2_button_selector2",
							"drawable", context.getPackageName()));
			rightButton.setText(buttonTexts[1]);
			rightButton.setTextSize(15);
			rightButton.setTextColor(Color.WHITE);
			rightButton.setPadding(0 * densty, 10 * densty, 0 * densty,
					10 * densty);
			rightButton.setOnClickListener(rightClickListener);
			block2.addView(rightButton, weightparams2);
			llayoutBottom.addView(block, weightparams2);
			llayoutBottom.addView(block2, weightparams2);
		}


		// The title section is skipped only for an exact empty string; a null title still adds it.
		if (!"".equals(titleText)) {
			linearLayout.addView(llayoutTitle);
		}
		// Content and buttons are always added, in this order, after the optional title.
		linearLayout.addView(llayoutContent);
		linearLayout.addView(llayoutBottom);
		mainLayout.addView(linearLayout);

		// The close icon is added after the body, so in the RelativeLayout it is drawn on top of
		// it, at the top-right corner.
		if(type == 3){
			LinearLayout llayoutClose = new LinearLayout(context);

			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			llayoutClose.setLayoutParams(params);
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(R.drawable.bzzg);
			llayoutClose.addView(iv,params);
			llayoutClose.setGravity(Gravity.RIGHT);
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Pins the icon to the parent's right edge, and by default to its top.
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			mainLayout.addView(llayoutClose,closeParams);

		}

		return mainLayout;
	}

	public int getType() {
		return type;
	}

	/**
	 * Affects only later CreateView calls; a view that is already built does not change.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
