/*
 * Score panel that inflates view_game_score into itself. setTitle writes to the scores text view,
 * setValue writes to the level text view, and setSize sets the panel's dimensions.
 */
package com.fentevik.tetris.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevik.tetris.R;
import com.fentevik.tetris.data.GameConstants;

public class GameSorceView extends LinearLayout {
	private LinearLayout container;
	private TextView titleView;
	private TextView valueView;

	/**
	 * This constructor does not inflate the layout, so the container and both text views stay null
	 * and every setter fails. Only the constructor that takes attrs sets them up.
	 */
	public GameSorceView(Context context) {
		super(context);
	}

	public GameSorceView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_game_score, this);
		container = (LinearLayout) findViewById(R.id.sorce_layout);
		Log.i(GameSorceView.class.getSimpleName(), "高：" + container.getLayoutParams().height + "宽：" + container.getLayoutParams().width);
		titleView = (TextView) findViewById(R.id.scores);
		valueView = (TextView) findViewById(R.id.level);
	}

	public final void setSize(final int width) {
		// At a GameConstants.screenHeight of 320 or less the height is fixed at 38 px. Above that
		// the box is square.
		if(GameConstants.screenHeight <= 320){
			container.getLayoutParams().height = 38;
		} else {
			container.getLayoutParams().height = width;
		}
		container.getLayoutParams().width = width;
	}

	public final void setTitle(final String text) {
		titleView.setText(text);
	}

	public final void setValue(final String text) {
		valueView.setText(text);
	}
}
