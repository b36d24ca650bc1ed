/*
 * Shows the list of challenge books from the PKInfo in the intent extra "pkInfo", lets the user
 * pick one, and returns that row's position as "index" with RESULT_OK before finishing. The layout
 * and every view id are found by name at runtime with getIdentifier against the application
 * package; a name that does not resolve gives id 0, and findViewById then returns null. The left
 * title button opens PkHallActivity with "from" set to "c19". The right button opens a help dialog
 * with three rules. The list adapter is built once here from pkinfo.getApplyInfoList().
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

import com.norvavel.pkgame.adapter.YingzhanListViewAdapter;
import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;
import com.norvavel.pkgame.service.vo.PKInfo;

public class YingzhanChallengeBookListActivity extends BaseActivity{
	private Button leftBtn;
	private Button rightBtn;
	private TextView titleTv;
	private ListView challengeBookLv;
	private YingzhanListViewAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(this.getApplication().getResources().
				getIdentifier("pkyingzhan_challengebook_listview_tom", "layout",  this.getApplication().getPackageName()));
		
		
		leftBtn = (Button) this.findViewById(this.getApplication().getResources().
				getIdentifier("inflate_leftbtn", "id", this.getApplication().getPackageName()));
		rightBtn = (Button) this.findViewById(this.getApplication().getResources().
				getIdentifier("inflate_rightbtn", "id", this.getApplication().getPackageName()));
		titleTv = (TextView) this.findViewById(this.getApplication().getResources().
				getIdentifier("inflate_textView", "id", this.getApplication().getPackageName()));
		titleTv.setText("应战");
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YingzhanChallengeBookListActivity.this,PkHallActivity.class);
				intent.putExtra("from", "c19");
				startActivity(intent);
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] szBtns = new String[]{"我知道了"};
				String[] szContents = new String[]{"1.一封战书的有效时间为3天","2.战书发起人每次应战少消耗100豆","3.设置个人信息每次应战少消耗100豆"};
				
				// The dialog uses the "PKGameDialog" style, looked up by name, and is final so
				// that the button listener below can dismiss it.
				final Dialog dialog = new Dialog(YingzhanChallengeBookListActivity.this, YingzhanChallengeBookListActivity.this.getApplication().getResources()
							.getIdentifier("PKGameDialog", "style", YingzhanChallengeBookListActivity.this.getApplication().getPackageName()));
				   
					// The first listener closes the dialog from its single "我知道了" button.
					// CreateView builds the content from the title, the button labels and the
					// three help lines.
					dialog.setContentView(new YingzhanDialogViewLayout(YingzhanChallengeBookListActivity.this,2,"帮助",szBtns,new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					},new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					},szContents).CreateView());
					
					dialog.show();
					
					// The window size is set after show(). The width is the screen width minus
					// 40dp in pixels, so 1080px at density 3.0 gives 1080 - 120 = 960px. The
					// height wraps the content.
					WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
					DisplayMetrics dm = new DisplayMetrics();  
					getWindowManager().getDefaultDisplay().getMetrics(dm);  
					int screenWidth = dm.widthPixels;  
					lp.width = screenWidth-(int)(YingzhanChallengeBookListActivity.this.getResources().getDisplayMetrics().density * 40);
					lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
					 
					dialog.getWindow().setAttributes(lp);
					
			}
		});
		
		challengeBookLv = (ListView) this.findViewById(YingzhanChallengeBookListActivity.this.getApplication().getResources().
				getIdentifier("listView_pkyingzhan_challengebook_list", "id", 
						YingzhanChallengeBookListActivity.this.getApplication().getPackageName()));
		//从intent中取出PKInfo对象(赛事信息)
		PKInfo pkinfo = (PKInfo)getIntent().getSerializableExtra("pkInfo");
		//把应战信息给链表对象,并成list显示
		adapter = new YingzhanListViewAdapter(YingzhanChallengeBookListActivity.this, pkinfo.getApplyInfoList());                                        
		challengeBookLv.setAdapter(adapter);
		//链表点击事件
		challengeBookLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long id) {
				//将选中应战信息的position作为结果返回
				Intent intent = new Intent();
				// The position indexes the adapter's list, which is pkinfo.getApplyInfoList(), and
				// the caller gets only this index, not the entry itself.
				intent.putExtra("index", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
}
