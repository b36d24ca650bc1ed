/*
 * Click handler for the game list that only gives feedback. A tapped row in state "1" shows a
 * downloading toast, and a row in state "2" shows an already-downloaded toast.
 */
package com.norvavel.pkgame.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.norvavel.pkgame.service.vo.PkgameListItem;

public class GameItemClickListener implements AdapterView.OnItemClickListener {

	private GamelistActivity activity;
	public GameItemClickListener(GamelistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		PkgameListItem pkgameListItem = (PkgameListItem) parent.getAdapter().getItem(position);
		// Every other case, including state "0", does nothing. The state string must not be null,
		// since equals is called on it.
		if (pkgameListItem.getgameDownUrl() == null
				|| !pkgameListItem.getgamestate().equals("0")) {
			if (pkgameListItem.getgamestate().equals("1")) {
				Toast toast = Toast.makeText(
						activity, "正在下载",
						Toast.LENGTH_LONG);
				toast.show();
			} else if (pkgameListItem.getgamestate().equals("2")) {
				Toast toast = Toast.makeText(
						activity, "已经下载",
						Toast.LENGTH_LONG);
				toast.show();
			}
		}
	
	}

}
