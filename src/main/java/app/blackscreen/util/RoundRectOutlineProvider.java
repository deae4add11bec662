/*
 * Gives a view a rounded-rectangle outline that covers its full current width and height, with one
 * fixed corner radius in pixels.
 */
package app.blackscreen.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
public final float cornerRadius;
public RoundRectOutlineProvider(float cornerRadius) {
    this.cornerRadius = cornerRadius;
}


    @Override
    public final void getOutline(View view, Outline outline) {
    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
    }
}
