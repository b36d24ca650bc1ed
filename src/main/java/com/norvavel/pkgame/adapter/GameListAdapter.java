/*
 * Builds game list rows from PkgameListItem data and starts downloads from each row's download
 * icon, acting as the observer for those downloads. The item's state string drives the icon: "1"
 * shows "xzz" and "2" shows "wc". The start and finish callbacks set "1" and "2" on the matching
 * entry in the activity's showList and then refresh the list. These updates are posted to the
 * activity's uiHandler so they run on its thread. The GamelistActivity passed in serves as the
 * context for resource lookups and as the owner of showList and uiHandler.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.activity.GamelistActivity;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.download.DownloadFileManagerObserver;
import com.norvavel.pkgame.service.vo.PkgameListItem;

import java.text.DecimalFormat;
import java.util.List;

public class GameListAdapter extends ArrayAdapter  implements DownloadFileManagerObserver{

	//资源id
	private int resXmlId;
	//布局加载器
	private LayoutInflater mInflater;
	private Context context;
	
	GamelistActivity activity;
	
	/**
	 * The row layout id is resolved by name once, at construction.
	 */
	public GameListAdapter(GamelistActivity context, List data){
		super(context, 0, data);
		//得到资源id
		this.context =  context;
		resXmlId = this.getResId("pkgamelist_item_tom", "layout");
		
		mInflater = LayoutInflater.from(context);
		this.activity=context;
	}
	
	private int getResId(String name, String type){
		
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	@Override
	public void DownloadFileError(String url, int status) {
		
	}

	@Override
	public void DownloadFileFinish(final int position) {
		// The finish is reported to MobileEduService with "200" before the state update is posted.
		MobileEduService.getInstance().doDownloadFinish(activity, "200");
		// position is read as an index into activity.showList; AddDownload below is given the row
		// position. The state change and refresh run in the posted Runnable, not in this callback.
		this.activity.uiHandler.post(new Runnable() {          
            @Override          
            public void run() {          
                	((PkgameListItem)activity.showList.get(position)).setgamestate("2");
                	
                	GameListAdapter.this.notifyDataSetChanged();
            }          
        }); 
	}

	@Override
	public void DownloadFileStart(final int position) {	
		this.activity.uiHandler.post(new Runnable() {          
            @Override          
            public void run() {          
                	((PkgameListItem)activity.showList.get(position)).setgamestate("1");
                	GameListAdapter.this.notifyDataSetChanged();
                    		
            }          
        }); 
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored and every call inflates a fresh row, so nothing set for one
		// position, such as filled level stars, carries over to another.
		convertView = mInflater.inflate(resXmlId, null);
		
		//获得游戏名称/游戏大小/游戏icon/游戏参与人数 TextView
		TextView gamenameTextView = (TextView) convertView.findViewById(getResId("gamename", "id"));
		TextView gamesizeTextView = (TextView) convertView.findViewById(getResId("gamesize", "id"));
		ImageView gamesizeHeadimageView = (ImageView) convertView.findViewById(getResId("gameitemicon", "id"));
		TextView gamesuserCountTextView = (TextView) convertView.findViewById(getResId("gameusercount", "id"));
		ImageView gamedownicon  =(ImageView) convertView.findViewById(getResId("gamedownicon","id"));
		
		final PkgameListItem item = (PkgameListItem) getItem(position);
		
		// Any other state, such as "0", keeps the layout's default icon background. getgamestate
		// must not be null, since equals is called on it.
		if(item.getgamestate().equals("1")){
				gamedownicon.setBackgroundResource(getResId("xzz","drawable"));		
		}
		else if(item.getgamestate().equals("2")){
			gamedownicon.setBackgroundResource(getResId("wc","drawable"));
		}
		//点击下载
		gamedownicon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//创建下载程序
				
				String savePath=Apis.getInstance().getFileAccessor().getCurrentDir()+"downgameload/";
				// States "0", "1" and "2" all issue the same AddDownload call, with this adapter
				// as observer and the row position as the callback value; any other state does
				// nothing on tap.
				if(item.getgamestate().equals("0")){//添加下载 
					Apis.getInstance().getDownManger().AddDownload(item.getgameDownUrl(), savePath, item.getgameName()+".apk",item.getgameName(),item.getapkinnerpkgname(), GameListAdapter.this, position);
				}
				else if(item.getgamestate().equals("1")){
					Apis.getInstance().getDownManger().AddDownload(item.getgameDownUrl(), savePath, item.getgameName()+".apk",item.getgameName(),item.getapkinnerpkgname(), GameListAdapter.this, position);
				}
				else if(item.getgamestate().equals("2")){
					Apis.getInstance().getDownManger().AddDownload(item.getgameDownUrl(), savePath, item.getgameName()+".apk",item.getgameName(),item.getapkinnerpkgname(), GameListAdapter.this, position);
				}
			}
		});
		
		//设置icon图标
		if(item.getgameIcon()!=null){
			
			gamesizeHeadimageView.setBackgroundDrawable(item.getgameIcon());
		}
		gamenameTextView.setText(item.getgameName());
		String gamesize="0 M";
		if(item.getgamesize()!=null){
			//转换游戏大小
			Float innersize=Long.valueOf(item.getgamesize())/(1024*1024f);
			DecimalFormat df = new DecimalFormat("##0.0"); 
			
			gamesize=	df.format(innersize);
			gamesize=gamesize+" M";
		}
		gamesizeTextView.setText(gamesize);
		gamesuserCountTextView.setText(item.getgameUsercount()+"人在玩");
		int gamelevel=0;
		ImageView showgamelevel = null;
		if(item.getgamelevel()!=null){
			// Levels 1 to 5 fill that many star views, gamelevel1 through gamelevelN, with the
			// "xh" drawable. Any other number, such as 0 or 6, leaves every star as the layout
			// defines it.
			gamelevel=Integer.valueOf(item.getgamelevel());
    		if(gamelevel==1){
    			showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel1", "id"));
    			showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
    		
    		}else if(gamelevel==2){
    			showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel1", "id"));
    			showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
    			
    			showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel2", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
    			
    		}else if(gamelevel==3){
    			showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel1", "id"));
    			showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
    			
    			showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel2", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
        		
        		showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel3", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
    		}
    		else if(gamelevel == 4){
    			showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel1", "id"));
    			showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
    			
    			showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel2", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
        		
        		showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel3", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
        		
        		showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel4", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
    		}
    		else if(gamelevel == 5){
    			showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel1", "id"));
    			showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
    			
    			showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel2", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
        		
        		showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel3", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
        		
        		showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel4", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
        		
        		showgamelevel =(ImageView)convertView.findViewById(getResId("gamelevel5", "id"));
        		showgamelevel.setBackgroundDrawable(getContext().getResources().getDrawable(getResId("xh", "drawable")));
    		}
    		
    	}	
		return convertView;
	}

	
}
