/*
 * On click, tells the lock screen's listener, if there is one, that the screen was hidden, then
 * calls the owner's scheduleHide.
 */
package app.listeners;

import android.view.View;

import unnamed.LockScreenView;

public final class ButtonClickListener implements View.OnClickListener {
    public final LockScreenView owner;

    public ButtonClickListener(LockScreenView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        LockScreenView owner = this.owner;
        LockScreenView.LockScreenListener listener = owner.getListener();
        if (listener != null)
            listener.onHidden();
        owner.scheduleHide();
    }
}
