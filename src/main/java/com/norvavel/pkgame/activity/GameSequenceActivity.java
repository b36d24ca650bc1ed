/*
 * Leaderboard screen. onCreate loads the layout and requests the top board for the "from" extra.
 * handlerDisplay fills the list when the "903000" reply arrives, and also shows the user's rank
 * and best score from Apis.userInfo when a rank is known. The title-bar callbacks close the screen
 * or open a help dialog. Every resource is looked up by name at run time, and getIdentifier
 * returns 0 for a name that does not exist.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.adapter.TopPlayerAdapter;
import com.norvavel.pkgame.component.TitleView.OnButtonClick;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.TopBoardListInfo;

import java.util.ArrayList;
import java.util.List;

public class GameSequenceActivity extends BaseActivity implements OnButtonClick{
	private ListView listView;

	private List showList = new ArrayList();
	private String from;

	/*
	 * 资源名称转化id
	 */
	private int getResId(String name, String type) {
		return getApplication().getResources().getIdentifier(name, type,
				getApplication().getPackageName());
	}
	
	
	
	final int getRidFromId(String name) {
		return getResources().getIdentifier(
				name, "id", getApplication().getPackageName());
	}
	
	final int getRidFromLayout(String name){
		return getResources().getIdentifier(
				name, "layout", getApplication().getPackageName());
		
	}
	
	private int getRidFromStyle(String name) {
		return getResources().getIdentifier(
				name, "style", getApplication().getPackageName());
	}
	
	@Override
	public void handlerDisplay(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (baseInfo.getRequestKey().equals("903000")) {

				if(Apis.userInfo.getRank()!=null){
					TextView rankTextView =(TextView)findViewById(getRidFromId("text"));
					rankTextView.setText(	"当前您排在："+Apis.userInfo.getRank()+
							"\n历史最高分："+Apis.userInfo.getHistoryScore());
				}
				// Each reply replaces showList and builds a fresh TopPlayerAdapter over the
				// list_cell layout instead of updating the previous one.
				showList = ((TopBoardListInfo) baseInfo).GetTopBoardlist();
				TopPlayerAdapter adapter = new TopPlayerAdapter(getBaseContext(), showList,
						getResId("list_cell", "layout"));
				listView.setAdapter(adapter);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResId("top_player_game_sequence", "layout"));
		from = getIntent().getStringExtra("from");
		listView = (ListView) findViewById(getResId("listView", "id"));
		
		// The inherited loading dialog gets its text before the query is sent.
		loadingDialog.setMessage("正在更新排行榜资料...");
		MobileEduService.getInstance().queryTopBoard(GameSequenceActivity.this,
										from);
	
	}

	@Override
	public void onLeftButton() {
		finish();
	}

	@Override
	public void onRightButton() {
		// The dialog's layout is set in its own onCreate, which Dialog runs on the first show. Its
		// single button cancels it.
		Dialog helpDialog = new Dialog(GameSequenceActivity.this,getRidFromStyle("GauntletDialog")){
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(getRidFromLayout("top_player_help_dialog_tom"));
				findViewById(getRidFromId("top_player_help_button")).setOnClickListener(
					new android.view.View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							cancel();
						}
					}
				);
				
			}
		};
		
		helpDialog.show();
	
	}
}
