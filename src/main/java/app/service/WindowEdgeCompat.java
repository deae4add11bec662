/*
 * Makes the window lay its content out behind the system bars, so the app must apply the insets
 * itself.
 */
package app.service;

import android.view.Window;

public final class WindowEdgeCompat {
  public static void setEdgeToEdge(Window window) {
    window.setDecorFitsSystemWindows(false);
  }
}
