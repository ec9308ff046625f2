/*
 * An ImageView that adds nothing of its own, with the code and layout constructors.
 */
package com.alsavo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DDImageView extends ImageView {

    public DDImageView(Context context) {
        super(context);
    }

    public DDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
