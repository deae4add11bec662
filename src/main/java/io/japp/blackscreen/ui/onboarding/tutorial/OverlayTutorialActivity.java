/*
 * Shows the user how to allow this app to draw over other apps, with written steps and a looping,
 * muted video, both chosen by the device maker. onCreate inflates the layout, records whether the
 * permission is already granted and fills in the steps. onStart builds a player that reads through
 * the shared video cache, and onStop releases it. onPause and onResume pause and resume it, and
 * onResume also closes the screen with RESULT_OK once the permission turns from denied to granted.
 * The player field is null outside the start–stop span, so each method that uses it checks for
 * null first.
 */
package io.japp.blackscreen.ui.onboarding.tutorial;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import databinding.OverlayTutorialBinding;

import java.util.Collection;
import java.util.Locale;

import app.activity.DialogOrTutorialClickListener;
import app.activity.StoreOrOverlaySettingsClickListener;

import playback.PlayerListener;

import app.video.cache.VideoCacheProvider;

public final class OverlayTutorialActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read again in onStart and onStop, which depend on onCreate having run
     * first.
     */
    public OverlayTutorialBinding binding;
    /**
     * Snapshot taken at creation and never updated afterwards; onResume compares it with the live
     * permission state.
     */
    public boolean overlayPermissionGranted;
    /**
     * Created in onStart only when null, then released and cleared in onStop, so each stop/start
     * cycle builds a fresh player.
     */
    public ExoPlayer player;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        OverlayTutorialBinding bindingInflate = OverlayTutorialBinding.inflate(getLayoutInflater());
        this.binding = bindingInflate;
        setContentView(bindingInflate.getRoot());
        // Remembered so that onResume can tell when the permission was granted in the meantime
        this.overlayPermissionGranted = Settings.canDrawOverlays(this);
        this.binding.toolbar.setNavigationOnClickListener(new DialogOrTutorialClickListener(this, 1));
        String manufacturer = Build.MANUFACTURER;
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the lowercasing independent of the device language, so a maker
        // reported as "Xiaomi" always becomes "xiaomi" before matching.
        String lowerCase = manufacturer.toLowerCase(locale);
        // Checks run in order and the first match wins, matching on substrings, so a maker
        // reported as "HONOR" gets the Huawei/Honor text and any maker matching nothing gets the
        // generic path.
        String instructions = lowerCase.contains("samsung") ? "On Samsung: Settings → Apps → ⁝ menu → Special access → Display over other apps" : (lowerCase.contains("xiaomi") || lowerCase.contains("redmi") || lowerCase.contains("poco")) ? "On Xiaomi/Redmi: Settings → Apps → Manage apps → Select app → Other permissions → Display over other apps" : lowerCase.contains("oneplus") ? "On OnePlus: Settings → Apps → Special app access → Display over other apps" : lowerCase.contains("oppo") ? "On Oppo: Settings → Privacy → Permission manager → Display over other apps" : lowerCase.contains("vivo") ? "On Vivo: Settings → More settings → Permission management → Display over other apps" : lowerCase.contains("realme") ? "On Realme: Settings → App management → Display over other apps" : (lowerCase.contains("huawei") || lowerCase.contains("honor")) ? "On Huawei/Honor: Settings → Apps → Apps → ⁝ menu → Special access → Display over other apps" : lowerCase.contains("google") ? "On Pixel: Settings → Apps → Special app access → Display over other apps" : (lowerCase.contains("motorola") || lowerCase.contains("lenovo")) ? "On Motorola: Settings → Apps & notifications → Special app access → Display over other apps" : lowerCase.contains("asus") ? "On ASUS: Settings → Apps → ⁝ menu → Special access → Display over other apps" : lowerCase.contains("nokia") ? "On Nokia: Settings → Apps & notifications → Advanced → Special app access → Display over other apps" : lowerCase.contains("sony") ? "On Sony: Settings → Apps → Special app access → Display over other apps" : lowerCase.contains("lg") ? "On LG: Settings → Apps → ⁝ menu → Special access → Display over other apps" : lowerCase.contains("infinix") ? "On Infinix: Settings → Apps → Special app access → Display over other apps" : "Go to Settings → Apps → Special app access → Display over other apps";
        this.binding.description.setText(instructions);
        this.binding.button.setOnClickListener(new StoreOrOverlaySettingsClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            // Only pauses; the player stays alive here and is released in onStop.
            exoPlayer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            // Restarts playback after onPause; on first show onStart has already called play, so
            // this call has no further effect.
            exoPlayer.play();
        }
        // Finishes only on a change from denied to granted. If the permission was already granted
        // at creation, the screen stays open until the user leaves it.
        if (!this.overlayPermissionGranted && Settings.canDrawOverlays(this)) {
            Log.d("OverlayTutorial", "Overlay permission granted, finishing tutorial");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onStart() {
        String url;
        super.onStart();
        // The null check stops a second player from being built if onStart runs while one still
        // exists.
        if (this.player == null) {
            VideoCacheProvider cacheProvider = VideoCacheProvider.INSTANCE;
            // Network source wrapped by a data source that reads from and writes to the shared video cache
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
            DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(this, httpFactory);
            CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                    .setCacheReadDataSourceFactory(new FileDataSource.Factory())
                    .setCache(cacheProvider.getOrCreateCache(this))
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            // Media items set by URI later load through the cache factory built above rather than
            // straight from the network.
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this).setDataSourceFactory(cacheFactory);
            ExoPlayer exoPlayer = new ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build();
            // Loop the video without sound
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            exoPlayer.setVolume(0.0f);
            String manufacturer = Build.MANUFACTURER;
            Locale locale = Locale.ROOT;
            String lowerCase = manufacturer.toLowerCase(locale);
            // Repeats the maker matching from onCreate, but yields a short key; for example
            // "Google" maps to "pixel". The two chains must be kept in step, or the video and the
            // text can disagree.
            String deviceKey = "samsung";
            if (!lowerCase.contains("samsung")) {
                if (lowerCase.contains("xiaomi") || lowerCase.contains("redmi") || lowerCase.contains("poco")) {
                    deviceKey = "xiaomi";
                } else if (lowerCase.contains("oneplus")) {
                    deviceKey = "oneplus";
                } else if (lowerCase.contains("oppo")) {
                    deviceKey = "oppo";
                } else if (lowerCase.contains("vivo")) {
                    deviceKey = "vivo";
                } else if (lowerCase.contains("realme")) {
                    deviceKey = "realme";
                } else if (lowerCase.contains("huawei") || lowerCase.contains("honor")) {
                    deviceKey = "huawei";
                } else if (lowerCase.contains("google")) {
                    deviceKey = "pixel";
                } else if (lowerCase.contains("motorola") || lowerCase.contains("lenovo")) {
                    deviceKey = "motorola";
                } else if (lowerCase.contains("asus")) {
                    deviceKey = "asus";
                } else if (lowerCase.contains("nokia")) {
                    deviceKey = "nokia";
                } else if (lowerCase.contains("sony")) {
                    deviceKey = "sony";
                } else if (lowerCase.contains("lg")) {
                    deviceKey = "lg";
                } else if (lowerCase.contains("infinix")) {
                    deviceKey = "infinix";
                } else {
                    // No maker matched, so the generic video is chosen below.
                    deviceKey = null;
                }
            }
            if (deviceKey != null) {
                StringBuilder sb = new StringBuilder("https://cdn.example/api/v1/media/shared/tutorials/overlay/overlay_");
                // The key becomes part of the file name; for example "oneplus" gives a URL ending
                // in overlay_oneplus.mp4.
                sb.append(deviceKey);
                sb.append(".mp4");
                String deviceUrl = sb.toString();
                // The device-specific video is only used when it is already in the cache
                boolean cached;
                try {
                    SimpleCache cache = cacheProvider.getOrCreateCache(this);
                    // The URL string serves as the cache key here; a non-empty span set means at
                    // least part of that video is stored, even if not all of it.
                    Collection spans = cache.getCachedSpans(deviceUrl);
                    cached = !spans.isEmpty();
                } catch (Exception e) {
                    Log.w("VideoCache", "Error checking cache for " + deviceUrl, e);
                    cached = false;
                }
                if (cached) {
                    url = deviceUrl;
                } else {
                    // This class never requests the maker URL itself, so the maker-specific video
                    // plays only if it reached the cache by some other path.
                    url = "https://cdn.example/api/v1/media/shared/tutorials/overlay/overlay_generic.mp4";
                }
            } else {
                url = "https://cdn.example/api/v1/media/shared/tutorials/overlay/overlay_generic.mp4";
            }
            Log.d("OverlayTutorial", "Playing tutorial video: ".concat(url));
            Uri uri = Uri.parse(url);
            // Replace the current playlist with the tutorial video
            exoPlayer.setMediaItem(MediaItem.fromUri(uri));
            // Receives this activity so that player events can be handled against it.
            PlayerListener playerListener = new PlayerListener(this);
            exoPlayer.addListener(playerListener);
            // prepare starts loading the media; play then begins playback once enough is buffered.
            exoPlayer.prepare();
            exoPlayer.play();
            // Stored only after setup finishes, so the null check above treats a half-built player
            // as absent.
            this.player = exoPlayer;
            this.binding.playerView.setPlayer(exoPlayer);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            // A released player cannot be reused, which is why the field is cleared and onStart
            // builds a new one.
            exoPlayer.release();
        }
        this.player = null;
        // Detaches the view so it no longer refers to the released player.
        this.binding.playerView.setPlayer(null);
    }
}
