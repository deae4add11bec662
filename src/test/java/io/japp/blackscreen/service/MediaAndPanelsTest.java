/*
 * Drives ForegroundService under Robolectric through the show-black-screen start intent. It checks
 * three things: the lock view's media panel, how the unlock button reacts to notification
 * broadcasts, and the two overlay panels of screen mode 1. Each test starts the service through
 * show(), which idles the main looper so work posted during start-up has run before any assertion.
 * windows() reads the views the service has added to its window manager from the Robolectric
 * shadow. setUp points the static PrefsStore.mPref at this test's default shared preferences, so
 * values a test writes before show() land in that store.
 */
package io.japp.blackscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.blackscreen.util.PrefsStore;
import unnamed.LockScreenBinding;

@RunWith(RobolectricTestRunner.class)
public class MediaAndPanelsTest {
  private Application app;
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    prefs = PreferenceManager.getDefaultSharedPreferences(app);
    // PrefsStore.mPref is static and outlives a single test, so it is reassigned here to the
    // preferences of this test's application.
    PrefsStore.mPref = prefs;
  }

  private ForegroundService show() {
    // startCommand(0, 1) delivers the intent with flags 0 and start id 1 right after create(), as
    // the system would.
    ForegroundService service = Robolectric.buildService(ForegroundService.class,
        new Intent("io.japp.blackscreen.SHOW_BLACK_SCREEN")).create().startCommand(0, 1).get();
    // Without this idle, messages the service posts while starting would still be queued when
    // callers inspect its views.
    shadowOf(Looper.getMainLooper()).idle();
    return service;
  }

  private static List<View> windows(ForegroundService service) {
    // Shadow.extract returns the Robolectric shadow of the service's window manager, whose
    // getViews lists the views currently added to it.
    ShadowWindowManagerImpl shadow = Shadow.extract(service.windowManager);
    return shadow.getViews();
  }

  @Test
  public void trackInfoShowsTheTrackAndDrivesPlayback() throws InterruptedException {
    // album art on the lock view, unlocked for a day as a reward unlocks it
    prefs.edit().putBoolean("5j5l34kj534lk534", true)
        .putLong("ajl4k3j324kl3432kl423k42klj_85438", System.currentTimeMillis()).apply();
    ForegroundService service = show();
    LockScreenBinding views = service.getBlackScreenView().views;
    views.rootLayout.performClick();
    views.rootLayout.performClick();
    // The broadcast carries only the session token; the service is expected to build its
    // MediaController from it, which the assertion below checks.
    MediaSession session = new MediaSession(app, "player");
    LocalBroadcastManager.getInstance(app).sendBroadcast(
        new Intent("com.androxus.batterymeter.TRACK_INFO").putExtra("sessionToken", session.getSessionToken()));
    shadowOf(Looper.getMainLooper()).idle();
    MediaController controller = service.getMediaController();
    assertNotNull(controller);
    MediaMetadata metadata = new MediaMetadata.Builder()
        .putString(MediaMetadata.METADATA_KEY_TITLE, "Song").putString(MediaMetadata.METADATA_KEY_ARTIST, "Band")
        .putLong(MediaMetadata.METADATA_KEY_DURATION, 200000).build();
    // Metadata and playback state are set on the controller's shadow first.
    // executeOnMetadataChanged then fires the registered callbacks, so the service reads title,
    // artist and duration from this data.
    shadowOf(controller).setMetadata(metadata);
    shadowOf(controller).setPlaybackState(new PlaybackState.Builder()
        .setState(PlaybackState.STATE_PLAYING, 50000, 1f).build());
    shadowOf(controller).executeOnMetadataChanged(metadata);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Song", views.titleText.getText().toString());
    assertEquals("Band", views.artistText.getText().toString());
    assertEquals(View.VISIBLE, views.topLayer.getVisibility());
    // Seek bar progress may arrive through a periodic update rather than at once. The loop polls
    // up to 100 times, 30 ms apart (about 3 seconds), idling the looper each round so posted
    // updates run. It stops as soon as progress reaches 50000.
    for (int i = 0; i < 100 && views.seekBar.getProgress() != 50000; i++) {
      Thread.sleep(30);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Max is the 200000 duration from the metadata and progress the 50000 position from the
    // playback state, both in milliseconds as MediaMetadata and PlaybackState give them.
    assertEquals(200000, views.seekBar.getMax());
    assertEquals(50000, views.seekBar.getProgress());
  }

  @Test
  public void skipPreviousGoesToThePreviousTrack() {
    ForegroundService service = show();
    // A fresh session token is enough to get a controller; no metadata is needed to check a
    // transport action.
    LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.androxus.batterymeter.TRACK_INFO")
        .putExtra("sessionToken", new MediaSession(app, "player").getSessionToken()));
    shadowOf(Looper.getMainLooper()).idle();
    service.getBlackScreenView().views.skipPrevious.performClick();
    // The transport controls shadow records the last action performed, so the skipPrevious click
    // must map to ACTION_SKIP_TO_PREVIOUS.
    assertEquals(PlaybackState.ACTION_SKIP_TO_PREVIOUS,
        shadowOf(service.getMediaController().getTransportControls()).getLastPerformedAction());
  }

  @Test
  public void interruptingNotificationShowsTheControls() {
    LockScreenBinding views = show().getBlackScreenView().views;
    LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
    // An ongoing, interruptive notification must hide the unlock button. A following interruptive
    // one without is_ongoing must bring it back, so visibility follows the latest notification
    // rather than sticking.
    broadcasts.sendBroadcast(new Intent("io.japp.blackscreen.NEW_NOTIFICATION").putExtra("is_ongoing", true)
        .putExtra("is_interruptive", true));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, views.unlockButton.getVisibility());
    broadcasts.sendBroadcast(new Intent("io.japp.blackscreen.NEW_NOTIFICATION").putExtra("is_interruptive", true));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, views.unlockButton.getVisibility());
  }

  private static void touch(View view, int action, float y, long time) {
    // Single-pointer event at x 10 with downTime 0 and the given eventTime. It is dispatched
    // straight to the view and recycled afterwards, because obtained events come from a shared
    // pool.
    MotionEvent event = MotionEvent.obtain(0, time, action, 10, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  @Test
  public void screenModeOneDragsThePanelsAndEndsOnDoubleTap() {
    // Screen mode 1 is expected to add two overlay panels instead of the black screen view, so
    // getBlackScreenView stays null and the window manager holds exactly two views.
    prefs.edit().putInt("scr33n_m0d3_pr3f", 1)
        .putLong("ajl4k3j324kl3432kl423k42klj_401", System.currentTimeMillis()).apply();
    ForegroundService service = show();
    assertNull(service.getBlackScreenView());
    List<View> views = windows(service);
    assertEquals(2, views.size());
    View top = views.get(0);
    int height = ((WindowManager.LayoutParams) top.getLayoutParams()).height;
    // The drag starts 5 px inside the top panel's bottom edge and moves 50 px down to height + 45.
    // The panel must grow by that 50 px delta, for example from 300 to 350.
    touch(top, MotionEvent.ACTION_DOWN, height - 5, 0);
    touch(top, MotionEvent.ACTION_MOVE, height + 45, 100);
    touch(top, MotionEvent.ACTION_UP, height + 45, 200);
    assertEquals(height + 50, ((WindowManager.LayoutParams) top.getLayoutParams()).height);
    View bottom = views.get(1);
    // Two taps on the bottom panel, downs at 1000 and 1150 (150 ms apart), must count as a double
    // tap that ends the panels.
    touch(bottom, MotionEvent.ACTION_DOWN, 5, 1000);
    touch(bottom, MotionEvent.ACTION_UP, 5, 1050);
    touch(bottom, MotionEvent.ACTION_DOWN, 5, 1150);
    touch(bottom, MotionEvent.ACTION_UP, 5, 1200);
    views = windows(service);
    assertEquals(1, views.size());
    // Identity comparison: the one remaining window must be the very floatingButton instance the
    // service holds.
    assertTrue(views.get(0) == service.floatingButton);
  }
}
