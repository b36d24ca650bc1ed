/*
 * The adapter keeps the list it is given and reads it on every call, so the caller can change it
 * and then notify the adapter. Rows are recycled, and all four fields are rewritten each time.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvavel.pkgame.service.vo.ChallengeInfo;
import com.norvavel.pkgame.util.TextUtil;

import java.util.List;

/**
 * One row per challenge letter, in list order, so a row position is the letter's index.
 */
public class YingzhanListViewAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Every element must be a ChallengeInfo, because getView casts to it.
	 */
	private List applyInfoList;

	public YingzhanListViewAdapter(Context context, List applyInfoList) {
		this.context = context;
		this.applyInfoList = applyInfoList;
	}

	private int getRid(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	@Override
	public int getCount() {
		return applyInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return applyInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its views, so all four texts are reset below.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), getRid("pkyingzhan_challengebook_listview_item_tom", "layout"), null);
		}
		TextView nameTv = (TextView) convertView.findViewById(getRid("textview_yingzhan_listview_challengebookname", "id"));
		TextView rewardTv = (TextView) convertView.findViewById(getRid("textview_yingzhan_listview_challenge_reward", "id"));
		TextView ownerTv = (TextView) convertView.findViewById(getRid("textView_yingzhan_challengeMyself", "id"));
		TextView lastTimeTv = (TextView) convertView.findViewById(getRid("textview_yingzhan_listview_challenge_lasttime", "id"));

		ChallengeInfo info = (ChallengeInfo) getItem(position);
		nameTv.setText(info.getName());
		// Only the award number is red; Html.fromHtml turns the font tag into a styled span.
		rewardTv.setText(Html.fromHtml("<font color=\"#FF0000\">" + info.getAward() + "</font>豆"));
		ownerTv.setText(info.getOwner());
		// The remaining time is turned into display text by TextUtil.getEndTime.
		lastTimeTv.setText(TextUtil.getEndTime(info.getRemainTime()));
		return convertView;
	}
}
