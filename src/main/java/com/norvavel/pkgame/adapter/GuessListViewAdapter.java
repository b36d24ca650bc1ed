/*
 * Each option gets a freshly inflated row. A player option shows name, win rate, owner badge and
 * avatar. The odd/even guess hides those three and labels its rows by position. Every row's select
 * button reports its position and the option's uid to the listener.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.vo.ContestantListItem;
import com.norvavel.pkgame.service.vo.GuessInfo;
import com.norvavel.pkgame.synimage.CallbackImg;

/**
 * The options of one guess, in the order of its items, so a row position indexes getItems(). For
 * the odd/even guess (type "3") row 0 is 单数 and row 1 is 双数.
 */
public class GuessListViewAdapter extends BaseAdapter {
	private GuessInfo guessInfo;
	private MyButtonClickListener listener;
	private Context context;

	//选择按钮回调
	public interface MyButtonClickListener {
		/**
		 * position is the row index into getItems(); playerId is the option's uid, whatever the
		 * item holds for odd/even rows.
		 */
		public void onclick(int position, String playerId);
	}

	public GuessListViewAdapter(GuessInfo guessInfo, MyButtonClickListener listener, Context context) {
		this.guessInfo = guessInfo;
		this.listener = listener;
		this.context = context;
	}

	private int getRid(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	@Override
	public int getCount() {
		return guessInfo.getItems().size();
	}

	@Override
	public Object getItem(int position) {
		return guessInfo.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row each time, so a late icon callback cannot land on a reused row.
		View view = View.inflate(parent.getContext(), getRid("guess_list_item_tom", "layout"), null);
		TextView nameTv = (TextView) view.findViewById(getRid("name_textView", "id"));
		TextView winPercentTv = (TextView) view.findViewById(getRid("winpercent_textView", "id"));
		TextView battleInfoTv = (TextView) view.findViewById(getRid("battleinfo_textView", "id"));
		ImageView iconIv = (ImageView) view.findViewById(getRid("person_icon_imageview", "id"));
		ImageView isOwnerIv = (ImageView) view.findViewById(getRid("isowner_imageView", "id"));
		Button selectBtn = (Button) view.findViewById(getRid("select_button", "id"));

		// The item is read for every guess type, because the battle totals and uid below come from
		// it.
		final ContestantListItem item = (ContestantListItem) getItem(position);
		if ("3".equals(guessInfo.getGuessType())) {
			nameTv.setText(position == 0 ? "单数" : "双数");
			winPercentTv.setVisibility(View.GONE);
			iconIv.setVisibility(View.GONE);
			isOwnerIv.setVisibility(View.GONE);
		} else {
			nameTv.setText(item.getNickname());
			// Win rate uses integer division: 3 wins and 1 loss give 75%, 2 of 3 give 66%.
			int win = toInt(item.getWinNum());
			int lose = toInt(item.getLoseNum());
			// With no games played the rate is shown as 0% instead of dividing by zero.
			winPercentTv.setText("胜率" + (win + lose == 0 ? 0 : win * 100 / (win + lose)) + "%");
			// The battle's owner comes first in its contestant list.
			isOwnerIv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			if (!TextUtils.isEmpty(item.getImgurl())) {
				Drawable cacheImage = Apis.getInstance().asyncImage.LoadImage(item.getImgurl(), new CallbackImg(iconIv));
				// A non-null return is set as the background at once.
				if (cacheImage != null) {
					iconIv.setBackgroundDrawable(cacheImage);
				}
			}
		}
		// Missing or non-numeric totals show as 0.
		battleInfoTv.setText(toInt(item.getTotalPerson()) + "人已猜，共" + toInt(item.getTotalGold()) + "豆");
		selectBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onclick(position, item.getUid());
			}
		});
		return view;
	}

	/**
	 * Null or non-numeric text gives 0, because parseInt throws NumberFormatException in both
	 * cases.
	 */
	private static int toInt(String number) {
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
