/*
 * Bundles several unrelated deferred tasks into one Runnable, picked by an integer kind fixed at
 * construction. Each constructor stores two untyped objects, target and payload, and run() casts
 * them to the types its branch expects, so a mismatched kind and objects throw ClassCastException
 * only when the task runs. The branches store a conditional user property from a Bundle, start a
 * client session, queue an item, add click signals and ping a URL, show an overlay, report an
 * adapter exception, hand a listener to an Ou, write visibility telemetry, bind a custom-tabs
 * service, and update fields of a j40.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.AQ;
import com.google.android.gms.internal.ads.Aw;
import com.google.android.gms.internal.ads.Cx;
import com.google.android.gms.internal.ads.Jb;
import com.google.android.gms.internal.ads.My;
import com.google.android.gms.internal.ads.N8;
import com.google.android.gms.internal.ads.Ol;
import com.google.android.gms.internal.ads.Ou;
import com.google.android.gms.internal.ads.Su;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.XH;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.j40;
import com.google.android.gms.internal.ads.mI;
import com.google.android.gms.internal.ads.oc;
import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.ads.wl;
import com.google.android.gms.internal.ads.yQ;
import com.google.android.gms.internal.ads.zzbsg;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Payload input to run(). Its type depends on kind: a Bundle for kind 0, an AtomicReference
     * for kind 1, and a j40 for the default branch.
     */
    public final Object payload;
    /**
     * Target input to run(). It is an AppComponent for kinds 0 and 1, the URL String for kind 3,
     * and a Context for kind 8.
     */
    public final Object target;
    /**
     * Picks the branch of run(). Values 0 through 8 each have a case; any other value runs the
     * default branch.
     */
    public final int kind;

    public DispatchRunnable2(AppComponent component, Bundle bundle) {
        this.kind = 0;
        this.payload = bundle;
        // Fails at construction rather than later, when the task runs on another thread.
        Objects.requireNonNull(component);
        this.target = component;
    }

    public DispatchRunnable2(Ou ou, vv listener) {
        this.kind = 6;
        this.payload = ou;
        // The cast to N8 makes a listener of the wrong type fail here; kind 6 casts it back to vv
        // when it runs.
        this.target = (N8) listener;
    }

    /**
     * Argument order is target, kind, payload, unlike the four-argument constructor below, which
     * takes payload first.
     */
    public DispatchRunnable2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The boolean only tells this overload apart from the three-argument one; it is not stored.
     */
    public DispatchRunnable2(Object payload, Object target, int kind, boolean ignored) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each kind is a separate deferred task; target and payload hold its inputs.
        switch (kind) {
            case 0: {
                AppComponent component = (AppComponent) this.target;
                component.checkThread();
                component.checkState();
                Bundle bundle = (Bundle) this.payload;
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // Name, origin and value are checked before the enabled check, so bad input is
                // caught even when measurement is disabled.
                checks.EventUtils.checkNotEmpty(name);
                checks.EventUtils.checkNotEmpty(origin);
                checks.EventUtils.checkNotNull(bundle.get("value"));
                var appImpl = ((AppImpl) component.app);
                if (!appImpl.isEnabled()) {
                    Logger2 logger = appImpl.logger;
                    AppImpl.ensureInitialized(logger);
                    logger.warning.log("Conditional property not set since app measurement is disabled");
                } else {
                    // The property carries triggered_timestamp. creation_timestamp goes to the
                    // ConditionalUserProperty instead.
                    UserPropertyData p = new UserPropertyData(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                    Event event;
                    Event event2;
                    Event event3;
                    try {
                        EventBuilder eventBuilder = appImpl.eventBuilder;
                        AppImpl.ensureCreated(eventBuilder);
                        bundle.getString("app_id");
                        event = eventBuilder.buildEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                        AppImpl.ensureCreated(eventBuilder);
                        bundle.getString("app_id");
                        event2 = eventBuilder.buildEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                        bundle.getString("app_id");
                        event3 = eventBuilder.buildEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    // Order matters: the timed-out event comes before trigger_timeout, and the
                    // triggered event comes after it.
                    ConditionalUserProperty conditionalUserProperty = new ConditionalUserProperty(
                            bundle.getString("app_id"), origin, p, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), event2, bundle.getLong("trigger_timeout"), event, bundle.getLong("time_to_live"), event3);
                    appImpl.getSessionData().setConditionalProperty(conditionalUserProperty);
                }
            }
            return;
            case 1: {
                SessionData sessionData = ((AppImpl) ((AppComponent) this.target).app).getSessionData();
                ClientType clientType = ClientType.of(ClientConstants.SGTM_CLIENT);

                sessionData.checkThread();
                sessionData.checkState();

                // The thread and state checks above must pass before a session is created and
                // handed to the service.
                ClientSession cs = sessionData.newClientSession(false);
                SessionCallback cookie = new SessionCallback(sessionData, (AtomicReference) this.payload, cs, clientType);
                sessionData.runOnService(cookie);
                return;
            }
            case 2: {
                // Only index 0 of the target array is read; a null there makes this task do
                // nothing.
                Aw first = ((Aw[]) this.target)[0];
                if (first != null) {
                    mI queue = ((tagging.AdContext) this.payload).queue;
                    AQ popup = yQ.o(first);
                    // addFirst puts the item ahead of any entries already queued, under the
                    // queue's own monitor.
                    synchronized (queue) {
                        queue.a.addFirst(popup);
                    }
                }

            }
            return;
            case 3: {
                tagging.ClickTracker tracker = (tagging.ClickTracker) this.payload;
                String url = (String) this.target;
                Uri uri = Uri.parse(url);
                try {
                    Jb flag = Ub.Yb;
                    // With flag Yb off, the default signals are always used. With it on,
                    // signalsOverride wins when set and otherwise falls back to the default.
                    if (!((Boolean) adsettings.AdConfig.instance.flags.a(flag))) {
                        uri = tracker.signals.a(uri, tracker.context, tracker.view, null);
                    } else if (tracker.signalsOverride != null) {
                        uri = tracker.signalsOverride.a(uri, tracker.context, tracker.view, null);
                    } else {
                        uri = tracker.signals.a(uri, tracker.context, tracker.view, null);
                    }
                } catch (A7 e) {
                    adlog.AdLogger.error("Failed to append the click signal to URL: ", e);
                    adsruntime.AppInstance.instance.errorReporter.h("TaggingLibraryJsInterface.recordClick", e);
                }

                // The ping is sent whether or not the signals were added.
                tracker.pinger.a(uri.toString(), null, null, null);
            }
            return;
            case 4:
                overlay.AdOverlayLauncher launcher = adsruntime.AppInstance.instance.overlayLauncher;
                overlay.AdOverlayLauncher.show(((zzbsg) this.target).a, (AdOverlayInfoParcel) this.payload, true, null);
                return;
            case 5: {
                wl popup1 = ((Ol) this.payload).J;
                if (popup1 != null) {
                    // The target String goes in as the "extra" value; if J is null nothing is
                    // reported.
                    popup1.c("exception", "what", "ExoPlayerAdapter exception", "extra", (String) this.target);
                }
                return;
            }
            case 6:
                N8 listener = (N8) this.target;
                ((Ou) this.payload).o((vv) listener);
                // break has the same effect as the returns elsewhere, since nothing follows the
                // switch.
                break;
            case 7: {
                gv viewModel = (gv) this.payload;
                boolean hasNotificationView = false;
                Su popup2 = viewModel.d;
                View nullableView;
                synchronized (popup2) {
                    nullableView = popup2.o;
                }
                if (nullableView != null) {

                    // True only when a ViewGroup target was supplied. It is computed only when the
                    // view is present.
                    hasNotificationView = (ViewGroup) this.target != null;
                    int visibility = popup2.g();
                    adutil.SettingsStore telemetryWriter = viewModel.a;
                    XH session = viewModel.b;
                    // Example: g() returning 2 writes code "2" once for session.f, and 6 writes
                    // "2" then "1". Any other value writes nothing.
                    if (visibility == 2 || popup2.g() == 1) {
                        String code = String.valueOf(popup2.g());
                        telemetryWriter.write(session.f, code, hasNotificationView);
                    } else if (popup2.g() == 6) {
                        String code = session.f;
                        telemetryWriter.write(code, "2", hasNotificationView);
                        telemetryWriter.write(code, "1", hasNotificationView);
                    }
                }
            }
            return;
            case 8: {
                Cx clientInfo = ((My) this.payload).E;
                oc popup3 = adsruntime.AppInstance.instance.customTabs;
                Context context = (Context) this.target;
                // getAndSet(true) lets only the first task through; later ones return even if the
                // earlier run skipped binding.
                if (!popup3.E.getAndSet(true)) {
                    popup3.F = context;
                    popup3.G = clientInfo;
                    if (popup3.I == null) {
                        String packageName = browser.PackageResolver.findPackage(context);
                        // Binds only when a package is found and it is not this app's own package.
                        if (packageName != null && !packageName.equals(context.getPackageName())) {
                            popup3.D = context.getApplicationContext();
                            Intent action = new Intent("android.support.customtabs.action.CustomTabsService");
                            // An empty name leaves the Intent without a package, so it is not
                            // limited to one app.
                            if (!TextUtils.isEmpty(packageName)) {
                                action.setPackage(packageName);
                            }

                            // Flag 33 is BIND_AUTO_CREATE (1) plus BIND_WAIVE_PRIORITY (32);
                            // popup3 acts as the ServiceConnection.
                            context.bindService(action, popup3, 33);
                        }
                    }
                }
            }
            return;
            default: {
                j40 player = (j40) this.payload;
                com.google.android.gms.internal.ads.D1_2 current = player.S;
                com.google.android.gms.internal.ads.J0_2 incoming = (com.google.android.gms.internal.ads.J0_2) this.target;
                // a0 takes the incoming J0_2 only when S is null; otherwise a new I0_2 with fixed
                // arguments replaces it.
                player.a0 = current == null ? incoming : new com.google.android.gms.internal.ads.I0_2(-9223372036854775807L, 0L);
                player.b0 = incoming.a();
                boolean streamFlag = player.i0;
                boolean unsetLength = false;
                int fallback = 1;
                // Example: i0 false and incoming.a() equal to -9223372036854775807 set c0 true and
                // d0 to 7. Every other case gives c0 false and d0 1.
                if (!streamFlag && incoming.a() == -9223372036854775807L) {
                    unsetLength = true;
                }
                player.c0 = unsetLength;
                player.d0 = unsetLength ? 7 : fallback;
                // When W is set, b0, incoming and the flag go to I.q; otherwise s() runs instead.
                if (player.W) {
                    player.I.q(player.b0, incoming, unsetLength);
                } else {
                    player.s();
                }
                return;
            }
        }
    }
}
