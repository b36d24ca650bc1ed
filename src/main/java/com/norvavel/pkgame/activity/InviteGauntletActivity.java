/*
 * Lists the device's phone contacts as a checklist for choosing up to six friends to invite, and
 * returns the chosen ones to the calling activity. onCreate looks up views and header buttons by
 * resource name. initAdapter then fills a UserInfoAdapter from the contacts provider and checks
 * any contacts passed in the launching intent as phone-to-name extras. CheckClickListener handles
 * row taps through this activity's package-private fields contacts, title, btn_ok and adapter.
 */
package com.norvavel.pkgame.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Set;

public class InviteGauntletActivity extends BaseActivity implements View.OnClickListener{
	ListView contacts;
	TextView title;
	
	Button btn_ok;
	private Button btn_cancel;
	UserInfoAdapter adapter;
	/**
	 * Each getRidFrom helper resolves a resource id by name within this app's package, and
	 * getIdentifier returns 0 when no resource matches.
	 */
	final int getRidFromDrawable(String name){

		String packageName = this.getApplicationContext().getPackageName();
		int resId = this.getResources().getIdentifier(name, "drawable", packageName);
		return resId;
	}
	
	final int getRidFromId(String name){

		String packageName = this.getApplicationContext().getPackageName();
		int resId = this.getResources().getIdentifier(name, "id", packageName);
		return resId;
	}
	
	final int getRidFromLayout(String name){

		String packageName = this.getApplicationContext().getPackageName();
		int resId = this.getResources().getIdentifier(name, "layout", packageName);
		return resId;
	}
	
	private int getRidFromStyle(String name)
	{

		int resId = getResources().getIdentifier(name, "style",getPackageName());
		return resId;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getRidFromLayout("aty_gauntlet_invite"));
		
		contacts = (ListView)findViewById(getRidFromId("g_invite_contact"));
		title = (TextView)findViewById(getRidFromId("g_invite_title"));
		btn_ok = (Button)findViewById(getRidFromId("g_invite_ok"));
		btn_cancel = (Button)findViewById(getRidFromId("g_invite_cancel"));
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		
		Button button_left = (Button)findViewById(getApplication().getResources().getIdentifier("inflate_leftbtn", "id", getApplication().getPackageName()));
		Button button_right = (Button)findViewById(getApplication().getResources().getIdentifier("inflate_rightbtn", "id", getApplication().getPackageName()));

		TextView textView = (TextView)findViewById(getApplication().getResources().getIdentifier("inflate_textView", "id", getApplication().getPackageName()));
		textView.setText("邀请好友");
		    
		button_left.setText("挑战");
		button_left.setOnClickListener(
				new FinishClickListener(this));
		
		button_right.setText("帮助");
		button_right.setOnClickListener(
				new HelpClickListener(this));
		// The adapter is attached before initAdapter fills it, so notifyDataSetChanged there
		// refreshes the list that is already showing.
		adapter = new UserInfoAdapter(this);
		contacts.setAdapter(adapter);
		initAdapter();
	}

	private void initAdapter() {
		// 取得联系人的名字和电话号码
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
		// 判断是否有联系人
		if (cursor != null) {
			// 然后是循环遍历这个光标
			while (cursor.moveToNext()) {
				// 得到联系人名称
				String contactName = cursor.getString(cursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				// 得到联系人的电话号码
				String contactPhoneNumber = cursor.getString(cursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// The phone data URI yields one row per number, so a contact with two numbers
				// appears as two entries with the same name.
				UserInfo user = new UserInfo(this,contactName,contactPhoneNumber);
				adapter.add(user);
			}
			cursor.close();
		}
		adapter.notifyDataSetChanged();
		
		if(adapter.getCheckableCheckCount() == 0 ){
			btn_ok.setBackgroundResource(getRidFromDrawable("gauntlet_button3"));			
		}else{
			btn_ok.setBackgroundResource(getRidFromDrawable("gauntlet_send_button"));
		}
		Intent intent = getIntent();
		if(intent != null){
			Bundle extra = intent.getExtras();
			if(extra != null && extra.size() != 0){
				Set<String> phones = extra.keySet();
				// Each extra key is a phone number and its value is a name. A row is checked only
				// when both match exactly, so extras that match no contact row change nothing.
				for(String phone : phones ){
					UserInfo user = new UserInfo(this,extra.getString(phone),phone);
					adapter.updateUserInfo(user);
				}
				btn_ok.setBackgroundResource(getRidFromDrawable("gauntlet_send_button"));
				// Example: with 2 matched extras the title shows 2 invited and 4 still allowed.
				title.setText("（已邀请"+adapter.getCheckCount()+"好友，还可邀请" + (6-adapter.getCheckCount()) +"好友）");
			}
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(v.getId() == getRidFromId("g_invite_cancel")){
			finish();
		}
		if(viewId == getRidFromId("g_invite_ok")){
			// With no CHECKABLE_CHECK row the tap is ignored and the activity stays open.
			if(adapter.getCheckableCheckCount() == 0 ){
				return;
			}
			//查询已经勾选的记录，
			//返回带数据到原页面
			Intent intent = new Intent();
			Bundle extras = new Bundle();
			// The result maps phone to name for every checked row, the same form that initAdapter
			// reads, so passing it back in restores the checks. Two rows with one number keep only
			// the last name.
			if(adapter.getCheckCount() > 0){
				for(int i = 0 ; i < adapter.getCount() ; i++){
					UserInfo item = adapter.getItem(i);
					if(item.state == UserInfo.CHECKABLE_CHECK || item.state == UserInfo.UNCHECKABLE_CHECK){
						extras.putString(item.phone, item.name);
					}
				}
			}
			System.out.println(extras.size());
			intent.putExtras(extras);
			this.setResult(RESULT_CANCELED, intent);
			finish();
		}
	}
}
