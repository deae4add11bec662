package app.video.cache;

import database.UpgradeEvent;

import cache.ContentCache;
import cache.LruEvictor;

import android.util.Log;

import io.japp.blackscreen.ui.onboarding.tutorial.OverlayTutorialActivity;

import java.io.File;

/**
 * Singleton provider for the shared video cache.
 *
 * This class ensures a single instance of ContentCache is used across
 * the entire app.
 */
public final class VideoCacheProvider {

    public static volatile ContentCache cache;
    public static final VideoCacheProvider INSTANCE = new VideoCacheProvider();

    /**
     * Returns the existing ContentCache instance, or creates one if it doesn't exist.
     * Thread-safe; the cache is created lazily on first use.
     *
     * @param activity Context used to access cache directory and storage
     * @return shared ContentCache instance
     */
    public final synchronized ContentCache getOrCreateCache(OverlayTutorialActivity activity) {
        // The check runs under this method's lock, so only one ContentCache is ever built here.
        // Later calls return it and ignore their activity argument.
        if (cache == null) {
            // Cached video goes in a "video_cache" folder under the app's cache directory.
            File cacheDir = new File(activity.getCacheDir(), "video_cache");
            LruEvictor evictor = new LruEvictor();
            // The application context is passed instead of the activity because the cache is kept
            // in a static field after this activity is gone.
            UpgradeEvent databaseProvider = new UpgradeEvent(activity.getApplicationContext(),"exoplayer_internal.db", null, 1);
            cache = new ContentCache(cacheDir, evictor, databaseProvider);
            Log.d("VideoCache", "Cache initialized at " + cacheDir.getAbsolutePath());
        }
        return cache;
    }
}
