/*
 * Drives ForegroundService under Robolectric. start builds the service with an action, sends one
 * start command and runs the main looper; windows lists the views the service has added through
 * its window manager. The tests cover the floating button (position, drag, snapping, transparency
 * and long press), the lock view that replaces it, unlocking by taps or biometrics, the session
 * statistics kept in the store, and stopping. The test and the service share the default
 * preferences through PrefsStore.mPref, so whatever a test writes before start is what the service
 * reads.
 */
package io.japp.blackscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.blackscreen.util.PrefsStore;
import app.service.ServiceBinder;
import app.service.Stoppable;
import unnamed.LockScreenView;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
  private Application app;
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    prefs = PreferenceManager.getDefaultSharedPreferences(app);
    // Points PrefsStore at the default preferences, so the service reads the values the test
    // writes.
    PrefsStore.mPref = prefs;
  }

  private ServiceController<ForegroundService> start(String action) {
    ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class,
        new Intent(app, ForegroundService.class).setAction(action));
    controller.create().startCommand(0, 1);
    // Runs posted work, so views added after the command are already in place.
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  private static List<View> windows(ForegroundService service) {
    // The service's window manager is backed by a Robolectric shadow that records the views added
    // to it.
    ShadowWindowManagerImpl shadow = Shadow.extract(service.windowManager);
    return shadow.getViews();
  }

  @Test
  public void startGoesForegroundAndShowsTheButtonOnce() {
    // The stored y is applied to the button's window params when it is shown.
    prefs.edit().putInt("fl04t1ng_p0s_y", 120).apply();
    ServiceController<ForegroundService> controller = start("start_foreground_service");
    ForegroundService service = controller.get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertNotNull(notification);
    assertEquals("persistant_id", notification.getChannelId());
    List<View> views = windows(service);
    assertEquals(1, views.size());
    FloatingActionButton fab = (FloatingActionButton) views.get(0);
    // The idle button is drawn at half opacity.
    assertEquals(0.5f, fab.getAlpha(), 0f);
    assertEquals(120, service.floatingBtnParams.y);
    // Starting sets the overlay switch that boot and system restarts later read.
    assertTrue(prefs.getBoolean("j65kl7j756k6l6756j", false));
    // A second start command adds no second button.
    controller.startCommand(0, 2);
    assertEquals(1, windows(service).size());
  }

  @Test
  public void boundButNotStartedStaysIdle() {
    // Binding alone starts nothing: refresh and reload add no window and post no foreground
    // notification.
    ForegroundService service = Robolectric.buildService(ForegroundService.class).create().bind().get();
    service.refreshOverlayButtons();
    service.reloadOverlay();
    assertTrue(windows(service).isEmpty());
    assertNull(shadowOf(service).getLastForegroundNotification());
  }

  @Test
  public void showBlackScreenPutsTheLockViewUpAtOnce() {
    ForegroundService service = start("io.japp.blackscreen.SHOW_BLACK_SCREEN").get();
    List<View> views = windows(service);
    // The show action puts up only the lock view, without the button.
    assertEquals(1, views.size());
    assertTrue(views.get(0) instanceof LockScreenView);
  }

  private static void touch(View view, int action, float x, float y, long time) {
    // A single-pointer event at (x, y), dispatched as a real touch would be, so the button's touch
    // listener receives it.
    MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  @Test
  public void tapOnTheButtonShowsTheBlackScreen() {
    ForegroundService service = start("start_foreground_service").get();
    FloatingActionButton fab = service.floatingButton;
    // A down and an up at the same point 50 ms apart count as a tap, not a drag.
    touch(fab, MotionEvent.ACTION_DOWN, 10, 10, 0);
    touch(fab, MotionEvent.ACTION_UP, 10, 10, 50);
    List<View> views = windows(service);
    assertEquals(1, views.size());
    assertTrue(views.get(0) instanceof LockScreenView);
    // While the lock view shows, the button's window is removed and its field cleared.
    assertNull(service.floatingButton);
    // The lock window uses BRIGHTNESS_OVERRIDE_OFF, which turns the backlight off.
    assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF,
        ((WindowManager.LayoutParams) views.get(0).getLayoutParams()).screenBrightness, 0f);
  }

  @Test
  public void dragMovesTheButtonAndSnapsItToTheNearestEdge() {
    // Starting from (0, 100), moving the finger by (200, 30) moves the button by the same amount,
    // to (200, 130).
    prefs.edit().putInt("fl04t1ng_p0s_x", 0).putInt("fl04t1ng_p0s_y", 100).apply();
    ForegroundService service = start("start_foreground_service").get();
    FloatingActionButton fab = service.floatingButton;
    touch(fab, MotionEvent.ACTION_DOWN, 10, 10, 0);
    touch(fab, MotionEvent.ACTION_MOVE, 210, 40, 100);
    assertEquals(200, service.floatingBtnParams.x);
    assertEquals(130, service.floatingBtnParams.y);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    // While the drag lasts, the button is fully opaque.
    assertEquals(1f, fab.getAlpha(), 0f);
    // On release it snaps to an edge, here the right one: x becomes the screen width minus the
    // button width. Both coordinates are saved, y keeps 130, and the opacity returns to 0.5.
    touch(fab, MotionEvent.ACTION_UP, 210, 40, 200);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    int rightEdge = app.getResources().getDisplayMetrics().widthPixels - fab.getWidth();
    assertEquals(rightEdge, service.floatingBtnParams.x);
    assertEquals(0.5f, fab.getAlpha(), 0f);
    assertEquals(rightEdge, prefs.getInt("fl04t1ng_p0s_x", -1));
    assertEquals(130, prefs.getInt("fl04t1ng_p0s_y", -1));
  }

  @Test
  public void holdingAfterADragLeftOrUpDoesNothing() {
    FloatingActionButton fab = start("start_foreground_service").get().floatingButton;
    // The first drag goes 200 px left and the second 200 px up; the long press after each starts
    // no activity.
    touch(fab, MotionEvent.ACTION_DOWN, 300, 300, 0);
    touch(fab, MotionEvent.ACTION_MOVE, 100, 300, 100);
    fab.performLongClick();
    touch(fab, MotionEvent.ACTION_DOWN, 300, 300, 1000);
    touch(fab, MotionEvent.ACTION_MOVE, 300, 100, 1100);
    fab.performLongClick();
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void withoutSnappingTheDroppedPositionIsKept() {
    // With snapping off, the button stays where it is dropped.
    prefs.edit().putBoolean("sn4p_fl04t1ng_3dg3", false).apply();
    ForegroundService service = start("start_foreground_service").get();
    FloatingActionButton fab = service.floatingButton;
    int startX = service.floatingBtnParams.x;
    touch(fab, MotionEvent.ACTION_DOWN, 10, 10, 0);
    touch(fab, MotionEvent.ACTION_MOVE, 60, 10, 100);
    touch(fab, MotionEvent.ACTION_UP, 60, 10, 200);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The button moved 50 px right, so x is the start plus 50, both in the window params and in
    // the store.
    assertEquals(startX + 50, service.floatingBtnParams.x);
    assertEquals(startX + 50, prefs.getInt("fl04t1ng_p0s_x", -1));
  }

  @Test
  public void hiddenButtonSettingIsFollowed() {
    // While the hidden setting is true, starting adds no window.
    prefs.edit().putBoolean("lj25l35kj432l5k52", true).apply();
    ForegroundService service = start("start_foreground_service").get();
    assertTrue(windows(service).isEmpty());
    prefs.edit().putBoolean("lj25l35kj432l5k52", false).apply();
    // Once the setting is false, a refresh adds the button.
    service.refreshOverlayButtons();
    assertEquals(1, windows(service).size());
    prefs.edit().putInt("35jk4l534jlk34", 1).apply();
    FloatingActionButton old = service.floatingButton;
    // After the floating icon choice changes, reload replaces the button with a new view, still in
    // a single window.
    service.reloadOverlay();
    assertEquals(1, windows(service).size());
    assertTrue(old != service.floatingButton);
  }

  @Test
  public void unlockTakesTheBlackScreenDownAndRecordsTheSession() {
    ForegroundService service = start("io.japp.blackscreen.SHOW_BLACK_SCREEN").get();
    // The session start is backdated 5 s, so the recorded duration is at least 5000 ms.
    prefs.edit().putLong("st4ts_curr_st4rt", System.currentTimeMillis() - 5000).apply();
    LockScreenView view = service.getBlackScreenView();
    // Unlocking swaps the lock view for the button, resets the start to 0 and adds the duration to
    // the total and the longest session.
    view.views.unlockButton.performClick();
    List<View> views = windows(service);
    assertEquals(1, views.size());
    assertTrue(views.get(0) instanceof FloatingActionButton);
    assertNull(service.getBlackScreenView());
    assertEquals(0L, prefs.getLong("st4ts_curr_st4rt", -1));
    assertTrue(prefs.getLong("st4ts_t0t4l_t1m3_ms", 0) >= 5000);
    assertTrue(prefs.getLong("st4ts_l0ng3st_ms", 0) >= 5000);
  }

  @Test
  public void onlyRecordedSessionsAreCounted() {
    ServiceController<ForegroundService> controller = start("io.japp.blackscreen.SHOW_BLACK_SCREEN");
    ForegroundService service = controller.get();
    // This session has no stored start time, so unlocking counts no session.
    service.getBlackScreenView().views.unlockButton.performClick();
    assertEquals(0, prefs.getInt("st4ts_s3ss10n_c0unt", 0));
    // The lock view is shown again on the same service; with a start time stored, the next unlock
    // counts one session.
    controller.withIntent(new Intent("io.japp.blackscreen.SHOW_BLACK_SCREEN")).startCommand(0, 2);
    prefs.edit().putLong("st4ts_curr_st4rt", System.currentTimeMillis() - 2000).apply();
    service.getBlackScreenView().views.unlockButton.performClick();
    assertEquals(1, prefs.getInt("st4ts_s3ss10n_c0unt", 0));
  }

  @Test
  public void sleepTimerLetsTheScreenSleepAfterItsMinutes() {
    // The sleep timer value "2" is in minutes: the lock view keeps the screen on at 119 s and lets
    // it sleep by 121 s, i.e. after 120 s.
    prefs.edit().putString("sl33p_t1m3r_pr3f", "2").apply();
    LockScreenView view = start("io.japp.blackscreen.SHOW_BLACK_SCREEN").get().getBlackScreenView();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
    assertTrue(view.views.rootLayout.getKeepScreenOn());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertFalse(view.views.rootLayout.getKeepScreenOn());
  }

  @Test
  public void unlockTakesTheChosenTapsCountedFromEachShow() {
    // Unlocking takes three taps.
    prefs.edit().putString("jl7k645j74lk36", "3").apply();
    ServiceController<ForegroundService> controller = start("io.japp.blackscreen.SHOW_BLACK_SCREEN");
    ForegroundService service = controller.get();
    View button = service.getBlackScreenView().views.unlockButton;
    button.performClick();
    button.performClick();
    // Two taps, then a stop and a new show: the count starts over, so two more taps leave the lock
    // view up and the third removes it.
    controller.withIntent(new Intent("stop_foreground_service")).startCommand(0, 2);
    controller.withIntent(new Intent("io.japp.blackscreen.SHOW_BLACK_SCREEN")).startCommand(0, 3);
    button = service.getBlackScreenView().views.unlockButton;
    button.performClick();
    button.performClick();
    assertNotNull(service.getBlackScreenView());
    button.performClick();
    assertNull(service.getBlackScreenView());
  }

  @Test
  public void biometricUnlockAsksFirstAndOnlySuccessUnlocks() {
    prefs.edit().putBoolean("036kl8jlk2j52lk44", true).apply();
    ServiceController<ForegroundService> controller = start("io.japp.blackscreen.SHOW_BLACK_SCREEN");
    ForegroundService service = controller.get();
    LockScreenView view = service.getBlackScreenView();
    // With biometric unlock on, a tap starts the prompt activity instead of unlocking.
    view.views.unlockButton.performClick();
    Intent prompt = shadowOf(app).getNextStartedActivity();
    assertEquals("io.japp.blackscreen.ui.TransparentBiometricActivity", prompt.getComponent().getClassName());
    // The prompt receives a mutable PendingIntent addressed to the service, through which a result
    // comes back.
    android.app.PendingIntent result = prompt.getParcelableExtra("pending_intent");
    assertTrue(shadowOf(result).isServiceIntent());
    assertTrue((shadowOf(result).getFlags() & android.app.PendingIntent.FLAG_MUTABLE) != 0);
    // A failed result leaves the lock view in place.
    controller.withIntent(new Intent("start_foreground_service_unlock_biometric_success").putExtra("is_success", false))
        .startCommand(0, 2);
    assertEquals(view, windows(service).get(0));
    view.views.unlockButton.performClick();
    // After another tap, a successful result removes the lock view and brings the button back.
    controller.withIntent(new Intent("start_foreground_service_unlock_biometric_success").putExtra("is_success", true))
        .startCommand(0, 3);
    assertNull(service.getBlackScreenView());
    assertTrue(windows(service).get(0) instanceof FloatingActionButton);
  }

  @Test
  public void stopRemovesEverythingAndTellsTheListeners() {
    ServiceController<ForegroundService> controller = start("io.japp.blackscreen.SHOW_BLACK_SCREEN");
    ForegroundService service = controller.get();
    boolean[] told = {false};
    ((ServiceBinder) service.onBind(new Intent())).serviceRef.get().getStopListeners().add(() -> told[0] = true);
    prefs.edit().putLong("st4ts_curr_st4rt", System.currentTimeMillis() - 2000).apply();
    // Stopping removes every window, tells the listeners, leaves the foreground and stops the
    // service. It also records the open session and turns the overlay switch off, so a boot or
    // restart does not bring the overlay back.
    controller.withIntent(new Intent("stop_foreground_service")).startCommand(0, 2);
    assertTrue(windows(service).isEmpty());
    assertTrue(told[0]);
    assertTrue(shadowOf(service).isStoppedBySelf());
    assertTrue(shadowOf(service).isForegroundStopped());
    assertEquals(0L, prefs.getLong("st4ts_curr_st4rt", -1));
    assertTrue(prefs.getLong("st4ts_t0t4l_t1m3_ms", 0) >= 2000);
    assertTrue(!prefs.getBoolean("j65kl7j756k6l6756j", true));
  }

  @Test
  public void systemRestartFollowsTheOverlaySwitch() {
    // A start command with no action, as a system restart sends: with the switch off, the service
    // stops itself and shows nothing.
    ForegroundService off = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).get();
    assertTrue(windows(off).isEmpty());
    assertTrue(shadowOf(off).isStoppedBySelf());
    prefs.edit().putBoolean("j65kl7j756k6l6756j", true).apply();
    // With the switch on, the same command brings the button back.
    ForegroundService on = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).get();
    assertEquals(1, windows(on).size());
  }

  @Test
  public void longPressDoesWhatItsSettingSays() {
    ForegroundService service = start("start_foreground_service").get();
    // Long-press setting "0": nothing is started.
    prefs.edit().putString("64j54565465456kj", "0").apply();
    service.floatingButton.performLongClick();
    assertNull(shadowOf(app).getNextStartedActivity());
    // Setting "1": a long press opens the splash screen.
    prefs.edit().putString("64j54565465456kj", "1").apply();
    service.floatingButton.performLongClick();
    assertEquals("io.japp.blackscreen.ui.SplashActivity",
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // Setting "2": a long press right after a drag is ignored, while a press followed by a long
    // press removes the button and stops the service.
    prefs.edit().putString("64j54565465456kj", "2").apply();
    touch(service.floatingButton, MotionEvent.ACTION_DOWN, 10, 10, 0);
    touch(service.floatingButton, MotionEvent.ACTION_MOVE, 110, 10, 100);
    service.floatingButton.performLongClick();
    assertEquals(1, windows(service).size());
    touch(service.floatingButton, MotionEvent.ACTION_DOWN, 10, 10, 1000);
    service.floatingButton.performLongClick();
    assertTrue(windows(service).isEmpty());
    assertTrue(shadowOf(service).isStoppedBySelf());
  }
}
