/*
 * Tests the overlay tutorial screen. The screen chooses its instruction text and tutorial clip
 * from Build.MANUFACTURER, plays the clip with a media3 player, and finishes once the overlay
 * permission is granted. Before each test, offlineCache sends HTTPS through an unreachable proxy
 * and installs a file-backed SimpleCache into VideoCacheProvider, and release undoes both
 * afterwards. The tests check the description prefix, the URI of the current media item, the
 * player's state across the lifecycle, and the resulting intents and activity results.
 */
package io.japp.blackscreen.ui.onboarding.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageButton;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.test.core.app.ApplicationProvider;

import app.video.cache.VideoCacheProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OverlayTutorialActivityTest {
    /**
     * A clip URL is this prefix plus a clip name and ".mp4", for example "generic.mp4" or
     * "pixel.mp4".
     */
    private static final String BASE = "https://cdn.example/api/v1/media/shared/tutorials/overlay/overlay_";
    /**
     * Kept so release() can free it. SimpleCache locks its folder, so a second instance on the
     * same folder would fail while this one is still open.
     */
    private SimpleCache cache;

    @Before
    public void offlineCache() {
        // The video host is not reachable here: any request goes to a closed port on this machine.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        // A cache with a file index, so no database is needed.
        File dir = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "test_video_cache");
        // NoOpCacheEvictor never removes entries, so a clip written by a test stays cached for
        // that test.
        cache = new SimpleCache(dir, new NoOpCacheEvictor());
        // The field is static and outlives the test, which is why release() sets it back to null.
        VideoCacheProvider.cache = cache;
    }

    @After
    public void release() {
        cache.release();
        VideoCacheProvider.cache = null;
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static String playing(OverlayTutorialActivity activity) {
        MediaItem item = activity.player.getCurrentMediaItem();
        // Throws NullPointerException if the player has no current item, so call it only after
        // setup has loaded a clip.
        return item.localConfiguration.uri.toString();
    }

    @Test
    public void brandTextAndMutedLoopingGenericVideoReleasedOnStop() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        ActivityController<OverlayTutorialActivity> controller = Robolectric.buildActivity(OverlayTutorialActivity.class).setup();
        OverlayTutorialActivity activity = controller.get();
        assertTrue(activity.binding.description.getText().toString().startsWith("On Xiaomi/Redmi:"));
        // Xiaomi gets its own text, but no Xiaomi clip is cached, so the generic clip plays.
        assertEquals(BASE + "generic.mp4", playing(activity));
        assertEquals(0f, activity.player.getVolume(), 0f);
        assertEquals(androidx.media3.common.Player.REPEAT_MODE_ALL, activity.player.getRepeatMode());
        assertTrue(activity.player.getPlayWhenReady());
        // Pausing clears playWhenReady and resuming sets it again. Stopping releases the player,
        // sets the field to null and detaches it from the view.
        controller.pause();
        assertFalse(activity.player.getPlayWhenReady());
        controller.resume();
        assertTrue(activity.player.getPlayWhenReady());
        controller.pause().stop();
        assertNull(activity.player);
        assertNull(activity.binding.playerView.getPlayer());
    }

    @Test
    public void cachedBrandClipIsPreferred() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Google");
        String url = BASE + "pixel.mp4";
        // Caches four bytes under the Pixel clip's URL. startReadWrite locks the range, startFile
        // gives the file to write, and commitFile registers it while the lock is still held.
        // releaseHoleSpan then frees the lock.
        CacheSpan span = cache.startReadWrite(url, 0, 4);
        File file = cache.startFile(url, 0, 4);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4]);
        }
        cache.commitFile(file, 4);
        cache.releaseHoleSpan(span);
        // With data cached under the Pixel URL, that clip is chosen over the generic one. The
        // maker "Google" maps to the "On Pixel:" text.
        OverlayTutorialActivity activity = Robolectric.buildActivity(OverlayTutorialActivity.class).setup().get();
        assertTrue(activity.binding.description.getText().toString().startsWith("On Pixel:"));
        assertEquals(url, playing(activity));
    }

    @Test
    public void unknownMakerGetsGenericTextAndButtonOpensOverlaySettings() {
        // A maker with no entry of its own gets the generic instructions that start with "Go to
        // Settings".
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Acme");
        OverlayTutorialActivity activity = Robolectric.buildActivity(OverlayTutorialActivity.class).setup().get();
        assertTrue(activity.binding.description.getText().toString().startsWith("Go to Settings"));
        activity.binding.button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        assertEquals("package:io.japp.blackscreen", next.getDataString());
    }

    @Test
    public void toolbarGoesBackAndGrantFinishesWithOk() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<OverlayTutorialActivity> controller = Robolectric.buildActivity(OverlayTutorialActivity.class).setup();
        OverlayTutorialActivity activity = controller.get();
        // The permission is granted after creation, and the pause/resume re-check then finishes
        // the screen with RESULT_OK.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        OverlayTutorialActivity other = Robolectric.buildActivity(OverlayTutorialActivity.class).setup().get();
        // The toolbar's navigation button has no id of its own, so the loop clicks every
        // ImageButton child to reach it.
        for (int i = 0; i < other.binding.toolbar.getChildCount(); i++) {
            if (other.binding.toolbar.getChildAt(i) instanceof ImageButton) other.binding.toolbar.getChildAt(i).performClick();
        }
        assertTrue(other.isFinishing());
    }
}
