/*
 * Shows the PK win ranking around the current player from a PkRankInfo, whose items are the listed
 * entries and whose own rank places the player. When that own rank is above 14, one extra row at
 * position 10 holds only an ellipsis image, and later rows map back one item. Each row is inflated
 * fresh with a throwaway view holder. Crowns mark ranks 1 to 3, and the row whose rank equals the
 * own rank is drawn in red with the name "我". Avatars come from the shared asynchronous image
 * cache.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.vo.PkRankInfo;
import com.norvavel.pkgame.service.vo.PkSequenceItemInfo;
import com.norvavel.pkgame.synimage.CallbackImg;

import java.util.HashMap;

public class TopPlayerPkSequenceAdatper extends BaseAdapter {
	private Context context;
	/**
	 * Supplies both the own rank, a numeric string parsed on every getCount and getView, and the
	 * item list.
	 */
	private PkRankInfo info;

	/**
	 * A cache hit is cast to BitmapDrawable, so the cache must hand back that type. The row shows
	 * it at once; telling the list its data changed here would lay the rows out again and again.
	 */
	private void loadImage(String url, ImageView icon) {
		CallbackImg callback = new CallbackImg(icon);
		if(null==url||url.length()<=0)
			return;
		Drawable cacheImage = Apis.getInstance().asyncImage.LoadImage(url, callback);
		if (cacheImage != null) {
			icon.setImageBitmap(((BitmapDrawable) cacheImage).getBitmap());
		}

	}

	public TopPlayerPkSequenceAdatper(PkRankInfo info, Context context) {
		super();
		this.info = info;
		this.context = context;
	}

	private HashMap drawables = new HashMap();

	/**
	 * Example: own rank "20" with 14 items gives 15 rows; own rank "5" with 14 items gives 14.
	 */
	@Override
	public int getCount() {

		// one extra row for the ellipsis when the own rank lies beyond the top list
		return Integer.parseInt(info.getRank()) > 14 ? info.getItems().size() + 1
				: info.getItems().size();
	}

	@Override
	public PkSequenceItemInfo getItem(int position) {

		return (PkSequenceItemInfo) info.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is not kept as a tag; it only groups the lookups for this one call.
		TopPlayerPkSequenceAdatperViewHolder viewHolder = new TopPlayerPkSequenceAdatperViewHolder(
				this);

		// convertView is ignored, so visibility, colors and backgrounds start from the layout
		// defaults; the ellipsis row's INVISIBLE icons cannot leak into other rows.
		View view = View.inflate(parent.getContext(),
				context.getResources().getIdentifier("top_palyer_pk_item_tom",
						"layout", context.getPackageName()), null);

		viewHolder.iconIv = (ImageView) view
				.findViewById(context.getResources().getIdentifier(
						"icon_imageView", "id", context.getPackageName()));
		viewHolder.winIv = (ImageView) view.findViewById(context.getResources()
				.getIdentifier("win_imageview", "id", context.getPackageName()));
		viewHolder.rankTv = (TextView) view.findViewById(context.getResources()
				.getIdentifier("rank_textView", "id", context.getPackageName()));
		viewHolder.winTimesTv = (TextView) view.findViewById(context
				.getResources().getIdentifier("score_textView", "id",
						context.getPackageName()));
		viewHolder.nameTv = (TextView) view.findViewById(context.getResources()
				.getIdentifier("name_textView", "id", context.getPackageName()));

		// Position 10 is the gap between the first ten items and the entries near the player; it
		// shows no avatar, win marker or text.
		if (Integer.parseInt(info.getRank()) > 14 && position == 10) {
			viewHolder.iconIv.setVisibility(View.INVISIBLE);
			viewHolder.winIv.setVisibility(View.INVISIBLE);
			viewHolder.rankTv
					.setBackgroundResource(context.getResources().getIdentifier(
							"ellipsis", "drawable", context.getPackageName()));
			viewHolder.rankTv.setText("");
			viewHolder.winTimesTv.setText("");
			viewHolder.nameTv.setText("");

		} else {

			// Skips past the ellipsis row: with own rank 20, position 11 reads item 10 and each
			// later position reads the item before it.
			if (Integer.parseInt(info.getRank()) > 14 && position > 10) {
				position--;
			}

			viewHolder.iconIv.setVisibility(View.VISIBLE);
			viewHolder.winIv.setVisibility(View.VISIBLE);

			loadImage(((PkSequenceItemInfo) info.getItems().get(position)).getIconUrl(),
					viewHolder.iconIv);

			// The item's rank must parse as an int or NumberFormatException is thrown; ranks 1 to
			// 3 get crown backgrounds and empty text.
			switch (Integer.parseInt(((PkSequenceItemInfo) info.getItems().get(position))
					.getRank())) {

			case 1:
				viewHolder.rankTv.setBackgroundResource(context.getResources()
						.getIdentifier("huangguan1", "drawable",
								context.getPackageName()));
				viewHolder.rankTv.setText("");
				break;
			case 2:
				viewHolder.rankTv.setBackgroundResource(context.getResources()
						.getIdentifier("huangguan2", "drawable",
								context.getPackageName()));
				viewHolder.rankTv.setText("");
				break;
			case 3:
				viewHolder.rankTv.setBackgroundResource(context.getResources()
						.getIdentifier("huangguan3", "drawable",
								context.getPackageName()));
				viewHolder.rankTv.setText("");
				break;
			default:
				// Other ranks get a plain white background behind the rank number.
				viewHolder.rankTv.setBackgroundColor(Color.WHITE);
				viewHolder.rankTv
						.setText(((PkSequenceItemInfo) info.getItems().get(
								position)).getRank());
				break;
			}

			// The own row is found by comparing rank strings, so both must use the same text form.
			if (info.getRank().equals(
					((PkSequenceItemInfo) info.getItems().get(position))
							.getRank())) {
				// Opaque red in ARGB; the other branch uses opaque dark gray.
				viewHolder.winTimesTv.setTextColor(0xffee1e1e);
				viewHolder.nameTv.setTextColor(0xffee1e1e);
				viewHolder.rankTv.setTextColor(0xffee1e1e);
				viewHolder.nameTv.setText("我");
			} else {
				viewHolder.winTimesTv.setTextColor(0xff333333);
				viewHolder.rankTv.setTextColor(0xff333333);
				viewHolder.nameTv
						.setText(((PkSequenceItemInfo) info.getItems().get(
								position)).getName());
				viewHolder.nameTv.setTextColor(0xff333333);

			}

			// Win count followed by the unit "场".
			viewHolder.winTimesTv.setText(((PkSequenceItemInfo) info.getItems().get(position))
					.getWinTimes()
					+ "场");
		}


		return view;
	}

}
