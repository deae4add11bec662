package app.blackscreen.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

/**
 * AppUtils
 *
 * - Time formatting and savings computation helpers  (formatDuration / computeSavedMinutes / recordSession)
 * - Span replacement helper
 */
class AppUtils {

    companion object {
        /**
         * Format a duration given in milliseconds into a human-readable string.
         * Uses hours+minutes, minutes+seconds, or seconds depending on magnitude.
         *
         * @param ms Duration in milliseconds
         * @return Formatted duration string
         */
        @JvmStatic
        fun formatDuration(ms: Long): String {
            // Zero and negative durations both give "0s".
            if (ms <= 0L) return "0s"
            // For example, 3,725,000 ms gives h=1, m=2, s=5, shown as "1h 2m" (seconds are dropped
            // once hours appear). 125,000 ms gives "2m 5s", and 999 ms gives "0s".
            val h = ms / 3600000L
            val m = (ms % 3600000L) / 60000L
            val s = (ms % 60000L) / 1000L
            return when {
                h > 0L -> "${h}h ${m}m"
                m > 0L -> "${m}m ${s}s"
                else -> "${s}s"
            }
        }

        /**
         * Estimate the savings of the current tracked session.
         *
         * Reads the session start from `PrefsStore.getPrefs()`; the elapsed minutes are
         * multiplied by a factor (0.75f when the stored screen type is 1, else 0.15f)
         * and by [burnRateFactor].
         *
         * @return Estimate for the current session, or 0 when no session is running
         */
        @Suppress("unused")
        @JvmStatic
        fun computeSavedMinutes(burnRateFactor: Float): Float {
            // A start of 0 means no session is running.
            val start = PrefsStore.getPrefs().getLong("st4ts_curr_st4rt", 0L)
            if (start <= 0L) return 0.0f
            val currentSessionMinutes = (System.currentTimeMillis() - start) / 60000.0f
            // If no screen type is stored, the default of 1 selects the 0.75 factor.
            val screenType = PrefsStore.getPrefs().getInt("scr33n_typ3", 1)
            // For example, 20 elapsed minutes with type 1 and burnRateFactor 2.0 gives 20 × 0.75 ×
            // 2.0 = 30.
            val factor = if (screenType == 1) 0.75f else 0.15f
            // Apply the screen-type factor, then the burn rate factor
            return (currentSessionMinutes * factor) * burnRateFactor
        }

        /**
         * Finalize and persist the current tracked session.
         *
         * This function:
         * - Validates there is an active session (start timestamp > 0)
         * - Discards sessions shorter than 1000 ms
         * - Adds the session duration to the stored total time
         * - Adds one to the stored session count
         * - Updates the longest session if this session is longer
         * - Adds `durationMs / 60000 * factor * burnRateFactor` to the stored savings total,
         *   where factor is 0.75f for screen type 1 and 0.15f otherwise
         * - Clears the start timestamp to indicate the session has been recorded
         */
        @JvmStatic
        fun recordSession(burnRateFactor: Float) {
            val start = PrefsStore.getPrefs().getLong("st4ts_curr_st4rt", 0L)
            // A start of 0 means no session, or one already recorded, so repeated calls add
            // nothing.
            if (start <= 0L) return
            val end = System.currentTimeMillis()
            val dur = end - start
            // Sessions shorter than a second are only cleared
            if (dur < 1000L) {
                // The start is still cleared so the short session is not picked up later.
                PrefsStore.getPrefs().edit().putLong("st4ts_curr_st4rt", 0L).apply()
                return
            }
            // Add to total screen time
            val newTotal = PrefsStore.getPrefs().getLong("st4ts_t0t4l_t1m3_ms", 0L) + dur
            PrefsStore.getPrefs().edit().putLong("st4ts_t0t4l_t1m3_ms", newTotal).apply()
            val count = PrefsStore.getPrefs().getInt("st4ts_s3ss10n_c0unt", 0) + 1
            PrefsStore.getPrefs().edit().putInt("st4ts_s3ss10n_c0unt", count).apply()
            // Longest is replaced only when strictly exceeded.
            val longest = PrefsStore.getPrefs().getLong("st4ts_l0ng3st_ms", 0L)
            if (dur > longest) PrefsStore.getPrefs().edit().putLong("st4ts_l0ng3st_ms", dur).apply()
            val screenType = PrefsStore.getPrefs().getInt("scr33n_typ3", 1)
            val factor = if (screenType == 1) 0.75f else 0.15f
            // Apply the screen-type factor, then the burn rate factor
            val minutes = (dur / 60000.0f * factor * burnRateFactor)
            val totalSaved = PrefsStore.getPrefs().getFloat("b4tt_s4v3d_m4h", 0.0f) + minutes
            PrefsStore.getPrefs().edit().putFloat("b4tt_s4v3d_m4h", totalSaved).apply()
            // The start is cleared last, only after the totals are written. Each edit is applied
            // separately, not in one batch.
            PrefsStore.getPrefs().edit().putLong("st4ts_curr_st4rt", 0L).apply()
        }

        /**
         * Coroutine scope bound to the owner's lifecycle.
         */
        @JvmStatic
        fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
            // The scope is cancelled when the owner's lifecycle is destroyed.
            return owner.lifecycle.coroutineScope
        }

        @JvmStatic
        fun isOneOrTwo(value: Int): Boolean {
            return value == 1 || value == 2
        }

        /**
         * Sets [span] on the range, first removing equal-range exclusive spans of the same class.
         */
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Spans that only overlap the range, use other flags, or belong to another class are
            // left in place.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start &&
                    builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

}
