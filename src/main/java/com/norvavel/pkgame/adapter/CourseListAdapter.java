/*
 * Turns a list of CourseListItem objects into rows inflated from a layout id given by the caller;
 * every row shows the same "listicon" drawable and the item's name. Rows are recycled: a newly
 * inflated view gets a CourseListViewHolder stored as its tag, and a reused view reads that holder
 * back from the tag.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.pkgame.service.vo.CourseListItem;

import java.util.List;

public class CourseListAdapter extends ArrayAdapter{

	private Context context;
	private LayoutInflater mInflater;
	private int resXmlId;
	
	public CourseListAdapter(Context context, List data, int resId) {
		
		// Resource id 0 is passed because getView is overridden and inflates resXmlId itself.
		super(context, 0, data);
		this.context = context;
		resXmlId = resId;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 得到资源Id
	 * */
	private int getResId(String name, String type){
		
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CourseListViewHolder holder;
		if (convertView == null) {
			
			convertView = mInflater.inflate(resXmlId, null);

			holder = new CourseListViewHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			
			holder = (CourseListViewHolder)convertView.getTag();
		}
		
		ImageView iconImageView = holder.getIconImageView();
		TextView titleTextView = holder.getTitleTextView();
		CourseListItem item = (CourseListItem)getItem(position);
		// The icon id is resolved by name on every call and is the same for every position.
		iconImageView.setImageDrawable(getContext().getResources().getDrawable(getResId("listicon", "drawable")));
		titleTextView.setText(item.getName());
		
		return convertView;
	}
}
