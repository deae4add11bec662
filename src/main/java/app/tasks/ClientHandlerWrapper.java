/*
 * Wraps one target object and implements several callback interfaces by casting that target to
 * whatever type each method needs: an AppImpl for flush, a ServiceHolder for the timing and event
 * telemetry, an AppComponent for received events, and an ApplicationHolder for createProvider. The
 * constructor chosen decides which of these methods can run, because a cast to a type the target
 * does not have throws ClassCastException. The no-argument constructor stores a Handler bound to
 * the main looper instead of a caller object.
 */
package app.tasks;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.D5_2;
import com.google.android.gms.internal.ads.EL;
import com.google.android.gms.internal.ads.H5_2;
import com.google.android.gms.internal.ads.el;

import consent.ConsentCallbacks;
import consent.ConsentProvider;
import handlers.HandlerFactory;
import holders.ApplicationHolder;
import service.ServiceHolder;
import settings.SettingsStore;
import validation.Checks;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

public class ClientHandlerWrapper implements ClientCallbacks, EventListener, EL, D5_2, ConsentCallbacks {
    public final Object target;

    public ClientHandlerWrapper() {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // On API 28 and later HandlerFactory builds the handler. On older releases the
        // three-argument constructor is found by reflection and called with a null callback and
        // TRUE as its last argument.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerFactory.create(mainLooper);
        } else {
            try {
                // Older releases go through the reflective Handler(Looper, Callback, boolean) constructor.
                Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // If the reflective lookup or call is refused, construction still succeeds with a
                // plain main-looper Handler.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                // A failure thrown inside the constructor itself is unwrapped, so unchecked
                // exceptions and errors reach the caller with their own type; checked causes are
                // wrapped in RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        this.target = handler;
    }

    public ClientHandlerWrapper(AppComponent appComponent) {
        Objects.requireNonNull(appComponent);
        this.target = appComponent;
    }

    public ClientHandlerWrapper(Object target) {
        this.target = target;
    }

    public ClientHandlerWrapper(AppImpl appImpl) {
        Checks.checkNotNull(appImpl);
        this.target = appImpl;
    }

    @Override
    public FlagResolver getConfig() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public TaskQueue getRunner() {
        throw null;
    }

    @Override
    public Logger2 getLogger() {
        throw null;
    }

    public void flush() {
        // Needs an AppImpl target, and its runner queue must pass requireInitialized before it is
        // flushed.
        TaskQueue queue = ((AppImpl) this.target).runner;
        AppImpl.requireInitialized(queue);
        queue.flush();
    }

    /**
     * Elapsed time is derived from the start stamp: for a start of 1000 read at 1250, 250 ms is
     * recorded for eventId.
     */
    @Override
    public void d(int eventId, long startMillis) {
        ((ServiceHolder) target).telemetry.recordTiming(eventId, System.currentTimeMillis() - startMillis);
    }

    /**
     * Uses the same elapsed-time calculation as d, and also passes detail, with the two middle
     * arguments null.
     */
    @Override
    public void f(int eventId, long startMillis, String detail) {
        ((ServiceHolder) target).telemetry.recordEvent(eventId, System.currentTimeMillis() - startMillis, null, null, detail);
    }

    @Override
    public void onEventReceived(String origin, String name, Bundle bundle) {
        // Only a null or empty origin is handled: it is logged as an "_err" event with origin
        // "auto", the given bundle and the current time. Any other origin throws.
        if (TextUtils.isEmpty(origin)) {
            AppComponent appComponent = (AppComponent) target;
            String eventName = "_err";
            appComponent.logEvent("auto", eventName, bundle, true, true, System.currentTimeMillis());
            return;
        }
        throw new IllegalStateException("Unexpected call on client side");
    }

    @Override
    public SettingsStore getSettings() {
        throw null;
    }

    @Override
    public void h(H5_2 h5) {
        ((el) this.target).d(h5);
    }

    @Override
    public Object createProvider() {
        // The target's value must be an Application, and the consent provider is built from it.
        Application application = (Application) ((ApplicationHolder) this.target).value;
        return new ConsentProvider(application);
    }
}
