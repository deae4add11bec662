/*
 * An immutable pairing of a BottomSheetBehavior with a boolean expand flag, both fixed at
 * construction.
 */
package ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetHolder {
    public final BottomSheetBehavior behavior;
    public final boolean expand;

    public BottomSheetHolder(BottomSheetBehavior behavior, boolean expand) {
        this.behavior = behavior;
        this.expand = expand;
    }
}
