/*
 * Shows the stored message list and a help dialog. onCreate wires the title bar, fills the Adapter
 * from DBHelper.queryMessages() at once and, only when the launch extra isHasMsg is "1", asks
 * MobileEduService to query messages with this activity passed in; handlerDisplay then reloads the
 * list from the database. Tapping a row opens MessageDetailsActivity with the row's name, info and
 * days plus a from value of "c36", which that activity uses to show the extras directly.
 */
package com.norvavel.pkgame.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.pkgame.dialog.YingzhanDialogViewLayout;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.MessageInfo;
import com.norvavel.pkgame.sqlite.DBHelper;

import java.util.List;

public class MessageActivity extends BaseActivity{

	private ListView listView;
	/**
	 * Shared by onCreate, the row click listener and handlerDisplay; handlerDisplay dereferences
	 * it, so it is created in onCreate before any service query starts.
	 */
	Adapter adapter;
	private TextView emptyTextView;
	
	/**
	 * Looks up a resource by name and type in the application's package at run time; getIdentifier
	 * returns 0 when nothing matches.
	 */
	private int getResId(String nameRes,String type){
		return getApplication().getResources().getIdentifier(nameRes, type,
				getApplication().getPackageName());
	}
	@Override
	public void handlerDisplay(BaseInfo baseInfo) {
		// The passed BaseInfo is ignored: every message is reread from the database, so rows
		// always come from DBHelper rather than from the callback object.
		DBHelper dbHelper=DBHelper.getInstance(this);
		adapter.setList(dbHelper.queryMessages());
		if(adapter.getCount()>0){
			// The empty-list label is hidden only once rows exist, and nothing in
			// this class shows it again.
			emptyTextView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResId("message_activity","layout"));
		
		// Fetched before any data is loaded, because both the isHasMsg branch and handlerDisplay
		// may hide it.
		emptyTextView=(TextView) findViewById(getResId("textView1", "id"));
		
		TextView titleTv=(TextView) findViewById(getApplication().getResources().getIdentifier("inflate_textView", "id",getApplication()
						.getPackageName()));
		titleTv.setText("消    息");
		Button leftBtn=(Button) findViewById(getApplication().getResources().getIdentifier("inflate_leftbtn", "id", getApplication().getPackageName()));
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		Button rightBtn=(Button) this.findViewById(getApplication().getResources().getIdentifier("inflate_rightbtn", "id", getApplication().getPackageName()));
		rightBtn.setText("帮助");
		rightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only one button label is given, and the dialog gets two listeners: the first
				// dismisses it, the second does nothing.
				final String[] btnTexts = { "我知道了"};
				String[] helpTexts = { "如有任何疑问可与PK社区直接联系 ",
						"PK社区官方QQ群：123456789" };
				Dialog dialog = new Dialog(MessageActivity.this, getApplication().getResources().getIdentifier("PKGameDialog", "style", getApplication().getPackageName()));
				
				YingzhanDialogViewLayout dialogViewLayout = new YingzhanDialogViewLayout(MessageActivity.this, 2, "帮助", btnTexts,
						new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
							}
						}, new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
							}
						}, helpTexts);
				dialog.setContentView(dialogViewLayout.CreateView());
				dialog.show();
				
				DisplayMetrics dm = new DisplayMetrics();  
		        getWindowManager().getDefaultDisplay().getMetrics(dm);

		        // The dialog width is the screen width less 40 dp; at density 3.0 on a 1080 px
		        // screen that is 1080 - 120 = 960 px.
		        int screenWidth = dm.widthPixels;    //获取屏幕宽度
		        
		        // The attributes are read and set after show(), with the height left to wrap the
		        // content.
		        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		        params.width = screenWidth- (int)(getResources().getDisplayMetrics().density*40);
		        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		        dialog.getWindow().setAttributes(params);
			}
		});
		listView = (ListView) findViewById(getResId(
				"listView1", "id"));
		
		// The second argument is a Context that the Adapter constructor does not store.
		adapter = new Adapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItem returns the raw list element, so the cast relies on the list holding
				// MessageInfo objects.
				MessageInfo info = (MessageInfo) adapter.getItem(position);
				
				Intent intent = new Intent(MessageActivity.this,
						MessageDetailsActivity.class);
				intent.putExtra("title", info.getName());
				intent.putExtra("content", info.getInfo());
				intent.putExtra("days", info.getDays());
				// "c36" makes MessageDetailsActivity fill its fields from these extras instead of
				// querying the service.
				intent.putExtra("from", "c36");
				startActivity(intent);
			}

		});
		DBHelper dbHelper=DBHelper.getInstance(this);
					
		// Loads cached messages straight away, so rows can appear before any service query is
		// made.
		adapter.setList(dbHelper.queryMessages());
		adapter.notifyDataSetChanged();
		
		Intent intent=getIntent();
		String from=intent.getStringExtra("from");
		String isHasMsg=getIntent().getStringExtra("isHasMsg");
		// Only "1" starts a remote query; otherwise the empty label is hidden here when cached
		// rows exist, while in the query case that is left to handlerDisplay.
		if(isHasMsg.equals("1")){
			MobileEduService.getInstance().queryMessages(this,from, this);
		}else{
			if(adapter.getCount()>0){
				emptyTextView.setVisibility(View.GONE);
			}
		}
		addActivityFromList(this);
	}
	
	/**
	 * Static, so it reaches the activity only through its field. Rows are MessageInfo objects in
	 * an untyped List set by setList, and notifyDataSetChanged must follow setList for the
	 * ListView to redraw.
	 */
	static class Adapter extends BaseAdapter {
		public Adapter(MessageActivity activity, Context context) {
			this.activity = activity;
		}
		/**
		 * Caches the three TextViews of one row and is stored as the row's tag, so recycled rows
		 * skip the findViewById lookups.
		 */
		public final class ViewHolder {
			final Adapter adapter;

			public ViewHolder(Adapter adapter) {
				this.adapter = adapter;
			}

			public View layout;
			public TextView title;
			public TextView time;
			public TextView content;
		}
		private int getRidFromId(String name) {
			String packageName = activity.getApplicationContext()
					.getPackageName();
			int i = activity.getResources().getIdentifier(name, "id",
					packageName);
			return i;
		}

		private int getRidFromLayout(String name) {
			String packageName = activity.getApplicationContext()
					.getPackageName();
			int i = activity.getResources().getIdentifier(name, "layout",
					packageName);
			return i;
		}
		private final MessageActivity activity;
		private List list;

		@Override
		public int getCount() {
			// A null list and an empty list both give 0, so the ListView shows no rows before the
			// first setList.
			if (list != null && list.size() > 0) {
				return list.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MessageInfo messageInfo = (MessageInfo) list
					.get(position);
			
			LinearLayout baseLayout;
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
			// Looked up on every call, though it is only used when a new row is inflated.
			int viewID = getRidFromLayout("message_activity_item");
			ViewHolder holder = null;
				if (convertView == null) {
					holder = new ViewHolder(this);
					baseLayout = (LinearLayout) inflater.inflate(viewID, null);
					holder.layout = baseLayout;
					holder.title = (TextView) baseLayout.findViewById(getRidFromId("title"));
					holder.time = (TextView) baseLayout.findViewById(getRidFromId("time"));
					holder.content=(TextView) baseLayout.findViewById(getRidFromId("content"));
					// The holder is tagged onto the root, which is also the returned row, so the
					// else branch can recover it from convertView.
					holder.layout.setTag(holder);
					convertView = baseLayout;
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

			holder.title.setText(messageInfo.getName());
			
			holder.content.setText(messageInfo.getInfo());
			holder.time.setText(messageInfo.getDays());
			
			// Recycled views keep their old colour, so both branches set one: rows 0 and 2 are
			// white, rows 1 and 3 take the shaded colour.
			if (position % 2 ==0)
				convertView.setBackgroundColor(0xFFFFFFFF);
			else
				convertView.setBackgroundColor(0xFFEDECE9);
			return convertView;
			
		}
		public void getCurrentTime(){
		}

		/**
		 * Stores the reference only; callers in this activity follow it with notifyDataSetChanged.
		 */
		public void setList(List list) {
			this.list = list;
		}
	}
}
