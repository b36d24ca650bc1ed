/*
 * Builds a dialog's view tree in code at construction time: a vertical root holding a hidden
 * content area and a hidden horizontal button row. setView swaps the content area's single child
 * and reveals it. onCreate installs the root as the dialog content. The root's width is taken from
 * the screen width, so the dialog spans the display. The context must be an Activity, because init
 * reads the display through its WindowManager.
 */
package com.norvavel.pkgame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

public class MyPageDialogAlert extends Dialog {
	private LinearLayout customView;
	private LinearLayout view, buttonLayout;
	private Context context;

	public MyPageDialogAlert(Context context) {
		// The style id comes from a static helper, since instance methods cannot run before
		// super().
		super(context, getResId(context, "PKGameDialog", "style"));
		this.context = context;
		init();
	}

	private static int getResId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

	private void init() {
		// Screen width in pixels is written into the window attributes and copied into the root's
		// layout params below.
		LayoutParams layoutParams = getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		layoutParams.width = dm.widthPixels;
		customView = new LinearLayout(getContext());
		customView.setOrientation(LinearLayout.VERTICAL);
		customView.setLayoutParams(new LinearLayout.LayoutParams(
				layoutParams.width, LayoutParams.WRAP_CONTENT, 0.0f));
		view = new LinearLayout(getContext());
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
		// Stays hidden until setView supplies content.
		view.setVisibility(View.GONE);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setGravity(Gravity.BOTTOM);
		customView.addView(view);
		buttonLayout = new LinearLayout(getContext());
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setVisibility(View.GONE);
		customView.addView(buttonLayout);
	}

	public View getView() {
		// Returns null when setView has not been called, because getChildAt returns null for a
		// missing index.
		return view.getChildAt(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(customView);
	}

	public void setView(View content) {
		// Clearing first keeps at most one child, which is the one getView returns.
		view.removeAllViews();
		view.addView(content,
				new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
		view.setVisibility(View.VISIBLE);
	}

}
