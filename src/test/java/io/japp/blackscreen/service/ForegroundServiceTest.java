package io.japp.blackscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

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
import unnamed.LockScreenView;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
  private Application app;
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    prefs = PreferenceManager.getDefaultSharedPreferences(app);
    PrefsStore.mPref = prefs;
  }

  private ServiceController<ForegroundService> start(String action) {
    ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class,
        new Intent(app, ForegroundService.class).setAction(action));
    controller.create().startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  private static List<View> windows(ForegroundService service) {
    ShadowWindowManagerImpl shadow = Shadow.extract(service.windowManager);
    return shadow.getViews();
  }

  @Test
  public void startGoesForegroundAndShowsTheButtonOnce() {
    prefs.edit().putInt("fl04t1ng_p0s_y", 120).apply();
    ServiceController<ForegroundService> controller = start("start_foreground_service");
    ForegroundService service = controller.get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertNotNull(notification);
    assertEquals("persistant_id", notification.getChannelId());
    List<View> views = windows(service);
    assertEquals(1, views.size());
    FloatingActionButton fab = (FloatingActionButton) views.get(0);
    assertEquals(0.5f, fab.getAlpha(), 0f);
    assertEquals(120, service.floatingBtnParams.y);
    assertTrue(prefs.getBoolean("j65kl7j756k6l6756j", false));
    controller.startCommand(0, 2);
    assertEquals(1, windows(service).size());
  }

  @Test
  public void boundButNotStartedStaysIdle() {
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
    assertEquals(1, views.size());
    assertTrue(views.get(0) instanceof LockScreenView);
    assertEquals(1, prefs.getInt("st4ts_s3ss10n_c0unt", 0));
  }
}
