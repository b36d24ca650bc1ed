/*
 * Lists contestants for a challenge, one ContestantListItem per row in list order, each with
 * nickname, avatar and battle state. Rows are recycled: a view and holder are built only when
 * convertView is null, and the holder is kept as the view's tag and read back on every call.
 * Because of that reuse, every view whose state differs between rows is set on each call.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.vo.ContestantListItem;
import com.norvavel.pkgame.synimage.CallbackImg;

import java.util.List;

public class YingZhanContestantListViewAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference from the caller; position i draws element i.
	 */
	private List contestantListItems;
	public YingZhanContestantListViewAdapter(Context context,
			List contestantListItems) {
		super();
		this.context = context;
		this.contestantListItems = contestantListItems;
	}

	/**
	 * A cache hit must be a BitmapDrawable. The row shows it at once; telling the list its data
	 * changed here would lay the rows out again and again. An empty URL leaves the icon as it was.
	 */
	private void loadImage(String url, ImageView icon) {
		CallbackImg callback = new CallbackImg(icon);
		if(null==url||url.length()<=0)
			return;
		Drawable cacheImage = Apis.getInstance().asyncImage.LoadImage(url, callback);
		if (cacheImage != null) {
			icon.setImageBitmap(((BitmapDrawable) cacheImage).getBitmap());
		}

	}
	
	@Override
	public int getCount() {
		return contestantListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return contestantListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		YingZhanContestantListViewAdapterViewHolder holder = null;
		// Lookups by resource name run only for new rows; recycled rows reuse the holder from the
		// tag.
		if (convertView == null) {
			holder = new YingZhanContestantListViewAdapterViewHolder(this);
			convertView = View.inflate(parent.getContext(), context.getResources().getIdentifier("yingzhan_contestant_listview_item_tom", "layout", context.getPackageName()), null);
			holder.iconIv = (ImageView) convertView.findViewById(context.getResources().getIdentifier("contestant_icon_imageView", "id", context.getPackageName()));
			holder.isOwnerIv = (ImageView) convertView.findViewById(context.getResources().getIdentifier("isowner_imageView", "id", context.getPackageName()));
			holder.battleStateIv = (ImageView) convertView.findViewById(context.getResources().getIdentifier("battle_state_imageView", "id", context.getPackageName()));
			holder.battleStateTv = (TextView) convertView.findViewById(context.getResources().getIdentifier("battle_state_textView", "id", context.getPackageName()));
			holder.nameTv = (TextView) convertView.findViewById(context.getResources().getIdentifier("contestant_name_textView", "id", context.getPackageName()));
			convertView.setTag(holder);
		}
		// Read back on both paths, so a new row gets the holder it just stored.
		holder = (YingZhanContestantListViewAdapterViewHolder) convertView.getTag();
		holder.nameTv.setText(((ContestantListItem) contestantListItems.get(position)).getNickname());
		// An empty URL keeps whatever avatar the recycled view last showed.
		loadImage(((ContestantListItem) contestantListItems.get(position)).getImgurl(), holder.iconIv);
		
		
		// Position 0 is treated as the challenge owner and gets the owner mark; other rows hide it
		// so a recycled owner row does not keep it.
		if(position==0){
			holder.isOwnerIv.setVisibility(View.VISIBLE);
			holder.battleStateTv.setText("已应战");
		}else {
			holder.isOwnerIv.setVisibility(View.GONE);
		}
		// This branch runs on every row and sets both icon and state text, so it decides the text
		// each row ends with; "1".equals also sends a null flag to the 游戏中 branch.
		if("1".equals(((ContestantListItem) contestantListItems.get(position)).getIsapplybattle())){
			holder.battleStateIv.setBackgroundResource(context.getResources().getIdentifier("pkgame_yuezhan", "drawable", context.getPackageName()));
			holder.battleStateTv.setText("已应战");
		}else{
			holder.battleStateIv.setBackgroundResource(context.getResources().getIdentifier("pkgame_youxizhong", "drawable", context.getPackageName()));
			holder.battleStateTv.setText("游戏中");
		}
		return convertView;
	}

}
