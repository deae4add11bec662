/*
 * Wraps the ShortcutInfo.Builder constructor for an activity and a shortcut id.
 */
package app.blackscreen.util;

import android.app.Activity;
import android.content.pm.ShortcutInfo;

public final class ShortcutBuilderKt {
    public static final ShortcutInfo.Builder createBuilder(Activity activity, String shortcutId) {
        return new ShortcutInfo.Builder(activity, shortcutId);
    }
}
