/*
 * Runs the onboarding screen that shows whether the app may draw overlays and post notifications,
 * and lets the user continue. Construction sets up the ViewModel producers and the permission
 * result launcher. onCreate binds the layout's required views, reporting the first missing one,
 * then attaches listeners and starts a lifecycle-scoped state observer. updateSwitches mirrors the
 * live grants onto both switches and enables the continue button. onResume repeats it after
 * pushing the current overlay grant into the ViewModel's state. All view access goes through
 * binding, which is set only when every required view was found.
 */
package io.japp.blackscreen.ui.onboarding.permission;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import io.japp.blackscreen.R;

import unnamed.ActivityLauncher;
import unnamed.ActivityResultStarterContract;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.ContextCompat;
import unnamed.CoroutineBuildersKt;
import unnamed.ErrorReporter;
import unnamed.FinishOnClickListener;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.LazyViewModel;
import unnamed.Lambda;
import unnamed.LifecycleOwnerKt;
import unnamed.MutableState;
import unnamed.NotificationSwitchListener;
import unnamed.ObserveStateBlock;
import unnamed.OpenSettingsClickListener;
import unnamed.OverlayPermissionBinding;
import unnamed.OverlayPermissionClickListener;
import unnamed.OverlayPermissionContract;
import unnamed.OverlayPermissionViewModel;
import unnamed.Reflection;
import unnamed.SettingsSwitchListener;
import unnamed.ViewFinder;

public final class OverlayPermissionActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Null until onCreate finds every required view. Each access below re-checks it and throws if
     * it is still unset, so every method using it assumes onCreate completed.
     */
    public OverlayPermissionBinding binding;
    /**
     * Taken from the extra_from_settings extra; false when the extra is absent.
     */
    public boolean fromSettings;
    /**
     * Registered in the constructor, since AndroidX needs activity-result registration before the
     * activity is started; the contract is given this activity.
     */
    public final ActivityLauncher permissionLauncher;
    /**
     * The three producers defer the store, factory and creation-extras lookups to this activity
     * until getValue is first called.
     */
    public final LazyViewModel viewModel;

    public OverlayPermissionActivity() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override // unnamed.Function0
            public final Object invoke() {
                return OverlayPermissionActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override // unnamed.Function0
            public final Object invoke() {
                return OverlayPermissionActivity.this.getViewModelStore();
            }
        }
        final class ExtrasProducer extends Lambda implements Function0 {
            public ExtrasProducer() {
                super(0);
            }

            @Override // unnamed.Function0
            public final Object invoke() {
                return OverlayPermissionActivity.this.getDefaultViewModelCreationExtras();
            }
        }
        this.viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(OverlayPermissionViewModel.class), new StoreProducer(), factoryProducer, new ExtrasProducer());
        ActivityResultStarterContract contract = new ActivityResultStarterContract();
        this.permissionLauncher = (ActivityLauncher) registerForActivityResult(new OverlayPermissionContract(this), contract);
    }

    public final void updateSwitches() {
        // Syncs the overlay and notification permission switches.
        boolean checkSelfPermission;
        // Needs the binding built in onCreate; a null binding throws from this check.
        OverlayPermissionBinding it = this.binding;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The overlay switch always shows the live grant, read fresh on each call.
        it.overlaySwitch.setChecked(Settings.canDrawOverlays(this));
        // Notifications are a runtime permission only from API 33, so only there does the switch
        // show a real grant.
        if (Build.VERSION.SDK_INT >= 33) {
            OverlayPermissionBinding it2 = this.binding;
            if (it2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // A result of zero checks the switch; any other result leaves it unchecked.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                checkSelfPermission = true;
            } else {
                checkSelfPermission = false;
            }
            it2.notificationSwitch.setChecked(checkSelfPermission);
        } else {
            OverlayPermissionBinding it3 = this.binding;
            if (it3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // Below API 33 the row is dimmed to half opacity, the switch is disabled and forced
            // on, and the label is swapped to the API-33 text, so the user cannot change it.
            it3.permissionRow.setAlpha(0.5f);
            OverlayPermissionBinding it4 = this.binding;
            if (it4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            it4.notificationSwitch.setEnabled(false);
            OverlayPermissionBinding it5 = this.binding;
            if (it5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            it5.notificationText.setText(getString(R.string.permission_title_notification_api33_plus));
            OverlayPermissionBinding it6 = this.binding;
            if (it6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            it6.notificationSwitch.setChecked(true);
        }
        // Continue is enabled after every refresh whatever the switches show, so it never waits on
        // either permission.
        enableContinueButton();
    }

    /**
     * Opens the system overlay screen for this package with startActivity rather than the
     * registered launcher. The overlay switch picks up any change in onResume when the user
     * returns.
     */
    public final void openOverlaySettings() {
        Intent permIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
        startActivity(permIntent);
    }

    /**
     * Sets the button enabled and fully opaque; it only ever turns the button on.
     */
    public final void enableContinueButton() {
        OverlayPermissionBinding it = this.binding;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        it.continueButton.setEnabled(true);
        OverlayPermissionBinding it2 = this.binding;
        if (it2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        it2.continueButton.setAlpha(1.0f);
    }

    @Override // unnamed.BaseActivity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root later becomes the content view.
        View view = getLayoutInflater().inflate(2131558430, null, false);
        // Binds views by ID; the first missing one is reported at the end
        int missingId = 2131361932;
        // Before each lookup, missingId is set to the ID about to be searched, so a null result
        // drops straight to the error report with that ID. For example, if the first two views are
        // found and the third is null, the third ID is reported.
        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131361932) != null) {
            missingId = 2131361970;
            MaterialButton continueButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131361970);
            if (continueButton != null) {
                missingId = 2131362134;
                // This LinearLayout, like the first one, only has to exist; neither is passed into
                // the binding.
                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362134) != null) {
                    missingId = 2131362144;
                    MaterialTextView notificationButton = (MaterialTextView) ViewFinder.findChildViewById(view, 2131362144);
                    if (notificationButton != null) {
                        missingId = 2131362287;
                        LinearLayout permissionRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362287);
                        if (permissionRow != null) {
                            missingId = 2131362288;
                            MaterialTextView notificationText = (MaterialTextView) ViewFinder.findChildViewById(view, 2131362288);
                            if (notificationText != null) {
                                missingId = 2131362289;
                                MaterialSwitch notificationSwitch = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131362289);
                                if (notificationSwitch != null) {
                                    missingId = 2131362322;
                                    LinearLayout closeButton = (LinearLayout) ViewFinder.findChildViewById(view, 2131362322);
                                    if (closeButton != null) {
                                        missingId = 2131362323;
                                        MaterialSwitch overlaySwitch = (MaterialSwitch) ViewFinder.findChildViewById(view, 2131362323);
                                        if (overlaySwitch != null) {
                                            // The inflated root must be a ConstraintLayout, or
                                            // this cast throws.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            // No listener is attached until every view is found
                                            // and the binding is assigned.
                                            this.binding = new OverlayPermissionBinding(root, continueButton, notificationButton, permissionRow, notificationText, notificationSwitch, closeButton, overlaySwitch);
                                            setContentView(root);
                                            this.fromSettings = getIntent().getBooleanExtra("extra_from_settings", false);
                                            OverlayPermissionBinding it = this.binding;
                                            if (it == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            // Listeners are wired only after the binding exists;
                                            // each is constructed with this activity.
                                            it.closeButton.setOnClickListener(new FinishOnClickListener(this));
                                            OverlayPermissionBinding it2 = this.binding;
                                            if (it2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            it2.overlaySwitch.setOnClickListener(new SettingsSwitchListener(0, this));
                                            OverlayPermissionBinding it3 = this.binding;
                                            if (it3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            it3.notificationButton.setOnClickListener(new NotificationSwitchListener(0, this));
                                            OverlayPermissionBinding it4 = this.binding;
                                            if (it4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            it4.permissionRow.setOnClickListener(new OverlayPermissionClickListener(this));
                                            OverlayPermissionBinding it5 = this.binding;
                                            if (it5 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            it5.notificationSwitch.setOnClickListener(new OpenSettingsClickListener(this));
                                            OverlayPermissionBinding it6 = this.binding;
                                            if (it6 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            it6.continueButton.setOnClickListener(new ClickListener(this, 0));
                                            // The state observer runs in the lifecycle scope, so
                                            // it is cancelled together with the activity.
                                            CoroutineBuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ObserveStateBlock(this, null), 3);
                                            // Initial sync from the current grants; onResume runs
                                            // it again right after.
                                            updateSwitches();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The message names the resource entry of missingId,
        // and binding stays null.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // unnamed.BaseActivity
    public final void onResume() {
        super.onResume();
        // getValue obtains the ViewModel through the store, factory and extras producers set up in
        // the constructor.
        OverlayPermissionViewModel model = (OverlayPermissionViewModel) this.viewModel.getValue();
        MutableState overlayState = model.overlayPermissionState;
        Application application = model.application;
        // The grant is read with the ViewModel's Application context and stored in
        // overlayPermissionState. This lets the ViewModel see a change made in system settings
        // while the activity was paused.
        Boolean canDrawOverlays = Settings.canDrawOverlays(application);
        overlayState.updateState(null, canDrawOverlays);
        // Re-syncs both switches, which is how returning from openOverlaySettings updates the
        // overlay switch.
        updateSwitches();
    }
}
