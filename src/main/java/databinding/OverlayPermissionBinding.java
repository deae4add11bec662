package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import io.japp.blackscreen.R;

/**
 * The views of activity_overlay_permission that OverlayPermissionActivity uses, bound by hand.
 */
public final class OverlayPermissionBinding {
    public final View root;
    public final LinearLayout overlayRow;
    public final MaterialSwitch overlaySwitch;
    public final MaterialTextView actionText;
    public final LinearLayout notificationRow;
    public final MaterialTextView notificationDesc;
    public final MaterialSwitch notificationSwitch;
    public final MaterialButton continueButton;

    private OverlayPermissionBinding(View root) {
        this.root = root;
        this.overlayRow = required(root, R.id.overlayRow);
        this.overlaySwitch = required(root, R.id.overlaySwitch);
        this.actionText = required(root, R.id.actionText);
        this.notificationRow = required(root, R.id.notificationRow);
        this.notificationDesc = required(root, R.id.notificationDesc);
        this.notificationSwitch = required(root, R.id.notificationSwitch);
        this.continueButton = required(root, R.id.continueButton);
    }

    public static OverlayPermissionBinding inflate(LayoutInflater inflater) {
        return new OverlayPermissionBinding(inflater.inflate(R.layout.activity_overlay_permission, null, false));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
