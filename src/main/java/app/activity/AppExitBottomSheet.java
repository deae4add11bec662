/*
 * Exit bottom sheet that holds an exit button and borrows the application-wide banner ad view.
 * onCreateView inflates the layout. onViewCreated then binds the two child views by hand, moves
 * the banner into the ad container, and wires the button and a back-press callback. onDismiss
 * empties the container and drops the binding. The banner is one shared view, and a view can have
 * only one parent, so it must be detached from its old parent before it is added here.
 */
package app.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import databinding.DialogExitSheetBinding;
import io.japp.blackscreen.MyApplication;
import io.japp.blackscreen.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppExitBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set in onViewCreated and cleared in onDismiss. Every use first checks it for null.
     */
    public DialogExitSheetBinding bindings;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_exit_sheet, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId tracks which lookup is running, so the exception below names the first child
        // view that was not found.
        int missingId = R.id.ad_container;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_container);
        if (adContainer != null) {
            missingId = R.id.btn_exit;
            MaterialButton btnExit = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_exit);
            if (btnExit != null) {
                // Assumes the layout root is a LinearLayout. The cast throws if it is not.
                LinearLayout root = (LinearLayout) view;
                DialogExitSheetBinding binding = new DialogExitSheetBinding();
                binding.adContainer = adContainer;
                binding.exitButton = btnExit;
                this.bindings = binding;
                Application application = requireActivity().getApplication();
                ViewGroup viewGroup = null;
                MyApplication myApplication;
                if (application instanceof MyApplication) {
                    myApplication = (MyApplication) application;
                } else {
                    myApplication = null;
                }
                // Moves the shared banner ad view into this sheet.
                if (myApplication != null) {
                    View adView = myApplication.bannerAdView;
                    if (adView != null) {
                        // addView throws if the view already has a parent, so the banner is
                        // removed from its current ViewGroup first. A banner with no parent is
                        // added directly.
                        ViewParent parent = adView.getParent();
                        if (parent instanceof ViewGroup) {
                            viewGroup = (ViewGroup) parent;
                        }
                        if (viewGroup != null) {
                            viewGroup.removeView(adView);
                        }
                        DialogExitSheetBinding bindingForAd = this.bindings;
                        if (bindingForAd != null) {
                            bindingForAd.adContainer.addView(adView);
                        }
                    }
                }
                DialogExitSheetBinding bindingForButton = this.bindings;
                if (bindingForButton != null) {
                    // The exit button's listener gets kind 0 and this sheet as its target.
                    bindingForButton.exitButton.setOnClickListener(new FinishOrPurchaseClickListener(0, this));
                }
                BottomSheetDialog dialog = (BottomSheetDialog) requireDialog();
                // The callback is bound to the view's lifecycle owner, which exists only between
                // onCreateView and onDestroyView.
                LifecycleOwner owner = getViewLifecycleOwner();
                BackPressCallback backPressCallback = new BackPressCallback(this);
                // The callback starts enabled. The dispatcher drops it when the view lifecycle is
                // destroyed, so reopening the sheet does not stack callbacks.
                OnBackPressedDispatcherKt.addCallback(dialog.getOnBackPressedDispatcher(), owner, true, backPressCallback);
                return;
            }
        }
        // Reached when either child view is absent. getResourceName turns the numeric id into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        DialogExitSheetBinding binding = this.bindings;
        if (binding != null) {
            ViewGroup adContainer = binding.adContainer;
            if (adContainer != null) {
                // Removing the banner here frees it from this container, so another ViewGroup can
                // add it once the sheet is gone.
                adContainer.removeAllViews();
            }
        }
        // Cleared so later calls find no binding, and the sheet's views are not kept after
        // dismissal.
        this.bindings = null;
    }
}
