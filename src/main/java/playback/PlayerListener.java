package playback;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import io.japp.blackscreen.ui.onboarding.tutorial.OverlayTutorialActivity;

/**
 * Listens to the tutorial video: a playback error (such as an unreachable video host) is logged;
 * the screen's text and button still explain the steps.
 */
public final class PlayerListener implements Player.Listener {
    public final OverlayTutorialActivity activity;

    public PlayerListener(OverlayTutorialActivity overlayTutorialActivity) {
        this.activity = overlayTutorialActivity;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.w("OverlayTutorial", "Tutorial video failed: " + error.getMessage());
    }
}
