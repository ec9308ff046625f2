package com.alsavo.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Fades an image in the first time its URL is shown, and not again. Called on the main thread.
 */
public class DDFirstFadeInDisplay extends SimpleImageLoadingListener {

    private static final DDFirstFadeInDisplay defaultListener = new DDFirstFadeInDisplay();

    private final Set<String> displayed = new HashSet<String>();

    public static DDFirstFadeInDisplay getDefaultListener() {
        return defaultListener;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && displayed.add(imageUri)) {
            FadeInBitmapDisplayer.animate(view, 500);
        }
    }
}
