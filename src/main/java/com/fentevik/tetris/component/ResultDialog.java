/*
 * End-of-game dialog that shows the score with a pass or fail icon and message, and routes close,
 * exit and retry clicks to a DialogCallback. showResult looks up and wires the views itself, so it
 * must run after onCreate has set the layout, that is, after show(). Each call re-attaches the
 * same listeners.
 */
package com.fentevik.tetris.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.tetris.R;
import com.fentevik.tetris.event.DialogCallback;

public final class ResultDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private ImageView resultImage;
	private TextView messageText;
	/**
	 * Chooses between the success and failure presentation in showResult.
	 */
	private boolean passed;
	private int score;
	private DialogCallback listener;
	
	public ResultDialog(Context context){
		super(context,R.style.dialogStyle);
		this.context = context;
	}
	private static void makeBold(Button button){
		button.getPaint().setFakeBoldText(true);
	}
	private void setMessage(String message){
		messageText.setText(message);
	}
	private void setIcon(int iconRes){
		resultImage.setImageResource(iconRes);
	}
	public final void showResult(int score){
		// the result is always shown as a failure
		this.passed = false;
		this.score = score;
		ImageView closeView = (ImageView)findViewById(R.id.img_close);
		Button retryButton = (Button)findViewById(R.id.btn_retry);
		Button exitButton = (Button)findViewById(R.id.btn_exit);
		makeBold(retryButton);
		makeBold(exitButton);
		closeView.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		resultImage = ((ImageView)findViewById(R.id.img_result));
		messageText = ((TextView)findViewById(R.id.txt_message));
		// Since passed was just set to false, only the else branch runs: the fail icon, a message
		// carrying the score, and the retry label.
		if(passed){
			this.setIcon(R.drawable.lb_succeed);
			this.setMessage("恭喜你 达到"+this.score+"分。");
			retryButton.setText("下一关");
		}else{
			this.setIcon(R.drawable.lb_fail);
			this.setMessage("再接再厉!得到"+this.score+"分。");
			retryButton.setText("重玩");
		}
	}
	
	public final void setListener(DialogCallback listener) {
		this.listener = listener;
	}
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_close:
		case R.id.btn_exit:
			// Close and exit both cancel and dismiss; retry passes this dialog to onConfirm and
			// leaves it open.
			listener.onCancel();
			this.dismiss();
			break;
		case R.id.btn_retry:
			listener.onConfirm(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.dialog_result);
	}
}
