package model

import java.io.Serializable

/**
 * One tile of the screen-mode picker (ScreenModePreference): the stored mode is [index]; [id] is
 * the unlock id that PrefsStore.isRecentlyShown checks for a premium mode.
 */
class ScreenModeItem(
    @JvmField val premium: Boolean,
    @JvmField val iconRes: Int,
    @JvmField val titleRes: Int,
    @JvmField val index: Int,
    @JvmField val id: Int,
) : Serializable
