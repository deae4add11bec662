/*
 * Lets a window that uses these layout params draw into the display cutout along the short edges
 * of the screen.
 */
package app.service;

import android.view.WindowManager;

public final class DisplayCutoutCompat {
  public static void enableShortEdgeCutout(WindowManager.LayoutParams params) {
    params.layoutInDisplayCutoutMode =
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
  }
}
