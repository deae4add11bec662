package app.prefs;

import app.blackscreen.util.ErrorHandler;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;

import connector.DeferredHolder;

import deferred.Deferred;
import deferred.DeferredHandler;
import deferred.EmptyDeferred;

import fragment.BaseFragment;

import kotlin.text.Charsets;

import sessions.EventGDTLogger;
import sessions.SessionEvent;
import sessions.SessionEvents;

import transport.PayloadTransformer;

public final class PreferenceActionHandler implements Preference.d_2, Deferred, PayloadTransformer {
    public final Object target;

    public PreferenceActionHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void dispatch(DeferredHandler handler) {
        DeferredHolder holder = (DeferredHolder) this.target;
        // Locking the holder keeps the check and the dispatch on the same holder.deferred, even if
        // another thread swaps it.
        synchronized (holder) {
            // Handlers added before the real value exists are remembered for later.
            if (holder.deferred instanceof EmptyDeferred) {
                holder.pendingHandlers.add(handler);
            }
            // The handler is both queued and dispatched, so it also reaches the empty placeholder.
            holder.deferred.dispatch(handler);
        }
    }

    @Override
    public boolean a(Preference preference) {
        BaseFragment fragment = (SettingsFragment) this.target;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            Context context = fragment.getContext();
            if (context != null) {
                context.startActivity(intent);
            }
            // Toast length 1 is Toast.LENGTH_LONG.
            Toast.makeText(fragment.getContext(), fragment.getString(2131951717), 1).show();
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
        return true;
    }

    @Override
    public Object apply(Object obj) {
        SessionEvent sessionEvent = (SessionEvent) obj;
        ((EventGDTLogger) this.target).getClass();
        String encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
        sessionEvent.getClass();
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START");
        // The encoded string is returned as UTF-8 bytes.
        byte[] bytes = encoded.getBytes(Charsets.UTF_8);
        return bytes;
    }
}
