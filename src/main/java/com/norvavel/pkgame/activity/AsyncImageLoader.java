/*
 * Loads game icons as drawables and caches them in a synchronized map of soft references keyed by
 * URL. loadDrawable returns a cached drawable at once. Otherwise it returns null and starts a
 * thread that calls loadImageFromUrl, caches the result and hands it back through a Handler to the
 * ImageCallback. An empty URL gives the packaged "gameicon" drawable instead of a download.
 */
package com.norvavel.pkgame.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class AsyncImageLoader {
 Map imageCache;
 final GuessActivity activity;
 
 public AsyncImageLoader(GuessActivity activity) {
  this.activity = activity;
  imageCache = Collections.synchronizedMap(new HashMap());
 }
 
 public Drawable loadDrawable(final String imageUrl,final ImageCallback callback) {
  if (imageCache.containsKey(imageUrl)) {
   SoftReference softReference = (SoftReference)imageCache.get(imageUrl);
   if (softReference.get() != null) {
    return (Drawable)softReference.get();
   }
  }
 
  // The Handler binds to the calling thread's looper, so loadDrawable must be called from a thread
  // that has one, such as the UI thread, and imageLoaded then runs there.
  final Handler handler = new Handler() {
   public void handleMessage(Message message) {
    callback.imageLoaded((Drawable)message.obj);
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
     // When loading throws, nothing is cached or sent, so the callback is never called.
     e.printStackTrace();
    }
   }
  }.start();
  
  return null;
 }
 
 protected Drawable loadImageFromUrl(String imageUrl) {
  try { 
	  Drawable d;
	  if(TextUtils.isEmpty(imageUrl)){
		  int i = activity.getResources().getIdentifier("gameicon", "drawable", activity.getApplicationContext().getPackageName());
		  Bitmap bmp=BitmapFactory.decodeResource(activity.getResources(), i);  
		  d = new BitmapDrawable(bmp);
	  }else{
		  InputStream in = new URL(imageUrl).openStream();
		  d = Drawable.createFromStream(in, null);
		  in.close();
	  }
	  return d; 

  } catch (Exception e) { 
   throw new RuntimeException(e);
  }
 } 
}
