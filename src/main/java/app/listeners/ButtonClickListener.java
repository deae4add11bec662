package app.listeners;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final LockScreenView owner;

    public ButtonClickListener(LockScreenView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        LockScreenView owner = this.owner;
        LockScreenView.Listener listener = owner.listener;
        if (listener != null)
            listener.onScreenHidden();
        owner.hideAfterFewSec();
    }
}
