/*
 * Holds the two ranking screens as tabs in one TabHost: PkSequenceActivity as tab 0 and
 * GameSequenceActivity as tab 1, and forwards its own "from" extra to both. The tab indicators are
 * left empty. Two custom TextViews switch tabs and swap their background colours, red for the
 * selected tab and grey for the other. The title bar's left button closes the screen, and the
 * right button opens a help dialog.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;

public class SequenceActivity extends TabActivity {
	
	//标题
	private TextView titleTv;
	private Button leftBtn;
	private Button rightBtn;
	TextView pkTabTv;
	TextView gameTabTv;
	private String from = "";
	
	private int getResId(String id,String type) {
		int resId = getApplication().getResources().getIdentifier(id, type,getApplication().getPackageName());
		return resId;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getResId("top_player_tom", "layout"));
		// getStringExtra returns null when the extra is missing, which replaces the "" default and
		// is then passed on to both tabs as null.
		from = getIntent().getStringExtra("from");
		leftBtn = (Button) findViewById(getApplication().getResources()
				.getIdentifier("inflate_leftbtn", "id",
						getApplication().getPackageName()));
		rightBtn = (Button) findViewById(getApplication().getResources()
				.getIdentifier("inflate_rightbtn", "id",
						getApplication().getPackageName()));
		titleTv = (TextView) findViewById(getApplication().getResources()
				.getIdentifier("inflate_textView", "id",
						getApplication().getPackageName()));
		pkTabTv = (TextView) findViewById(getApplication().getResources()
				.getIdentifier("pk_tab_textview", "id",
						getApplication().getPackageName()));
		gameTabTv = (TextView) findViewById(getApplication().getResources()
				.getIdentifier("game_tab_textview", "id",
						getApplication().getPackageName()));
		pkTabTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tab indexes follow the order of addTab below: 0 is the PK ranking and 1 is the
				// game ranking.
				getTabHost().setCurrentTab(0);
				gameTabTv.setBackgroundColor(0xff666666);
				pkTabTv.setBackgroundColor(0xffEE1E1E);
				
			}
		});
		gameTabTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getTabHost().setCurrentTab(1);
				pkTabTv.setBackgroundColor(0xff666666);
				gameTabTv.setBackgroundColor(0xffEE1E1E);
			}
		});
		titleTv.setText("排行榜");
		leftBtn.setText("大厅");
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightBtn.setText("帮助");
		rightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String btnTexts[] = new String[]{"我知道了"};
				String helpTexts[] = new String[]{"1.PK成绩榜可看到与你实力相近的玩家","2.游戏成绩榜只显示前20名玩家","3.PK成绩榜每月重置1次","4.游戏成绩榜每周重置1次"};
				// The dialog style is looked up by name; the first listener passed below dismisses
				// the dialog and the second does nothing.
				final Dialog dlg = new Dialog(SequenceActivity.this, getApplication().getResources()
						.getIdentifier("PKGameDialog", "style",
								getApplication().getPackageName()));
				dlg.setContentView(new YingzhanDialogViewLayout(SequenceActivity.this,2,"帮助",btnTexts,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();		
					}
				},new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				},helpTexts).CreateView());
				dlg.show();
				
				// The width is changed after show() and written back with setAttributes. Example:
				// a 1080 px screen at density 2.0 gives 1080 - 80 = 1000 px, a 20 dp margin on
				// each side.
				WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				params.width = dm.widthPixels - (int) (getResources().getDisplayMetrics().density * 40);
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dlg.getWindow().setAttributes(params);
			}
		});
	    
	    // The first tab added becomes the current tab, so the PK ranking shows first.
	    TabHost tabHost = getTabHost();
	    
	    // tab（tab = activity in tabhost） 1配置
	    TabHost.TabSpec spec1 = tabHost.newTabSpec("tag1"); 
	    spec1.setIndicator(""); 
	    Intent intent1 = new Intent(this, PkSequenceActivity.class); 
	    intent1.putExtra("from", from);
	    spec1.setContent(intent1);
	    tabHost.addTab(spec1);
	    
	    // tab（tab = activity in tabhost） 2配置
	    TabHost.TabSpec spec2 = tabHost.newTabSpec("tag2"); 
	    spec2.setIndicator("");
	    Intent intent2 = new Intent(this, GameSequenceActivity.class); 
	    intent2.putExtra("from", from);
	    spec2.setContent(intent2);
	    tabHost.addTab(spec2);
	}
}
