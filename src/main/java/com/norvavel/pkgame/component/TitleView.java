/*
 * The class holds no state or methods; it only nests the interface.
 */
package com.norvavel.pkgame.component;

/**
 * Holds the callback of the title bar's left and right buttons.
 */
public class TitleView {

	//点击接口回调
	public interface OnButtonClick {
		public void onLeftButton();

		public void onRightButton();
	}
}
