/*
 * Renders leaderboard rows from UserInfo items, inflating a fresh view for each. The rank slot
 * shows a crown image for ranks "1" to "3" and the rank text otherwise. Avatars go through the
 * shared asynchronous image loader in Apis, whose callback holds the row's ImageView, so an avatar
 * fetched later lands in that view.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.vo.UserInfo;

import java.util.List;

/**
 * 排行榜Adapter
 * 
 */
public class TopPlayerAdapter extends ArrayAdapter {
	private LayoutInflater mInflater;
	/**
	 * Layout id inflated for every row, supplied by the caller.
	 */
	private int resXmlId;

	public TopPlayerAdapter(Context context, List objects, int resId) {
		super(context, 0, objects);
		this.resXmlId = resId;
		mInflater = LayoutInflater.from(context);
	}

	private int getRidFromDrawable(String resName) {
		return getContext().getResources().getIdentifier(resName, "drawable",
				getContext().getPackageName());
	}

	private int getRidFromId(String resName) {
		return getContext().getResources().getIdentifier(resName, "id",
				getContext().getPackageName());
	}


	/**
	 * A null or empty URL leaves the icon at its layout default. A non-null cache result is shown
	 * at once; otherwise displaying the image is left to callback.
	 */
	private void loadImage(String url, ImageView icon) {
		// The callback is created before the URL check and simply dropped when the URL is empty.
		TopPlayerAdapterCallbackImgCC callback = new TopPlayerAdapterCallbackImgCC(this,
				icon);
		if(null==url||url.length()<=0)
			return;
		Drawable cacheImage = Apis.getInstance().asyncImage
				.LoadImage(url, callback);
		if (cacheImage != null) {
			icon.setImageDrawable(cacheImage);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are not recycled, so the rank slot's text and background start from the layout
		// defaults each time.
		View view = mInflater.inflate(resXmlId, null);
		view.setTag(position);

		ImageView playerIcon = (ImageView) view
				.findViewById(getRidFromId("player_icon"));
		TextView playerNumber = (TextView) view
				.findViewById(getRidFromId("player_number"));
		TextView playerName = (TextView) view
				.findViewById(getRidFromId("player_name"));
		TextView playerScore = (TextView) view
				.findViewById(getRidFromId("player_score"));

		UserInfo userInfo = (UserInfo) getItem(position);

		// Cleared first so that crown rows show only their background image.
		playerNumber.setText("");

		// Ranks are compared as strings, so "01" does not match "1" and is shown as text.
		if (userInfo.getRank().equals("1")) {

			playerNumber.setBackgroundResource(getRidFromDrawable("huangguan1"));

		} else if (userInfo.getRank().equals("2")) {

			playerNumber.setBackgroundResource(getRidFromDrawable("huangguan2"));

		} else if (userInfo.getRank().equals("3")) {

			playerNumber.setBackgroundResource(getRidFromDrawable("huangguan3"));

		} else {
			playerNumber.setText(userInfo.getRank());

		}

		playerNumber.setGravity(Gravity.CENTER_HORIZONTAL);
		playerName.setText(userInfo.getNickName());
		playerScore.setText(userInfo.getHistoryScore());
		// Loaded last, after the text fields are filled.
		loadImage(userInfo.getImgUrl(), playerIcon);

		return view;
	}
}
