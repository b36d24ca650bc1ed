/*
 * Square counter badge. The constructor that takes attrs inflates view_utensil, setValue shows an
 * int as text, and setSize gives width and height the same value. The one-argument constructor
 * inflates nothing, which leaves both views null.
 */
package com.fentevik.tetris.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevik.tetris.R;

public class UtensilView extends RelativeLayout {
	RelativeLayout container;
	TextView valueView;

	public UtensilView(Context context) {
		super(context);
	}

	public UtensilView(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_utensil, this);
		container = (RelativeLayout) findViewById(R.id.utensil_container);
		valueView = (TextView) findViewById(R.id.value);
	}

	public final void setValue(int value) {
		valueView.setText(String.valueOf(value));
	}

	public final void setSize(int size) {
		container.getLayoutParams().height = size;
		container.getLayoutParams().width = size;
	}
}
