/*
 * Fixed, ordered list of release-note strings. Arrays.asList makes it fixed-size, so add and
 * remove throw, but set still works.
 */
package app.blackscreen.util;

import java.util.Arrays;
import java.util.List;

public final class WhatsNewContent {
    public static final List<String> changelog = Arrays.asList(new String[]{"Added Peeping Protection Mode", "Added Quick Tiles Behaviour in Settings", "Added Shortcut Widgets", "Added Support for Automation Apps via Shortcuts", "Added Biometric Authentication", "Added Floating Lock Size Adjustment", "Fixed Bugs", "Performance Improvements"});
}
