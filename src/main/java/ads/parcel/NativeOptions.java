/*
 * An immutable set of native-ad options copied field by field from a mutable Builder when
 * constructed. Reassigning Builder fields afterwards does not change an existing NativeOptions.
 */
package ads.parcel;

import ads.VideoOptions;

@Deprecated
public final class NativeOptions {
    public final boolean requestMultipleImages;
    public final VideoOptions videoOptions;
    public final int mediaAspectRatio;
    public final int imageOrientation;
    public final boolean startMuted;
    public final boolean returnUrlsForImageAssets;
    public final int adChoicesPlacement;

    public NativeOptions(Builder builder) {
        this.startMuted = builder.startMuted;
        this.imageOrientation = builder.imageOrientation;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        // Only the reference is assigned, so the VideoOptions object is shared with the builder,
        // and it is null if the builder never set it.
        this.videoOptions = builder.videoOptions;
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
    }

    public static final class Builder {
        public VideoOptions videoOptions;
        /**
         * These defaults apply to any field a caller leaves unset: false for the flags, -1 for
         * imageOrientation, 0 for adChoicesPlacement and 1 for mediaAspectRatio.
         */
        public boolean startMuted = false;
        public int imageOrientation = -1;
        public int adChoicesPlacement = 0;
        public boolean requestMultipleImages = false;
        public int mediaAspectRatio = 1;
        public boolean returnUrlsForImageAssets = false;
    }
}
