/*
 * Shows the user's pending PK challenges one per ViewPager page, sends the user's answer to the
 * selected challenge, and presents the outcome. onCreate resolves views and the slide animation in
 * initView, then requests the challenge list from MobileEduService. Replies come back through
 * handlerDisplay, which tells them apart by request key. A page's two buttons go through
 * doClickFinish, which either saves the battle and starts a game, or uploads the week score. After
 * a successful upload the answered challenge is removed from info, and RefreshViewThread later
 * posts to handler so the pages are rebuilt from the shortened list.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.adapter.MyPagerAdatper;
import com.norvavel.pkgame.adapter.YingZhanContestantListViewAdapter;
import com.norvavel.pkgame.component.CustomToast;
import com.norvavel.pkgame.dialog.MyDialog;
import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.ContestantListItem;
import com.norvavel.pkgame.service.vo.PKInfo;
import com.norvavel.pkgame.service.vo.UploadReturnInfo;
import com.norvavel.pkgame.service.vo.UserInfo;
import com.norvavel.pkgame.util.TextUtil;
import com.norvavel.pkgame.util.WifiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on members inherited from BaseActivity (loadingDialog, finished, finishActivity,
 * handlerDisplay), and shares info, userInfo, lastNumber, isClick and scrollStateChanges across
 * the callbacks below.
 */
public class YingZhanActivity extends BaseActivity {
	/**
	 * Type codes for doClickFinish: 1 saves the battle and starts a new game, 0 answers with the
	 * stored week score.
	 */
	private  static final int CHALLENGE_BY_NEXT_SCORE = 1;
	private  static final int CHALLENGE_BY_WEEK_BEST_SCORE = 0;
	ViewPager myPager = null;
	ImageView guideIv = null;
	private MyPagerAdatper adapter = null;
	/**
	 * Waits off the UI thread for the slide animation to finish, then asks handler to rebuild the
	 * pages and go to the page at currentViewIndex.
	 */
	class RefreshViewThread extends Thread{
		int currentViewIndex;
		public RefreshViewThread(int currentViewIndex) {
			this.currentViewIndex = currentViewIndex;
		}
		@Override
		public void run() {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("index", currentViewIndex);
			message.setData(bundle);
			message.what = 1 ;
			try {
				// Sleeping for animationDuration lets the 500 ms slide finish before the page
				// views are replaced.
				sleep(animationDuration);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// handler is created in a field initializer while the activity is built on the main
			// thread, so handleMessage runs on the main thread, where views may be changed.
			handler.sendMessage(message);
		}
	}
	/**
	 * For what 1, rebuilds every page from info, which no longer holds the answered challenge. An
	 * index of 0 leaves the pager where the new adapter puts it.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what == 1){
				initPagerView(info);
				int index = msg.getData().getInt("index");
				if(index!= 0){
					myPager.setCurrentItem(index);
				}
			}
		}
	};
	private List viewList;
	PKInfo info = new PKInfo();
	private UserInfo userInfo = new UserInfo();
	/**
	 * Set to the list size in initPagerView and decremented after each successful upload; 0 means
	 * nothing is left to answer.
	 */
	private int lastNumber = 0;// 应战列表剩余数量
	/**
	 * Counts onPageScrollStateChanged callbacks and is reset on every second one.
	 */
	int scrollStateChanges = 0;
	/**
	 * Set true once an upload succeeded and its item was removed. The scroll listener uses it to
	 * schedule exactly one rebuild after the next page change.
	 */
	boolean isClick = false;
	private String from;
	/**
	 * Takes the cost of the current page's challenge and checks it against the bean balance. Both
	 * are strings parsed with Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException. A network state of 0 is treated as offline.
	 */
	public void doClickFinish(final int type) {
		if (isGoldEnough(Integer.parseInt(info.getApplyInfoList().get(myPager.getCurrentItem()).getCost()))) {
			if(WifiUtil.getNetworkState(this) != 0){
				loadingDialog.setMessage("正在提交应战信息...");
				if(type == CHALLENGE_BY_NEXT_SCORE){
					// Preference names are case-sensitive, so this file is separate from the one
					// showGuideOnFirstRun uses.
					SharedPreferences preferences = getSharedPreferences("pkgame6.1_yingzhan", MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("battleid",info.getApplyInfoList().get(myPager.getCurrentItem()).getBattleId());
					editor.putString("yingzhancost", info.getApplyInfoList().get(myPager.getCurrentItem()).getCost());
					editor.commit();
					YingZhanActivity.this.finish();
					Apis.getInstance().startGame();
					finishActivity();
					finished = true;
				}
				else if(type == CHALLENGE_BY_WEEK_BEST_SCORE){
					// Sends the week score together with the current battle id and cost.
					// handlerDisplay casts the 901100 reply to UploadReturnInfo and processes it.
					MobileEduService.getInstance().uploadGameScore(this,userInfo.getWeekScore(),info.getApplyInfoList().get(myPager.getCurrentItem()).getBattleId(),info.getApplyInfoList().get(myPager.getCurrentItem()).getCost(),"2", "c20");
				}
			}
			else {
				CustomToast.showToast(this, "网络不给力，请检查一下网络吧", 3000);
			}

		}
		else {
			// The shortfall is cost minus balance. For example, cost "300" and bean "200" give the
			// tip "还需100豆", meaning 100 more beans are needed.
			String[] tips = new String[] { "还需" + (Integer.parseInt(info.getApplyInfoList().get(myPager.getCurrentItem()).getCost()) - Integer.parseInt(userInfo.getBean())) + "豆，可以通过以下方式赚取" };
			String[] btnText = new String[] { "去领豆" };
			showDialog(new YingzhanDialogViewLayout(this, 2, "豆不足", btnText, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The "去领豆" (get beans) button opens GetGoldActivity and closes this screen.
					Intent intent = new Intent(YingZhanActivity.this, GetGoldActivity.class);
					startActivity(intent);
					finish();
				}
			}, new View.OnClickListener() {

				// The second button slot of this dialog has no action.
				@Override
				public void onClick(View v) {
				}
			}, tips));
		}
	}

	/**
	 * Called from the "继续应战" (continue) button of a result dialog. For example, with 3 pages and
	 * the current page 1, pages 1 and 2 both run the slide and the pager moves to page 2. The
	 * scroll listener then rebuilds at index 1, which now shows the challenge that was on page 2.
	 */
	public void goNextView(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (myPager.getCurrentItem() < viewList.size()-1) {
			((View)viewList.get(myPager.getCurrentItem())).startAnimation(translateAnimation);
			((View)viewList.get(myPager.getCurrentItem()+1)).startAnimation(translateAnimation);
			myPager.setCurrentItem(myPager.getCurrentItem() + 1);
		}
		else if (lastNumber != 0) {
			// On the last page no scroll happens, so the listener would never fire. The rebuild is
			// started here instead, and isClick is cleared so it is not started a second time.
			new RefreshViewThread(0).start();
			isClick =  false ;
		}
	}

	@Override
	public void handlerDisplay(BaseInfo info) {
		userInfo = Apis.userInfo;
		if (userInfo == null) {
			Toast.makeText(this, "网络连接超时！请重新尝试连接", Toast.LENGTH_SHORT).show();
			finish();
		}
		else {
			if (info != null) {
				// Reply cast to PKInfo. An empty or missing challenge list closes the screen with
				// a toast; otherwise the guide may be shown and the pages are built.
				if (info.getRequestKey().equals("901110")) {
					this.info = (PKInfo) info;
					if (this.info != null) {
						if (this.info.getApplyInfoList() == null || this.info.getApplyInfoList().size() == 0) {
							Toast.makeText(this, "目前无应战", Toast.LENGTH_SHORT).show();
							finish();
						}
						else {
							showGuideOnFirstRun();
							initPagerView(this.info);
						}
					}
					else {
						Toast.makeText(this, "网络连接超时！请重新尝试连接", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
				else if (info.getRequestKey().equals("901100")) {
					// An st of "0" counts as success; any other value only shows a failure toast
					// and changes nothing.
					if (info.getSt().equals("0")) {
						UploadReturnInfo uploadInfo = (UploadReturnInfo) info;
						// The deduction must happen before the item is removed, because it reads
						// the cost at the current page index. Example: bean "500" and cost "100"
						// leave "400".
						int beanLastNumber = (Integer.parseInt(Apis.userInfo.getBean())-Integer.parseInt(this.info.getApplyInfoList().get(myPager.getCurrentItem()).getCost()));
						Apis.userInfo.setBean(beanLastNumber+"");
						isClick = true;
						// Only the data list shrinks here. viewList keeps the old page until
						// RefreshViewThread triggers initPagerView.
						this.info.getApplyInfoList().remove(myPager.getCurrentItem());
						lastNumber--;
						if (PkHallActivity.info != null) {
							// PkHallActivity.info is static, so the hall's remaining-challenge tip
							// is updated directly from here.
							PkHallActivity.info.setBattleTip(lastNumber+"");
						}
						
						// 记录或更新挑战排行榜
						if(Integer.parseInt(getSharedPreferences("pkrank", MODE_PRIVATE).getString("rank", "0")) == 0 && uploadInfo.getPkRank() != null)
						{
							getSharedPreferences("pkrank", MODE_PRIVATE).edit().putString("rank", uploadInfo.getPkRank()).commit();
							MyDialog myDialog = new MyDialog(YingZhanActivity.this);
							myDialog.setTitle("恭喜你，获胜了！");
							myDialog.setClickListener(new MyDialog.DialogClickListener() {
								
								@Override
								public void onclickRightBtn() {
									Intent intent = new Intent(YingZhanActivity.this, SequenceActivity.class);
									startActivity(intent);
									finish();
								}
								
								@Override
								public void onclickLeftBtn() {
									YingZhanActivity.this.finish();
								}
							});
							CharSequence[] strs = {"获得"+uploadInfo.getBattleAward()+"豆","PK排行：入榜成功"};
							myDialog.setContents(strs);
							myDialog.setIsHighest(uploadInfo.getIsHighestScore());
							myDialog.setTitleCenter(true);
							myDialog.setLeftBtnText("返回大厅");
							myDialog.setRightBtnText("看看排名");
							myDialog.showMyDialog();
						}
						else
						{
							int rankUpNum = 0;
							if(uploadInfo.getPkRank() != null)
							{
								// Ranks count down, so old minus new gives the places gained.
								// Example: stored 15 and new 12 give 3. A worse or equal rank
								// gives 0 or less and falls through to the outcome dialogs.
								rankUpNum = Integer.parseInt(getSharedPreferences("pkrank", MODE_PRIVATE).getString("rank", "0")) - Integer.parseInt(uploadInfo.getPkRank());
								getSharedPreferences("pkrank", MODE_PRIVATE).edit().putString("rank", uploadInfo.getPkRank()).commit();
							}
							if(rankUpNum > 0)
							{
								MyDialog myDialog = new MyDialog(YingZhanActivity.this);
								myDialog.setTitle("恭喜你，获胜了！");
								myDialog.setClickListener(new MyDialog.DialogClickListener() {
									
									@Override
									public void onclickRightBtn() {
										Intent intent = new Intent(YingZhanActivity.this, SequenceActivity.class);
										startActivity(intent);
										finish();
									}
									
									@Override
									public void onclickLeftBtn() {
										YingZhanActivity.this.finish();
									}
								});
								// Html.fromHtml renders the gained places in red inside the dialog
								// text.
								CharSequence[] strs = {"获得"+uploadInfo.getBattleAward()+"豆",Html.fromHtml("PK排行：提升了<font color=\"#ff0000\">"+rankUpNum+"</font>名")};
								myDialog.setContents(strs);
								myDialog.setIsHighest(uploadInfo.getIsHighestScore());
								myDialog.setTitleCenter(true);
								myDialog.setLeftBtnText("返回大厅");
								myDialog.setRightBtnText("看看排名");
								myDialog.showMyDialog();
							}
							else
							{
								// isGameFinish "1" means the result is already decided, and isWin
								// "1" marks a win. Otherwise the other players are still playing.
								if("1".equals(uploadInfo.getIsGameFinish()))
								{
									if("1".equals(uploadInfo.getIsWin()))
									{
										// With nothing left to answer, the win dialog's right
										// button opens GauntletInfoViewActivity instead of moving
										// to a next page.
										if(lastNumber == 0)
										{
											MyDialog myDialog = new MyDialog(YingZhanActivity.this);
											myDialog.setTitle("恭喜你，获胜了！");
											myDialog.setClickListener(new MyDialog.DialogClickListener() {
												
												@Override
												public void onclickRightBtn() {
													Intent intent = new Intent(YingZhanActivity.this, GauntletInfoViewActivity.class);
													startActivity(intent);
													YingZhanActivity.this.finish();
												}
												
												@Override
												public void onclickLeftBtn() {
													YingZhanActivity.this.finish();
												}
											});
											CharSequence[] strs = {"获得"+uploadInfo.getBattleAward()+"豆","攒够豆子将来可兑换奖品哦！"};
											myDialog.setContents(strs);
											myDialog.setIsHighest(uploadInfo.getIsHighestScore());
											myDialog.setLeftBtnText("返回大厅");
											myDialog.setTitleCenter(true);
											myDialog.setRightBtnText("去挑战");
											myDialog.showMyDialog();
										}
										else
										{
											// final so the listener can hand this same dialog to
											// goNextView, which dismisses it.
											final MyDialog myDialog = new MyDialog(YingZhanActivity.this);
											myDialog.setTitle("恭喜你，获胜了！");
											myDialog.setClickListener(
													
													new MyDialog.DialogClickListener(){	

														@Override
														public void onclickRightBtn() {
															goNextView(myDialog);
														}
														
														@Override
														public void onclickLeftBtn() {
															YingZhanActivity.this.finish();
														}
													}
													);
											CharSequence[] strs = {"获得"+uploadInfo.getBattleAward()+"豆","攒够豆子将来可兑换奖品哦！"};
											myDialog.setContents(strs);
											myDialog.setIsHighest(uploadInfo.getIsHighestScore());
											myDialog.setTitleCenter(true);
											myDialog.setLeftBtnText("返回大厅");
											myDialog.setRightBtnText("继续应战");
											myDialog.showMyDialog();
											// The first back press is consumed, so the dialog can
											// only be left through one of its buttons; repeated
											// key events are not consumed.
											myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
												
												@Override
												public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
													if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
														return true;
													}
													return false;
												}
											});
										}
									}
									else
									{
										// Loss dialog: the right button starts a new game
										// directly, without saving a battle id.
										MyDialog myDialog = new MyDialog(YingZhanActivity.this);
										myDialog.setTitle("败北");
										myDialog.setClickListener(
												
												new MyDialog.DialogClickListener(){	

													@Override
													public void onclickRightBtn() {
														Apis.getInstance().startGame();
														finished = true;
														finish();
														
													}
													
													@Override
													public void onclickLeftBtn() {
														YingZhanActivity.this.finish();
													}
												}
												
												);
										CharSequence[] strs = {"很可惜，离胜利就差一点点","你还需练一练哦，马上玩游戏提高分数！"};
										myDialog.setContents(strs);
										myDialog.setIsHighest(uploadInfo.getIsHighestScore());
										myDialog.setLeftBtnText("返回大厅");
										myDialog.setRightBtnText("玩游戏");
										myDialog.setTitleCenter(true);
										myDialog.showMyDialog();
									}
								}
								else
								{
									// The result is still pending. If no challenges remain, the
									// right button opens MyExploitsActivity to check results
									// later; otherwise it continues to the next page.
									if(lastNumber == 0)
									{
										MyDialog myDialog = new MyDialog(YingZhanActivity.this);
										myDialog.setTitle("应战成功");
										myDialog.setClickListener(
											
											new MyDialog.DialogClickListener(){	

												@Override
												public void onclickRightBtn() {
													Intent intent = new Intent(YingZhanActivity.this, MyExploitsActivity.class);
													startActivity(intent);
													YingZhanActivity.this.finish();
												}
												
												@Override
												public void onclickLeftBtn() {
													YingZhanActivity.this.finish();
												}
											}
										);
										CharSequence[] strs = {"其他玩家正在游戏中，请耐心等待","在我的战果中可查看比赛结果"};
										myDialog.setContents(strs);
										myDialog.setIsHighest(uploadInfo.getIsHighestScore());
										myDialog.setTitleCenter(true);
										myDialog.setLeftBtnText("返回大厅");
										myDialog.setRightBtnText("我的战果");
										myDialog.showMyDialog();
									}
									else
									{
										final MyDialog myDialog = new MyDialog(YingZhanActivity.this);
										myDialog.setTitle("应战成功");
										myDialog.setClickListener(
												
												new MyDialog.DialogClickListener(){	

													@Override
													public void onclickRightBtn() {
														goNextView(myDialog);
													}
													
													@Override
													public void onclickLeftBtn() {
														YingZhanActivity.this.finish();
													}
												}
												);
										CharSequence[] strs = {"其他玩家正在游戏中，请耐心等待","在我的战果中可查看比赛结果"};
										myDialog.setContents(strs);
										myDialog.setIsHighest(uploadInfo.getIsHighestScore());
										myDialog.setTitleCenter(true);
										myDialog.setLeftBtnText("返回大厅");
										myDialog.setRightBtnText("继续应战");
										myDialog.showMyDialog();
										myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
											
											@Override
											public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
												if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
													return true;
												}
												return false;
											}
										});
									}
								}
							}
						}
					}
					else {
						Toast.makeText(this, "应战失败，请检查一下网络吧", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
		}
	
	}

	/**
	 * Rebuilds one page per entry of this.info's apply list and replaces the pager adapter. It
	 * also resets lastNumber, so the pages and the count always match the current list.
	 */
	public void initPagerView(PKInfo info) {
		viewList = new ArrayList<View>();
		for (int i = 0; i < this.info.getApplyInfoList().size(); i++) {
			// Layouts and ids are looked up by name at runtime. If a resource is renamed,
			// getIdentifier returns 0, findViewById then yields null, and the setText calls below
			// fail.
			View tempView = View.inflate(this, getApplication().getResources().getIdentifier("pkyingzhan_item_tom", "layout", getApplication().getPackageName()), null);
			TextView textView;
			Button btn_left;
			Button btn_right;
			TextView textView_flag;
			ImageView imageView_list;
			Button playGameBtn;
			Button bestScoreBtn;// 用最高分来应战
			TextView rewardTv;// 胜者奖励
			TextView chaBookName;// 当前图书名字
			TextView chanllengeTv;// 挑战截至时间
			TextView expendTv;// 应战需消耗豆
			TextView challengerNumTV;
			ListView mListView;
			textView = (TextView) tempView.findViewById(getApplication().getResources().getIdentifier("inflate_textView", "id", getApplication().getPackageName()));
			btn_left = (Button) tempView.findViewById(getApplication().getResources().getIdentifier("inflate_leftbtn", "id", getApplication().getPackageName()));
			btn_right = (Button) tempView.findViewById(getApplication().getResources().getIdentifier("inflate_rightbtn", "id", getApplication().getPackageName()));
			textView_flag = (TextView) tempView.findViewById(getApplication().getResources().getIdentifier("textView_yingzhan_item_flag", "id", getApplication().getPackageName()));
			imageView_list = (ImageView) tempView.findViewById(getApplication().getResources().getIdentifier("imageView_yingzhan_item_list", "id", getApplication().getPackageName()));
			playGameBtn = (Button) tempView.findViewById(getApplication().getResources().getIdentifier("yingzhan_playgame_btn", "id", getApplication().getPackageName()));
			bestScoreBtn = (Button) tempView.findViewById(getApplication().getResources().getIdentifier("yingzhan_usebestscore_btn", "id", getApplication().getPackageName()));
			chaBookName = (TextView) tempView.findViewById(getApplication().getResources().getIdentifier("textView_yingzhan_challengeBookName", "id", getApplication().getPackageName()));
			rewardTv = (TextView) tempView.findViewById(getApplication().getResources().getIdentifier("textView_yingzhan_reward", "id", getApplication().getPackageName()));
			chanllengeTv = (TextView) tempView.findViewById(getApplication().getResources().getIdentifier("textView_yingzhan_chanllengeLastTime", "id", getApplication().getPackageName()));
			expendTv = (TextView) tempView.findViewById(getApplication().getResources().getIdentifier("textView_yingzhan_challengeExpend", "id", getApplication().getPackageName()));
			challengerNumTV = (TextView) tempView.findViewById(getApplication().getResources().getIdentifier("textView_girdview_challengerNumber", "id", getApplication().getPackageName()));
			mListView = (ListView) tempView.findViewById(getApplication().getResources().getIdentifier("yingzhan_contestant_listview", "id", getApplication().getPackageName()));
			textView.setText("应战");
			btn_left.setText("大厅");
			btn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// The right title button opens a help dialog that is 40 dp narrower than the screen;
			// its only button dismisses it.
			btn_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 显示应战帮助
					String[] btnText = {"我知道了"};
					String[] helpText = {"1.一封战书的有效时间为1天", "2.设置个人信息每次应战少消耗100豆"};
					final Dialog dialog = new Dialog(YingZhanActivity.this, getApplication().getResources().getIdentifier("PKGameDialog", "style", getApplication().getPackageName()));
					dialog.setContentView(new YingzhanDialogViewLayout(YingZhanActivity.this, 2, "帮助", btnText, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					}, helpText).CreateView());
					dialog.show();
					WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					// A 40 dp margin. Example: at 1.5 density the margin is 60 px.
					p.width = dm.widthPixels-(int)(getResources().getDisplayMetrics().density*40);
					p.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT ;
					dialog.getWindow().setAttributes(p);
				}
			});
			// Every page shows the total number of challenges left, not its own position.
			textView_flag.setText("剩" + this.info.getApplyInfoList().size() + "局");
			chaBookName.setText(this.info.getApplyInfoList().get(i).getName());
			rewardTv.setText(Html.fromHtml("胜者奖励<font color=\"#FF0000\">" + this.info.getApplyInfoList().get(i).getAward() + "</font>豆"));
			chanllengeTv.setText(TextUtil.getEndTime(this.info.getApplyInfoList().get(i).getRemainTime()));
			expendTv.setText("应战需消耗" + this.info.getApplyInfoList().get(i).getCost() + "豆");
			List<ContestantListItem> list = new ArrayList<ContestantListItem>(){
			
			};
			List<ContestantListItem> contestants = this.info.getApplyInfoList().get(i).getContestantList();

			// Removes the user from the contestant list before re-adding them at the top. The j--
			// makes sure the element that shifts into slot j is checked too. Example: [A, me, B]
			// becomes [me, A, B], and the header shows 2 players.
			for (int j = 0; j < contestants.size(); j++) {
				if(contestants.get(j).getNickname().equals(userInfo.getNickName()))//将自己提到应战列表的顶端
				{
					contestants.remove(j--);
				}
			}

			ContestantListItem self = new ContestantListItem();
			self.setNickname(userInfo.getNickName());
			self.setImgurl(userInfo.getImgUrl());
			list.add(self);//将自己加入应战数组
			list.addAll(contestants);
			
			// Apis.area is used only when it is non-null, non-empty and not the literal text
			// "null"; otherwise the header says "附近" (nearby).
			if(Apis.area != null && !"".equals(Apis.area) && !"null".equals(Apis.area)){
				challengerNumTV.setText(Html.fromHtml("应战  <font color=\"#ff0000\">" + Apis.area + "</font> 的玩家(" + (list.size()-1) + "人)"));
			}
			else{
				challengerNumTV.setText(Html.fromHtml("应战  <font color=\"#ff0000\">附近</font> 的玩家(" + (list.size()-1) + "人)"));
			}
			mListView.setAdapter(new YingZhanContestantListViewAdapter(this,this.info.getApplyInfoList().get(i).getContestantList()));
			// Opens the challenge book list with request code 1. onActivityResult then rebuilds
			// the pages and jumps to the index that activity returns.
			imageView_list.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(YingZhanActivity.this, YingzhanChallengeBookListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("pkInfo", YingZhanActivity.this.info);
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
				}
			});
			
			bestScoreBtn.setText("用本周最高分应战\n" + "(" + Apis.userInfo.getWeekScore() + ")");// 用本周最高分应战
			bestScoreBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					doClickFinish(CHALLENGE_BY_WEEK_BEST_SCORE);
				}
			});
			playGameBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					doClickFinish(CHALLENGE_BY_NEXT_SCORE);
				}
			});
			viewList.add(tempView);
		}
		// lastNumber is recomputed from the list on every rebuild, so the decrement in
		// handlerDisplay only matters until the next rebuild.
		lastNumber = this.info.getApplyInfoList().size();
		adapter = new MyPagerAdatper(viewList);
		myPager.setAdapter(adapter);
	}
	/**
	 * Used both as the slide length and as RefreshViewThread's wait, so the rebuild comes after
	 * the animation.
	 */
	long animationDuration = 500;
	private TranslateAnimation translateAnimation;
	public void initView(){
		myPager = (ViewPager) findViewById(getApplication().getResources().getIdentifier("pager", "id", getApplication().getPackageName()));
		guideIv = (ImageView) findViewById(getApplication().getResources().getIdentifier("imageView_guide_pic", "id", getApplication().getPackageName()));
		guideIv.setScaleType(ImageView.ScaleType.FIT_XY);
		guideIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				guideIv.setVisibility(View.GONE);
				
			}
		});
		// Moves a view horizontally from one own width to the right back to its place, with no
		// vertical movement.
		translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
		translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());  
		translateAnimation.setDuration(animationDuration);
		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		
	
			@Override
			public void onPageSelected(int position) {
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				// A programmatic page change usually reports two state changes, so a rebuild is
				// considered on every second one. Example: goNextView moves from 1 to 2, and the
				// rebuild runs at index 1.
				int value = ++scrollStateChanges;
				if(value == 2)
				{
					if(isClick)
					{
						int index = myPager.getCurrentItem() - 1;
						new RefreshViewThread(index).start();
						isClick = false;
					}
					scrollStateChanges = 0;
				}
			}
		});
	}
	public void showGuideOnFirstRun(){
		// FIRST defaults to true and is written as false before the overlay shows, so the guide
		// image appears only on the first run. Tapping the image hides it.
		SharedPreferences preferences = getSharedPreferences("pkGame6.1_yingzhan", MODE_PRIVATE);
		Boolean isFirstRun = preferences.getBoolean("FIRST", true);
		if(isFirstRun){
			preferences.edit().putBoolean("FIRST", false).commit();
			guideIv.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * A balance equal to the cost counts as enough. Example: bean "100" and expend 100 give 0,
	 * which returns true.
	 */
	public boolean isGoldEnough(int expend){
		if(Integer.parseInt(userInfo.getBean())-expend>=0){
			return true;
		}
		else {
			return false;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK is handled; a missing "index" extra falls back to
		// page 0.
		if(resultCode == RESULT_OK)
		{
			switch (requestCode) {
			case 1:
				initPagerView(info);
				int index = data.getIntExtra("index", 0);
				myPager.setCurrentItem(index);
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before the request, because handlerDisplay uses myPager and guideIv
		// when the reply arrives.
		setContentView(getApplication().getResources().getIdentifier("pkyingzhan_tom", "layout", getApplication().getPackageName()));
		initView();
		loadingDialog.setMessage("正在加载战书...");
		MobileEduService.getInstance().queryPkApply(this, getIntent().getStringExtra("from"));
	}
	/**
	 * Shows a given dialog layout in a dialog 40 dp narrower than the screen. Back dismisses it
	 * and, for any type other than 0, also closes the screen; returning false leaves the key event
	 * unconsumed.
	 */
	public void showDialog(YingzhanDialogViewLayout yingzhanDialogViewLayout ){
		Dialog dialog  = new Dialog(this,getApplication().getResources().getIdentifier("PKGameDialog", "style", getApplication().getPackageName()));
		dialog.setContentView(yingzhanDialogViewLayout.CreateView());
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				// 返回键关闭弹窗，弹窗类型不为0时同时退出页面
				if(keyCode == KeyEvent.KEYCODE_BACK){
					dialog.dismiss();
					if(yingzhanDialogViewLayout.getType() != 0){
						YingZhanActivity.this.finish();
					}
				}
				return false;
			}
		});
		dialog.show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		p.width = dm.widthPixels-(int)(getResources().getDisplayMetrics().density*40);
		p.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT ;
		 dialog.getWindow().setAttributes(p);
	}
	/**
	 * @param context
	 * @description 显示指南视图
	 */
	public void showGuideView(Context context) {
		// Full-screen guide image. The pager is made clickable while the guide shows and set back
		// to not clickable when the image is tapped and the dialog closes.
		final Dialog dialog = new Dialog(context, getApplication().getResources().getIdentifier("Dialog_Fullscreen", "style", getApplication().getPackageName()));
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		myPager.setClickable(true);
		view.setImageResource(getApplication().getResources().getIdentifier("pkyingzhan_guide", "drawable", getApplication().getPackageName()));
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myPager.setClickable(false);
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}
}
