/*
 * Builds a fixed help panel entirely in code: a red title, a divider, two black text lines and a
 * confirm button, stacked vertically on a drawable background. Drawables are found by name at
 * runtime. Callers only attach a click handler to the confirm button through
 * setBtnOnClickListener.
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

public class DownloadDialog  extends LinearLayout{
     private Button ok;
     /**
      * Kept for getResId, which resolves drawables against this context's package.
      */
     private Context context = null;
	public DownloadDialog(Context context) {
		super(context);
		this.context = context;
		LinearLayout.LayoutParams mRootlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(mRootlp);
		LinearLayout body = new LinearLayout(getContext());
		LinearLayout.LayoutParams bodylp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		body.setLayoutParams(bodylp);
		body.setOrientation(VERTICAL);
		body.setBackgroundResource(getResId("mypage_dialog_bg", "drawable"));

		// Weight 1 is shared by both content lines and, through titleParams, by the title. They
		// split the body's leftover height equally.
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
				1.0f);
		lineParams.gravity = Gravity.CENTER_VERTICAL;
		
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
				1.0f);
		titleParams.gravity = Gravity.CENTER;
		
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels, not density-scaled. This one object is shared by all three
		// divider ImageViews.
		mLayoutParams.setMargins(2, 10, 2, 10);
		TextView title = new TextView(getContext());
		title.setText("帮助");
		title.setTextColor(Color.RED);
		title.setTextSize(23.0f);
		// Only this first divider gets a drawable.
		ImageView topLine = new ImageView(getContext()); 
		topLine.setBackgroundResource(getResId("division_line","drawable"));
		body.addView(title,titleParams);
		body.addView(topLine,mLayoutParams);
		
		TextView contentTv = new TextView(getContext());
		contentTv.setText("1.每下载1个应用可赚钱200豆");
		contentTv.setTextColor(Color.BLACK);
		contentTv.setTextSize(18.0f);
		// Forces the first line onto one row, so long text is cut off rather than wrapped.
		contentTv.setSingleLine(true);
		contentTv.setPadding(20, 15, 20, 0);
		// Has no drawable or background, so it adds only its 10px top and bottom margins as
		// spacing.
		ImageView topLine2 = new ImageView(getContext()); 
		body.addView(contentTv,lineParams);
		body.addView(topLine2,mLayoutParams);
		
		TextView contentTv2 = new TextView(getContext());
		contentTv2.setText("2.下载成功后系统会自动发放");
		contentTv2.setTextColor(Color.BLACK);
		contentTv2.setTextSize(18.0f);
		contentTv2.setPadding(20, 0, 20, 0);
		ImageView topLine3 = new ImageView(getContext()); 
		body.addView(contentTv2,lineParams);
		body.addView(topLine3,mLayoutParams);
		
		ok = new Button(getContext());
		ok.setText("我知道了");
		ok.setTextColor(Color.WHITE);
		ok.setTextSize(18.0f);
        ok.setBackgroundResource(getResId("mypage_btn_bg","drawable"));//设置按钮背景
		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Left and right margins of 20px inset the button from the body's edges.
		bodyParams.setMargins(20, 10, 20, 10);
		body.addView(ok,bodyParams);
		// Body is added with its own MATCH_PARENT params, so it fills this view's width.
		addView(body);
	}
    /**
     * Returns 0 when the named resource is missing. A background set from 0 is then left empty.
     */
    private int getResId(String name,String resType) {
    	int rid = context.getResources().getIdentifier(name,resType, context.getPackageName());
		return rid;
	}
    /**
     * ok is created in the constructor, so this can be called any time after construction; passing
     * null removes the handler.
     */
    public void setBtnOnClickListener(View.OnClickListener listener){
    	ok.setOnClickListener(listener);
    }

}
