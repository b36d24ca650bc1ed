/*
 * Follows page changes of the hall's ad banner. Only a selection does anything: it updates the
 * shared auto-rotation index, the focused indicator dot and currentAdPage. The scroll callbacks
 * are empty.
 */
package com.norvavel.pkgame.activity;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final PkHallActivity activity;

	GuidePageChangeListener(PkHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		
		
		// The index is written back so the rotation thread continues from the page the user swiped
		// to rather than from its own count.
		this.activity.adPageIndex.getAndSet(position);  
        for (int i = 0; i < this.activity.imageViews.length; i++) {  

            this.activity.imageViews[position]
                    .setBackgroundResource(this.activity.getResId("banner_dian_focus", "drawable"));
            if (position != i) {
            	this.activity.imageViews[i]
                        .setBackgroundResource(this.activity.getResId("banner_dian_blur","drawable"));
            }
        }  
        this.activity.currentAdPage=position;
	}
	
}
