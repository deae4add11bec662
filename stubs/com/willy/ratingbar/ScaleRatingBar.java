/*
 * Stand-in for com.willy.ratingbar.ScaleRatingBar (not served by any registry here): the rating row
 * of BaseRatingBar, inflatable from a layout.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
