package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.PlayerView;

import io.japp.blackscreen.R;

/**
 * The views of activity_overlay_tutorial that OverlayTutorialActivity uses, bound by hand.
 */
public final class OverlayTutorialBinding {
    private final View root;
    public final Toolbar toolbar;
    public final TextView description;
    public final Button button;
    public final PlayerView playerView;

    private OverlayTutorialBinding(View root) {
        this.root = root;
        this.toolbar = OverlayPermissionBinding.required(root, R.id.toolbar);
        this.description = OverlayPermissionBinding.required(root, R.id.description);
        this.button = OverlayPermissionBinding.required(root, R.id.button);
        this.playerView = OverlayPermissionBinding.required(root, R.id.playerView);
    }

    public static OverlayTutorialBinding inflate(LayoutInflater inflater) {
        return new OverlayTutorialBinding(inflater.inflate(R.layout.activity_overlay_tutorial, null, false));
    }

    public View getRoot() {
        return root;
    }
}
