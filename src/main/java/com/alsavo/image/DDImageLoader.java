/*
 * Displays an image URL in an ImageView through the Universal Image Loader singleton, with the
 * given listener. The first call sets up the loader with the library's default configuration,
 * built from the application context rather than the passed context.
 */
package com.alsavo.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads images into views through Universal Image Loader, set up on first use.
 */
public final class DDImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        loader.displayImage(url, imageView, listener);
    }
}
