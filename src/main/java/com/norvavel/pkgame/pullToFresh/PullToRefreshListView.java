/*
 * The subclass supplies a ListView and reports when the list rests against its top or bottom edge,
 * which gates the base class's pull gestures.
 */
package com.norvavel.pkgame.pullToFresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that can be pulled at its ends to refresh. Declared in layouts by its full class
 * name; the list takes the XML attributes but not the id, which stays with this wrapper.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The XML attributes are passed on, so the list gets the padding and styling declared for
		// the wrapper.
		ListView listView = new ListView(context, attrs);
		// A fixed id lets callers find the list with findViewById(android.R.id.list).
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		// An empty list counts as being at both ends, so either pull is allowed.
		if (listView.getCount() == 0) {
			return true;
		}
		View first = listView.getChildAt(0);
		// The first item must be fully visible below the top padding; before layout there is no
		// child, and this returns false.
		return listView.getFirstVisiblePosition() == 0 && first != null
				&& first.getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		int count = listView.getCount();
		if (count == 0) {
			return true;
		}
		// The last child's bottom must lie within the bottom padding; a missing child returns
		// false.
		View last = listView.getChildAt(listView.getChildCount() - 1);
		return listView.getLastVisiblePosition() == count - 1 && last != null
				&& last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}
}
