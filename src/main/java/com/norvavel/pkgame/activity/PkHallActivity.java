/*
 * Runs the PK hall screen, which has a fixed menu list, an ad banner and a profile header. On each
 * resume it asks MobileEduService for hall data, and handlerDisplay fills the screen from the
 * reply. The reply is kept in the static info field, so list clicks, the banner and the rank
 * dialogs all read the latest response. When the hall is opened with a game result (returnInfo) or
 * the "c01" from code, the first reply after arrival also picks one result dialog from the upload
 * flags and the rank change. Without network or uid, a blocking dialog offers a refresh that may
 * log in; the login reply goes through applyLogin, which reruns the query. A background thread
 * rotates the banner every five seconds through ViewPagerHandler until the activity finishes.
 */
package com.norvavel.pkgame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.adapter.AdvAdapter;
import com.norvavel.pkgame.adapter.PKHallListAdapter;
import com.norvavel.pkgame.component.CustomToast;
import com.norvavel.pkgame.component.TitleView.OnButtonClick;
import com.norvavel.pkgame.dialog.MyDialog;
import com.norvavel.pkgame.dialog.MyDialog.DialogClickListener;
import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.AdListItem;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.HallInfo;
import com.norvavel.pkgame.service.vo.LoginInfo;
import com.norvavel.pkgame.service.vo.PkhallListItem;
import com.norvavel.pkgame.service.vo.UploadReturnInfo;
import com.norvavel.pkgame.synimage.AsyncImage.ImageCallBack;
import com.norvavel.pkgame.util.WifiUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * pk大厅
 */
public class PkHallActivity extends BaseActivity implements OnButtonClick {

	/**
	 * From code sent with the next hall query. onCreate fills it from the intent, and each list
	 * row overwrites it before opening its page, so the onResume query after returning carries the
	 * row's code.
	 */
	String from;
	/**
	 * Resolves a resource by name and type in the app's own package. getIdentifier gives 0 when no
	 * such resource exists, so every name passed here must match a real resource.
	 */
	final int getResId(String resName, String type) {
		Context context = getApplication();
		String packageName = getApplication().getPackageName();
		int resId = context.getResources().getIdentifier(resName, type, packageName);
		return resId;
	}

	// 显示未读消息
	private ImageView messageNotify;
	// 游戏成绩
	public static HallInfo info;
	// 未上传头像
	private ImageView iconFlagIv;
	// 排名提示，以及跳转至游戏成绩
	private ImageView goSequenceIv;
	/**
	 * Menu rows in display order, shared with PKHallListAdapter. applyLogin may add or drop the
	 * fifth row, and handlerDisplay rewrites the counts of two rows.
	 */
	private List showList = new ArrayList();

	Button leftBtn, rightBtn;
	ListView listView;
	TextView titleTv;
	/**
	 * Page the banner shows, written by GuidePageChangeListener on each selection.
	 */
	int currentAdPage = 0;
	/**
	 * One slot per banner page, sized to advPics in initViewPager. The rotation thread reads its
	 * length to wrap adPageIndex, and GuidePageChangeListener recolors the dots in it.
	 */
	ImageView[] imageViews = null;
	// 广告栏展示的imageView
	private ImageView imageView = null;
	// 广告栏展示的viewPager
	ViewPager advPager = null;
	// 广告栏小圆点的父视图
	private ViewGroup group = null;
	
	/**
	 * Next page the rotation thread requests. It is atomic because both the rotation thread and
	 * the UI-thread page listener write it.
	 */
	AtomicInteger adPageIndex = new AtomicInteger(0); 
	/**
	 * False while a finger drags the pager, which pauses auto-rotation; only the pager's touch
	 * listener sets it.
	 */
	boolean isContinue = true; 

	private PKHallListAdapter adapter = null;

	/**
	 * Result of the upload that launched this hall, or null. Its flags choose which result dialog
	 * handlerDisplay shows.
	 */
	private UploadReturnInfo returnInfo;
	// 是否要显示对话框,开始游戏回来后数据变化后显示一次
	private boolean ishadShowDialog = false;

	/**
	 * Passed to every score dialog's setIsHighest; it stays "0" unless returnInfo supplies a
	 * value.
	 */
	private String isHighestScore = "0";

	/**
	 * Unread-message flag from the last hall reply, forwarded to MessageActivity by the right
	 * title button.
	 */
	String isHasMsg = "0";

	/**
	 * Score string from the launching intent, shown in the title of the no-battle dialogs.
	 */
	private String score;
	//用户头像
	ImageView userIcon;
	TextView nickname;
	TextView usermoney;
	
	private String cpActivityOnClick = "";

	// adapter for listView
	private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// A WifiUtil state of 0 is treated as offline here and in the other click handlers, so
			// no page opens and only a toast appears.
			if (WifiUtil.getNetworkState(PkHallActivity.this) == 0) {
				CustomToast.showToast(PkHallActivity.this, "网络不给力，请检查一下网络吧", 3000);
				
			} else {
				
				// Rows are told apart by their display name, so renaming a row in onCreate also
				// means changing the matching branch here.
				final String valueName = ((PkhallListItem) parent
						.getAdapter().getItem(position)).getName();

				if (valueName.equals("挑战")) {

					Intent intent = new Intent(PkHallActivity.this, GauntletInfoViewActivity.class);
					intent.putExtra("from", "c09");
					from = "c23";
					startActivity(intent);

				} else if (valueName.equals("应战")) {
					
					// Uses the last hall reply. A battleTip of "0" gets a dialog pointing to the
					// challenge page instead of the answer page; with no reply yet, the answer
					// page opens directly.
					if (info != null && info.getBattleTip().equals("0")) {
						
						final MyDialog commonDialog = new MyDialog(PkHallActivity.this);
						commonDialog.setTitle("");
						CharSequence[] contents = {"没有更多战书了","先去挑战其他玩家吧"};
						commonDialog.setClickListener(new DialogClickListener() {
							
							@Override
							public void onclickRightBtn() {
								Intent intent = new Intent(PkHallActivity.this, GauntletInfoViewActivity.class);
								intent.putExtra("from", "c38");
								PkHallActivity.this.startActivity(intent);
							}
							
							@Override
							public void onclickLeftBtn() {
							}
						});
						commonDialog.setContents(contents);
						commonDialog.setIsHighest("0");
						commonDialog.setTitleCenter(true);
						commonDialog.setLeftBtnText("返回大厅");
						commonDialog.setRightBtnText("立即挑战");
						commonDialog.showMyDialog();
						
					}else{
						Intent intent = new Intent(PkHallActivity.this, YingZhanActivity.class);
						intent.putExtra("from", "c08");
						from = "c24";
						startActivity(intent);
					}

				} else if (valueName.equals("我的战果")) {
					Intent intent = new Intent(PkHallActivity.this, MyExploitsActivity.class);
					intent.putExtra("from", "c11");
					from = "c27";
					startActivity(intent);

				} else if (valueName.equals("大家都在玩")) {
					Intent intent = new Intent(PkHallActivity.this, GamelistActivity.class);
					intent.putExtra("from", "c12");
					from = "c25";
					startActivity(intent);
				}else if (valueName.equals("竞猜")) {
					Intent intent = new Intent(PkHallActivity.this, GuessActivity.class);
					intent.putExtra("from", "c10");
					from = "c26";
					startActivity(intent);
				}
			}
		}
	};
	
	private List advPics = new ArrayList();

	/**
	 * Built together with the activity, so it is tied to the UI thread's looper and lets the
	 * rotation thread move the pager safely from outside that thread.
	 */
	final Handler viewHandler = new ViewPagerHandler(this);

	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Cleared so only the first hall reply after arrival can show a result dialog; later
		// resumes, such as returning from a sub-page, fill the screen without one.
		ishadShowDialog = false;

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Both a connection and a uid are required; otherwise the blocking refresh dialog is shown
		// and no query is sent.
		if (WifiUtil.getNetworkState(this) == 0
				|| TextUtils.isEmpty(Apis.Uid)) {

			showNoUidDialog();
			
		} else {

			// 消息列表版本号，随大厅查询一起发送
			SharedPreferences sp = getSharedPreferences("pkgame_shared", Activity.MODE_PRIVATE);
			// The stored message-list version goes with every hall query; the default string is
			// used until something writes this key.
			String msgvsn = sp.getString("message_messagelist_msgvsn", "2,0#0|3,0#0|4,0#0|5,0#0|6,0#0");

			// finished is a static flag that the loss dialog sets before starting a game. While it
			// is set, the query is skipped and the hall closes itself; clearing it lets the next
			// hall query normally.
			if (!finished) {

				if (cpActivityOnClick == null || cpActivityOnClick.equals("")) {

					MobileEduService.getInstance().queryPkHall(this,from,msgvsn);
				} else

					MobileEduService.getInstance().queryPkHall(this,from,msgvsn);
			}

			if (finished) {
				PkHallActivity.this.finish();
				finished = false;
			}
		}
	}

	@Override
	public void onError(String requestKey, Exception e) {

		super.onError(requestKey, e);

	}

	@SuppressWarnings("deprecation")
	@Override
	public void handlerDisplay(BaseInfo info) {

		if (info != null) {
			
			// Replies with this key are cast to HallInfo, so this branch assumes the key always
			// carries hall data.
			if (info.getRequestKey().equals("901020")) {

				// Stored statically so list clicks, the banner and later dialogs all read this
				// reply.
				PkHallActivity.info = (HallInfo) info;

				Apis.userInfo = PkHallActivity.info.getUserInfo();

				isHasMsg = PkHallActivity.info.getIshasmsg();

				if ("1".equals(Apis.userInfo.getIsphoto())) {
					iconFlagIv.setVisibility(View.GONE);
				} else {
					iconFlagIv.setVisibility(View.VISIBLE);
				}

				if (PkHallActivity.info.getIshasmsg().equals("1")) {
					messageNotify.setVisibility(View.VISIBLE);
				} else {
					messageNotify.setVisibility(View.INVISIBLE);
				}

				if (PkHallActivity.info.getIshasmsg().equals("1")) {
					messageNotify.setVisibility(View.VISIBLE);
				} else {
					messageNotify.setVisibility(View.INVISIBLE);
				}

				// Read before the write below. A stored "0" is the default, meaning no rank has
				// been saved yet, and the win dialog treats it as a first entry to the ranking.
				String lastRankStr = this.getSharedPreferences("pkrank", Activity.MODE_PRIVATE).getString("rank","0");
				// changeNum is the stored previous rank minus the new one, so a climb gives a
				// positive number. Stored 10 and now 7 gives 3 and "↑3"; stored 5 and now 8 gives
				// -3 and "↓3". Both values must be integer strings or parseInt throws. The new
				// rank is saved right after, so the next reply compares against this one.
				int changeNum = Integer.parseInt(getSharedPreferences("pkrank",
						Activity.MODE_PRIVATE).getString("rank", "0"))
						- Integer.parseInt(Apis.userInfo.getPkRank());
				this.getSharedPreferences("pkrank", Activity.MODE_PRIVATE)
						.edit().putString("rank", Apis.userInfo.getPkRank())
						.commit();

				String rankChange;
				if (changeNum > 0) {
					rankChange = "↑" + changeNum;
				} else if (changeNum < 0) {
					rankChange = "↓" + -changeNum;
				} else {
					rankChange = "-";
				}

				// Set only on arrival with a game result or the c01 code; the nested checks below
				// show exactly one dialog.
				if (ishadShowDialog) {
					if (this.returnInfo != null
							&& "1".equals(this.returnInfo.getIsBattle())) {
						if ("1".equals(this.returnInfo.getIsBattle())) {
							// A finished battle shows a win or loss dialog; an unfinished one
							// shows the waiting dialog that points to MyExploitsActivity.
							if ("1".equals(this.returnInfo.getIsGameFinish())) {
								if ("1".equals(this.returnInfo.getIsWin())) {
									// With no stored rank, a win reports entering the ranking
									// instead of a rank difference.
									if ("0".equals(lastRankStr)) {
										MyDialog mydialog = new MyDialog(this);
										mydialog.setTitle("恭喜你，获胜了！");
										mydialog.setClickListener(new DialogClickListener() {
											@Override
											public void onclickLeftBtn() {
											}

											@Override
											public void onclickRightBtn() {
												Intent intent = new Intent(PkHallActivity.this, SequenceActivity.class);
												PkHallActivity.this.startActivity(intent);
											}
										});
										CharSequence[] contents = {
												"获得"
														+ returnInfo.getBattleAward()
														+ "豆",
												"PK排行：入榜成功" };
										mydialog.setContents(contents);
										mydialog.setIsHighest("0");
										mydialog.setLeftBtnText("返回大厅");
										mydialog.setTitleCenter(true);
										mydialog.setRightBtnText("看看排名");
										mydialog.showMyDialog();
									} else {
										// Only a positive difference counts as a climb. An equal
										// or worse rank gets the encouragement dialog, which leads
										// to the challenge page instead of the ranking.
										if (changeNum > 0) { // 上升
											MyDialog mydialog = new MyDialog(this);
											mydialog.setTitle("恭喜你，获胜了！");
											mydialog.setClickListener(new DialogClickListener() {
												@Override
												public void onclickLeftBtn() {
												}

												@Override
												public void onclickRightBtn() {

													Intent intent = new Intent(PkHallActivity.this, SequenceActivity.class);
													PkHallActivity.this.startActivity(intent);
												}
											});
											CharSequence[] contents = {
													"获得"
															+ returnInfo
																	.getBattleAward()
															+ "豆",
													Html.fromHtml("PK排行：提升了<font color=\"#ff0000\">"
															+ changeNum
															+ "</font>名") };
											mydialog.setContents(contents);
											mydialog.setIsHighest("0");
											mydialog.setLeftBtnText("返回大厅");
											mydialog.setTitleCenter(true);
											mydialog.setRightBtnText("看看排名");
											mydialog.showMyDialog();

										} else { // 未上升
											MyDialog mydialog = new MyDialog(this);
											mydialog.setTitle("恭喜你，获胜了！");
											mydialog.setClickListener(new DialogClickListener() {
												@Override
												public void onclickLeftBtn() {
												}

												@Override
												public void onclickRightBtn() {
													Intent intent = new Intent(PkHallActivity.this, GauntletInfoViewActivity.class);
													PkHallActivity.this.startActivity(intent);
												}
											});
											CharSequence[] contents = {
													"获得"
															+ returnInfo
																	.getBattleAward()
															+ "豆",
													"攒够豆子将来可兑换奖品哦！" };
											mydialog.setContents(contents);
											mydialog.setIsHighest("0");
											mydialog.setLeftBtnText("返回大厅");
											mydialog.setTitleCenter(true);
											mydialog.setRightBtnText("去挑战");
											mydialog.showMyDialog();
										}
									}
								} else {
									MyDialog mydialog = new MyDialog(this);
									mydialog.setTitle("败北");
									mydialog.setClickListener(new DialogClickListener() {
										@Override
										public void onclickLeftBtn() {
										}

										@Override
										public void onclickRightBtn() {

											Apis.getInstance().startGame();
											// Setting the static flag before closing makes any
											// hall instance that resumes next close itself instead
											// of querying.
											PkHallActivity.finished = true;
											PkHallActivity.this.finish();
										}
									});
									CharSequence[] contents = { "很可惜，离胜利就差一点点", "你还需练一练哦，马上玩游戏提高分数！" };
									mydialog.setContents(contents);
									mydialog.setIsHighest("0");
									mydialog.setLeftBtnText("返回大厅");
									mydialog.setRightBtnText("玩游戏");
									mydialog.setTitleCenter(true);
									mydialog.showMyDialog();
								}
							} else {
								MyDialog mydialog = new MyDialog(this);
								mydialog.setTitle("应战成功");
								mydialog.setClickListener(new DialogClickListener() {
									@Override
									public void onclickLeftBtn() {
									}

									@Override
									public void onclickRightBtn() {

										Intent intent = new Intent(PkHallActivity.this, MyExploitsActivity.class);
										PkHallActivity.this.startActivity(intent);
									}
								});
								CharSequence[] contents = { "其他玩家正在游戏中，请耐心等待",
										"在我的战果中可查看比赛结果" };
								mydialog.setContents(contents);
								mydialog.setIsHighest("0");
								mydialog.setTitleCenter(true);
								mydialog.setLeftBtnText("返回大厅");
								mydialog.setRightBtnText("我的战果");
								mydialog.showMyDialog();
							}
						}
					} else {
						// 没有游戏成绩
						if ("0".equals(Apis.userInfo.getIshasscore())) {

							// The score title stays empty when the hall was entered with the c01
							// code; otherwise it shows the intent's score.
							CharSequence title="";
							
							if(!"c01".equals(from)){
								title=Html
								.fromHtml("本次游戏成绩：<font color=\"#FF0000\">" + score
										+ "</font>分");
							}
							
							final MyDialog mydialog = new MyDialog(this);
							mydialog.setTitle(title);
							mydialog.setClickListener(new DialogClickListener() {
								@Override
								public void onclickLeftBtn() {
								}

								@Override
								public void onclickRightBtn() {
									// 开始游戏并关闭大厅
									Apis.getInstance().startGame();
									PkHallActivity.finishActivity();
									PkHallActivity.this.getSharedPreferences("pkgame_playgame", Activity.MODE_PRIVATE)
											.edit().putString("from", "c43").commit();
								}
							});
							// A rank of "0" means unranked, so only the zero-score notice is
							// shown. A ranked user also sees the rank, the change marker and
							// upRankTimes.
							if ("0".equals(Apis.userInfo.getPkRank())) {
								CharSequence contents[]={"亲，本周游戏成绩是0分，PK将无法获胜"};
								mydialog.setContents(contents);
							} else {
								CharSequence[] contents = {
										Html.fromHtml("PK排行："
												+ Apis.userInfo.getPkRank()
												+ "名    <font color=\"#ee1e1e\">"
												+ rankChange + "</font>"),
										"再赢" + Apis.userInfo.getUpRankTimes()
												+ "场就有机会升榜哦",
										"亲，本周游戏成绩是0分，PK将无法获胜",
										};
								mydialog.setContents(contents);
							}

							mydialog.setIsHighest(isHighestScore);
							mydialog.setLeftBtnText("返回大厅");
							mydialog.setRightBtnText("先去玩游戏");
							mydialog.setTitleCenter(false);
							mydialog.showMyDialog();
							
						} else {
							CharSequence title = "";
							if(!"c01".equals(from)){
								 title = Html.fromHtml("本次游戏成绩：<font color=\"#FF0000\">"
										+ score + "</font>分");
							}
							
							 // With a score, battleTip picks the target: "0" leads to the
							 // challenge page, and any other value leads to the answer page,
							 // naming that many challengers.
							 if ("0".equals(PkHallActivity.info.getBattleTip())) {// 没有更多战书了
							 final MyDialog mydialog = new MyDialog(this);
							 mydialog.setTitle(title);
							 mydialog.setClickListener(new DialogClickListener() {
							 @Override
							 public void onclickLeftBtn() {
							 }
							
							 @Override
							 public void onclickRightBtn() {
							 // 前往挑战页
							 Intent intent = new Intent(PkHallActivity.this, GauntletInfoViewActivity.class);
							 intent.putExtra("from", "c38");
							 PkHallActivity.this.startActivity(intent);
							
							 }
							 });
							 if ("0".equals(Apis.userInfo.getPkRank())) {
							 CharSequence[] contents = { "挑战其他玩家，提升我的排名" };
							 mydialog.setContents(contents);
							 } else {
								 CharSequence[] contents = {
										 Html.fromHtml("PK排行：" + Apis.userInfo.getPkRank() + "名    <font color=\"#ee1e1e\">" + rankChange + "</font>"),
										 Html.fromHtml("再赢得<font color=\"#ee1e1e\">" + Apis.userInfo.getUpRankTimes() + "</font>场就有机会升榜哦"),
										 "挑战其他玩家，提升我的排名" };
							 mydialog.setContents(contents);
							 }
							 mydialog.setIsHighest(isHighestScore);
							 mydialog.setLeftBtnText("返回大厅");
							 mydialog.setTitleCenter(false);
							 mydialog.setRightBtnText("去挑战");
							 mydialog.showMyDialog();
							
							 } else {// 有战书
							 final MyDialog mydialog = new MyDialog(this);
							 mydialog.setTitle(title);
							 mydialog.setClickListener(new DialogClickListener() {
							 @Override
							 public void onclickLeftBtn() {
							 }
							
							 @Override
							 public void onclickRightBtn() {
							 // 前往应战页
							 Intent intent = new Intent(PkHallActivity.this,
							 YingZhanActivity.class);
							 intent.putExtra("from", "c37");
							 PkHallActivity.this.startActivity(intent);
							
							 }
							 });
							 if ("0".equals(Apis.userInfo.getPkRank())) {
							 CharSequence[] contents = { "有" +
							 PkHallActivity.info.getBattleTip()+"个玩家在挑衅你" };
							 mydialog.setContents(contents);
							 } else {
							 CharSequence[] contents = {
							 Html.fromHtml("PK排行：" + Apis.userInfo.getPkRank() + "名    <font color=\"#ee1e1e\">" + rankChange + "</font>"),
							 Html.fromHtml("再赢<font color=\"#ee1e1e\">" + Apis.userInfo.getUpRankTimes() + "</font>场就有机会升榜哦"),
							 "有" + PkHallActivity.info.getBattleTip() + "个玩家在挑衅你" };
							 mydialog.setContents(contents);
							 }
							mydialog.setIsHighest(isHighestScore);
							 mydialog.setTitleCenter(false);
							 mydialog.setLeftBtnText("返回大厅");
							 mydialog.setRightBtnText("去教训他");
							 mydialog.showMyDialog();
							 }

					}
				}
				}
				// Called on every hall reply but shows its dialog only once, so on a first visit
				// it can appear together with a result dialog.
				showWelcomeOnFirstRun();

				// Unranked users (rank "0") see a fixed one-win hint and "未入榜"; ranked users see
				// their rank and upRankTimes.
				if ("0".equals(Apis.userInfo.getPkRank())) {
					upRankTimeTv.setText(Html.fromHtml("赢<font color=\"#ee1e1e\">1</font>场就能入榜哦"));
					rankTv.setText("未入榜");
				} else {
					upRankTimeTv.setText(Html.fromHtml("再赢<font color=\"#ee1e1e\">" + Apis.userInfo.getUpRankTimes() + "</font>场，超越前1名玩家"));
					rankTv.setText(Apis.userInfo.getPkRank() + "名");
				}

				nickname.setText(Apis.userInfo.getNickName());
				usermoney.setText(Apis.userInfo.getBean() + "豆");
				
				String imgUrl=PkHallActivity.info.getUserInfo().getImgUrl();
				userIcon.setScaleType(ImageView.ScaleType.FIT_XY);
				loadImage(imgUrl, userIcon);
				
				// Counts are matched by row name, and the adapter is refreshed once after both
				// rows are updated.
				for (Iterator iterator = showList.iterator(); iterator.hasNext();) {
					PkhallListItem showitem = (PkhallListItem) iterator.next();
					if (showitem.getName().equals("我的战果")) {
						showitem.setCount(PkHallActivity.info
								.getBattleguesstotal());

					}

					if (showitem.getName().equals("应战")) {
						showitem.setCount(PkHallActivity.info.getBattleTip());
					}
				}
				// battleTip must be an integer string here, or Integer.valueOf throws.
				Apis.getInstance().setbattlycount(Integer.valueOf(PkHallActivity.info.getBattleTip()));
				
				adapter.notifyDataSetChanged();
				// The banner is rebuilt from this reply, replacing the pages and dots made in
				// onCreate.
				initViewPager();

				if ("0".equals(Apis.userInfo.getWeekScore())) {

				} else {
				}
			}

			// On a 903001 reply whose st is "0", the local bean count drops by 200 without a new
			// query, so "500" becomes "300". The stored bean value must parse as an integer.
			if (info.getRequestKey().equals("903001")&&info.getSt().equals("0")) {
				String count=Integer.toString((Integer.valueOf(Apis.userInfo.getBean()).intValue()-200));
				Apis.userInfo.setBean(count);
				usermoney.setText(count+"豆");
			}
			
			// A successful login response; applyLogin stores the uid and reruns the hall query.
			if (info.getRequestKey().equals("901010")&&info.getSt().equals("0")) {
				
				applyLogin((LoginInfo) info);
				
			}
			
		}

	}
	
	/**
	 * 登录成功后保存uid并更新大厅列表
	 */
	private void applyLogin(LoginInfo loginInfo ) {
		
		// The uid is set before anything else so the onResume call at the end passes the uid check
		// and queries.
		Apis.Uid =loginInfo.getUid();
		
		// An empty or null greeting keeps the previous Apis.Greet.
		if (loginInfo.getGreet() != null&& !loginInfo.getGreet().equals("")) 
			Apis.Greet = loginInfo.getGreet();
		
		//保存uid
		getSharedPreferences("uid", MODE_PRIVATE).edit().putString("uid", Apis.Uid).commit();

		//保存是否显示游戏列表
		getSharedPreferences("pkgame_shared", Activity.MODE_PRIVATE)
				.edit()
				.putString("ishasgamedownlist", loginInfo.getIshasgamedownlist())
				.commit();
		
		// An empty flag leaves the rows as they are. A "1" makes sure a 大家都在玩 row exists, and any
		// other value drops it when the list holds five rows.
		if (!TextUtils.isEmpty(loginInfo.getIshasgamedownlist())) {

			int rowChange = 0;
			// 列表中是否已有"大家都在玩"
			boolean hasGameList = false;

			PkhallListItem gameListRow = null;

			// With flag "1", any row not named 大家都在玩 sets rowChange to 1 and prepares a new row,
			// while finding the named row sets hasGameList. A four-row list therefore gets the row
			// appended as the fifth, and an existing row is never duplicated.
			for (Iterator rows = showList.iterator(); rows.hasNext();) {

				PkhallListItem row = (PkhallListItem) rows.next();

				if (loginInfo.getIshasgamedownlist().equals("1")) {

					if (row.getName().equals("大家都在玩")) {
						hasGameList = true;
					} else {
						rowChange = 1;
						gameListRow = new PkhallListItem(Integer.toString(4), "大家都在玩", Integer.toString(1));
					}

				} else {

					if (row.getName().equals("大家都在玩")&& showList.size() == 5) {
						rowChange = 2;
					}

				}
			}
			// An empty list leaves rowChange at 0, so nothing is added or removed.
			if (rowChange == 1 && !hasGameList) {
				showList.add(gameListRow);
			} else if (rowChange == 2) {
				showList.remove(4);
			}
			adapter.setlist(showList);
			adapter.notifyDataSetChanged();

		}
		
		// Calling onResume directly reruns the hall query now that Apis.Uid is set.
		onResume();
		
		// The refresh dialog stays open until a login succeeds, so it is closed here.
		if(noUidDialog!=null&&noUidDialog.isShowing())
			noUidDialog.dismiss();
		
	}
	
	/**
	 * Last dialog made by showNoUidDialog, kept so applyLogin can close it after a login.
	 */
	private Dialog noUidDialog;

	/**
	 * 网络异常或没有uid时显示提示对话框，可刷新或离开
	 */
	private void showNoUidDialog() {
		
		final MyDialog commonDialog = new MyDialog(this);
		commonDialog.setTitle("提示");
		commonDialog.setClickListener(new DialogClickListener() {
			
			@Override
			public void onclickRightBtn() {
				// Refresh checks the network first, then logs in when there is no uid. Only when
				// both are present does it query again and close the dialog itself.
				if(WifiUtil.getNetworkState(PkHallActivity.this)==0)
					Toast.makeText(PkHallActivity.this, "请检查网络是否存在",Toast.LENGTH_SHORT).show();
				else
					if(TextUtils.isEmpty(Apis.Uid))
						MobileEduService.getInstance().doLogin(PkHallActivity.this);
					else {
						onResume();
						commonDialog.dismiss();
					}
					
			}
			
			@Override
			public void onclickLeftBtn() {
				PkHallActivity.this.finish();
			}
		});
		
		CharSequence[] contents = {"网络异常 ,无法与其他玩家PK","请检查网络之后点击刷新"};
		commonDialog.setContents(contents);
		commonDialog.setisDialogDismiss(false);
		commonDialog.setIsHighest("0");
		commonDialog.setLeftBtnText("离开");
		commonDialog.setTitleCenter(true);
		commonDialog.setRightBtnText("刷新");
		// Returning true for the back key consumes it, so only the two buttons can leave this
		// dialog.
		commonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return keyCode==KeyEvent.KEYCODE_BACK ;
			}
		});
		commonDialog.showMyDialog();
		
		noUidDialog = commonDialog;
	}

	private TextView rankTv;
	private TextView upRankTimeTv;

	public void showWelcomeOnFirstRun() {
		SharedPreferences sp = PkHallActivity.this
				.getSharedPreferences("pkGame6.1_yingzhan",
						Activity.MODE_PRIVATE);
		// The flag is cleared before the dialog is shown, so the welcome dialog appears only once
		// for this preferences file, even if the hall closes while it is open.
		Boolean isFirstRun = sp.getBoolean("FIRST", true);

		if (isFirstRun) {
			sp.edit().putBoolean("FIRST", false).commit();
			final Dialog dialog = new Dialog(
					PkHallActivity.this,
					getApplication()
							.getResources()
							.getIdentifier(
									"PKGameDialog",
									"style",
									getApplication()
											.getPackageName()));

			String[] messages = { "亲，快来与其他玩家PK游戏成绩吧","获胜可提升你的排行名次哦" };
			String[] buttonMessages = { "开始PK之旅" };
			// Only the first listener acts: the single button dismisses the dialog, and the second
			// listener does nothing.
			dialog.setContentView(new YingzhanDialogViewLayout(
					PkHallActivity.this, 2, "欢迎来到捕鱼之星PK大厅",
					buttonMessages, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}, messages).CreateView());

			dialog.show();

			WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

			DisplayMetrics dm = new DisplayMetrics();
			PkHallActivity.this.getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			// The dialog is screen width minus 40 dp, so 1080 px at density 3.0 gives
			// 1080 - 120 = 960, and density 1.5 takes 60 px.
			p.width = dm.widthPixels - (int) (40
					* this.getResources().getDisplayMetrics().density);
			p.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(p);
		}
	}

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		Intent intent = getIntent();

		// score, returnInfo and from all come from the launching intent, and any of them may be
		// absent.
		score = intent.getStringExtra("score");

		this.returnInfo = (UploadReturnInfo) intent
				.getSerializableExtra("returnInfo");

		from = getIntent().getStringExtra("from");

		// Either a c01 arrival or a game result arms the one-time result dialog for the first hall
		// reply.
		if ("c01".equals(from) || this.returnInfo != null) {
			this.ishadShowDialog = true;
		}

		if (this.returnInfo != null) {
			this.isHighestScore = returnInfo.getIsHighestScore();
		}

		// Every view below is found through names resolved at runtime, so the layout must define
		// each of these id names.
		this.setContentView(getResId("pkhall_tom", "layout"));
		
		iconFlagIv = (ImageView) findViewById(getApplication()
				.getResources().getIdentifier(
						"pkhall_icon_flag_imageview",
						"id",
						getApplication()
								.getPackageName()));

		// Resets the static flag so a hall created after a loss-dialog restart queries normally on
		// its first resume.
		finished = false;

		rankTv = (TextView) this.findViewById(getApplication().getResources()
				.getIdentifier("myRankTextView", "id", getApplication().getPackageName()));
		upRankTimeTv = (TextView) this.findViewById(getApplication()
				.getResources().getIdentifier(
						"upRankTimesTextView",
						"id",
						getApplication()
								.getPackageName()));
		goSequenceIv = (ImageView) this.findViewById(getApplication()
				.getResources().getIdentifier(
						"sequenceImageView",
						"id",
						getApplication()
								.getPackageName()));

		goSequenceIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PkHallActivity.this,
						SequenceActivity.class);
				intent.putExtra("from", "c31");
				startActivity(intent);

			}
		});

		leftBtn = (Button) findViewById(getApplication()
				.getResources().getIdentifier(
						"inflate_leftbtn",
						"id",
						getApplication()
								.getPackageName()));
		rightBtn = (Button) findViewById(getApplication()
				.getResources().getIdentifier(
						"inflate_rightbtn",
						"id",
						getApplication()
								.getPackageName()));
		titleTv = (TextView) findViewById(getApplication()
				.getResources().getIdentifier(
						"inflate_textView",
						"id",
						getApplication()
								.getPackageName()));
		titleTv.setText("PK大厅");

		messageNotify = (ImageView) findViewById(getResId("message_notify", "id"));
		leftBtn.setText("排行榜");
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (WifiUtil.getNetworkState(PkHallActivity.this) == 0) {
					CustomToast.showToast(PkHallActivity.this, "网络不给力，请检查一下网络吧", 3000);
					
				} else {
					Intent intent = new Intent(PkHallActivity.this, SequenceActivity.class);
					intent.putExtra("from", "c14");
					startActivity(intent);
				}

			}
		});

		rightBtn.setText("消息");
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(PkHallActivity.this, MessageActivity.class);
				intent.putExtra("isHasMsg", isHasMsg);
				intent.putExtra("from", "c36");
				startActivity(intent);
			}
		});

		findViewById(getResId("personInfo", "id"));
		userIcon = (ImageView) findViewById(getResId("imageself", "id"));
		nickname = (TextView) findViewById(getResId("nickname", "id"));
		usermoney = (TextView) findViewById(getResId("money", "id"));

		advPager = (ViewPager) findViewById(getResId("pkhall_pager", "id"));// 广告栏的viewPager
		group = (ViewGroup) findViewById(getResId("viewGroup", "id"));// 广告栏小圆点的父视图
		findViewById(getResId("img_lingdou","id")).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(WifiUtil.getNetworkState(PkHallActivity.this)==0){
					CustomToast.showToast(PkHallActivity.this, "网络不给力，请检查一下网络吧",3000);
				}else{
				Intent intent = new Intent(PkHallActivity.this, GetGoldActivity.class);
				PkHallActivity.this.startActivity(intent);
				};

			}
		});
		// First build, before this instance has any reply. info may still hold a reply from an
		// earlier hall because it is static; with none, the placeholder page is used.
		initViewPager();
		
		
		//用户头像
        userIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (WifiUtil.getNetworkState(PkHallActivity.this) == 0) {
						CustomToast.showToast(PkHallActivity.this, "网络不给力，请检查一下网络吧", 3000);
					} else {
						Intent intent = new Intent(PkHallActivity.this, MyHomePageActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("userinfo", Apis.userInfo);
						intent.putExtra("from", "c05");
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			});

		// The list has five rows when the stored flag allows the 大家都在玩 row. A stored "0", which is
		// also the default, gives four rows, and an empty stored value keeps five.
		int count = 5;
		SharedPreferences sp = getSharedPreferences("pkgame_shared",Activity.MODE_PRIVATE);
		String ishasgamedownlist = sp.getString("ishasgamedownlist", "0");
		if (!TextUtils.isEmpty(ishasgamedownlist)) {
			if (ishasgamedownlist.equals("0")) {
				count = 4;
			}
		}

		listView = (ListView) findViewById(getResId("course_list", "id"));

		// Row order here fixes the positions applyLogin relies on; "大家都在玩" must stay at index 4.
		for (int i = 0; i < count; i++) {
			String name = "";
			int tip = 1;
			if (i == 0) {
				name = "应战";
				tip = 0;
			} else if (i == 1) {
				name = "挑战";
				tip = 1;
			} else if (i == 2) {
				name = "竞猜";
				tip = 1;
			} else if (i == 3) {
				name = "我的战果";
				tip = 0;
			} else if (i == 4) {
				name = "大家都在玩";
				tip = 1;
			}else{
				name = " ";
				tip = 1;
			}

			PkhallListItem item = new PkhallListItem(Integer.toString(i),name,Integer.toString(tip));
			showList.add(item);
		}

		// The list and the adapter share showList, so later edits only need notifyDataSetChanged
		// to show.
		adapter = new PKHallListAdapter(getBaseContext(), showList,getResId("pkhalllist_tom", "layout"));

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(listViewOnItemClickListener);

		// Read after the list is built; onResume checks it before querying.
		cpActivityOnClick = getIntent().getStringExtra("cpActivityonClick");
		BaseActivity.addActivityFromList(this);
	}

	/***
	 * 初始化广告栏
	 */
	private void initViewPager() {
		
		// Number of indicator dots: 1 for a message image, one per ad, and 0 for the placeholder,
		// which gets no dots.
		int count = 0;  
		
		// Clearing first lets handlerDisplay rebuild the banner on every reply without stacking
		// old pages or dots.
		advPics.clear();
		group.removeAllViews();
		
		final ImageView img = new ImageView(this);
		
		// A non-empty message image takes priority over the ad list, and only one of the two is
		// shown.
		if(info!=null&& !TextUtils.isEmpty(info.getMsgimgurl())){
			
			advPics.clear();
			group.removeAllViews();
			
			ImageView adImg = new ImageView(this);
			loadImage(info.getMsgimgurl(), adImg);
			
			adImg.setTag("message");
			
			advPics.add(adImg);
			
			count = 1;
			
		}
		else if(info!=null&& info.getAdList()!=null){
			
			advPics.clear();
			group.removeAllViews();
			
			for (int i = 0; i < info.getAdList().size(); i++) {
				ImageView adImg = new ImageView(this);
				loadImage(((AdListItem) info.getAdList().get(i)).getImgUrl(), adImg);
				
				adImg.setTag("battle");
				
				advPics.add(adImg);
			}
			
			count =  info.getAdList().size();
		}
		
		else{
			img.setBackgroundResource(getResId("cad2","drawable"));
			// AdvAdapter reads every page's tag on a tap; the placeholder opens the challenge like an ad.
			img.setTag("battle");
			advPics.add(0, img);
			count = 0;
		}
		
		// Sized to the page count, not the dot count. With the placeholder it has one empty slot,
		// and the rotation thread wraps after one page and stays on page 0.
		imageViews = new ImageView[advPics.size()];  

		for (int i = 0; i < count; i++) {
			imageView = new ImageView(this);
			// 20 by 20 pixels with 5 px padding, not scaled by density.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));  
			imageView.setPadding(5, 5, 5, 5);  
			imageView.setOnClickListener(new View.OnClickListener() {    
				@Override  
				public void onClick(View v) {
				}  
			});
			
			imageViews[i] = imageView;

			// The first dot starts focused to match page 0, and GuidePageChangeListener moves the
			// focus later.
			if (i == 0) {
				imageViews[i].setBackgroundResource(getResId("banner_dian_focus","drawable"));
			} else {
				imageViews[i].setBackgroundResource(getResId("banner_dian_blur","drawable"));
			}
			group.addView(imageViews[i]);
		}
		
		// A new adapter and new listeners are attached on each rebuild, so the pager always shows
		// the current advPics.
		AdvAdapter adapter = new AdvAdapter(this, advPics, info);
		
		advPager.setAdapter(adapter);
		
		advPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		advPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {  
               
                case MotionEvent.ACTION_MOVE:  
                    isContinue = false;  
                    break;  
                case MotionEvent.ACTION_UP:  
                    isContinue = true;  
                    break;  
                default:  
                    isContinue = true;  
                    break;  
                } 
				// Returning false leaves the touch to the pager, so swiping still works while
				// rotation is paused.
				return false;
			}
		});

		 // 自动轮播广告: one thread per hall, started with the first pager and ending with the hall
		 if (rotation == null) (rotation = new Thread(new Runnable() {  
		        @Override  
		        public void run() {  
		            // Each pass posts the current index to the UI-thread handler, then advances it
		            // and waits five seconds, so the loop ends at most one wait after the activity
		            // starts finishing.
		            while (!isFinishing()) {  
		                if (isContinue) {  
		                    // Pager changes must happen on the UI thread, so the index goes
		                    // through viewHandler instead of calling advPager here.
		                    viewHandler.sendEmptyMessage(adPageIndex.get());  
		                    advanceAdPage();  
		                } else {
		                    // a finger holds the pager: wait without spinning
		                    try { Thread.sleep(100); } catch (InterruptedException e) { }
		                }  
		            }  
		        }
   
		    })).start();
		    
	}

	/**
	 * Held per instance so repeated initViewPager calls do not start another rotation thread.
	 */
	private Thread rotation;

	/**
	 * Steps adPageIndex and wraps past the last slot: with three pages, 2 becomes 3, which exceeds
	 * 2 and resets to 0. It then sleeps five seconds on the calling thread, so it must never run
	 * on the UI thread.
	 */
	final void advanceAdPage() {  
	    adPageIndex.incrementAndGet();  
	    if (adPageIndex.get() > imageViews.length - 1) {  
	        adPageIndex.getAndSet(0);  
	    }  
	    try {  
	        Thread.sleep(5000);  
	    } catch (InterruptedException e) {  
	     
	    }  
	     
	} 

	/**
	 * A null or empty url does nothing and keeps the current background. A non-null return from
	 * LoadImage is applied now, and ImageLoadCallback applies whatever the loader hands back
	 * later.
	 */
	@SuppressWarnings("deprecation")
	private void loadImage(String url, ImageView iconImg) {
		ImageCallBack callback = new ImageLoadCallback(this, iconImg);
		if (url != null && url.length() > 0) {
			Drawable drawable = Apis.getInstance().asyncImage.LoadImage(url, callback);
			if (drawable != null) 
				iconImg.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * 显示提示对话框，type为ishasScore时确认后开始游戏
	 */
	private void showDialog(final String type, String buttonMessages[],
			String messages[]) {
		final Dialog dialog = new Dialog(
				PkHallActivity.this,
				getApplication()
						.getResources()
						.getIdentifier("PKGameDialog", "style",
								getApplication().getPackageName()));

		dialog.setContentView(new YingzhanDialogViewLayout(
				PkHallActivity.this, 2, "提示", buttonMessages,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

						if (type.equals("ishasScore")) {
							Apis.getInstance().startGame();
							PkHallActivity.this.finish();
						}

					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}, messages).CreateView());

		dialog.show();

		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		PkHallActivity.this.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		p.width = dm.widthPixels - (int) (40
				* this.getResources().getDisplayMetrics().density);
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(p);

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				// Back events with repeat count 0, both down and up, are consumed, so back does
				// not close this dialog and the button must be used.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					return true;
				} else {
					return false;
				}
			}
		});
	}

	@Override
	public void onLeftButton() {

		// Title-bar left button; same target and code as leftBtn but without the network check.
		Intent intent = new Intent(PkHallActivity.this,
				SequenceActivity.class);
		intent.putExtra("from", "c14");
		startActivity(intent);

	}

	@Override
	public void onRightButton() {

		// Title-bar right button, which opens the challenge page with its own from code.
		Intent intent = new Intent(PkHallActivity.this,
				GauntletInfoViewActivity.class);
		intent.putExtra("from", "c13");
		startActivity(intent);

	}

	/**
	 * Shows a caller-built layout at screen width minus 40 dp; back dismisses it explicitly.
	 */
	public void showDialog(YingzhanDialogViewLayout dialogLayout) {
		Dialog dialog = new Dialog(
				PkHallActivity.this,
				getApplication()
						.getResources()
						.getIdentifier("PKGameDialog", "style",
								getApplication().getPackageName()));

		dialog.setContentView(dialogLayout.CreateView());
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
				}
				return false;
			}
		});

		dialog.show();

		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		PkHallActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		p.width = dm.widthPixels - (int) (40* this.getResources().getDisplayMetrics().density);
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(p);
	}

}
