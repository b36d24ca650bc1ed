/*
 * Backs the contact ListView with an untyped list of UserInfo entries and builds each row from the
 * gauntlet_invite_cell layout. Rows are reused through a ViewHolder stored as the view tag. Each
 * getView call repaints the check image from the entry's state and binds a new CheckClickListener
 * with the row's position. The count methods scan the whole list on every call, and
 * CheckClickListener relies on them to enforce the six-check limit.
 */
package com.norvavel.pkgame.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class UserInfoAdapter extends BaseAdapter {
	ArrayList list;
	private ArrayList listview;
	final InviteGauntletActivity activity;
	
	UserInfoAdapter(final InviteGauntletActivity activity) {
		list = new ArrayList();
		listview = new ArrayList();
		this.activity = activity;
	}

	public void add(final UserInfo user){
		list.add(user);
	}
	/**
	 * Counts both checked states, so a row locked while checked still counts toward the limit of
	 * six.
	 */
	public int getCheckCount() {
		int count = 0;
		for (int i = 0; i < getCount(); i++) {
			if (((UserInfo) list.get(i)).state == UserInfo.CHECKABLE_CHECK
					|| ((UserInfo) list.get(i)).state == UserInfo.UNCHECKABLE_CHECK) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts only CHECKABLE_CHECK rows, which are the checks that enable the OK button.
	 */
	public int getCheckableCheckCount() {
		int count = 0;
		for (int i = 0; i < getCount(); i++) {
			if (((UserInfo) list.get(i)).state == UserInfo.CHECKABLE_CHECK) {
				count++;
			}
		}
		return count;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserInfo getItem(final int position) {
		return (UserInfo) list.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		final UserInfo user = (UserInfo) list.get(position);
		// 设置显示内容并缓存。
		final int viewId = activity.getRidFromLayout("gauntlet_invite_cell");
		LayoutInflater factory = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;

		View view = convertView;
		// A new row is inflated only when the list offers no recycled view, and its child views
		// are looked up once and cached in the holder.
		if (view == null) {
			holder = new ViewHolder(this);
			view = factory.inflate(viewId, null);
			holder.layout = view;
			holder.tv = (TextView) holder.layout
					.findViewById(activity.getRidFromId("g_invite_name"));
			holder.img = (ImageView) holder.layout
					.findViewById(activity.getRidFromId("g_invite_check"));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv.setText(user.name);
		// Each of the four states gets its own drawable: unselected_check, check_buke, check or
		// uncheck.
		if (user.isUnCheckable()) {
			if (user.state == UserInfo.UNCHECKABLE_CHECK) {
				holder.img.setBackgroundResource(activity
						.getRidFromDrawable("unselected_check"));
			} else {

				holder.img.setBackgroundResource(activity
						.getRidFromDrawable("check_buke"));
			}
		} else {
			if (user.state == UserInfo.CHECKABLE_CHECK) {
				holder.img.setBackgroundResource(activity
						.getRidFromDrawable("check"));
			} else {
				holder.img.setBackgroundResource(activity
						.getRidFromDrawable("uncheck"));
			}
		}

		// The listener is rebound on every call because a recycled row may now show a different
		// position.
		holder.layout.setOnClickListener(new CheckClickListener(this, user,
				position));

		return view;

	}
	public void removeItem(int i){
		list.remove(i);
	}

	public void updateUserInfo(UserInfo user) {
		for(int i = 0 ; i < getCount() ; i++){
			UserInfo row = (UserInfo)list.get(i);
			if(row.phone.equals(user.phone) && row.name.equals(user.name)){
				row.state = UserInfo.CHECKABLE_CHECK;
			};
		}
	}

}
