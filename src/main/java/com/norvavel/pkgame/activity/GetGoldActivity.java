/*
 * Shows a screen that lists ways to earn beans, each with its amount highlighted, and sends its
 * buttons on to other activities. onCreate inflates the layout, fills the texts, hides the
 * download row according to a stored flag, and wires the title-bar and row buttons. Each outgoing
 * Intent carries a "from" extra. The profile button needs a network connection and passes
 * Apis.userInfo along, and onResume disables that button once every profile flag it checks reads
 * "1".
 */
package com.norvavel.pkgame.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.component.CustomToast;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.util.WifiUtil;

/**  
 * <p>Title: GetGoldActivity</p>  
 */
public class GetGoldActivity extends BaseActivity {
	
	private TextView tvDcyy;
	private TextView tvHbfs;
	private TextView tvXymq;
	private TextView tvYqhy;
	private TextView tvXzyx;
	private Button btnXymq;
	private Button btnYqhy;
	private Button btnXzyx;

	public GetGoldActivity() {
		super();
	}
	
	/**
	 * Looks up a resource id by name and type in the application package.
	 */
	private  int getResId(String name, String defType) {
	    // Resources are looked up by name at runtime instead of through R constants. getIdentifier
	    // returns 0 when no resource has that name and type, so a renamed layout or id only shows
	    // up when the screen runs.
	    return this.getApplication().getResources().getIdentifier(name, defType, this.getApplication().getPackageName());  
	}
	
	@Override
	public void handlerDisplay(BaseInfo baseInfo){
		super.handlerDisplay(baseInfo);
	}
	
	/* (non-Javadoc)
	 * @see com.norvavel.pkgame.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(getResId("getgold_activity","layout"));
		
		RelativeLayout rootRelLayout = (RelativeLayout)this.findViewById(getResId("inflate_relLayout", "id"));
		// Raises the title-bar layout above its siblings in z-order, so overlapping content in the
		// same parent does not cover it.
		rootRelLayout.bringToFront();
		
		tvDcyy = (TextView)this.findViewById(getResId("tv_dcyy", "id"));
		String dcyyStr = "每日首次进入大厅领取<font color=\"#ee1e1e\">200</font>豆";
		// Html.fromHtml turns the font tag into styled text, so only the amount is drawn in red; a
		// plain setText would show the tags literally.
		tvDcyy.setText(Html.fromHtml(dcyyStr));
		
		tvHbfs = (TextView) findViewById(getResId("tv_hbfs", "id"));
		tvHbfs.setText(Html.fromHtml("恭喜获得幸运红包<font color=\"#ee1e1e\">500</font>豆"));
		
		tvXymq = (TextView) findViewById(getResId("tv_xymq", "id"));
		tvXymq.setText(Html.fromHtml("首次完善资料可领取<font color=\"#ee1e1e\">4000</font>豆"));
		
		tvYqhy = (TextView) findViewById(getResId("tv_yqhy", "id"));
		tvYqhy.setText(Html.fromHtml("向好友发送邀请，每名获得<font color=\"#ee1e1e\">200</font>豆"));
		
		View xzLayout = findViewById(getResId("layout_xz", "id"));
		SharedPreferences sharedPk = getSharedPreferences(
				"pkgame_shared", Context.MODE_PRIVATE);
		// The flag defaults to "0" when the key was never stored, so the download row stays hidden
		// until something writes another value. For example, a missing key or "0" hides the row,
		// while "1" or an empty string leaves it visible.
		String ishasgamedownlist = sharedPk.getString("ishasgamedownlist", "0");
		if(!TextUtils.isEmpty(ishasgamedownlist) && ishasgamedownlist.equals("0")) {
			xzLayout.setVisibility(View.GONE);
		}
		tvXzyx = (TextView) findViewById(getResId("tv_xzyx", "id"));
		String xzyxStr = "每次下载一个游戏<font color=\"#ee1e1e\">200</font>豆";
		tvXzyx.setText(Html.fromHtml(xzyxStr));
		
		
		((TextView)this.findViewById(this.getApplication().getResources().getIdentifier("inflate_textView", "id", this.getApplication().getPackageName()))).setText("领    豆");
		Button btnHomepage = ((Button)this.findViewById(this.getApplication().getResources().getIdentifier("inflate_leftbtn", "id", this.getApplication().getPackageName())));
		btnHomepage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				 // Opens the hall and finishes this screen, so it is not left on the back stack
				 // behind the hall.
				 Intent pkhallIntent = new Intent(GetGoldActivity.this, PkHallActivity.class);
	        	 pkhallIntent.putExtra("from", "c29");
	        	 GetGoldActivity.this.startActivity(pkhallIntent);
				GetGoldActivity.this.finish();
			}
		});
		
		Button guessBtn = ((Button)this.findViewById(this.getApplication().getResources().getIdentifier("inflate_rightbtn", "id", this.getApplication().getPackageName())));
		guessBtn.setText("竞猜");
		guessBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the hall button, this keeps the screen open, so backing out of the guess
				// screen returns here.
				Intent guessIntent = new Intent(GetGoldActivity.this, GuessActivity.class);
				guessIntent.putExtra("from", "c18");
				GetGoldActivity.this.startActivity(guessIntent);
			}
		});
		
		btnXymq = (Button)this.findViewById(getResId("btn_qsz","id"));
		btnXymq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int currentNetState = WifiUtil.getNetworkState(GetGoldActivity.this);
				// A state of 0 from WifiUtil counts as no connection: a three-second toast appears
				// and the profile screen is not opened.
				if(currentNetState == 0) {
	        	 	CustomToast.showToast(GetGoldActivity.this, "网络不给力，请检查一下网络吧", 3000);
	        	 	return;
	        	}
				Intent myHomepageIntent = new Intent(GetGoldActivity.this, MyHomePageActivity.class);
            	Bundle bundle = new Bundle();
            	bundle.putSerializable("userinfo", Apis.userInfo);
            	myHomepageIntent.putExtra("from", "c15");
            	myHomepageIntent.putExtras(bundle);
            	GetGoldActivity.this.startActivity(myHomepageIntent);
			}
		});
		
		btnYqhy = (Button)this.findViewById(getResId("btn_qyq","id"));
		btnYqhy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent gauntletIntent = new Intent(GetGoldActivity.this, GauntletInfoViewActivity.class);
				gauntletIntent.putExtra("from", "c16");
	        	GetGoldActivity.this.startActivity(gauntletIntent);
			}
		});
		
		btnXzyx = (Button)this.findViewById(getResId("btn_qxz","id"));
		btnXzyx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent gamelistIntent = new Intent(GetGoldActivity.this, GamelistActivity.class);
				 gamelistIntent.putExtra("from", "c17");
		         GetGoldActivity.this.startActivity(gamelistIntent);
			}
		});
		// Registration comes last, after every view is bound; onDestroy later removes this same
		// instance from runningActivitys.
		addActivityFromList(GetGoldActivity.this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The contains check makes the removal do nothing when this instance is not in the list.
		if(runningActivitys.contains(this)){
			runningActivitys.remove(this);
		}
	}
	
	@Override
	protected void onResume() {
		//设置按钮的启用禁用
		if("1".equals(Apis.userInfo.getIsemail()) && 
				"1".equals(Apis.userInfo.getIsmobile()) && 
				"1".equals(Apis.userInfo.getIsemail()) && 
				"1".equals(Apis.userInfo.getIsnickname()) && 
				"1".equals(Apis.userInfo.getIsphoto())) {
			// onResume runs on every return to the screen, so the button reflects profile changes
			// made elsewhere. This class never re-enables the button once it is disabled, and the
			// check runs before super.onResume.
			btnXymq.setText("已完成");
			btnXymq.setClickable(false);
		}
		super.onResume();
	}
}
