/*
 * Adjusts accessibility for the dialog. After the original delegate fills in the node info, the
 * node gets a dismiss action and is marked dismissable only while the dialog's M field is true. In
 * that case a dismiss action cancels the dialog, and every other action goes to the base class.
 */
package ui.sheet;

import compat.AccessibilityDelegateBase;

import accessibility.NodeInfoWrapper;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.b_2;

public final class DismissAccessibilityDelegate extends AccessibilityDelegateBase {
    public final b_2 dialog;

    public DismissAccessibilityDelegate(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper info) {
        View.AccessibilityDelegate original = this.originalDelegate;
        AccessibilityNodeInfo node = info.node;
        // The original delegate runs first, so the dismiss settings below override whatever it
        // set.
        original.onInitializeAccessibilityNodeInfo(view, node);
        if (dialog.M) {
            info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
            node.setDismissable(true);
        } else {
            node.setDismissable(false);
        }
    }

    @Override
    public final boolean performAction(View view, int action, Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_DISMISS && dialog.M) {
            dialog.cancel();
            return true;
        }

        // This path also covers a dismiss request while M is false.
        return super.performAction(view, action, args);
    }
}
