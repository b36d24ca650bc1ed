/*
 * Gives a ViewPager a fixed list of prebuilt pages and sends a tap on a page to one of two
 * screens, chosen by the page's tag. Each page is added to the pager when it is instantiated and
 * removed by position when destroyed. The page view is its own key object, so isViewFromObject
 * matches by identity. The class also takes download callbacks, and only the finish callback acts:
 * it reports status "200" to MobileEduService with the hall activity.
 */
package com.norvavel.pkgame.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.norvavel.pkgame.activity.GauntletInfoViewActivity;
import com.norvavel.pkgame.activity.MessageDetailsActivity;
import com.norvavel.pkgame.activity.PkHallActivity;
import com.norvavel.pkgame.component.CustomToast;
import com.norvavel.pkgame.service.MobileEduService;
import com.norvavel.pkgame.service.download.DownloadFileManagerObserver;
import com.norvavel.pkgame.service.vo.HallInfo;

import java.util.List;

public class AdvAdapter extends PagerAdapter implements DownloadFileManagerObserver{

    private List<View> views = null;//界面列表
    PkHallActivity context;
      /**
       * When info is null, any tap shows a network toast for 3000 ms and goes nowhere.
       */
      HallInfo info=null;
  
    public AdvAdapter(PkHallActivity activity, List<View> views,HallInfo info) {
          context = activity;
        this.views = views;
          this.info=info;
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(View view, int position, Object object) {

        ((ViewPager) view).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        
        return views.size();
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(View view, int position) {
        // The listener is attached again each time the page is instantiated, replacing the one set
        // before.
        views.get(position).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if(info==null){
                      CustomToast.showToast(context, "网络不给力，请检查一下网络吧", 3000);
                      return;
                  }
                  // A page tagged "message" opens MessageDetailsActivity with "c35". Any other tag
                  // opens GauntletInfoViewActivity with "c07". The tag must be non-null because
                  // toString is called on it.
                  if(!TextUtils.isEmpty(v.getTag().toString())&&v.getTag().toString().equals("message")){
                      Intent intent=new Intent(context,MessageDetailsActivity.class);
                      intent.putExtra("from", "c35");
                      context.startActivity(intent);
                      return;
                  }
                  Intent intent=new Intent(context,GauntletInfoViewActivity.class);
                  intent.putExtra("from", "c07");
                  context.startActivity(intent);
              }
          });
        ((ViewPager) view).addView(views.get(position), 0);
        
        return views.get(position);
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no state, which matches the empty restoreState.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }


	@Override
	public void DownloadFileError(String url, int status) {
		
	}

	@Override
	public void DownloadFileFinish(int status) {
		MobileEduService.getInstance().doDownloadFinish(context, "200");
		
	}

	@Override
	public void DownloadFileStart(int status) {
		
	}

}
