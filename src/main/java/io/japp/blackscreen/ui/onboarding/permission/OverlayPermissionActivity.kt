/*
 * Runs an onboarding screen with two permission rows, display over other apps and notifications,
 * whose switches mirror the current grant state. Clicks on the rows, the switches, the help text
 * and the continue button go to separate listener objects. When the activity resumes, it re-reads
 * the overlay grant into viewModel.overlayState, and a collector started in onCreate redraws the
 * switches on each emitted value. Below Android 13 the notification row is dimmed and shown as
 * granted.
 */
package io.japp.blackscreen.ui.onboarding.permission

import databinding.OverlayPermissionBinding
import permission.NotificationRowClickListener
import permission.HowToClickListener
import permission.OverlayRowClickListener
import permission.PermissionViewModel
import results.PermissionResultCallback
import app.activity.ActionClickListener
import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import io.japp.blackscreen.R
import kotlinx.coroutines.launch

class OverlayPermissionActivity : AppCompatActivity() {

    lateinit var binding: OverlayPermissionBinding
    val viewModel: PermissionViewModel by viewModels()

    /**
     * Set from the extra_from_settings intent extra in onCreate.
     */
    @JvmField var fromSettings = false

    /**
     * Registered during construction, before the activity starts, which the Activity Result API
     * requires; results go to PermissionResultCallback.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OverlayPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fromSettings = intent.getBooleanExtra("extra_from_settings", false)

        binding.overlayRow.setOnClickListener(OverlayRowClickListener(this, 0))
        binding.overlaySwitch.setOnClickListener(OverlayRowClickListener(this, 0))
        binding.actionText.setOnClickListener(HowToClickListener(0, this))
        binding.notificationRow.setOnClickListener(NotificationRowClickListener(this, 0))
        binding.notificationSwitch.setOnClickListener(NotificationRowClickListener(this, 0))
        binding.continueButton.setOnClickListener(ActionClickListener(1, this))

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.overlayState.collect { updateSwitches() }
        }

        updateSwitches()
    }

    override fun onResume() {
        super.onResume()
        // The overlay grant can change in system settings while this activity is paused, so it is
        // read again on each resume.
        val granted = Settings.canDrawOverlays(viewModel.getApplication<Application>())
        viewModel.overlayState.value = granted
        updateSwitches()
    }

    fun updateSwitches() {
        binding.overlaySwitch.setChecked(Settings.canDrawOverlays(this))

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationPermissionGranted = ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            binding.notificationSwitch.setChecked(notificationPermissionGranted)
        } else {
            // On older versions notifications need no runtime grant, so the row is dimmed, its
            // switch is disabled and checked, and the description says no grant is needed.
            binding.notificationRow.setAlpha(0.5f)
            binding.notificationSwitch.setEnabled(false)
            val notRequiredString = getString(R.string.notification_desc_not_required)
            binding.notificationDesc.setText(notRequiredString)
            binding.notificationSwitch.setChecked(true)
        }
        // The continue button is enabled on every refresh, whatever the switch states.
        enableContinueButton()
    }

    /**
     * Opens the system overlay-permission screen for this package through a package: URI; the
     * outcome is picked up in onResume.
     */
    fun openOverlaySettings() {
        startActivity(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
        )
    }

    fun enableContinueButton() {
        binding.continueButton.setEnabled(true)
        binding.continueButton.setAlpha(1.0f)
    }
}
