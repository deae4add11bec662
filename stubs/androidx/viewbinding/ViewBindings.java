/*
 * Stand-in for androidx.viewbinding.ViewBindings (the viewbinding library is not served here):
 * only the member the app's hand-written bindings call.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() { }

    /** Finds the view with the given id among the direct children of rootView (or their subtrees), or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}
