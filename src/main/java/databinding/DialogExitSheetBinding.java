package databinding;

import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of the exit sheet's layout (dialog_exit_sheet), filled in by AppExitBottomSheet.
 */
public final class DialogExitSheetBinding {
    public FrameLayout adContainer;
    public MaterialButton exitButton;
}
