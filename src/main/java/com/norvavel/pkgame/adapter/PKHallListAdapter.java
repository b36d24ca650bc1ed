/*
 * Builds the rows of the PK hall menu list from PkhallListItem entries. Each row is striped white
 * or light gray by position and given an icon, its name and sometimes a count bubble, chosen by
 * matching the name against fixed labels. For the "我的战果" row the bubble count is reduced by the
 * read counts kept in DBHelper, so what it shows depends on that database at the moment the row is
 * drawn. Every view and drawable is found by resource name at run time through getResId.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.pkgame.service.vo.PkhallListItem;
import com.norvavel.pkgame.sqlite.DBHelper;

import java.util.List;

/**
 * 约战与应战
 */
public class PKHallListAdapter extends ArrayAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private int resXmlId;
	/**
	 * Only read and written by getlist and setlist; rows come from the list handed to super in the
	 * constructor, so replacing this field does not change what is drawn.
	 */
	private List list;

	public PKHallListAdapter(Context context, List objects, int resId) {
		super(context, 0, objects);
		this.context = context;
		this.resXmlId = resId;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Resolves a resource name of the given type in the app's own package; getIdentifier returns 0
	 * when no such resource exists.
	 */
	private int getResId(String resName, String resType) {
		return context.getResources().getIdentifier(resName, resType,
				context.getPackageName());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored and every row is inflated anew, so nothing set for an earlier row
		// carries over; this is why the count bubble and the new marker need no reset.
		View view = mInflater.inflate(resXmlId, null);
		view.setTag(position);
		// Stripes: position 0 is white, 1 light gray, 2 white, and so on.
		if (position % 2 == 0) {
			view.setBackgroundColor(Color.WHITE);
		} else {
			view.setBackgroundColor(Color.LTGRAY);
		}

		ImageView iconImageView = (ImageView) view.findViewById(getResId(
				"pkhallitme_icon", "id"));
		ImageView arrowImageView = (ImageView) view.findViewById(getResId(
				"pkhallitme_arrow", "id"));
		TextView nameTextView = (TextView) view.findViewById(getResId(
				"pkhallitme_name", "id"));
		TextView countTextView = (TextView) view.findViewById(getResId(
				"pkhallitme_count", "id"));
		ImageView newImageView = (ImageView) view.findViewById(getResId(
				"img_new", "id"));

		PkhallListItem pkhallListItem = (PkhallListItem) getItem(position);

		// Names are matched exactly; a name matching none of the five labels gets only the arrow
		// and its text.
		if (pkhallListItem.getName().equals("挑战")) {
			iconImageView.setImageDrawable(getContext()
					.getResources()
					.getDrawable(getResId("zhanshu", "drawable")));
		} else if (pkhallListItem.getName().equals("应战")) {
			iconImageView.setImageDrawable(getContext()
					.getResources()
					.getDrawable(getResId("yingzhan", "drawable")));
			if (!pkhallListItem.getCount().equals("0")) {
				countTextView.setText(pkhallListItem.getCount() + "");
				countTextView.setBackgroundDrawable(getContext()
						.getResources()
						.getDrawable(getResId("qipao", "drawable")));
			}
		} else if (pkhallListItem.getName().equals("我的战果")) {
			iconImageView.setImageDrawable(getContext()
					.getResources()
					.getDrawable(getResId("zhangong", "drawable")));

			if (!pkhallListItem.getCount().equals("0")) {

				DBHelper dbHelper = DBHelper.getInstance(context);
				// Unread results are the count less the battle and guess histories already marked
				// read: "7" with 4 and 2 read gives 1. A non-numeric count makes parseInt throw
				// NumberFormatException.
				int count = Integer.parseInt(pkhallListItem.getCount()) - dbHelper.queryBattleHistoryReadedCount()-dbHelper.queryGuessHistoryReadedCount();
				// Zero hides the bubble; any other result, negative ones included, is shown as it
				// is.
				if(count!=0){
					countTextView.setText(count + "");
					countTextView.setBackgroundDrawable(getContext()
							.getResources()
							.getDrawable(getResId("qipao", "drawable")));	
				}
				
			}

		} else if (pkhallListItem.getName().equals("大家都在玩")) {
			iconImageView.setImageDrawable(getContext()
					.getResources()
					.getDrawable(getResId("zaiwan", "drawable")));
		}
		else if(pkhallListItem.getName().equals("竞猜"))
		{
			iconImageView.setImageDrawable(getContext()
					.getResources()
					.getDrawable(getResId("jingcai", "drawable")));
			// Only this row shows the new marker; other rows keep the layout default because each
			// row is freshly inflated.
			newImageView.setVisibility(View.VISIBLE);
		}

		arrowImageView.setImageDrawable(getContext().getResources()
				.getDrawable(getResId("boult_receive", "drawable")));
		nameTextView.setText(pkhallListItem.getName());

		return view;
	}

	public List getlist() {
		return list;
	}

	public void setlist(List list) {
		this.list = list;
	}
}
