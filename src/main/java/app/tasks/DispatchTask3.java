/*
 * Runnable that bundles unrelated jobs chosen by kind: cases 0 to 5 and a default branch for any
 * other value. Each constructor sets kind and stores two objects whose meaning depends on it, and
 * run() casts both to the types that branch expects. The jobs cover starting and handing over
 * measurement app info, updating a stored identifier, and a launch request. Others report media
 * track metadata, send a JSON view update, and post work to a handler.
 */
package app.tasks;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;

import app.config.AdConfig;
import app.launch.LaunchHelper;
import app.launch.LaunchRequest;
import app.logging.AdLog;
import app.services.AppInstance;

import com.google.android.gms.internal.ads.E20;
import com.google.android.gms.internal.ads.Jb;
import com.google.android.gms.internal.ads.Mm;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.i20;
import com.google.android.gms.internal.ads.rc;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.wl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public final class DispatchTask3 implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int kind;
    /**
     * Together with owner, typed only by kind; pairing a kind with objects of other types fails
     * with ClassCastException inside run().
     */
    public final Object source;
    public final Object owner;

    public DispatchTask3(rl view, MediaPlayer player) {
        kind = 4;
        owner = player;
        source = view;
    }

    public DispatchTask3(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.b0_2 callback) {
        kind = 0;
        owner = callback;
        Objects.requireNonNull(service);
        source = service;
    }

    /**
     * Used for kinds without a dedicated constructor; the caller must match kind to the branch's
     * casts, for example kind 2 needs an AppComponent owner and a String source.
     */
    public DispatchTask3(Object owner, int kind, Object source) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // The client is reached through the service's D, prepared and checked for
                    // initialization before building AppInfo. The work then continues in an
                    // AnalyticsTask submitted to the client with argument 1 and carrying the
                    // callback.
                    MeasurementServiceClient client = ((AppMeasurementDynamiteService) this.source).D.getServiceClient();
                    client.prepare();
                    client.checkInitialized();
                    AppInfo appInfo = client.createAppInfo(false);
                    client.submit(new AnalyticsTask(client, appInfo, (com.google.android.gms.internal.measurement.b0_2) this.owner, 1));
                    return;
                }
            case 1:
                {
                    MeasurementRuntime runtime = ((RuntimeBinder) this.owner).runtime;
                    runtime.flush();
                    runtime.handleAppInfo((AppInfo) this.source);
                    return;
                }
            case 2:
                {
                    AppImpl app = (AppImpl) ((AppComponent) this.owner).app;
                    IdentifierStore store = app.getIdentifierStore();
                    String previous = store.storedId;
                    String current = (String) this.source;
                    // A reset happens only when an earlier id existed and differs: "a" to "b"
                    // resets, null to "b" does not, and "a" to null does because "a".equals(null)
                    // is false. The new id is stored before resetId() runs.
                    boolean changed = previous != null && !previous.equals(current);
                    store.storedId = current;
                    if (changed) {
                        app.getIdentifierStore().resetId();
                    }
                    return;
                }
            case 3:
                {
                    AppInstance services = AppInstance.instance;
                    LaunchHelper launchHelper = services.launchHelper;
                    LaunchRequest request = (LaunchRequest) this.owner;
                    Context context = request.context;
                    // When canLaunch returns false the launch goes through launchHelper directly
                    // on this thread; otherwise it is handed to the executor wrapped in a
                    // DispatchTask4 with kind 1.
                    if (!launchHelper.canLaunch(context, request.target, request.detail)) {
                        String target = request.target;
                        String detail = request.detail;
                        services.launchHelper.launch(context, target, detail);
                    } else {
                        ((al) this.source).execute(new DispatchTask4(1, request));
                    }
                    return;
                }
            case 4:
                {
                    Jb jb = Ub.R1;
                    boolean metadataEnabled = (Boolean) AdConfig.config.flags.get(jb);
                    rl view = (rl) this.source;
                    // Every exit from this block, including the breaks for null track info or a
                    // throwing getTrackInfo, still reaches the T.g() call after it, so that call
                    // runs whether or not metadata was reported.
                    reportMetadata: {
                        if (metadataEnabled && view.F != null) {
                            MediaPlayer mediaPlayer = (MediaPlayer) this.owner;
                            if (mediaPlayer != null) {
                                MediaPlayer.TrackInfo[] trackInfo;
                                try {
                                    trackInfo = mediaPlayer.getTrackInfo();
                                    if (trackInfo == null) {
                                        break reportMetadata;
                                    }
                                } catch (RuntimeException e) {
                                    AppInstance.instance.host.logError("AdMediaPlayerView.reportMetadata", e);
                                    break reportMetadata;
                                }
                                HashMap map = new HashMap<>();
                                for (int i = 0; i < trackInfo.length; i++) {
                                    MediaPlayer.TrackInfo track = trackInfo[i];
                                    if (track != null) {
                                        int trackType = track.getTrackType();
                                        // Type 1 is MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO
                                        // and type 2 is MEDIA_TRACK_TYPE_AUDIO; other types are
                                        // ignored. All tracks write into one map, so with several
                                        // tracks of a type the last one's values win.
                                        if (trackType != 1) {
                                            if (trackType == 2) {
                                                MediaFormat format = track.getFormat();
                                                if (format != null) {
                                                    if (format.containsKey("mime")) {
                                                        map.put("audioMime", format.getString("mime"));
                                                    }
                                                    // The codecs-string key is only defined from API 30,
                                                    // hence the version check here and for video.
                                                    if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                                        map.put("audioCodec", format.getString("codecs-string"));
                                                    }
                                                }
                                            }
                                        } else {
                                            MediaFormat format2 = track.getFormat();
                                            if (format2 != null) {
                                                if (format2.containsKey("frame-rate")) {
                                                    // A format may hold frame-rate as a float or an
                                                    // integer; getFloat throws ClassCastException for an
                                                    // integer, so the integer read is the fallback.
                                                    try {
                                                        map.put("frameRate", String.valueOf(format2.getFloat("frame-rate")));
                                                    } catch (ClassCastException e2) {
                                                        map.put("frameRate", String.valueOf(format2.getInteger("frame-rate")));
                                                    }
                                                }
                                                if (format2.containsKey("bitrate")) {
                                                    Integer bitRate = Integer.valueOf(format2.getInteger("bitrate"));
                                                    // The bitrate is also kept on view.V, independent of
                                                    // whether the event below is sent.
                                                    view.V = bitRate;
                                                    map.put("bitRate", String.valueOf(bitRate));
                                                }
                                                if (format2.containsKey("width") && format2.containsKey("height")) {
                                                    map.put("resolution", format2.getInteger("width") + "x" + format2.getInteger("height"));
                                                }
                                                if (format2.containsKey("mime")) {
                                                    map.put("videoMime", format2.getString("mime"));
                                                }
                                                if (Build.VERSION.SDK_INT >= 30 && format2.containsKey("codecs-string")) {
                                                    map.put("videoCodec", format2.getString("codecs-string"));
                                                }
                                            }
                                        }
                                    }
                                }
                                // A map left empty sends no event.
                                if (!map.isEmpty()) {
                                    view.F.d("onMetadataEvent", map);
                                }
                            }
                        }
                    }
                    wl wlVar = view.T;
                    if (wlVar != null) {
                        wlVar.g();
                    }
                    return;
                }
            case 5:
                {
                    JSONObject update = (JSONObject) this.owner;
                    // The full JSON is logged before w0 receives the same object.
                    StringBuilder message = new StringBuilder("Calling AFMA_updateActiveView(");
                    message.append(update.toString());
                    message.append(")");
                    AdLog.debug(message.toString());
                    ((Mm) this.source).w0("AFMA_updateActiveView", update);
                    return;
                }
            default:
                {
                    // With no handler on h20Var the work is dropped; otherwise rc runs on the
                    // handler's thread, not the caller's.
                    h20 h20Var = ((E20) this.owner).a.f1;
                    Handler handler = h20Var.a;
                    if (handler != null) {
                        handler.post(new rc(h20Var, (i20) this.source));
                    }
                    return;
                }
        }
    }
}
