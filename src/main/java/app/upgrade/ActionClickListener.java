package app.upgrade;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.blackscreen.util.Prefs;
import io.japp.blackscreen.ui.MainActivity;
import io.japp.blackscreen.ui.upgrade.UpgradeActivity;

/**
 * One listener class for two buttons. Action 0 leaves the upgrade screen for MainActivity. Any
 * other value clears owner.i and calls owner.q(), and does nothing if there is no field.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;

    public final int action;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            q4.c_2 owner = (q4.c_2) this.target;
            EditText editText = owner.i;
            if (editText != null) {
                Editable editable = editText.getText();
                if (editable != null) {
                    editable.clear();
                }
                owner.q();
            }
        } else {
            UpgradeActivity upgradeActivity = (UpgradeActivity) this.target;
            // Written before MainActivity starts. apply() saves in the background, but the new
            // value is readable in memory at once.
            Prefs.mPref.edit().putBoolean("0nb04rd1ng_c0mpl3t3d", true).apply();
            Intent intent = new Intent(upgradeActivity, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            upgradeActivity.startActivity(intent);
            upgradeActivity.finish();
        }
    }
}
