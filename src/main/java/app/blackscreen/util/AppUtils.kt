package app.blackscreen.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.android.gms.internal.ads.J10
import com.google.android.gms.internal.ads.Jy
import com.google.android.gms.internal.ads.M5_2
import com.google.android.gms.internal.ads.NT
import com.google.android.gms.internal.ads.nW
import com.google.android.gms.internal.ads.ot
import com.google.android.gms.internal.ads.ow
import com.google.android.gms.internal.ads.q40
import com.google.android.gms.internal.ads.rR
import com.google.android.gms.internal.ads.rW
import com.google.android.gms.internal.play_billing.f2_2
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import kotlin.coroutines.Continuation

/**
 * AppUtils
 *
 * - Time formatting and savings computation helpers  (formatDuration / computeSavedMinutes / recordSession)
 * - Span replacement and UTF-8 decoding helpers
 */
class AppUtils(@JvmField val kind: Int) : P2.a_2, ot, NT, rW, Jy, ow {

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
         * Reads the session start from `StatsUtils.getPrefs()`; the elapsed minutes are
         * multiplied by a factor (0.75f when the stored screen type is 1, else 0.15f)
         * and by [burnRateFactor].
         *
         * @return Estimate for the current session, or 0 when no session is running
         */
        @Suppress("unused")
        @JvmStatic
        fun computeSavedMinutes(burnRateFactor: Float): Float {
            // A start of 0 means no session is running.
            val start = StatsUtils.getPrefs().getLong("st4ts_curr_st4rt", 0L)
            if (start <= 0L) return 0.0f
            val currentSessionMinutes = (System.currentTimeMillis() - start) / 60000.0f
            // If no screen type is stored, the default of 1 selects the 0.75 factor.
            val isDark = StatsUtils.getPrefs().getInt("scr33n_typ3", 1)
            // For example, 20 elapsed minutes with type 1 and burnRateFactor 2.0 gives 20 × 0.75 ×
            // 2.0 = 30.
            val factor = if (isDark == 1) 0.75f else 0.15f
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
         * - Updates the longest session if this session is longer
         * - Adds `durationMs / 60000 * factor * burnRateFactor` to the stored savings total,
         *   where factor is 0.75f for screen type 1 and 0.15f otherwise
         * - Clears the start timestamp to indicate the session has been recorded
         */
        @Suppress("unused")
        @JvmStatic
        fun recordSession(burnRateFactor: Float) {
            val start = StatsUtils.getPrefs().getLong("st4ts_curr_st4rt", 0L)
            // A start of 0 means no session, or one already recorded, so repeated calls add
            // nothing.
            if (start <= 0L) return
            val end = System.currentTimeMillis()
            val dur = end - start
            // Sessions shorter than a second are only cleared
            if (dur < 1000L) {
                // The start is still cleared so the short session is not picked up later.
                StatsUtils.getPrefs().edit().putLong("st4ts_curr_st4rt", 0L).apply()
                return
            }
            // Add to total screen time
            val newTotal = StatsUtils.getPrefs().getLong("st4ts_t0t4l_t1m3_ms", 0L) + dur
            StatsUtils.getPrefs().edit().putLong("st4ts_t0t4l_t1m3_ms", newTotal).apply()
            // Longest is replaced only when strictly exceeded.
            val longest = StatsUtils.getPrefs().getLong("st4ts_l0ng3st_ms", 0L)
            if (dur > longest) StatsUtils.getPrefs().edit().putLong("st4ts_l0ng3st_ms", dur).apply()
            val isDark = StatsUtils.getPrefs().getInt("scr33n_typ3", 1)
            val factor = if (isDark == 1) 0.75f else 0.15f
            // Apply the screen-type factor, then the burn rate factor
            val minutes = (dur / 60000.0f * factor * burnRateFactor)
            val totalSaved = StatsUtils.getPrefs().getFloat("b4tt_s4v3d_m4h", 0.0f) + minutes
            StatsUtils.getPrefs().edit().putFloat("b4tt_s4v3d_m4h", totalSaved).apply()
            // The start is cleared last, only after the totals are written. Each edit is applied
            // separately, not in one batch.
            StatsUtils.getPrefs().edit().putLong("st4ts_curr_st4rt", 0L).apply()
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
         * Resumes [delegate] with the result held by [task]; when [undispatched] is set the
         * continuation is resumed directly inside its thread context.
         */
        @JvmStatic
        fun resume(task: m6.i_2, delegate: Continuation<Any?>, undispatched: Boolean) {
            val state = m6.i_2.J.get(task)
            val exception = task.c(state)
            // An exception held by the task becomes a failed Result; otherwise d(state) supplies
            // the value.
            val result: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.d(state))
            }
            if (undispatched) {
                val dispatched = delegate as r6.i_2
                val continuation = dispatched.H
                val context = continuation.context
                val threadState = r6.A_2.c(context, dispatched.J)
                val undispatchedCompletion = if (threadState !== r6.A_2.a_5) {
                    m6.v_2.c(continuation, context, threadState)
                } else {
                    null
                }
                // The finally block restores the thread context even if resumeWith throws. The
                // restore runs only when no completion was created or k0() returns true.
                try {
                    continuation.resumeWith(result)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.k0()) {
                        r6.A_2.a(context, threadState)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        // UTF-8 decoding helpers: each writes the decoded chars into [chars] at [index].
        @JvmStatic
        @Throws(f2_2::class)
        fun handleFourBytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte, chars: CharArray, index: Int) {
            // Bytes are signed, so continuation bytes 0x80–0xBF are -128..-65. The shifted sum
            // rejects overlong forms (F0 80–8F) and values above U+10FFFF (F4 90+).
            if (isNotTrailingByte(b2) ||
                ((b2 + 112 + (b1.toInt() shl 28)) shr 30) != 0 ||
                isNotTrailingByte(b3) ||
                isNotTrailingByte(b4)
            ) {
                throw f2_2("Protocol message had invalid UTF-8.", 0)
            }
            val codePoint = ((b1.toInt() and 7) shl 18) or
                ((b2.toInt() and 0x3f) shl 12) or
                ((b3.toInt() and 0x3f) shl 6) or
                (b4.toInt() and 0x3f)
            // Supplementary code points need two chars, so the caller must leave room at index+1.
            // For example, F0 90 80 80 gives U+10000, which becomes 0xD800 and 0xDC00.
            chars[index] = ((codePoint ushr 10) + 55232).toChar()
            chars[index + 1] = ((codePoint and 0x3ff) + 56320).toChar()
        }

        @JvmStatic
        @Throws(f2_2::class)
        fun handleThreeBytes(b1: Byte, b2: Byte, b3: Byte, chars: CharArray, index: Int) {
            // This rejects overlong E0 with a second byte below 0xA0, and ED with 0xA0+, which
            // would encode UTF-16 surrogates.
            if (!isNotTrailingByte(b2) &&
                !(b1.toInt() == -32 && b2 < -96) &&
                !(b1.toInt() == -19 && b2 >= -96) &&
                !isNotTrailingByte(b3)
            ) {
                chars[index] = (((b1.toInt() and 0xf) shl 12) or
                    ((b2.toInt() and 0x3f) shl 6) or
                    (b3.toInt() and 0x3f)).toChar()
                return
            }
            throw f2_2("Protocol message had invalid UTF-8.", 0)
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

        @JvmStatic
        @Throws(f2_2::class)
        fun handleTwoBytes(b1: Byte, b2: Byte, chars: CharArray, index: Int) {
            // -62 is 0xC2; lead bytes C0 and C1 would only give overlong encodings.
            if (b1 < -62 || isNotTrailingByte(b2)) {
                throw f2_2("Protocol message had invalid UTF-8.", 0)
            }
            chars[index] = (((b1.toInt() and 0x1f) shl 6) or (b2.toInt() and 0x3f)).toChar()
        }

        @JvmStatic
        fun isOneByte(b: Byte): Boolean {
            // Signed bytes 0..127 are exactly the single-byte ASCII range.
            return b >= 0
        }

        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean {
            // True for ASCII and lead bytes (0xC0+), false only for continuation bytes 0x80–0xBF.
            return b > -65
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun b_4(message: M5_2): Any? {
        return nW.a(message as rR)
    }

    // Behaviour depends on the kind passed to the constructor
    override fun c(o: Any?) {
        // Each kind casts o to a fixed type; a mismatched object throws ClassCastException.
        when (kind) {
            5 -> (o as R2.a_2).q()
            9 -> o as J10?
            else -> (o as q40).b
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun d(algorithm: String?, provider: Provider?): Any? {
        // A null provider falls back to the first installed provider that supports the algorithm.
        // Unknown names throw NoSuchAlgorithmException.
        return if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(algorithm, provider)
    }
}
