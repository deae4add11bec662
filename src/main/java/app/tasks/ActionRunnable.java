/*
 * A single Runnable type carries several unrelated deferred actions and picks one by the kind code
 * fixed at construction, with target and source holding that action's two operands. Kind 0 reads a
 * string setting for the app id into an AtomicReference and wakes a waiter. Kind 1 installs a
 * newly connected measurement service on the event processor and drains its queued work. Kind 2
 * loads a clearcut logger through the dynamite loader when an ad flag is on. Kind 6 resumes a
 * waiter with Done. Kind 7, or any code without its own case, settles a ConstraintTrackingWorker's
 * result future.
 */
package app.tasks;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.internal.ads.Fl;
import com.google.android.gms.internal.ads.LG;
import com.google.android.gms.internal.ads.P8;
import com.google.android.gms.internal.ads.Q10;
import com.google.android.gms.internal.ads.Q8;
import com.google.android.gms.internal.ads.R8;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.dn;
import com.google.android.gms.internal.ads.fa;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.t00;
import com.google.android.gms.internal.ads.wm;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import adsettings.AdConfig;
import adutil.AdLog;
import adutil.DynamiteLoader;
import adutil.LoadException;
import continuation.Waiter;
import coroutine.ResumeHandler;
import futures.WorkFuture;
import remote.ObjectHandle;
import result.Done;

public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(); codes 0 to 6 have their own case, and every other value,
     * including 7, falls to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object source;


    /**
     * Fixes kind 0; the companion is null-checked here, so a null argument fails at construction
     * rather than later on the executing thread.
     */
    public ActionRunnable(AppComponent companion, AtomicReference reference) {
        kind = 0;
        target = reference;
        Objects.requireNonNull(companion);
        source = companion;
    }


    /**
     * Kind 7 has no case of its own, so run() handles it in the default branch, which expects the
     * worker in source and the future in target.
     */
    public ActionRunnable(ConstraintTrackingWorker worker, WorkFuture future) {
        kind = 7;
        source = worker;
        target = future;
    }

    /**
     * Fixes kind 1; a null listener is rejected at once.
     */
    public ActionRunnable(ConnectionListener connectionListener, MeasurementServiceInterface measurementServiceInterface) {
        kind = 1;
        target = measurementServiceInterface;
        Objects.requireNonNull(connectionListener);
        source = connectionListener;
    }


    /**
     * The first argument becomes target and the third becomes source; their types must match what
     * the case for kindCode casts them to, or run() throws ClassCastException.
     */
    public ActionRunnable(Object obj, int kindCode, Object obj2) {
        kind = kindCode;
        target = obj;
        source = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AtomicReference atomicReference = (AtomicReference) target;
                // notify() is only legal while holding the reference's monitor, so the lookup and
                // the wake-up both run inside this block; a thread waiting on the same reference
                // resumes only after set() has run.
                synchronized (atomicReference) {
                    try {
                        AppImpl app = (AppImpl) ((AppComponent) source).host;
                        atomicReference.set(app.config.getString(app.appInfo().getAppId(), Flags.stringFlag));
                    } finally {
                        // In finally so the waiter is woken even if the config lookup throws; the
                        // reference then keeps whatever value it held before.
                        atomicReference.notify();
                    }
                }
                return;

            case 1:
                ConnectionListener connectionListener = (ConnectionListener) source;
                // Clears the in-progress flag and hands over the service under the listener's
                // monitor, so code synchronized on the same listener never sees the flag cleared
                // before the hand-off.
                synchronized (connectionListener) {
                    connectionListener.connectionInProgress = false;
                    EventProcessor processor = connectionListener.processor;
                    // If the processor already has a connection, the new service object is dropped
                    // and nothing is logged.
                    if (!processor.isConnected()) {
                        Logger2 logger = ((AppImpl) processor.host).logger;
                        AppImpl.checkInitialized(logger);
                        logger.verbose.log("Connected to service");

                        MeasurementServiceInterface service = (MeasurementServiceInterface) target;
                        // The service is assigned before the pending tasks run, so those tasks see
                        // the connection; the idle timer is restarted in between.
                        processor.assertOnWorker();
                        processor.service = service;
                        processor.resetIdleTimer();
                        processor.runPendingTasks();
                    }
                }
                return;

            case 2:
                // With the flag off, nothing is loaded and fa is left untouched.
                if (((Boolean) AdConfig.instance.flags.get(Ub.f5)).booleanValue()) {
                    fa fa = (fa) target;
                    Context context = (Context) source;
                    try {
                        R8 clearcut;
                        try {
                            // Any exception from loading or instantiating is rethrown as
                            // LoadException and handled by the outer catch, which logs it.
                            IBinder binder = (IBinder) DynamiteLoader.forContext(context)
                                    .instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                            // static read; makes sure the stub class is initialized
                            int stubMarker = Q8.D;
                            // A null binder leaves clearcut null, so the call on fa.a two steps
                            // later throws NullPointerException, which the outer catch logs; fa.b
                            // then stays false.
                            if (binder == null) {
                                clearcut = null;
                            } else {
                                // A local implementation in the same process is used directly;
                                // otherwise the binder is wrapped in a P8 built with the same
                                // interface descriptor.
                                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                                clearcut = localInterface instanceof R8 ? (R8) localInterface
                                        : new P8(binder, "com.google.android.gms.ads.clearcut.IClearcut");
                            }
                        } catch (Exception e) {
                            throw new LoadException(e);
                        }
                        fa.a = clearcut;
                        fa.a.M0(new ObjectHandle<>(context));
                        // fa.b becomes true only after M0 returns without throwing.
                        fa.b = true;
                        return;
                    } catch (LoadException | RemoteException | NullPointerException e2) {
                        AdLog.error("Cannot dynamite load clearcut");
                        return;
                    }
                } else {
                    return;
                }

            case 3:
                // static read; makes sure the class is initialized
                int cacheMarker = wm.Z;
                ((Fl) target).d("onGcacheInfoEvent", (HashMap) source);
                return;

            case 4:
                dn.P0((dn) target, (String) source);
                return;

            case 5:
                h20 request = (h20) target;
                // empty block only waits for the current holder of the lock
                synchronized ((t00) source) {
                }
                String tag = LG.a;
                Q10 q10 = request.b.D.U;
                q10.B(q10.C(q10.d.e), 1013, new com.google.android.gms.internal.ads.x0_2(7));
                return;

            case 6:
                // Resumes the waiter with the Done singleton as its value.
                Done done = Done.INSTANCE;
                ((ResumeHandler) target).resume((Waiter) source, done);
                return;

            default:
                // Under the lock J, a set K makes L receive a new result object; otherwise L is
                // handed the future held in target.
                synchronized (((ConstraintTrackingWorker) source).J) {
                    if (((ConstraintTrackingWorker) source).K) {
                        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) source;
                        ListenableWorker.a_2.b_2 result = new ListenableWorker.a_2.b_2();
                        worker.L.k(result);
                    } else {
                        ((ConstraintTrackingWorker) source).L.m((WorkFuture) target);
                    }
                }
                return;
        }
    }

}
