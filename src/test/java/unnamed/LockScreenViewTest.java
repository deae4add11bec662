/*
 * Drives the black screen through the real ForegroundService under Robolectric: show() starts the
 * service with the SHOW_BLACK_SCREEN action, drains the main looper and returns the view the
 * service put up. Settings go straight into the default shared preferences that setUp also
 * installs in PrefsStore, and each test writes them before the show() whose result it checks.
 * Control timeouts, pixel shift and battery updates are advanced with the looper's idleFor, while
 * proximity and battery input come from Robolectric shadows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.blackscreen.util.PrefsStore;
import io.japp.blackscreen.service.ForegroundService;

@RunWith(RobolectricTestRunner.class)
public class LockScreenViewTest {
  private Application app;
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    prefs = PreferenceManager.getDefaultSharedPreferences(app);
    // PrefsStore.mPref is static, so each test points it at the current application's preferences
    // before any view reads them.
    PrefsStore.mPref = prefs;
  }

  /** The black screen as the service puts it up. */
  private LockScreenView show() {
    // Every call builds, creates and starts a new service with the show action, so settings
    // written between two calls are read afresh.
    ForegroundService service = Robolectric.buildService(ForegroundService.class,
        new Intent("io.japp.blackscreen.SHOW_BLACK_SCREEN")).create().startCommand(0, 1).get();
    idle(Duration.ZERO);
    return service.getBlackScreenView();
  }

  private static void idle(Duration duration) {
    shadowOf(Looper.getMainLooper()).idleFor(duration);
  }

  private static float brightness(View view) {
    // The brightness lives on the window attributes of the root view, so this cast needs the view
    // to be attached through WindowManager.
    return ((WindowManager.LayoutParams) view.getRootView().getLayoutParams()).screenBrightness;
  }

  @Test
  public void restingScreenShowsTheStyledClockDimmed() {
    prefs.edit().putString("cl0ck_c0l0r_pr3f", "#FF0000").putString("jdlfskfjdslh4i3lhl", "d MMM")
        .putBoolean("d98e239ue9ee838hfb", true).apply();
    LockScreenBinding views = show().views;
    assertEquals(View.VISIBLE, views.timeClock.getVisibility());
    assertEquals(Color.RED, views.timeClock.getCurrentTextColor());
    assertEquals(Color.RED, views.dateClock.getCurrentTextColor());
    // With these settings the 12-hour format is also H:mm, a 24-hour pattern.
    assertEquals("H:mm", views.timeClock.getFormat12Hour().toString());
    assertEquals("d MMM", views.dateClock.getFormat24Hour().toString());
    assertEquals(0.5f, views.timeClock.getAlpha(), 0f);
    assertEquals(View.GONE, views.unlockButton.getVisibility());
  }

  @Test
  public void clockSettingsHideItOrKeepItBright() {
    prefs.edit().putBoolean("j7k65jkl75jw1er8", true).apply();
    // With "j7k65jkl75jw1er8" set, the clock stays at full opacity; this flag is still set for the
    // second show() below.
    assertEquals(1f, show().views.timeClock.getAlpha(), 0f);
    prefs.edit().putBoolean("54j3kl5kj345lj", false).apply();
    LockScreenBinding views = show().views;
    assertEquals(View.GONE, views.timeClock.getVisibility());
    assertEquals(View.GONE, views.dateClock.getVisibility());
  }

  @Test
  public void tapsShowTheControlsForFiveSeconds() {
    LockScreenView view = show();
    LockScreenBinding views = view.views;
    views.rootLayout.performClick();
    // A single tap already clears the brightness override to BRIGHTNESS_OVERRIDE_NONE; the
    // controls are checked only after a second tap and a drained looper.
    assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, brightness(view), 0f);
    views.rootLayout.performClick();
    idle(Duration.ZERO);
    assertEquals(View.VISIBLE, views.unlockButton.getVisibility());
    assertEquals(1f, views.timeClock.getAlpha(), 0f);
    // Five seconds later the controls hide again and the brightness goes back to
    // BRIGHTNESS_OVERRIDE_OFF.
    idle(Duration.ofSeconds(5));
    assertEquals(View.GONE, views.unlockButton.getVisibility());
    assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF, brightness(view), 0f);
  }

  @Test
  public void hiddenUnlockButtonStaysHidden() {
    prefs.edit().putBoolean("j63lk6jl5jl34543k", true).apply();
    LockScreenBinding views = show().views;
    views.rootLayout.performClick();
    views.rootLayout.performClick();
    idle(Duration.ZERO);
    assertEquals(View.GONE, views.unlockButton.getVisibility());
  }

  @Test
  public void pixelShiftMovesTheClockWithinItsBounds() {
    LockScreenView view = show();
    float moved = 0;
    for (int minute = 0; minute < 10; minute++) {
      // There are ten one-minute steps, and each offset must stay within 20 dp in pixels (20 px at
      // density 1, 40 px at density 2); the summed movement shows that at least one step moved.
      idle(Duration.ofSeconds(60));
      float x = view.views.rootLayout.getTranslationX();
      float y = view.views.rootLayout.getTranslationY();
      assertTrue(Math.abs(x) <= 20 * app.getResources().getDisplayMetrics().density);
      assertTrue(Math.abs(y) <= 20 * app.getResources().getDisplayMetrics().density);
      moved += Math.abs(x) + Math.abs(y);
    }
    assertTrue(moved > 0);
  }

  @Test
  public void pixelShiftOffLeavesTheClockInPlace() {
    prefs.edit().putBoolean("jfalkj34lk5j3l4j3", false).apply();
    LockScreenView view = show();
    idle(Duration.ofMinutes(10));
    assertEquals(0f, view.views.rootLayout.getTranslationX(), 0f);
    assertEquals(0f, view.views.rootLayout.getTranslationY(), 0f);
  }

  @Test
  public void coveredProximitySensorSwallowsTouchesInPocketMode() {
    prefs.edit().putBoolean("jl56k8j57lkj8l76", true).apply();
    SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
    // The proximity sensor is added before show() so the view finds it when it starts listening.
    shadowOf(sensors).addSensor(proximity);
    LockScreenView view = show();
    view.views.rootLayout.performClick();
    view.views.rootLayout.performClick();
    // A reading of 0 counts as covered: the view reports being in a pocket, keeps the unlock
    // button hidden despite the two taps and intercepts touches; the reading of 5 below ends that.
    shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {0f}).build());
    assertTrue(view.isInPocket());
    assertEquals(View.GONE, view.views.unlockButton.getVisibility());
    MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
    assertTrue(view.onInterceptTouchEvent(down));
    shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {5f}).build());
    assertFalse(view.onInterceptTouchEvent(down));
  }

  @Test
  public void batteryRowShowsLevelChargingAndPercent() {
    prefs.edit().putBoolean("jlk345h345jkh345", true).putString("cl0ck_c0l0r_pr3f", "#00FF00").apply();
    shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
        .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
    LockScreenView view = show();
    LockScreenBinding views = view.views;
    // The level text is filled in later, so the looper is stepped in 20 ms slices, at most 100
    // times (2 s), until it reads 42%.
    for (int i = 0; i < 100 && !"42%".contentEquals(views.batteryLevelText.getText()); i++) {
      idle(Duration.ofMillis(20));
    }
    assertEquals("42%", views.batteryLevelText.getText().toString());
    // The battery text takes the clock colour.
    assertEquals(Color.GREEN, views.batteryLevelText.getCurrentTextColor());
    views.rootLayout.performClick();
    views.rootLayout.performClick();
    idle(Duration.ZERO);
    // A sticky ACTION_BATTERY_CHANGED with level 57 on AC power then sets the meter's level and
    // charging state and replaces the 42% text.
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
    idle(Duration.ZERO);
    assertEquals(57, views.batteryMeter.getChargeLevel());
    assertTrue(views.batteryMeter.isCharging());
    assertEquals("57%", views.batteryLevelText.getText().toString());
  }
}
