package app.activity;

import D3.P_2;
import D3.W_2;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import databinding.DialogExitSheetBinding;
import io.japp.blackscreen.MyApplication;
import io.japp.blackscreen.R;

/**
 * Exit sheet that hosts the app-wide banner ad view and an exit button. The sheet keeps the
 * binding only while its view exists.
 */
public final class AppExitBottomSheet extends com.google.android.material.bottomsheet.c_2 {
    public DialogExitSheetBinding bindings;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        d6.j_2.e(inflater, "inflater");
        return inflater.inflate(2131558437, container, false);
    }

    @Override
    public final void K(View view, Bundle bundle) {
        d6.j_2.e(view, "view");
        // Holds the id looked up last, so the error below names the first required view that is
        // missing.
        int missingId = 2131361865;
        FrameLayout adContainer = (FrameLayout) W_2.d(view, 2131361865);
        if (adContainer != null) {
            missingId = R.id.btn_exit;
            MaterialButton btnExit = (MaterialButton) W_2.d(view, R.id.btn_exit);
            if (btnExit != null) {
                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                LinearLayout root = (LinearLayout) view;
                DialogExitSheetBinding binding = new DialogExitSheetBinding();
                binding.adContainer = adContainer;
                binding.exitButton = btnExit;
                this.bindings = binding;
                Application application = N().getApplication();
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
                        // A view can have only one parent, and addView throws
                        // IllegalStateException if it is still attached elsewhere. So the banner
                        // is detached first.
                        ViewParent parent = adView.getParent();
                        if (parent instanceof ViewGroup) {
                            viewGroup = (ViewGroup) parent;
                        }
                        if (viewGroup != null) {
                            viewGroup.removeView(adView);
                        }
                        DialogExitSheetBinding bindingForAd = this.bindings;
                        if (bindingForAd != null) {
                            ((FrameLayout) bindingForAd.adContainer).addView(adView);
                        }
                    }
                }
                DialogExitSheetBinding bindingForButton = this.bindings;
                if (bindingForButton != null) {
                    ((MaterialButton) bindingForButton.exitButton).setOnClickListener(new FinishOrPurchaseClickListener(0, this));
                }
                e.k dialog = (com.google.android.material.bottomsheet.b_2) X();
                // The callback is bound to the view's lifecycle owner, which is null before
                // onCreateView and after onDestroyView.
                p0.N_2 owner = this.t0;
                if (owner == null) {
                    String message = "Can't access the Fragment View's LifecycleOwner for " + this
                            + " when getView() is null i.e., before onCreateView() or after onDestroyView()";
                    throw new IllegalStateException(message);
                }
                BackPressCallback backPressCallback = new BackPressCallback(this);
                P_2.b(dialog.F, owner, backPressCallback);
                return;
            }
        }
        // getResourceName turns the id into a readable name for the error message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        d6.j_2.e(dialog, "dialog");
        super.onDismiss(dialog);
        DialogExitSheetBinding binding = this.bindings;
        if (binding != null) {
            // Empty the container so the shared banner has no parent here and another screen can
            // add it.
            ViewGroup adContainer = (FrameLayout) binding.adContainer;
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        }
        // Cleared on dismiss, so every later read of bindings must handle null.
        this.bindings = null;
    }
}
