/*
 * Shows the player's own PK ranking and a list of ranked players. onCreate binds views by resource
 * name, sets the challenge button to open GauntletInfoViewActivity, and asks MobileEduService for
 * the ranking, passing the "from" extra. The reply comes back through handlerDisplay, which fills
 * the rank texts, starts the avatar load and gives the whole PkRankInfo to the list adapter.
 * AsyncImageLoader downloads the avatar on a new thread and hands it back through a Handler, so
 * the callback runs on the thread that called loadDrawable.
 */
package com.norvavel.pkgame.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.adapter.TopPlayerPkSequenceAdatper;
import com.norvavel.pkgame.component.CustomToast;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.vo.BaseInfo;
import com.norvavel.pkgame.service.vo.PkRankInfo;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PkSequenceActivity extends BaseActivity {

	private Button challengeBtn;
	private ListView playerLv;
	private TopPlayerPkSequenceAdatper adapter;
	private TextView myWinTimesTv;
	private TextView upRankTimeTv;
	private TextView myRankTv;
	private TextView ellipsisTv;
	ImageView iconIv;
	private String from = "";
	
	/**
	 * Looks up a resource by name and type in the application package; getIdentifier returns 0
	 * when no such resource exists.
	 */
	private int getResId(String id,String type) {
		int resId = getApplication().getResources().getIdentifier(id, type,getApplication().getPackageName());
		return resId;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResId("top_player_pk_sequence", "layout"));
		from = getIntent().getStringExtra("from");
		iconIv = (ImageView) findViewById(getResId("myicon_imageview", "id"));
		myRankTv = (TextView) findViewById(getResId("myrank_textview", "id"));
		upRankTimeTv = (TextView) findViewById(getResId("upranktimes_textview", "id"));
		myWinTimesTv = (TextView) findViewById(getResId("mywintimes_textview", "id"));
		ellipsisTv = (TextView) findViewById(getResId("ellipsis_textView", "id"));
		challengeBtn =  (Button) findViewById(getResId("goPkBtn", "id"));
		playerLv = (ListView) findViewById(getResId("player_listview1", "id"));
		
		challengeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PkSequenceActivity.this,GauntletInfoViewActivity.class);
				intent.putExtra("from", "c34");
				startActivity(intent);
			}
		});
		// The ranking is not returned here; the reply arrives later in handlerDisplay.
		MobileEduService.getInstance().queryPkSequence(this,from);
		BaseActivity.addActivityFromList(this);
	}
	
	
	
	@Override
	public void handlerDisplay(BaseInfo info) {
		if(info==null)
			return;
		// Only the ranking reply is handled; any other request key is ignored.
		if(info.getRequestKey().equals("903004")) {
			PkRankInfo rankinfo = (PkRankInfo) info;
			// The avatar URL comes from the logged-in user's info, not from the ranking reply.
			rankinfo.setPhoto(Apis.userInfo.getImgUrl());
			System.out.println(rankinfo.getItems().size());
			if(rankinfo==null) {
				CustomToast.showToast(PkSequenceActivity.this, "联网失败", 3000);
				finish();
			}
			// A new loader is made on each reply, so its cache starts empty and the avatar
			// normally arrives only through the callback below.
			AsyncImageLoader imageLoader = new AsyncImageLoader(PkSequenceActivity.this);
			Drawable cacheImage = imageLoader.loadDrawable(
					rankinfo.getPhoto(), new ImageCallback() {
						public void imageLoaded(Drawable imageDrawable) {
							if(imageDrawable != null)
								iconIv.setBackgroundDrawable(imageDrawable);
						}
					});
			if (cacheImage != null){
				iconIv.setBackgroundDrawable(cacheImage);
			}
			// A null rank or "0" means the player has no PK placing yet, and the else branch shows
			// fixed texts: 1 win needed, 0 wins so far.
			if(rankinfo.getRank()!=null&&!"0".equals(rankinfo.getRank())) {
				myRankTv.setText(Html.fromHtml("我排在第 <font color=\"#ee1e1e\">"+ rankinfo.getRank() + "</font>名"));
				upRankTimeTv.setText(Html.fromHtml("再赢 <font color=\"#ee1e1e\">"+ rankinfo.getUpranktimes() + "</font> 场，超越前1名玩家" ));
				myWinTimesTv.setText(Html.fromHtml("<font color=\"#ee1e1e\">" +  rankinfo.getWintimes() + "</font>场"));
			}else { //没有进行PK名次的情况
				myRankTv.setText("目前你还没有进行过PK");
				upRankTimeTv.setText(Html.fromHtml("赢<font color=\"#ee1e1e\">" + 1+"</font>场就能入榜哦"));
				myWinTimesTv.setText(Html.fromHtml("<font color=\"#ee1e1e\">" + 0 + "</font>场"));
			}
			
			adapter = new TopPlayerPkSequenceAdatper(rankinfo, this);
			playerLv.setAdapter(adapter);
		}
	}
	
	/**
	 * Keeps downloaded drawables in soft references keyed by URL, so the system can reclaim them
	 * under memory pressure.
	 */
	static class AsyncImageLoader {
		Map imageCache;
		final PkSequenceActivity  activity;

		public AsyncImageLoader(PkSequenceActivity   activity) {
			this.activity = activity;
			imageCache = new HashMap();
		}

		public Drawable loadDrawable(final String imageUrl,
				final ImageCallback imageCallback) {
			// A cached entry whose referent has been cleared, or was stored as null, is downloaded
			// again.
			if (imageCache.containsKey(imageUrl)) {
				SoftReference softReference = (SoftReference) imageCache
						.get(imageUrl);
				if (softReference.get() != null) {
					return (Drawable) softReference.get();
				}
			}
			// Created on the calling thread, which needs a Looper; handleMessage then runs there
			// and passes message.obj, which may be null, to the callback.
			final Handler handler = new Handler() {
				public void handleMessage(Message message) {
					imageCallback.imageLoaded((Drawable) message.obj);
				}
			};
			new Thread() {
				public void run() {
					try {
						Drawable drawable = loadImageFromUrl(imageUrl);
						imageCache.put(imageUrl, new SoftReference(drawable));
						Message message = handler.obtainMessage(0, drawable);
						handler.sendMessage(message);
					} catch (Exception e) {
						// Any failure, including the RuntimeException from loadImageFromUrl, ends
						// here, so no message is sent and the callback never runs.
						e.printStackTrace();
					}
				}
			}.start();
			return null;
		}

		protected Drawable loadImageFromUrl(String url) {
			try {
				Drawable drawable = null;
				// A null or empty URL falls back to the "user_default" drawable resource instead
				// of going to the network.
				if(TextUtils.isEmpty(url)){
					int resId = activity.getResources().getIdentifier("user_default", "drawable", activity.getApplicationContext().getPackageName());
					drawable = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(), resId));
				}else{
					InputStream in = new URL(url).openStream();
					try {
						drawable = Drawable.createFromStream(in, null);
					} finally {
						// The stream is closed even when decoding throws.
						in.close();
					}
				}
				return drawable;
			} catch (Exception e) {
				// Checked exceptions are wrapped so the caller's thread sees one unchecked
				// failure.
				throw new RuntimeException(e);
			}
		}
	}

	public static interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable);
	}
	
}
