package permission

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds whether the app may draw overlays, as last read by OverlayPermissionActivity.
 */
class PermissionViewModel(application: Application) : AndroidViewModel(application) {
    val overlayState = MutableStateFlow(false)
}
