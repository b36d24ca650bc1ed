/*
 * The pager gets the list's own view objects. instantiateItem attaches a page and destroyItem
 * detaches it. The page view doubles as the key object, which isViewFromObject matches by
 * identity.
 */
package com.norvavel.pkgame.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager over prebuilt page views, one per position.
 */
public class MyPagerAdatper extends PagerAdapter {
	private List views;

	public MyPagerAdatper(List views) {
		this.views = views;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
