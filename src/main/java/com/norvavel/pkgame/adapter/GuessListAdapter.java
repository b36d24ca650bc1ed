/*
 * The adapter reads pkInfo's list on every call and keeps no copy, so the rows follow that list
 * after notifyDataSetChanged. A recycled row has every field rewritten.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvavel.pkgame.service.vo.GuessInfo;
import com.norvavel.pkgame.service.vo.PKInfo;

/**
 * One row per guess of pkInfo's guess list, in list order, so a row position indexes that list.
 */
public class GuessListAdapter extends BaseAdapter {
	private Context context;
	private PKInfo pkInfo;

	public GuessListAdapter(Context context, PKInfo pkInfo) {
		this.context = context;
		this.pkInfo = pkInfo;
	}

	private int getRid(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	@Override
	public int getCount() {
		// pkInfo and its guess list must be non-null, or this throws.
		return pkInfo.getGuessInfoList().size();
	}

	@Override
	public Object getItem(int position) {
		return pkInfo.getGuessInfoList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so each branch below sets every text field again.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), getRid("guess_list_view_item_tom", "layout"), null);
		}
		TextView typeTv = (TextView) convertView.findViewById(getRid("guess_type", "id"));
		TextView nameTv = (TextView) convertView.findViewById(getRid("guess_name", "id"));
		TextView infoTv = (TextView) convertView.findViewById(getRid("guess_info", "id"));

		GuessInfo guessInfo = (GuessInfo) getItem(position);
		//猜想类型(1:猜第一名，2：猜个人分数最高者，3：猜总分是单双数)
		if ("1".equals(guessInfo.getGuessType())) {
			typeTv.setText("猜谁先应战");
		} else if ("2".equals(guessInfo.getGuessType())) {
			typeTv.setText("猜谁将获得最高分");
		} else if ("3".equals(guessInfo.getGuessType())) {
			typeTv.setText("猜战局总分的单双");
		} else {
			// An unknown type clears the label so a recycled row does not show stale text.
			typeTv.setText("");
		}
		nameTv.setText(guessInfo.getBattleName());
		// With title "X", 12 guessers and isOver "1", this shows "X（12人竞猜，已结束）".
		infoTv.setText(guessInfo.getTitle() + "（" + guessInfo.getTotalPerson() + "人竞猜"
				+ ("1".equals(guessInfo.getIsOver()) ? "，已结束）" : "）"));
		return convertView;
	}
}
