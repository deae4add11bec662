/*
 * Runs one of five deferred actions chosen by the type code, keeping three untyped objects that
 * each branch casts to the types it needs. Type 0 logs an event through a client's engine. Type 1
 * fetches the app instance id from the measurement service, honoring analytics-storage consent,
 * and hands the id or null to a callback. Type 2 sends a map built from key/value pairs to a
 * reporter, type 3 updates a buffered offline ping row, and any other type passes a request and
 * result to an acknowledge handler. The two constructors store their first argument in different
 * fields, so callers must match the layout their branch reads.
 */
package app.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import acknowledge.AcknowledgeHandler;
import acknowledge.AcknowledgeParams;
import acknowledge.AcknowledgeResult;
import adsutil.PingReporter;
import callback.CallbackHandle;

import com.google.android.gms.internal.ads.Fx;
import com.google.android.gms.internal.ads.qA;
import com.google.android.gms.internal.measurement.b0_2;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsTask implements Runnable {
    public final Object argument;
    public final int type;
    public final Object extra;
    public final Object target;

    /**
     * Stores the objects as target, argument and extra in parameter order; the int selects the
     * branch in run.
     */
    public AnalyticsTask(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    /**
     * Java picks this overload whenever the second argument's static type is CallbackHandle; it
     * puts the handle in target and the first object in extra, the reverse of the other
     * constructor.
     */
    public AnalyticsTask(Object obj, CallbackHandle handle, Object obj2, int i) {
        this.type = i;
        this.target = handle;
        this.argument = obj2;
        this.extra = obj;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                ClientHandle clientHandle = (ClientHandle) this.extra;
                // The engine is initialized first, then the event in target is logged with the
                // string from argument.
                clientHandle.engine.ensureInitialized();
                clientHandle.engine.logEvent((Event) this.target, (String) this.argument);
                return;
            case 1:
                b0_2 resultCallback = (b0_2) this.argument;
                EventProcessor processor = (EventProcessor) this.extra;
                // Starts as null so every path that obtains no id (denied consent, no service, a
                // remote failure or a null reply) still reports null in the finally block.
                String appInstanceId = null;
                try {
                    AppImpl app = (AppImpl) processor.app;
                    ReferrerStore store = app.referrerStore;
                    AppImpl.checkComponent(store);
                    boolean granted = store.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE);
                    Logger2 logger = app.logger;
                    // Without analytics-storage consent no fetch is made, and both cached copies
                    // of the id, on the component and in the store, are cleared.
                    if (!granted) {
                        AppImpl.checkInitialized(logger);
                        logger.notice.log("Analytics storage consent denied; will not get app instance id");
                        AppComponent component = app.appComponent;
                        AppImpl.checkModule(component);
                        component.appInstanceId.set(null);
                        AppImpl.checkComponent(store);
                        store.appInstanceId.set(null);
                    } else {
                        MeasurementServiceInterface service = processor.service;
                        // With no service connection the failure is logged as an error and the id
                        // stays null.
                        if (service == null) {
                            AppImpl.checkInitialized(logger);
                            logger.error.log("Failed to get app instance id");
                        } else {
                            appInstanceId = service.getAppInstanceId((ClientSession) this.target);
                            // A null reply leaves the cached ids as they were; a non-null id is
                            // written to both the component and the store.
                            if (appInstanceId != null) {
                                AppComponent component = app.appComponent;
                                AppImpl.checkModule(component);
                                component.appInstanceId.set(appInstanceId);
                                AppImpl.checkComponent(store);
                                store.appInstanceId.set(appInstanceId);
                            }
                            // Runs after each call that returned without a RemoteException,
                            // whether or not an id came back.
                            processor.resetIdleTimer();
                        }
                    }
                } catch (RemoteException e) {
                    Logger2 logger = ((AppImpl) processor.app).logger;
                    AppImpl.checkInitialized(logger);
                    logger.error.logWithValue(e, "Failed to get app instance id");
                } finally {
                    // Being in the finally block, the result is sent even when the remote call
                    // throws, so the callback gets the id or null on each path through the try.
                    EventBuilder builder = ((AppImpl) processor.app).eventBuilder;
                    AppImpl.checkComponent(builder);
                    builder.sendResult(appInstanceId, resultCallback);
                }
                return;
            case 2:
                Fx reporter = (Fx) this.target;
                reporter.getClass();
                // Works on a new concurrent map filled from the reporter's field, so the entries
                // added here stay out of that field's own map.
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(reporter.a);
                String action = (String) this.argument;
                // The literal key is never empty, so this only tests the action; a null or empty
                // action is left out.
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                    concurrentHashMap.put("action", action);
                }
                int i = 0;
                while (true) {
                    // Each pair is added only when both key and value are non-empty, which also
                    // keeps nulls out of the ConcurrentHashMap, which rejects them; a later pair
                    // with the same key replaces an earlier entry, including action.
                    Pair[] pairArr = (Pair[]) this.extra;
                    if (i < pairArr.length) {
                        Pair pair = pairArr[i];
                        String key = (String) pair.first;
                        String value = (String) pair.second;
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            concurrentHashMap.put(key, value);
                        }
                        i++;
                    } else {
                        // The map is handed over only once the index passes the last pair; an
                        // empty pair array sends just the action entry, if any.
                        reporter.b(concurrentHashMap, false);
                        return;
                    }
                }
            case 3:
                ContentValues contentValues = new ContentValues();
                // Sets event_state to 1 on the rows whose gws_query_id equals the argument string;
                // if none match, nothing changes and the next call still runs.
                contentValues.put("event_state", 1);
                ((SQLiteDatabase) this.target).update("offline_buffered_pings", contentValues, "gws_query_id = ?", new String[]{(String) this.argument});
                qA.d((SQLiteDatabase) this.target, (PingReporter) this.extra);
                return;
            default:
                // Any type other than 0 to 3 ends up here.
                AcknowledgeHandler handler = (AcknowledgeHandler) this.target;
                AcknowledgeParams params = (AcknowledgeParams) this.argument;
                AcknowledgeResult result = (AcknowledgeResult) this.extra;
                handler.acknowledge(params, result);
                return;
        }
    }
}
