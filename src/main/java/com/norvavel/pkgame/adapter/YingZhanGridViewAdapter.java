/*
 * Fills a grid of contestants, each cell showing nickname and avatar. A cell gets an owner flag
 * when its nickname equals ownerName and a person marker when it equals the signed-in user's
 * nickname from Apis.userInfo. Cells are recycled through a holder stored as the view's tag and
 * built once per new view. Both checks compare nicknames exactly, so a player counts as owner or
 * as the current user only by name.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.vo.ContestantListItem;
import com.norvavel.pkgame.synimage.CallbackImg;

import java.util.List;

public class YingZhanGridViewAdapter extends ArrayAdapter {
	
	/**
	 * Nickname of the challenge owner, compared with each cell's nickname.
	 */
	private String ownerName;
	private Context context;

	public YingZhanGridViewAdapter(Context context, List objects, String ownerName) {
		// This built-in layout id only satisfies the ArrayAdapter constructor; getView inflates
		// its own layout instead.
		super(context, android.R.layout.simple_list_item_1, objects);
		this.ownerName = ownerName;
		this.context = context;
	}

	// 图片回调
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
	public View getView(int position, View convertView, ViewGroup parent) {
		YingZhanGridViewAdapterViewHolder viewHolder = null;
		// Lookups by resource name happen only for new cells.
		if (null == convertView) {
			convertView = View.inflate(getContext(), context.getResources().getIdentifier("pkyingzhan_gridview_item_tom", "layout", context.getPackageName()), null);
			viewHolder = new YingZhanGridViewAdapterViewHolder(this);
			viewHolder.iconIv = (ImageView) convertView.findViewById(context.getResources().getIdentifier("imageView_yingzhan_gridview_item_icon", "id", context.getPackageName()));
			viewHolder.personIv = (ImageView) convertView.findViewById(context.getResources().getIdentifier("imageView_yingzhan_gridview_item_person", "id", context.getPackageName()));
			viewHolder.flagIv = (ImageView) convertView.findViewById(context.getResources().getIdentifier("imageView_yingzhan_gridview_item_flag", "id", context.getPackageName()));
			viewHolder.nameTv = (TextView) convertView.findViewById(context.getResources().getIdentifier("textView_yingzhan_girdview_item_name", "id", context.getPackageName()));
			viewHolder.frame = (FrameLayout) convertView.findViewById(context.getResources().getIdentifier("frameLayout_yingzhan_list_item", "id", context.getPackageName()));
			convertView.setTag(viewHolder);
		}

		viewHolder = (YingZhanGridViewAdapterViewHolder) convertView.getTag();
		// A null nickname makes the equals calls below throw NullPointerException.
		String nickName = ((ContestantListItem) getItem(position)).getNickname();
		
		// Only the contestant whose nickname is the owner's gets the owner flag.
		if (nickName.equals(ownerName)) {
			viewHolder.flagIv.setVisibility(View.VISIBLE);
			// Example: with owner and current user both "A", the cell for "A" gets the flag, the
			// lightRed frame, the person marker and a red name.
			if (nickName.equals(Apis.userInfo.getNickName())) {
				viewHolder.frame.setBackgroundResource(context.getResources().getIdentifier("lightRed", "color", context.getPackageName()));
			} else {
				viewHolder.frame.setBackgroundResource(context.getResources().getIdentifier("white", "color", context.getPackageName()));
			}
		} else {
			viewHolder.flagIv.setVisibility(View.GONE);
		}

		// Set both ways so recycled cells drop the marker and red text left by an earlier cell for
		// the current user.
		if (nickName.equals(Apis.userInfo.getNickName())) {
			viewHolder.personIv.setVisibility(View.VISIBLE);
			viewHolder.nameTv.setTextColor(Color.RED);
			viewHolder.nameTv.setText(nickName);
		} else {
			viewHolder.nameTv.setTextColor(Color.BLACK);
			viewHolder.personIv.setVisibility(View.GONE);
			viewHolder.nameTv.setText(nickName);
		}

		// A cached bitmap shows at once; otherwise CallbackImg sets the icon when the load
		// finishes.
		loadImage(((ContestantListItem) getItem(position)).getImgurl(), viewHolder.iconIv);
		return convertView;
	}
}
