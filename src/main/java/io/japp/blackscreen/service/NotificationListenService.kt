/*
 * Mirrors the device's active notifications into in-app local broadcasts. When the listener
 * connects, a notification is posted or removed, or another component asks for a refresh, the
 * service builds the sorted list of other apps' package names. If that list changed, or a refresh
 * was forced, a coroutine builds one icon bitmap per package and broadcasts them as a list. Each
 * posted notification also sends its media session token, if it has one, and a broadcast with
 * ongoing, own-package and interruptive flags. The refresh receiver and the coroutine scope live
 * from onCreate to onDestroy.
 */
package io.japp.blackscreen.service

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.session.MediaSession
import android.os.Parcelable
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.graphics.drawable.toBitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.japp.blackscreen.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.NotificationData
import app.blackscreen.util.ShortcutHelper

class NotificationListenService : NotificationListenerService() {

    /**
     * Set by onListenerConnected and cleared by onListenerDisconnected, so refresh requests read
     * activeNotifications only after the framework reports a connection.
     */
    var connected = false

    /**
     * SupervisorJob keeps one failed collection from cancelling the scope, so later refreshes can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val requestReceiver = RequestListReceiver()
    /**
     * Holds the last broadcast package list, so unchanged lists are not sent again.
     */
    private var lastPackages: List<String> = emptyList()

    /**
     * Forces a refresh that skips the lastPackages check, then re-sends every media token, but
     * only while connected.
     */
    inner class RequestListReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (connected) {
                notifyAllActiveNotifications(force = true)
                try {
                    activeNotifications.forEach { sendTrackInfo(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Installed under the key it is given, it prints uncaught exceptions from launched coroutines
     * instead of passing them to the thread's default handler.
     */
    class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    // Broadcasts the media session token of a notification, if it carries one
    private fun sendTrackInfo(statusBarNotification: StatusBarNotification) {
        try {
            val notification = statusBarNotification.notification
            val extras = notification.extras
            // The as? cast gives null for anything but a MediaSession.Token, so only media
            // notifications produce a broadcast.
            val sessionToken = extras.getParcelable<Parcelable>(Notification.EXTRA_MEDIA_SESSION) as? MediaSession.Token
            if (sessionToken != null) {
                val intent = Intent("com.androxus.batterymeter.TRACK_INFO").apply {
                    putExtra("sessionToken", sessionToken)
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Runs as an extension on the caller's scope, so every async child joins it and awaitAll waits
     * for all of them. The default bitmap is built once and shared by all entries.
     */
    private suspend fun CoroutineScope.collectNotificationData(): List<NotificationData> {
        val defaultIcon = this@NotificationListenService.getDrawable(R.drawable.ic_notification_bell)!!
            .toBitmap(
                width = ShortcutHelper.dpToPx(24),
                height = ShortcutHelper.dpToPx(24)
            )

        // One entry per foreign app, with its small icon or the default one
        return activeNotifications
            .filter { !it.packageName.startsWith("android") && it.packageName != packageName }
            .distinctBy { it.packageName }
            .map { sbn ->
                async {
                    try {
                        // A context for the other package is needed to resolve resources of its
                        // small icon; any failure falls back to the default bitmap.
                        val pkgContext = createPackageContext(sbn.packageName, CONTEXT_IGNORE_SECURITY)
                        val drawable = sbn.notification.smallIcon.loadDrawable(pkgContext)
                        NotificationData(
                            sbn.packageName,
                            drawable?.toBitmap(
                                width = ShortcutHelper.dpToPx(24),
                                height = ShortcutHelper.dpToPx(24)
                            ) ?: defaultIcon
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        NotificationData(sbn.packageName, defaultIcon)
                    }
                }
            }
            .awaitAll()
    }

    private fun notifyAllActiveNotifications(force: Boolean) {
        try {
            // Uses the same filter as collectNotificationData. Sorting makes the comparison ignore
            // order, so [b, a] and [a, b] both become [a, b]. Lists of zero or one item are left
            // as they are.
            val currentPackages = activeNotifications
                .filter { !it.packageName.startsWith("android") && it.packageName != packageName }
                .distinctBy { it.packageName }
                .map { it.packageName }
                .let { list -> if (list.size <= 1) list else list.sorted() }

            // A second notification from an app already listed leaves the list equal, so nothing
            // is broadcast.
            if (!force && currentPackages == lastPackages) return
            // This is set before the coroutine runs, so quick repeat callbacks do not launch
            // duplicates. The collection reads activeNotifications again, so it may show a later
            // state.
            lastPackages = currentPackages

            scope.launch(CoroutineErrorHandler(CoroutineExceptionHandler)) {
                try {
                    // Icon loading runs on the IO dispatcher, off the Default one used to launch.
                    val notifications = withContext(Dispatchers.IO) { collectNotificationData() }

                    val intent = Intent("com.androxus.batterymeter.NOTIFICATION_LISTENER")
                        .putParcelableArrayListExtra("EC7l5PKNQCltGPH1CpJNeL6goe6FZmAL", ArrayList(notifications))
                    LocalBroadcastManager.getInstance(this@NotificationListenService).sendBroadcast(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // Failures in building the list land here before lastPackages is updated.
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The receiver is registered before the listener connects, and the connected flag drops
        // requests that arrive before then.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(requestReceiver, IntentFilter("io.japp.blackscreen.REQUEST_NOTIFICATION_LIST"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(requestReceiver)
        // The receiver is unregistered first, so no new refresh launches into the cancelled scope.
        scope.cancel()
    }

    override fun onListenerConnected() {
        connected = true
        // Not forced, so a reconnect with an unchanged package list sends nothing new.
        notifyAllActiveNotifications(force = false)
        try {
            activeNotifications.forEach { sendTrackInfo(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        connected = false
    }

    override fun onNotificationPosted(notification: StatusBarNotification) {
        try {
            notifyAllActiveNotifications(force = false)
            sendTrackInfo(notification)

            val ranking = NotificationListenerService.Ranking()
            // If currentRanking is null, or getRanking returns false for the key, the == true test
            // fails and isInterruptive stays false.
            val isInterruptive = currentRanking?.getRanking(notification.key, ranking) == true
                    && ranking.importance >= NotificationManager.IMPORTANCE_DEFAULT
                    && ranking.matchesInterruptionFilter()

            LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent("io.japp.blackscreen.NEW_NOTIFICATION")
                    .putExtra("is_ongoing", notification.isOngoing)
                    .putExtra("is_own_package", notification.packageName == this.packageName)
                    .putExtra("is_interruptive", isInterruptive)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNotificationRemoved(notification: StatusBarNotification) {
        // A removal only refreshes the list; it sends no token and no new-notification broadcast.
        notifyAllActiveNotifications(force = false)
    }

}
