/*
 * Shows the open guessing rounds as ViewPager pages and submits the user's pick for the page on
 * screen. onCreate requests the round list, and handlerDisplay builds one page per GuessInfo
 * through initViewList. On an accepted guess, handlerDisplay charges guessCost beans, drops the
 * guessed round and calls goNextView. Once the slide settles, a RefreshViewThread sends a delayed
 * message to handler, which rebuilds the pages from the shortened list. pkInfo, guessed, isClick,
 * lastNumber and scrollStateChanges carry this state between the callbacks.
 */
package com.norvavel.pkgame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.adapter.GuessListViewAdapter;
import com.norvavel.pkgame.adapter.MyPagerAdatper;
import com.norvavel.pkgame.component.CustomToast;
import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.download.DownloadFileManagerObserver;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.ContestantListItem;
import com.norvavel.pkgame.service.vo.GuessInfo;
import com.norvavel.pkgame.service.vo.GuessParameter;
import com.norvavel.pkgame.service.vo.PKInfo;
import com.norvavel.pkgame.util.WifiUtil;

import java.util.ArrayList;
import java.util.List;

public class GuessActivity extends BaseActivity {
	ViewPager myPager;
	PKInfo pkInfo ;
	private List viewList;
	/**
	 * Rounds left to guess. Each rebuild resets it to the page count and each accepted guess
	 * counts it down; at zero the closing dialog is shown instead of sliding on.
	 */
	private int   lastNumber = 3;
	/**
	 * Set when a reply has removed a round, so the next settled scroll triggers a rebuild; cleared
	 * once that rebuild is scheduled.
	 */
	boolean isClick = false;
	/**
	 * Slide length in milliseconds, and also the delay RefreshViewThread waits before rebuilding.
	 */
	long  animationDuration = 500;
	/**
	 * Counts pager scroll-state changes; every second change ends a programmatic slide (settling,
	 * then idle).
	 */
	int scrollStateChanges = 0;
	private TranslateAnimation translateAnimation;
	/**
	 * Beans charged per guess; the help text, the shown reward and the bean check all derive from
	 * it.
	 */
	private int guessCost = 200;
	private String from = "";
	private String playerName ="";
	private boolean isSingleGuess = false;
	private GuessListViewAdapter adapter;
	/** The guess last sent; its reply removes this entry, whatever page is on screen by then. */
	private GuessInfo guessed;
	
	/**
	 * Runs on the UI thread. A what-1 message from RefreshViewThread rebuilds every page from
	 * pkInfo, then moves to the carried index; index 0 needs no move because a new adapter opens
	 * at page 0.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				initViewList(pkInfo);
				int index = msg.getData().getInt("index");
				if(index !=0){
					myPager.setCurrentItem(index);
				}
			}
		}
	};
	
	/**
	 * Queues a download of the current page's game, saved as the game name plus .apk under the
	 * downgameload folder; network state 0 shows a toast instead. Only the finish event is acted
	 * on, reporting the download to MobileEduService.
	 */
	final void downLoadGame(){
		if (WifiUtil.getNetworkState(GuessActivity.this) == 0) {
				CustomToast.showToast(
						GuessActivity.this, "网络没有连接，请检查网络后重试",3000);
				
		}else {
				String mGameUrl = pkInfo.getGuessInfoList().get(myPager.getCurrentItem()).getGameUrl();
				String mSavePath = Apis.getInstance().getFileAccessor().getCurrentDir() + "downgameload/";
				Apis.getInstance()
						.getDownManger()
						.AddDownload(mGameUrl, mSavePath,
								pkInfo.getGuessInfoList().get(myPager.getCurrentItem()).getGameName()+".apk",
								pkInfo.getGuessInfoList().get(myPager.getCurrentItem()).getGameName(),pkInfo.getGuessInfoList().get(myPager.getCurrentItem()).getApkinnerpkgname(),
								new DownloadFileManagerObserver() {
									public void DownloadFileStart(int observerInt) {

									}

									public void DownloadFileFinish(int observerInt) {
										//游戏下载完成，发射游戏下载报文
										MobileEduService.getInstance().doDownloadFinish(GuessActivity.this, "200");
										
									}

									public void DownloadFileError(String errorMsg, int observerInt) {
										
									}
								}, 0);
			  }
	}

	/**
	 * Replaces every page. For each GuessInfo it inflates guess_item_tom, finds the views by
	 * resource name, fills the texts for the guess type, hooks the buttons and loads the icon. The
	 * new list then goes to a fresh MyPagerAdatper.
	 */
	final void initViewList(PKInfo pkInfo){
		viewList = new ArrayList();
		for(int i = 0; i<pkInfo.getGuessInfoList().size(); i++ ){
			final GuessInfo guessInfo = pkInfo.getGuessInfoList().get(i);
			View v = View.inflate(this,getApplication().getResources().getIdentifier("guess_item_tom", "layout",getApplication().getPackageName()), null);
			TextView titleTextView = (TextView)v.findViewById(getApplication().getResources().getIdentifier("inflate_textView", "id",getApplication().getPackageName()));
			Button leftbtn = (Button)v.findViewById(getApplication().getResources().getIdentifier("inflate_leftbtn", "id",getApplication().getPackageName()));
			Button rightbtn = (Button)v.findViewById(getApplication().getResources().getIdentifier("inflate_rightbtn", "id",getApplication().getPackageName()));
			TextView guessNameTextView = (TextView)v.findViewById(getApplication().getResources().getIdentifier("guess_name_textview", "id", getApplication().getPackageName()));
			TextView battleNameTextView = (TextView)v.findViewById(getApplication().getResources().getIdentifier("battle_name_textview", "id", getApplication().getPackageName()));
			TextView battleInfoTextView = (TextView)v.findViewById(getApplication().getResources().getIdentifier("battleInfo_textview", "id", getApplication().getPackageName()));
			TextView gameNameTextView = (TextView)v.findViewById(getApplication().getResources().getIdentifier("game_name_textview", "id", getApplication().getPackageName()));
			TextView guessAwardTextView = (TextView)v.findViewById(getApplication().getResources().getIdentifier("guess_award_textview", "id", getApplication().getPackageName()));
			TextView guessFlagTextView = (TextView)v.findViewById(getApplication().getResources().getIdentifier("guess_flag_textview", "id", getApplication().getPackageName()));
			ImageView goListImageView = (ImageView)v.findViewById(getApplication().getResources().getIdentifier("go_list_textview", "id", getApplication().getPackageName()));
			final ImageView gameIconImageView = (ImageView)v.findViewById(getApplication().getResources().getIdentifier("game_icon_imageview", "id", getApplication().getPackageName()));
			ListView listView = (ListView)v.findViewById(getApplication().getResources().getIdentifier("guess_item_listview", "id", getApplication().getPackageName()));
			
			titleTextView.setText("战局竞猜");
			leftbtn.setText("大厅");
			leftbtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GuessActivity.this,PkHallActivity.class);
					startActivity(intent);
					finishActivity();
				}
			});
			rightbtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					String[] texts={"我知道了"};
					String[] dlgtiptexts = {"1、每次竞猜使用" + guessCost + "豆", "2、猜中奖励=" + guessCost + "豆*被猜人数"};
					final Dialog dialog = new Dialog(GuessActivity.this,getApplication().getResources().getIdentifier("PKGameDialog", "style",getApplication().getPackageName()));
					final YingzhanDialogViewLayout yingzhanDialogViewLayout = new YingzhanDialogViewLayout(GuessActivity.this, 2, "帮助", texts, new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					}, new View.OnClickListener() {
						public void onClick(View v) {
							
						}
					}, dlgtiptexts);
					dialog.setContentView(yingzhanDialogViewLayout.CreateView());
					dialog.show();
					WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		            DisplayMetrics dm = new DisplayMetrics(); 
		            getWindowManager().getDefaultDisplay().getMetrics(dm);
		            // A 40 dp margin: density 3.0 on a 1080 px screen gives 1080 - 120 = 960 px,
		            // density 1.5 a 60 px margin.
		            params.width = dm.widthPixels -(int)(getResources().getDisplayMetrics().density*40);
		            params.height = ViewGroup.LayoutParams.WRAP_CONTENT; 
		            dialog.getWindow().setAttributes(params);
				}
			});
			
			
			
			battleNameTextView.setText(guessInfo.getBattleName());
			//猜想类型(1:猜第一名，2：猜个人分数最高者，3：猜总分是单双数)
			if("1".equals(guessInfo.getGuessType())){
				guessFlagTextView.setText("谁会先应战？");
				guessNameTextView.setText("猜谁最先应战？");
			}else if("2".equals(guessInfo.getGuessType())){
				guessNameTextView.setText("猜谁的分数最高？");
				guessFlagTextView.setText("战局选手");
			}else if("3".equals(guessInfo.getGuessType())){
				guessNameTextView.setText("猜战局总分是单数还是双数？");
				battleInfoTextView.setText("猜猜是单还是双吧！");
				guessFlagTextView.setText("竞猜选项");
			}
			
			// The reward is the item count times guessCost: a round with 4 items at 200 beans
			// shows 800.
			battleInfoTextView.setText(Html.fromHtml("猜对可得 <font color=\"#EE1E1E\">"+guessInfo.getItems().size() * guessCost+" </font>豆，竞猜需使用"
					+guessCost+"豆"));
			guessAwardTextView.setText(Html.fromHtml("他们正在玩-<font color=\"#EE1E1E\">"+guessInfo.getGameName()+"</font>"));
			gameNameTextView.setText(Html.fromHtml("记得去 <font color=\"#000000\">我的战果</font> 查看是否猜对哦~"));
			// Opens GuessListActivity with request code 0; its pick comes back in
			// onActivityResult.
			goListImageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (WifiUtil.getNetworkState(GuessActivity.this) == 0) {
						CustomToast.showToast(
								GuessActivity.this, "网络没有连接，请检查网络后重试",3000);
					}else {
						Intent intent = new Intent(GuessActivity.this,GuessListActivity.class);
						GuessActivity.this.setResult(RESULT_OK);
						GuessActivity.this.startActivityForResult(intent, 0);
					}
				}
			});
			gameIconImageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					downLoadGame();
				}
			});

			// loadDrawable gives a cached icon at once or null; in the null case the callback sets
			// the icon when the download ends.
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader(this);
			Drawable pic = asyncImageLoader.loadDrawable(guessInfo.getGameIconUrl(),
					new ImageCallback() {
						public void imageLoaded(Drawable drawable) {
							if(drawable != null)	gameIconImageView.setBackgroundDrawable(drawable);
						}
					});
			
			if(pic != null) gameIconImageView.setBackgroundDrawable(pic);
			
			 // A row button goes to onSelectBtnClick, which reads the round from the pager's
			 // current item, not from this page's guessInfo.
			 adapter = new GuessListViewAdapter(guessInfo, new GuessListViewAdapter.MyButtonClickListener() {
					public void onclick(int position, String playerId) {
						onSelectBtnClick(position,playerId);
					}
				}, this);
			listView.setAdapter(adapter);
			viewList.add(v);
			
		}
		// Matches the pages just built, e.g. 2 after one of 3 rounds was removed.
		lastNumber = viewList.size();
		MyPagerAdatper mypageradapter = new MyPagerAdatper(viewList);
		myPager.setAdapter(mypageradapter);
		addActivityFromList(GuessActivity.this);
	}
	
	/**
	 * Builds a page with only the title bar: the hall button finishes this activity and the help
	 * button shows the same guessCost help dialog.
	 */
	public View getLastView(){
		View v = View.inflate(this,getApplication().getResources().getIdentifier("guess_item_lastview_tom", "layout",getApplication().getPackageName()), null);
		
		TextView titleTextView = (TextView)v.findViewById(getApplication().getResources().getIdentifier("inflate_textView", "id",getApplication().getPackageName()));
		Button leftbtn = (Button)v.findViewById(getApplication().getResources().getIdentifier("inflate_leftbtn", "id",getApplication().getPackageName()));
		Button rightbtn = (Button)v.findViewById(getApplication().getResources().getIdentifier("inflate_rightbtn", "id",getApplication().getPackageName()));
		titleTextView.setText("战局竞猜");
		leftbtn.setText("大厅");
		leftbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String[] texts={"我知道了"};
				String[] dlgtiptexts = {"1、每次竞猜使用" + guessCost + "豆", "2、猜中奖励=" + guessCost + "豆*被猜人数"};
				final Dialog dialog = new Dialog(GuessActivity.this,getApplication().getResources().getIdentifier("PKGameDialog", "style",getApplication().getPackageName()));
				final YingzhanDialogViewLayout yingzhanDialogViewLayout = new YingzhanDialogViewLayout(GuessActivity.this, 2, "帮助", texts, new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				}, new View.OnClickListener() {
					public void onClick(View v) {
						
					}
				}, dlgtiptexts);
				dialog.setContentView(yingzhanDialogViewLayout.CreateView());
				dialog.show();
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
	            DisplayMetrics dm = new DisplayMetrics(); 
	            getWindowManager().getDefaultDisplay().getMetrics(dm);
	           
	            params.width = dm.widthPixels -(int)(getResources().getDisplayMetrics().density*40);
	            params.height = ViewGroup.LayoutParams.WRAP_CONTENT; 
	            dialog.getWindow().setAttributes(params);
			}
		});
		return v;
	}
	
	/**
	 * Plays translateAnimation on the current and next views and slides to the next page; the
	 * scroll listener then schedules the rebuild. On the last page there is nothing to slide to,
	 * so a rebuild at index 0 is scheduled here and isClick is cleared so that the listener does
	 * not schedule another.
	 */
	public void goNextView(Dialog dialog){
		if(dialog!=null)dialog.dismiss();
		if(myPager.getCurrentItem() < viewList.size() - 1 ){
			((View)viewList.get(myPager.getCurrentItem())).startAnimation(translateAnimation);
			((View)viewList.get(myPager.getCurrentItem()+1)).startAnimation(translateAnimation);
			
			myPager.setCurrentItem(myPager.getCurrentItem()+1);
		}else {
			if(lastNumber != 0){
				new RefreshViewThread(GuessActivity.this,0).start();
				isClick= false;
			}
		}
	}
	
	@Override
	public void handlerDisplay(BaseInfo baseInfo) {
		if(Apis.userInfo!=null){
			if (baseInfo != null) {
				if (baseInfo != null && baseInfo.getRequestKey().equals("901130")) {
					pkInfo = (PKInfo) baseInfo;
					if(pkInfo!=null){
						// An empty list means no round is open, so the screen closes.
						if(pkInfo.getGuessInfoList().size()==0)
						{
							CustomToast.showToast(GuessActivity.this, "目前没有竞猜局！请稍后在试",3000);
							finish();
						}
						else initViewList(pkInfo);
					}else{
						CustomToast.showToast(GuessActivity.this, "网络连接超时！请重新尝试连接",3000);
						finish();
					}
				} else if (baseInfo.getRequestKey().equals("901140")) {
					if ("0".equals(baseInfo.getSt())) {
						String headName ="哇，已经竞猜3次了！";
						if(isSingleGuess)headName= "成功竞猜";
						
						//修改userInfo中的beans
						int beans = Integer.parseInt(Apis.userInfo.getBean());
						beans -= guessCost;
						Apis.userInfo.setBean(beans+"");
						
						
						isClick= true;
						
						// With 2 rounds left it drops to 1, so the round is removed and the pager
						// slides on. With 1 left it drops to 0, and the closing dialog offers the
						// hall or a new challenge.
						lastNumber--;
						if (lastNumber != 0) {
							CustomToast.showToast(GuessActivity.this, "选择"+playerName+"成功",3000);
							// Removing by object rather than index takes out the round the guess
							// was made for.
							pkInfo.getGuessInfoList().remove(guessed);
							goNextView(null);
						} else {
							String[] texts={"返回大厅","去挑战"};
							String[] tips = {"我也下一封战书，让别人猜去吧！"};	
							YingzhanDialogViewLayout yingzhanDialogViewLayout = new YingzhanDialogViewLayout(GuessActivity.this, 1, headName, texts, new View.OnClickListener() {
								public void onClick(View v) {
									finish();
								}
							}, new View.OnClickListener() {
								public void onClick(View v) {
									Intent intent = new Intent(GuessActivity.this,GauntletInfoViewActivity.class);
									startActivity(intent);
									finish();
								}
							},tips);
							showDialog(yingzhanDialogViewLayout);
						}
					} else if ("1".equals(baseInfo.getSt())) {
						// Drops the round and slides on like a success, but charges no beans and
						// leaves lastNumber alone; the rebuild then resets it from the shorter
						// list.
						if ("1".equals(baseInfo.getMsg())) {
							CustomToast.showToast(GuessActivity.this, "竞猜已结束，请重新选择",3000);
							// The pages are rebuilt from the shortened list after the slide, as after a guess.
							isClick= true;
							pkInfo.getGuessInfoList().remove(guessed);
							goNextView(null);
						}
					}
				}
			}
		}else{
			//网络服务器连接超时
			Toast.makeText(GuessActivity.this, "网络连接超时！请重新尝试连接", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	/**
	 * Example: 150 beans against a cost of 200 gives -50, so false; 200 against 200 gives 0, so
	 * true.
	 */
	public boolean isGoldEnough(int cost){
		int bean = Integer.parseInt(Apis.userInfo.getBean());
		if(bean-cost >= 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * A pick in GuessListActivity returns a guess id in the "id" extra. That single round is
	 * requested, and isSingleGuess makes a later success use the single-guess headline.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 0:
				 String guessId = data.getStringExtra("id");
				 MobileEduService.getInstance().queryGuessData(GuessActivity.this, guessId, "");
				 //表示是从手机游戏单游戏竞猜界面点击进入的；
				isSingleGuess = true;
				break;
		
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getApplication().getResources().getIdentifier("guess_tom", "layout",getApplication().getPackageName()));
		from = getIntent().getStringExtra("from");
		myPager = (ViewPager)findViewById(getApplication().getResources().getIdentifier("guess_pager", "id",getApplication().getPackageName()));
		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {
				/*
					SCROLL_STATE_IDLE = 0;
					SCROLL_STATE_DRAGGING = 1;
					SCROLL_STATE_SETTLING = 2;
				 */
				scrollStateChanges++;
				// A setCurrentItem slide reports settling, then idle, so the second change marks
				// its end, and a pending rebuild uses currentItem - 1. Example: on page 0 of [A,
				// B, C], guessing A leaves [B, C] while the old pages slide to 1 (B). The rebuild
				// at index 0 then shows B again.
				if(scrollStateChanges ==2){
					if(isClick){
						new RefreshViewThread(GuessActivity.this,myPager.getCurrentItem()-1).start();
						isClick = false;
					}
					scrollStateChanges=0;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				
			}
				
		});
		
		 // Slides a view in from one full width of itself to the right, easing in and out over
		 // animationDuration.
		 translateAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);//当前View位移动画
	        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
	        translateAnimation.setDuration(animationDuration);
	        // Initial request for the round list, passing the from extra; the reply arrives in
	        // handlerDisplay.
	        MobileEduService.getInstance().queryGuessData(this, "", from);
	  
		addActivityFromList(GuessActivity.this);
	}
	
	
	/**
	 * Builds and submits a guess for the chosen row of the round on screen, and keeps that round
	 * in guessed for the reply. Without a connection it only shows a toast; with too few beans it
	 * shows a dialog leading to GetGoldActivity.
	 */
	public void onSelectBtnClick(int position,String playerId) {
		if (WifiUtil.getNetworkState(GuessActivity.this) == 0) {
			CustomToast.showToast(
					GuessActivity.this, "网络没有连接，请检查网络后重试",3000);
		} else {
			if (isGoldEnough(guessCost)) {
				GuessParameter guessParameter = new GuessParameter();

				GuessInfo guessInfo = guessed = pkInfo.getGuessInfoList().get(myPager.getCurrentItem());
				ContestantListItem item = guessInfo.getItems().get(position);
				guessParameter.setBattleid(guessInfo.getBattleId());
				guessParameter.setBattleiItemId(item.getBattleItemId());
				guessParameter.setGuessid(guessInfo.getGuessId());
				guessParameter.setGuessitemid(item.getGuessItemId());
				
				String type = guessInfo.getGuessType();
				guessParameter.setType(type);
				
				//如果是单双竞猜
				if("3".equals(type)){
					// For type 3 the row picks the answer: row 0 sends guesssingle "1" and row 1
					// sends "0". Other types send it empty and take the chosen player's nickname.
					if(position==0){
						guessParameter.setGuesssingle("1");
						playerName = "单数";
					}else if(position==1){
						guessParameter.setGuesssingle("0");
						playerName = "双数";
					}
				}else {
					guessParameter.setGuesssingle("");
					playerName = pkInfo.getGuessInfoList().get(myPager.getCurrentItem()).getItems().get(position).getNickname();
				}
				
				guessParameter.setUsegold(guessCost+"");
				
				// Chosen only by the guess type, and left empty for any other type.
				String correlationId = "";
				if("3".equals(type)){
					correlationId = "c40";//猜单双
				}else if("2".equals(type)){
					correlationId = "c41"; //猜分数最高的人
				}else if("1".equals(type)){
					correlationId = "c42"; //猜最先应战的人
				}
				MobileEduService.getInstance().submitGuessResult(this, correlationId, guessParameter);
			} else {
				String[] texts={"去领豆"};
				// Shortfall tip: 150 beans against a cost of 200 shows 50.
				String[] tips = {"还需"+(guessCost-Integer.parseInt(Apis.userInfo.getBean()))+"豆，可以通过以下方式赚取"};	
				YingzhanDialogViewLayout yingzhanDialogViewLayout = new YingzhanDialogViewLayout(GuessActivity.this, 2, "豆不足", texts, new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(GuessActivity.this,GetGoldActivity.class);
						startActivity(intent);
						finish();
					}
				}, new View.OnClickListener() {
					public void onClick(View v) {
						
					}
				},tips);
				showDialog(yingzhanDialogViewLayout);
			}
		}
	}
	
	/**
	 * Shows the layout in a PKGameDialog-style dialog 40 dp narrower than the screen. Back closes
	 * it and, unless the layout type is 0, also finishes the activity; returning false leaves the
	 * key event unconsumed.
	 */
	public void showDialog(final YingzhanDialogViewLayout yingzhanDialogViewLayout){
		final Dialog dlg = new Dialog(GuessActivity.this,getApplication().getResources().getIdentifier("PKGameDialog", "style",getApplication().getPackageName()));
		dlg.setContentView(yingzhanDialogViewLayout.CreateView());
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					if(!(yingzhanDialogViewLayout.getType()==0)) GuessActivity.this.finish();
				}
				return false;
			}
		});
		dlg.show();
		WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels -(int)(getResources().getDisplayMetrics().density*40);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; 
        dlg.getWindow().setAttributes(params);
	}
		
	
}
