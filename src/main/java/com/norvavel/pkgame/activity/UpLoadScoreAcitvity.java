/*
 * Uploads a finished game's score, which arrives in the "score" intent extra. The best score that
 * has not been uploaded yet is kept in the "gamescore" preference. A stored "battleid" marks a
 * challenge reply: only this run's score is sent, together with the stored cost. Otherwise the
 * higher of the stored and current scores is saved and then uploaded. With no network the screen
 * keeps the higher score and closes. handlerDisplay handles the server reply: on success it clears
 * the challenge data or the stored score and opens the PK hall; on failure it shows a toast and
 * closes.
 */
package com.norvavel.pkgame.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.component.CustomToast;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.UploadReturnInfo;
import com.norvavel.pkgame.util.WifiUtil;

/**
 * 将游戏成绩提交到服务器
 */
public class UpLoadScoreAcitvity extends BaseActivity {

	private int scoreold = 0;
	private Integer score = 0;
	private String from="";
	private int getResId(String id,String type) {
		int resId = getApplication().getResources().getIdentifier(id, type,getApplication().getPackageName());
		return resId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		//从哪个界面进入
		
		from = Apis.getInstance().getSharedPreferences("pkgame_playgame", MODE_PRIVATE).getString("from", "");
		// The entry screen is read once and then removed, so a later upload does not reuse a stale
		// value.
		Apis.getInstance().getSharedPreferences("pkgame_playgame", MODE_PRIVATE).edit().remove("from").commit();
		// 获取积分
		score = getIntent().getIntExtra("score", 0);
		// 获取老的积分(网络不通)
		scoreold = Apis.getInstance().getSharedPreferences("gamescore", MODE_PRIVATE)
				.getInt("gamescore", 0);
		
		// Both values default to "" when absent; a non-empty battleid selects challenge mode in
		// both branches below.
		String battleid = Apis.getInstance().getSharedPreferences("pkgame6.1_yingzhan", MODE_PRIVATE).getString("battleid", "");
		String yingzhancost = Apis.getInstance().getSharedPreferences("pkgame6.1_yingzhan", MODE_PRIVATE).getString("yingzhancost", "");
		// 网络状态： 0 - 无网络
		if (WifiUtil.getNetworkState(this) == 0) {
			//应战失败，请检查网络后重新应战！
			if(!"".equals(battleid)&&battleid!=null){
				Toast.makeText(UpLoadScoreAcitvity.this, "应战失败，请检查网络后重新应战！", 3000).show();
			}else{
				Toast.makeText(UpLoadScoreAcitvity.this,"上传积分失败请检查网络，成绩将在下次上传！",3000).show();
			}
			// 当用户退出程序后进来没网络的不上传并保存新的成绩
			if (score > scoreold) {
				Apis.getInstance().getSharedPreferences("gamescore", MODE_PRIVATE).edit()
						.putInt("gamescore", score).commit();
			}
			finish();
		} else {
			// 网络正常：应战时上传本次成绩，否则保存并上传本地与本次中较高的成绩
			loadingDialog.setMessage("上传积分中！请稍等...");
			// The challenge branch passes "1" and leaves "gamescore" untouched; the other branches
			// pass "0" and an empty cost.
			if(!"".equals(battleid)&&battleid!=null){
				MobileEduService.getInstance().uploadGameScore(this,
						score + "",  battleid, yingzhancost,"1",from);
			}else{
				// Example: stored 200 and new 150 saves and uploads "200"; on a tie the else
				// branch uploads the current score, which is the same value.
				if (scoreold > score) {
					Apis.getInstance().getSharedPreferences("gamescore", MODE_PRIVATE).edit()
							.putInt("gamescore", scoreold).commit();
					MobileEduService.getInstance().uploadGameScore(this,
							scoreold + "",  battleid, "","0",from);
				} else {
					Apis.getInstance().getSharedPreferences("gamescore", MODE_PRIVATE).edit()
							.putInt("gamescore", score).commit();
					MobileEduService.getInstance().uploadGameScore(this,
							score + "", battleid, "","0",from);
				}
			}
		}

	}

	protected void showAlertDialogMessage(CharSequence msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The OK button, icon and title are resolved by resource name; OK finishes the activity.
		builder.setPositiveButton(getResId("alert_dialog_ok", "string"),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.setIcon(getResId("error_icon", "drawable"));
		dialog.setTitle(getResources().getText(getResId("alert_dialog_title", "string")));
		dialog.setMessage(msg);
		dialog.show();
	}

	/**
	 * A failed upload (no reply, or a reply that does not parse) shows its message in the dialog
	 * above, whose OK ends this otherwise blank screen.
	 */
	@Override
	protected void showErrorMessage(String message) {
		showAlertDialogMessage(message);
	}

	@Override
	public void handlerDisplay(BaseInfo info) {
		if(null == info)
			return;
		if(info.getRequestKey().equals("901100")) {
			// "0" in st is the only status treated as success; anything else goes to the failure
			// toast.
			if(info.getSt().equals("0")) {
				UploadReturnInfo returnInfo = (UploadReturnInfo) info;
				// 成功，清空本地存的成绩 (a challenge reply sent only this run's score, so it keeps it)
				if(!"1".equals(returnInfo.getIsBattle()))
					Apis.getInstance().getSharedPreferences("gamescore", MODE_PRIVATE).edit().remove("gamescore").commit();
				CustomToast.showToast(UpLoadScoreAcitvity.this, "上传积分成功！去挑战下其他玩家吧！", 3000);
				// Removing both challenge keys makes the next upload take the normal path.
				if("1".equals(returnInfo.getIsBattle())) {
					//清除应战信息
					Apis.getInstance().getSharedPreferences("pkgame6.1_yingzhan", MODE_PRIVATE).edit()
								.remove("battleid").commit();
					Apis.getInstance().getSharedPreferences("pkgame6.1_yingzhan", MODE_PRIVATE).edit()
								.remove("yingzhancost").commit();
					Intent intent = new Intent();
					intent.putExtra("returnInfo", returnInfo);
					intent.putExtra("from", "c03");
					// The score is sent to the hall as a string, and challenge and normal results
					// use different "from" and hall codes.
					intent.putExtra("score", score.toString());
					Apis.getInstance().goPkHall(UpLoadScoreAcitvity.this, "c114", intent);
					finish();
				}else {
					Apis.getInstance().getSharedPreferences("gamescore", MODE_PRIVATE).edit()
							.remove("gamescore");
					Intent intent = new Intent();
					intent.putExtra("returnInfo", returnInfo);
					intent.putExtra("from", "c02");
					intent.putExtra("score", score.toString());
					Apis.getInstance().goPkHall(UpLoadScoreAcitvity.this, "c14", intent);
					finish();
				}
			}else {
				// On the normal path the higher score was committed before the upload, so it stays
				// stored for the next attempt.
				CustomToast.showToast(UpLoadScoreAcitvity.this,
						"上传积分失败 请检查网络是否开启，本次成绩将在下次上传！", 3000);
				finish();
			}
		}
	}

}
