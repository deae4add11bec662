/*
 * Keeps the lock-screen media controls in step with a MediaController. Each pass reads duration
 * and position on the caller's dispatcher, touches views only on Main, then waits a second; the
 * loop ends once the given scope is cancelled.
 */
package app.service

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState
import io.japp.blackscreen.R
import io.japp.blackscreen.service.ForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Polls the media session once a second and updates the progress bar and play/pause icon.
class MediaProgressLoop(private val controller: MediaController, private val service: ForegroundService) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        while (scope.isActive) {
            val meta = controller.metadata
            val playbackState = controller.playbackState
            // Without metadata the total defaults to 1. A missing duration key makes getLong
            // return 0, which takes the reset branch below.
            val total = meta?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 1L
            val position = playbackState?.position ?: 0L
            withContext(Dispatchers.Main) {
                // If the lock-screen view is gone, this pass skips its UI update but the loop
                // keeps running.
                val view = service.lockScreenView ?: return@withContext
                val isPlaying = controller.playbackState?.state == PlaybackState.STATE_PLAYING
                if (total > 0) { view.views.seekBar.max = total.toInt(); view.views.seekBar.progress = position.toInt() }
                else { view.views.seekBar.progress = 0 }
                val iconRes = if (isPlaying) R.drawable.exo_icon_pause else R.drawable.exo_icon_play
                view.views.playPauseButton.setImageResource(iconRes)
            }
            delay(1000L)
        }
    }
}
