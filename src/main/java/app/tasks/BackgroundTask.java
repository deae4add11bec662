/*
 * Runs one of several deferred actions chosen by the kind code, casting the single payload to the
 * type each branch needs. Kind 0 records the app moving to the background: it sets background
 * flags, updates and cancels upload scheduling, may dispatch a session to the measurement service,
 * and may schedule a batch upload, taking its timestamps from the ScheduledTimestampTask that
 * posts it. Kind 1 pauses an ad view's remote ad manager, kind 4 guards one call with a busy flag
 * so it cannot run twice at once, kind 6 obtains an audio session id and posts an AudioSessionTask
 * with it, and the default marks a tracker inactive.
 */
package app.tasks;

import android.content.Context;
import android.os.RemoteException;

import adclient.AdManagerInterface;
import adclient.AdViewController;
import adsutil.AdsLog;
import adview.AdContainerView;
import state.StateOwner;

import com.google.android.gms.internal.ads.Ku;
import com.google.android.gms.internal.ads.LG;
import com.google.android.gms.internal.ads.M00;
import com.google.android.gms.internal.ads.N9;
import com.google.android.gms.internal.ads.Ni;
import com.google.android.gms.internal.ads.Q10;
import com.google.android.gms.internal.ads.Rp;
import com.google.android.gms.internal.ads.T_2;
import com.google.android.gms.internal.ads.io_2;
import com.google.android.gms.internal.ads.m_2;
import com.google.android.gms.internal.ads.r7;

public final class BackgroundTask implements Runnable {
    public final Object payload;
    public final int kind;

    public BackgroundTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    public BackgroundTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.payload = obj;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                // The timestamp task supplies both the background time logged below and the
                // previous timestamp given to the upload scheduler.
                ScheduledTimestampTask timestampTask = (ScheduledTimestampTask) this.payload;
                ServiceSession session = (ServiceSession) timestampTask.owner.session;
                session.assertOnWorker();
                AppImpl app = (AppImpl) session.app;
                Logger2 logger = app.logger;
                AppImpl.checkInitialized(logger);
                logger.debug.log("Application going to the background");
                ReferrerStore store = app.referrerStore;
                AppImpl.checkComponent(store);
                // The background state is set in two places, the referrer store and the session
                // itself.
                store.backgrounded.set(true);
                session.assertOnWorker();
                session.inBackground = true;
                AppConfig config = app.config;
                // Unless session updates are disabled, the scheduler is updated with the previous
                // timestamp and both false flags, then its timer is cancelled.
                if (!config.isSessionUpdateDisabled()) {
                    UploadScheduler uploadScheduler = session.uploadScheduler;
                    long previous = timestampTask.previousTimestamp;
                    uploadScheduler.update(previous, false, false);
                    uploadScheduler.timer.cancel();
                }
                Logger2 backgroundLogger = app.logger;
                AppImpl.checkInitialized(backgroundLogger);
                backgroundLogger.info.logWithValue(Long.valueOf(timestampTask.timestamp), "Application backgrounded at: timestamp_millis");
                AppComponent component = app.appComponent;
                AppImpl.checkModule(component);
                component.assertOnWorker();
                component.assertInitialized();
                AppImpl componentApp = (AppImpl) component.app;
                EventProcessor processor = componentApp.getEventProcessor();
                processor.assertOnWorker();
                processor.assertInitialized();
                // With no bound service the version check is skipped and the session is dispatched
                // anyway.
                boolean dispatch = true;
                if (processor.isServiceBound()) {
                    EventBuilder builder = ((AppImpl) processor.app).eventBuilder;
                    AppImpl.checkComponent(builder);
                    // Skipped while the bound service reports a version below 242600.
                    dispatch = builder.getServiceVersion() >= 242600;
                }
                if (dispatch) {
                    EventProcessor dispatchProcessor = componentApp.getEventProcessor();
                    dispatchProcessor.assertOnWorker();
                    dispatchProcessor.assertInitialized();
                    // Builds a session with the true flag and queues a DispatchTask of type 0 to
                    // run against the service.
                    dispatchProcessor.runOnService(new DispatchTask(dispatchProcessor, dispatchProcessor.buildSession(true), 0));
                }
                // The batch upload branch runs only when the SGTM_BATCH_UPLOAD flag, read with a
                // null package, is on.
                if (config.getBoolean((String) null, Flags.SGTM_BATCH_UPLOAD)) {
                    EventBuilder sgtmBuilder = app.eventBuilder;
                    AppImpl.checkComponent(sgtmBuilder);
                    Context context = app.context;
                    long latency;
                    // The fast case uses a fixed 1000 ms whatever the config says; otherwise the
                    // minimum latency is the value configured for this package name.
                    if (sgtmBuilder.shouldFastUpload(context.getPackageName(), config.sgtmOptions)) {
                        latency = 1000L;
                    } else {
                        latency = config.getLong(context.getPackageName(), Flags.SGTM_UPLOAD_MIN_LATENCY);
                    }
                    AppImpl.checkInitialized(backgroundLogger);
                    backgroundLogger.verbose.logWithValue(Long.valueOf(latency), "[sgtm] Scheduling batch upload with minimum latency in millis");
                    AppImpl.checkFeature(app.batchUploader);
                    app.batchUploader.scheduleBatchUpload(latency);
                    return;
                }
                return;
            case 1:
                AdContainerView adView = (AdContainerView) this.payload;
                // A RemoteException from pause is logged and swallowed inside; an
                // IllegalStateException from anywhere in the block is caught outside and passed on
                // with the BaseAdView.pause tag.
                try {
                    AdViewController controller = adView.controller;
                    controller.getClass();
                    try {
                        AdManagerInterface adManager = controller.adManager;
                        // A null ad manager makes the pause a no-op.
                        if (adManager != null) {
                            adManager.pause();
                        }
                    } catch (RemoteException e) {
                        AdsLog.error("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e) {
                    Ni.b(adView.getContext()).a("BaseAdView.pause", e);
                }
                return;
            case 2:
                ((m_2) this.payload).b.g.getClass();
                return;
            case 3:
                String constant = LG.a;
                Q10 queue = ((T_2) this.payload).b.D.U;
                queue.B(queue.E(), 1019, new Rp(15));
                return;
            case 4:
                r7 worker = (r7) this.payload;
                // The flag is tested and set inside one synchronized block, so a run that starts
                // while another is in progress returns at once instead of making the call in
                // parallel.
                synchronized (worker.Q) {
                    if (worker.R) {
                        return;
                    }
                    worker.R = true;
                }
                // An exception from the call is passed on with 2023 and -1 instead of being
                // thrown, so the flag reset below still runs.
                try {
                    r7.j(worker);
                } catch (Exception e2) {
                    ((r7) this.payload).I.b(2023, -1L, e2);
                }
                r7 finishedWorker = (r7) this.payload;
                // The flag is cleared under the same lock, letting a later run go ahead.
                synchronized (finishedWorker.Q) {
                    finishedWorker.R = false;
                }
                return;
            case 5:
                N9.b((N9) this.payload);
                return;
            case 6:
                String playerConstant = LG.a;
                M00 player = (M00) this.payload;
                Integer sessionId = Integer.valueOf(io_2.a(player.I).generateAudioSessionId());
                Ku dispatcher = player.d0;
                // The id is stored before the task is posted, so the stored value is already in
                // place when that task runs.
                dispatcher.d = sessionId;
                dispatcher.b.d(new AudioSessionTask(dispatcher, 2, sessionId));
                return;
            default:
                ((StateOwner) this.payload).tracker.active = false;
                return;
        }
    }
}
