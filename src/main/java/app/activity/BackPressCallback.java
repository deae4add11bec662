package app.activity;

import android.app.Activity;

import app.function.OneArgFunction;
import app.lang.NoResult;

/**
 * A back press works like the exit button: it dismisses the sheet, then finishes the host activity
 * if one is still attached. The argument is ignored.
 */
public final class BackPressCallback implements OneArgFunction {
    public final AppExitBottomSheet owner;

    public BackPressCallback(AppExitBottomSheet appExitBottomSheet) {
        this.owner = appExitBottomSheet;
    }

    @Override
    public final Object invoke(Object callback) {
        AppExitBottomSheet appExitBottomSheet = this.owner;
        appExitBottomSheet.dismiss();
        Activity activity = appExitBottomSheet.getActivity();
        if (activity != null) {
            activity.finish();
        }
        return NoResult.INSTANCE;
    }
}
