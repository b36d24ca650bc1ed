/*
 * Screen listing games to download. onCreate wires a custom title bar, attaches
 * GameItemClickListener and asks MobileEduService for the list tied to the "from" extra. On the
 * "902030" reply, handlerDisplay swaps in a new GameListAdapter and starts one icon load per item
 * through loadImage and IconImageCallback, both of which refresh that adapter. A "903001" reply
 * with st "0" adds 200 to the user's bean count. The left title button returns to PkHallActivity,
 * the right one shows a help dialog, and onRightButton opens a DownloadDialog through
 * showViewDialog.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.adapter.GameListAdapter;
import com.norvavel.pkgame.component.TitleView.OnButtonClick;
import com.norvavel.pkgame.dialog.DownloadDialog;
import com.norvavel.pkgame.dialog.MyPageDialogAlert;
import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.PkgameListInfo;
import com.norvavel.pkgame.service.vo.PkgameListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表界面类 主要功能获取游戏列表界面数据信息，刷新当前游戏列表信息
 * 
 */
public class GamelistActivity extends BaseActivity implements OnButtonClick {
	ListView gamelist;
	/**
	 * Each list reply replaces this field, and the new adapter is built over that same list
	 * object.
	 */
	public List showList = new ArrayList();
	/**
	 * IconImageCallback reads this when its callback fires, so it must be assigned before any icon
	 * load begins.
	 */
	GameListAdapter adapter;
	private String from;
	/**
	 * Holds the dialog opened by showViewDialog so that the DownloadDialog button can dismiss it.
	 */
	MyPageDialogAlert dialog;
	Button leftBtn;
	Button rightBtn;
	TextView titleTv;
	/*
	 * 资源名称转化id
	 */
	private int getResId(String name, String type) {
		return getApplication().getResources().getIdentifier(name, type,
				getApplication().getPackageName());
	}


	/**
	 * 根据图片url获取该图片，如果非空，同时更新
	 * 
	 * @param url
	 * @param item
	 */
	private void loadImage(String url, PkgameListItem item) {
		IconImageCallback callback = new IconImageCallback(GamelistActivity.this,
				item);
		// A null or empty URL leaves the item's icon untouched. A non-null drawable from LoadImage
		// is applied at once and the list redrawn; a null one changes nothing here.
		if (url != null && url.length() > 0) {
			Drawable drawable = Apis.getInstance().asyncImage.LoadImage(url, callback);
			if (drawable != null) {
				callback.item
						.setgameIcon(drawable);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 用来显示dialog
	 * 
	 * @param viewItem
	 * @param iscancel
	 */
	private void showViewDialog(View viewItem, boolean iscancel) {
		LinearLayout linearLayout;
		// A view that still has a parent cannot be placed in a dialog, so it is detached first.
		// The parent must be a LinearLayout, or the cast fails.
		if (viewItem.getParent() != null) {
			linearLayout = (LinearLayout) viewItem.getParent();
			linearLayout.removeAllViews();
		}
		dialog = new MyPageDialogAlert(GamelistActivity.this);
		dialog.setView(viewItem);
		dialog.setCancelable(iscancel);
		dialog.show();
	}

	private AdapterView.OnItemClickListener listViewOnItemClickListener = new GameItemClickListener(this);
	

	/**
	 * 
	 * 当显示数据时，判断requestkey来启动各自下一个界面
	 */
	@Override
	public void handlerDisplay(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (baseInfo.getRequestKey().equals("902030")) {
				showList = ((PkgameListInfo) baseInfo).Getgamelist();
				// The adapter is set before the loop because loadImage and IconImageCallback both
				// call notifyDataSetChanged on it.
				adapter = new GameListAdapter(this, showList);
				gamelist.setAdapter(adapter);
				for (int i = 0; i < showList.size(); i++) {
					PkgameListItem pkgameListItem = (PkgameListItem) showList
							.get(i);
					loadImage(pkgameListItem.getgameIconUrl(), pkgameListItem);
				}
			}
			// bean must hold a decimal integer string; for example "350" becomes "550". A
			// non-numeric value makes Integer.valueOf throw NumberFormatException.
			if(baseInfo.getRequestKey().equals("903001") && baseInfo.getSt().equals("0")){
				String bean = Apis.userInfo.getBean();
				int beanInt = Integer.valueOf(bean);
				beanInt = beanInt+200;
				bean = Integer.toString(beanInt);
				Apis.userInfo.setBean(bean);
			}
		}
	}

	/**
	 * Its handleMessage is empty, so any message posted to it is dropped.
	 */
	public Handler uiHandler = new GamelistMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResId("pkgamelist_tom", "layout"));
		gamelist = (ListView) findViewById(getResId("gamelist", "id"));
		from = getIntent().getStringExtra("from");
		leftBtn = (Button) findViewById(getApplication().getResources().getIdentifier(
															"inflate_leftbtn",
															"id",
															getApplication().getPackageName()));
		rightBtn = (Button) findViewById(getApplication().getResources().getIdentifier(
															"inflate_rightbtn",
															"id",
															getApplication().getPackageName()));
		titleTv = (TextView) findViewById(getApplication().getResources().getIdentifier(
															"inflate_textView",
															"id",
															getApplication().getPackageName()));
		titleTv.setText("大家都在玩");
		leftBtn.setText("大厅");
		leftBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GamelistActivity.this, PkHallActivity.class);
				intent.putExtra("from", "c25");
				GamelistActivity.this.startActivity(intent);
				finishActivity();
			}
		});
		rightBtn.setText("帮助");
		rightBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> buttonList = new ArrayList<String>();
				buttonList.add("我知道了");
				String[] buttonTexts = buttonList.toArray(new String[0]);

				ArrayList<String> listBody = new ArrayList<String>();
				listBody.add("1.每下载1个应用可赚钱200豆");
				listBody.add("2.下载成功后系统会自动发放");
				String[] body = listBody.toArray(new String[] {});

				// The theme id comes from the PKGameDialog style name. Of the two listeners passed
				// in, only the first does anything: it dismisses this dialog.
				Dialog dialog = new Dialog(GamelistActivity.this, 
									getApplication().getResources().getIdentifier(
															"PKGameDialog",
															"style",
															getApplication().getPackageName()));
				dialog.setContentView(new YingzhanDialogViewLayout(
						GamelistActivity.this, 2,"帮助",
						buttonTexts,new android.view.View.OnClickListener() {

					@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
				}, new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
								
							}
					}, body)
				.CreateView()); 
			dialog.show();

			// The window attributes are changed after show, so the dialog spans the screen width
			// minus the margin below and its height fits its content.
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// A 40 dp margin: density 1.5 gives 60 px, so a 1080 px screen yields 1020 px.
			// Density 3.0 gives 120 px.
			params.width = dm.widthPixels
					- (int) (GamelistActivity.this.getResources().getDisplayMetrics().density * 40);
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(params);
			}
		});
		gamelist.setOnItemClickListener(listViewOnItemClickListener);
		loadingDialog.setMessage("正在更新游戏...");
		MobileEduService.getInstance().GetGamelistInfo(GamelistActivity.this, from);
		
		addActivityFromList(this);
	}

	@Override
	public void onLeftButton() {
		this.finish();
	}

	@Override
	public void onRightButton() {
		DownloadDialog dDialog = new DownloadDialog(GamelistActivity.this);
		dDialog.setBtnOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This is the MyPageDialogAlert field, which showViewDialog assigns before the
				// button can be tapped.
				dialog.dismiss();
			}
		});
		showViewDialog(dDialog, true);
	}
}
