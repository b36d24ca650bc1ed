/*
 * Shows the about screen: it puts the version from GameConstants into the version text, pads the
 * logo and the kgdl image by screen-height band, and hands this activity to an AboutCloseListener
 * attached to the bold close button.
 */
package com.fentevik.tetris.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.tetris.R;
import com.fentevik.tetris.data.GameConstants;

public class AboutActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The value of GameConstants.screenHeight picks one padding bucket below; the ranges meet
		// without gaps, so every value lands in exactly one.
		int screenHeight = GameConstants.screenHeight;
		
		setContentView(R.layout.about);
		TextView text = (TextView)findViewById(R.id.version);
		ImageView logoImage = (ImageView)findViewById(R.id.imgtitle);
		ImageView kgdl = (ImageView)findViewById(R.id.kgdl);
		text.setText("V"+GameConstants.version);
		/** Java代码设置上下左右的padding */
		if(screenHeight <= 320){
			/** 设置上下左右的padding */
			logoImage.setPadding(1, 30, 1, 8);
			kgdl.setPadding(8, 8, 0, 0);
		}else if(screenHeight > 320 && screenHeight <= 480){
			/** 设置上下左右的padding */
			logoImage.setPadding(1, 50, 1, 10);
			kgdl.setPadding(10, 10, 0, 0);
		}else if(screenHeight > 480 && screenHeight <= 800){
			logoImage.setPadding(1, 80, 1, 20);
			kgdl.setPadding(20, 20, 0, 0);
		}else if(screenHeight > 800 && screenHeight < 1280){
			logoImage.setPadding(1, 100, 1, 30);
			kgdl.setPadding(30, 30, 0, 0);
		}else if(screenHeight >= 1280){
			logoImage.setPadding(1, 200, 1, 40);
			kgdl.setPadding(80, 40, 0, 0);
		}
		Button closeBtn = (Button) findViewById(R.id.closeme);
		closeBtn.getPaint().setFakeBoldText(true);
		closeBtn.setOnClickListener(new AboutCloseListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
