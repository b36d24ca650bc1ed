package com.norvavel.pkgame.activity;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final PkHallActivity pkAc;

	GuidePageChangeListener(PkHallActivity pkAc) {
		this.pkAc = pkAc;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int arg0) {
		
		
		// Syncing the index lets auto-rotation continue from the page the user swiped to.
		this.pkAc.what.getAndSet(arg0);  
        // Highlights the dot at the selected position and blurs all the others. The dot array must
        // have an entry for every page position.
        for (int i = 0; i < this.pkAc.imageViews.length; i++) {  

            this.pkAc.imageViews[arg0]
                    .setBackgroundResource(this.pkAc.getResId("banner_dian_focus", "drawable"));
            if (arg0 != i) {
            	this.pkAc.imageViews[i]
                        .setBackgroundResource(this.pkAc.getResId("banner_dian_blur","drawable"));
            }
        }  
        this.pkAc.advtion=arg0;
	}
	
}
