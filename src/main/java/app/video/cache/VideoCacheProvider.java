package app.video.cache;

import android.util.Log;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import io.japp.blackscreen.ui.onboarding.tutorial.OverlayTutorialActivity;

import java.io.File;

/**
 * Singleton provider for the shared video cache.
 *
 * This class ensures a single instance of SimpleCache is used across
 * the entire app.
 */
public final class VideoCacheProvider {

    public static volatile SimpleCache cache;
    public static final VideoCacheProvider INSTANCE = new VideoCacheProvider();

    /**
     * Returns the existing SimpleCache instance, or creates one if it doesn't exist.
     * Thread-safe; the cache is created lazily on first use.
     *
     * @param activity Context used to access cache directory and storage
     * @return shared SimpleCache instance
     */
    public final synchronized SimpleCache getOrCreateCache(OverlayTutorialActivity activity) {
        // The check runs under this method's lock, so only one SimpleCache is ever built here.
        // Later calls return it and ignore their activity argument.
        if (cache == null) {
            // Cached video goes in a "video_cache" folder under the app's cache directory.
            File cacheDir = new File(activity.getCacheDir(), "video_cache");
            NoOpCacheEvictor evictor = new NoOpCacheEvictor();
            // The application context is passed instead of the activity because the cache is kept
            // in a static field after this activity is gone.
            StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(activity.getApplicationContext());
            cache = new SimpleCache(cacheDir, evictor, databaseProvider);
            Log.d("VideoCache", "Cache initialized at " + cacheDir.getAbsolutePath());
        }
        return cache;
    }
}
