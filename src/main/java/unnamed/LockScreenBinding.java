/*
 * Holds the lock screen's seventeen views in public final fields set once by the constructor. This
 * hands the clocks, battery views, track controls and unlock button to the code that drives the
 * screen without repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import io.japp.blackscreen.view.batterymeter.BatteryMeterView;

/**
 * View binding of layout lock_screen (written by hand): the views LockScreenView looks up.
 */
public final class LockScreenBinding {
  public final ImageView albumArt;
  public final BatteryMeterView batteryMeter;
  public final ImageView batteryToggle;
  public final ImageView skipPrevious;
  public final ImageView skipNext;
  public final ConstraintLayout rootLayout;
  /**
   * TextClock formats and refreshes the current time or date by itself, so the binding only hands
   * the view over and no ticking code is needed.
   */
  public final TextClock timeClock;
  public final LinearLayout topLayer;
  public final LinearLayout bottomLayer;
  public final LinearLayout trackInfoLayer;
  public final AppCompatSeekBar seekBar;
  public final TextClock dateClock;
  public final TextView titleText;
  public final TextView artistText;
  public final TextView batteryLevelText;
  public final MaterialButton unlockButton;
  public final ImageView playPauseButton;

  /**
   * Arguments are stored in the order given, with no null checks. Five ImageView, three
   * LinearLayout, two TextClock and three TextView parameters share types, so exchanging two of a
   * kind compiles and silently wires the wrong view.
   */
  public LockScreenBinding(ImageView albumArt, BatteryMeterView batteryMeter, ImageView batteryToggle,
      ImageView skipPrevious, ImageView skipNext, ConstraintLayout rootLayout, TextClock timeClock,
      LinearLayout topLayer, LinearLayout bottomLayer, LinearLayout trackInfoLayer,
      AppCompatSeekBar seekBar, TextClock dateClock, TextView titleText, TextView artistText,
      TextView batteryLevelText, MaterialButton unlockButton, ImageView playPauseButton) {
    this.albumArt = albumArt;
    this.batteryMeter = batteryMeter;
    this.batteryToggle = batteryToggle;
    this.skipPrevious = skipPrevious;
    this.skipNext = skipNext;
    this.rootLayout = rootLayout;
    this.timeClock = timeClock;
    this.topLayer = topLayer;
    this.bottomLayer = bottomLayer;
    this.trackInfoLayer = trackInfoLayer;
    this.seekBar = seekBar;
    this.dateClock = dateClock;
    this.titleText = titleText;
    this.artistText = artistText;
    this.batteryLevelText = batteryLevelText;
    this.unlockButton = unlockButton;
    this.playPauseButton = playPauseButton;
  }
}
