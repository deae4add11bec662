/*
 * A FrameLayout built from a Context alone that exposes setters for an image scale type and for
 * media content.
 */
package ads.parcel;

import ads.MediaContent;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

@Deprecated
public final class MediaAdView extends FrameLayout {
    public MediaAdView(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) { }

    public void setMediaContent(MediaContent mediaContent) { }
}
