package unnamed

import java.util.Calendar

/** Time of day for the remove-ads sale: the daily sale runs out at midnight. */
object TimeConfig {
    /** Milliseconds since local midnight. */
    val date: Long
        get() {
            val midnight = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            return System.currentTimeMillis() - midnight.timeInMillis
        }
}
