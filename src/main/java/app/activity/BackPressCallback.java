/*
 * Handles a back press on an exit bottom sheet by dismissing the sheet and then finishing its host
 * activity. A single press therefore closes both.
 */
package app.activity;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackPressCallback implements Function1<OnBackPressedCallback, Unit> {
    public final AppExitBottomSheet owner;

    public BackPressCallback(AppExitBottomSheet appExitBottomSheet) {
        this.owner = appExitBottomSheet;
    }

    @Override
    public final Unit invoke(OnBackPressedCallback callback) {
        AppExitBottomSheet appExitBottomSheet = this.owner;
        appExitBottomSheet.dismiss();
        Activity activity = appExitBottomSheet.getActivity();
        // getActivity is null once the sheet is detached; in that case only the dismiss happens.
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
