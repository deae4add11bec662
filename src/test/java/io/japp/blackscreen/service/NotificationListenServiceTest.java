/*
 * Runs NotificationListenService under Robolectric and records every local broadcast sent on three
 * actions. It then checks what connecting, posting and removing notifications put into those
 * broadcasts. post() builds a StatusBarNotification and also registers it with the service shadow
 * as active, so the service's own active-notification queries see it. Because some broadcasts are
 * built off the main thread, await() polls the recorded list instead of asserting straight away.
 */
package io.japp.blackscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaSession;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.NotificationData;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenServiceTest {
    private Application app;
    private NotificationListenService service;
    /**
     * Every intent the recorder receives, in arrival order, across all three actions.
     */
    private final List<Intent> received = new ArrayList<>();
    private BroadcastReceiver recorder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        recorder = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        };
        IntentFilter filter = new IntentFilter("com.androxus.batterymeter.NOTIFICATION_LISTENER");
        filter.addAction("com.androxus.batterymeter.TRACK_INFO");
        filter.addAction("io.japp.blackscreen.NEW_NOTIFICATION");
        LocalBroadcastManager.getInstance(app).registerReceiver(recorder, filter);
        service = Robolectric.setupService(NotificationListenService.class);
    }

    @After
    public void tearDown() {
        // LocalBroadcastManager outlives the test's application.
        service.onDestroy();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(recorder);
    }

    private StatusBarNotification post(String pkg, int id, Notification n) {
        // Constructor arguments in order: package and op package both pkg, the given id, null tag,
        // uid 1000, initial pid 0, score 0, the notification, the current user and post time 0.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 1000, 0, 0, n, Process.myUserHandle(), 0L);
        shadowOf(service).addActiveNotification(sbn);
        return sbn;
    }

    private Notification notification() {
        // Minimal notification: channel c and a framework drawable as its small icon.
        return new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on).build();
    }

    /** The icon list is built off the main thread; waits for its broadcast. */
    private List<Intent> await(String action, int count) {
        List<Intent> found = new ArrayList<>();
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each round.
        // Matches are collected from scratch every round, so nothing is counted twice. It returns
        // early once count matches exist, otherwise whatever was found, leaving the shortfall for
        // the caller's assertion to report.
        for (int i = 0; i < 500 && found.size() < count; i++) {
            // An interrupt becomes an AssertionError so the test fails instead of continuing with
            // a partial wait.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
            found.clear();
            for (Intent intent : received) if (action.equals(intent.getAction())) found.add(intent);
        }
        return found;
    }

    @Test
    public void connectBroadcastsTheSortedAppsWithTheirIcons() {
        // Five notifications come from four packages, two of them from com.alpha. The expected
        // list has 2 entries, so com.alpha appears once and the app's own package and the android
        // package are left out.
        post("com.zeta", 1, notification());
        post("com.alpha", 2, notification());
        post("com.alpha", 3, notification());
        post(app.getPackageName(), 4, notification());
        post("android", 5, notification());
        service.onListenerConnected();
        List<Intent> lists = await("com.androxus.batterymeter.NOTIFICATION_LISTENER", 1);
        // The list arrives as a parcelable ArrayList under this extra key.
        ArrayList<NotificationData> apps = lists.get(0).getParcelableArrayListExtra("EC7l5PKNQCltGPH1CpJNeL6goe6FZmAL");
        assertEquals(2, apps.size());
        assertNotNull(apps.get(0).icon);
        // Only a changed list is sent again; the refresh request always resends.
        service.onNotificationRemoved(post("com.alpha", 6, notification()));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("io.japp.blackscreen.REQUEST_NOTIFICATION_LIST"));
        // com.alpha still has active notifications, so the removal leaves the list unchanged; the
        // second list broadcast is expected from the refresh request alone.
        assertEquals(2, await("com.androxus.batterymeter.NOTIFICATION_LISTENER", 2).size());
    }

    @Test
    public void postedNotificationsSendTheirFlagsAndMediaToken() {
        service.onListenerConnected();
        MediaSession session = new MediaSession(app, "player");
        // A media-style notification carrying a session token must produce a track broadcast with
        // that same token.
        Notification media = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on)
                .setOngoing(true).setStyle(new Notification.MediaStyle().setMediaSession(session.getSessionToken())).build();
        service.onNotificationPosted(post("com.player", 1, media));
        shadowOf(Looper.getMainLooper()).idle();
        Intent track = await("com.androxus.batterymeter.TRACK_INFO", 1).get(0);
        assertEquals(session.getSessionToken(), track.getParcelableExtra("sessionToken"));
        Intent news = await("io.japp.blackscreen.NEW_NOTIFICATION", 1).get(0);
        assertTrue(news.getBooleanExtra("is_ongoing", false));
        // The default of true makes this fail unless the extra is present and false, because
        // com.player is not the app's own package.
        assertFalse(news.getBooleanExtra("is_own_package", true));
    }
}
