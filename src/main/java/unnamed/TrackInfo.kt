package unnamed

import android.graphics.Bitmap

/** The playing track as the lock view shows it: title, artist and cover art. */
data class TrackInfo(val title: String?, val artist: String?, val artwork: Bitmap?)
