/*
 * Sets the insets for the given type mask on a WindowInsets.Builder through a direct call.
 */
package app.service;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
  public static void setInsets(WindowInsets.Builder builder, int type, Insets value) {
    builder.setInsets(type, value);
  }
}
