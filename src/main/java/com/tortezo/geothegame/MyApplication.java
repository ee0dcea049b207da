/*
 * Sets up the Universal Image Loader singleton once at process start: by default images are cached
 * in memory, scaled to their target size and faded in over 300 ms, with a weak-reference memory
 * cache.
 */
package com.tortezo.geothegame;

import android.app.Application;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class MyApplication extends Application {
	@Override
    public void onCreate() {
        super.onCreate();
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
         .cacheInMemory(true)
         .imageScaleType(ImageScaleType.EXACTLY)
         .displayer(new FadeInBitmapDisplayer(300))
    .build();
  ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
         .defaultDisplayImageOptions(defaultOptions)
         .memoryCache(new WeakMemoryCache())
            .build();
  // ImageLoader must be initialised this way before any image is displayed through it.
  ImageLoader.getInstance().init(config);
    }
	
}
