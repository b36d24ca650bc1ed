/*
 * Shows a paged list of guesses with pull-to-refresh, lets the user pick one, and returns its id
 * to the caller. onCreate binds the title bar and asks MobileEduService for the first page. Each
 * later pull asks for the page held in currentPageNumber, and the service answers through
 * handlerDisplay. Every page is appended to the single pkInfo, which backs both the adapter and
 * the lookup when an item is clicked.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.pkgame.adapter.GuessListAdapter;
import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;
import com.norvavel.pkgame.pullToFresh.PullToRefreshBase;
import com.norvavel.pkgame.pullToFresh.PullToRefreshListView;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.GuessInfo;
import com.norvavel.pkgame.service.vo.PKInfo;

public class GuessListActivity extends BaseActivity {
	private Button leftBtn;
	private Button rightBtn;
	private TextView titleTv;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private GuessListAdapter adapter;
	
	/**
	 * Holds every page received so far. Pages are only ever appended, so a list position keeps
	 * pointing at the same guess.
	 */
	PKInfo pkInfo=new PKInfo();
	/**
	 * The next page to request; it moves forward only when a non-empty page arrives. For example,
	 * pages of 5 and then 3 items move it from 1 to 3 and grow the list to 8. An empty reply after
	 * that shows a toast and leaves it at 3.
	 */
	int currentPageNumber=1;
	String pageSize="5";

	public GuessListActivity() {
		super();
	}
	@Override
	public void handlerDisplay(BaseInfo baseInfo) {
		if(baseInfo == null){
			// A failed request ends the pull as well.
			refreshListView.onRefreshComplete();
			return;
		}
		// Only replies with this request key are handled. A reply with any other key returns
		// without ending the refresh.
		if(baseInfo.getRequestKey().equals("901170")){
			
			PKInfo newPkInfo=(PKInfo)baseInfo;
			if(newPkInfo.getGuessInfoList().size()==0){
				Toast.makeText(this, "已经都在这里了", Toast.LENGTH_SHORT).show();
			}else{
				currentPageNumber++;
				pkInfo.getGuessInfoList().addAll(newPkInfo.getGuessInfoList());
			if(pkInfo.getGuessInfoList().size()!=0){
				// Each non-empty page builds a new adapter over the whole accumulated list and
				// sets it on the list view.
				adapter=new GuessListAdapter(this, pkInfo);
				listView.setAdapter(adapter);
			}
			}
			// This also runs after the first load, not only after a pull, so the refresh state
			// ends whether or not the page held items.
			refreshListView.onRefreshComplete();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(this.getApplication().getResources().getIdentifier("guess_list_layout_tom", "layout", this.getApplication().getPackageName()));
		leftBtn=((Button)findViewById(this.getApplication().getResources().getIdentifier("inflate_leftbtn", "id", this.getApplication().getPackageName())));
		rightBtn=((Button)findViewById(this.getApplication().getResources().getIdentifier("inflate_rightbtn", "id", this.getApplication().getPackageName())));
		titleTv=((TextView)findViewById(this.getApplication().getResources().getIdentifier("inflate_textView", "id", this.getApplication().getPackageName())));
		titleTv.setText("竞猜列表");
		
		
		refreshListView=(PullToRefreshListView)findViewById(this.getApplication().getResources().getIdentifier("myexploits_listView", "id", this.getApplication().getPackageName()));
		refreshListView.init(2);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Passes 2 as the last argument, where the first load passes 1. The page number is
				// read when the pull happens, so it already reflects the pages loaded before.
				MobileEduService.getInstance().queryGuessListData(GuessListActivity.this, "", currentPageNumber+"", pageSize,2);
			}
		});
		listView=refreshListView.getRefreshableView();
		
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(GuessListActivity.this,PkHallActivity.class);
				intent.putExtra("from", "c21");
				startActivity(intent);
				BaseActivity.finishActivity();
			}
		});
		
		rightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(
						GuessListActivity.this,
						getApplication()
								.getResources()
								.getIdentifier("PKGameDialog", "style",
										getApplication().getPackageName()));
				String msgs[] = new String[] { "目前对战大厅中共有3类竞猜","1.猜谁先应战","2.猜谁将获得最高分","3.猜战局总分的单双",};
				String btns[] = new String[] { "我知道了" };

				dialog.setContentView(new YingzhanDialogViewLayout(
						GuessListActivity.this,
						2, "帮助", btns,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}

						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						}, msgs).CreateView());
				dialog.show();
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes();
				DisplayMetrics dm = new DisplayMetrics();
				GuessListActivity.this.getWindowManager().getDefaultDisplay()
						.getMetrics(dm);
				// Dialog width is the screen width minus a 40dp margin, e.g. 1080 px at density
				// 3.0 gives 960, and density 1.5 gives a 60 px margin.
				lp.width = dm.widthPixels
						- (int) (40 * GuessListActivity.this.getResources()
								.getDisplayMetrics().density);
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialog.getWindow().setAttributes(lp);
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// return the id of the selected guess to the caller
				Intent intent=new Intent();
				GuessInfo guessInfo=pkInfo.getGuessInfoList().get(position);
				intent.putExtra("id", guessInfo.getId());
				// The caller gets the id only if it started this screen with
				// startActivityForResult; finish then returns to it.
				setResult(RESULT_OK, intent);
				finish();
			}
			
		});
		
		MobileEduService mobileService=MobileEduService.getInstance();
		// Loads page 1 when the screen is created. The reply goes to handlerDisplay, which
		// advances the page counter that later pulls use.
		mobileService.queryGuessListData(GuessListActivity.this, "", currentPageNumber+"", pageSize,1);
		addActivityFromList(this);
	}
}
