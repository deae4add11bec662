/*
 * Runs one of two deferred actions, chosen by kind: kind 0 marks a splash activity's timer as
 * expired and asks it to re-evaluate, and any other kind brings a stored installation entry up to
 * date. On the second path the entry is read under a shared static lock, registered or given a
 * refreshed token outside that lock, and then written back under the same lock. After that,
 * listeners hear of an ID change, a registered ID is cached, and one success or failure
 * notification is sent. An unexpired token returns early, with nothing written or sent.
 */
package app.activity;

import android.text.TextUtils;
import android.util.Log;

import app.core.CoreApp;
import app.installations.Installations;
import app.installations.InstallationsException;
import app.installations.listener.InstallationIdListener;
import app.installations.local.InstallationEntry;
import app.installations.local.InstallationStore;

import com.google.android.gms.internal.ads.Bg;

import io.japp.blackscreen.ui.SplashActivity;

import java.io.IOException;
import java.util.HashSet;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 is the splash timer, and any other value is the installation
     * update.
     */
    public final int kind;
    /**
     * Cast in run to SplashActivity for kind 0 and to Installations otherwise, so it must match
     * the kind or run throws ClassCastException.
     */
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Log.d("SplashActivity", "Timer expired");
                SplashActivity splashActivity = (SplashActivity) this.target;
                // The flag is set before evaluateState so that the state check reads the new
                // value.
                splashActivity.timerExpired = true;
                splashActivity.evaluateState();
                break;
            default:
                // Reads the stored installation entry, registers it or refreshes its token, and stores the result.
                Installations installations = (Installations) this.target;
                Object lock = Installations.LOCK;
                InstallationEntry entry;
                // The read takes Installations.LOCK, the same static lock as the write below, so
                // reads and writes of the store by these runs do not interleave.
                synchronized (lock) {
                    CoreApp app = installations.app;
                    app.checkNotDeleted();
                    Bg bg = Bg.b(app.context);
                    try {
                        entry = installations.store.read();
                    } finally {
                        if (bg != null) {
                            bg.f();
                        }
                    }
                }
                InstallationEntry updated;
                try {
                    // An entry with REGISTER_ERROR or UNREGISTERED status goes to register. Any
                    // other status keeps its entry and only refreshes the token, and only when
                    // tokenUtils reports that the token has expired.
                    if (entry.getStatus() != InstallationStore.Status.REGISTER_ERROR
                            && entry.getStatus() != InstallationStore.Status.UNREGISTERED) {
                        if (!installations.tokenUtils.isTokenExpired(entry)) {
                            // An unexpired token ends the run here: nothing is written, no
                            // listener runs, and neither notifyUpdate nor notifyFailure is called.
                            return;
                        }
                        updated = installations.refreshToken(entry);
                    } else {
                        updated = installations.register(entry);
                    }
                } catch (InstallationsException e) {
                    installations.notifyFailure(e);
                    return;
                }
                // register and refreshToken ran outside the lock, so the lock is held only around
                // the store access itself.
                synchronized (lock) {
                    CoreApp app = installations.app;
                    app.checkNotDeleted();
                    Bg bg = Bg.b(app.context);
                    try {
                        installations.store.write(updated);
                    } finally {
                        if (bg != null) {
                            bg.f();
                        }
                    }
                }
                synchronized (installations) {
                    // Listeners are called only when at least one is registered and the new ID
                    // differs from the one read. TextUtils.equals treats two nulls as equal and a
                    // single null as a difference.
                    if (installations.idListeners.size() != 0 && !TextUtils.equals(entry.installationId, updated.installationId)) {
                        for (InstallationIdListener listener : (HashSet<InstallationIdListener>) installations.idListeners) {
                            listener.onIdChanged();
                        }
                    }
                }
                if (updated.getStatus() == InstallationStore.Status.REGISTERED) {
                    String installationId = updated.installationId;
                    synchronized (installations) {
                        // cachedId is set only for REGISTERED results, under the instance monitor
                        // that also guards the listener set.
                        installations.cachedId = installationId;
                    }
                }
                // A REGISTER_ERROR result has already been written above, but it is still reported
                // as a failure.
                if (updated.getStatus() == InstallationStore.Status.REGISTER_ERROR) {
                    installations.notifyFailure(new InstallationsException());
                } else {
                    InstallationStore.Status status = updated.status;
                    // NOT_GENERATED and ATTEMPT_MIGRATION results are reported as failures with an
                    // IOException that asks for a retry; every other status is passed to
                    // notifyUpdate.
                    if (status != InstallationStore.Status.NOT_GENERATED && status != InstallationStore.Status.ATTEMPT_MIGRATION) {
                        installations.notifyUpdate(updated);
                    } else {
                        installations.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    }
                }
                break;
        }
    }
}
