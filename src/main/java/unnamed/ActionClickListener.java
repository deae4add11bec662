/*
 * Runs one of two click actions chosen by an integer code. Code 0 opens a store page from an
 * AboutActivity; any other code records a boolean preference and restarts into MainActivity from
 * an UpgradeActivity. The target must match the code's activity type.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.blackscreen.util.PrefsStore;

import io.japp.blackscreen.ui.AboutActivity;
import io.japp.blackscreen.ui.MainActivity;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;

public final
class ActionClickListener  implements View.OnClickListener {

    public final int action;
    public final AppCompatActivity target;

    public ActionClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every nonzero action goes to the default branch, whose cast throws ClassCastException
        // unless the target is an UpgradeActivity.
        switch (action){
            case 0: {
                AboutActivity activity = (AboutActivity) target;
                activity.openLink("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
                return;
            }
            default: {
                UpgradeActivity activity = (UpgradeActivity) target;
                SharedPreferences prefs = PrefsStore.mPref;
                // PrefsStore.mPref must be set before any click reaches this branch.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                prefs.edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).apply();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
    }
}
