package com.alsavo.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.alsavo.commons.config.DDText;

public class DDTextView extends TextView {

    public DDTextView(Context context) {
        super(context);
    }

    public DDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the style's colour and size; a null style leaves the view as its layout made it.
     */
    public void init(DDText text) {
        if (text != null) {
            setTextColor(Color.parseColor(text.color));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, text.size);
        }
    }
}
