/*
 * Passes seek bar moves made by the user to the lock screen listener as onSeek, then calls the
 * owner's scheduleHide. Progress set from code does nothing here.
 */
package app.listeners;

import android.widget.SeekBar;

import unnamed.LockScreenView;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LockScreenView owner;

    public SeekBarListener(LockScreenView owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            LockScreenView owner = this.owner;
            LockScreenView.LockScreenListener listener = owner.getListener();
            if (listener != null)
                listener.onSeek(progress);
            // Runs even when no listener is set, so every user move calls scheduleHide.
            owner.scheduleHide();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
