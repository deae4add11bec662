/*
 * Provides five constant instances whose get reads a value from a different measurement flag
 * source, chosen by kind. It also holds two static helpers. bindLifecycle registers an enabled
 * dispatcher callback that wraps an Action, and roundToStep snaps a touch position on a StepView
 * to a step and maps it onto the view's maximum.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.c6_2;
import com.google.android.gms.internal.measurement.f6_2;
import com.google.android.gms.internal.measurement.q5_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.y6_2;

import dispatch.Dispatcher;
import dispatch.DispatcherCallback;
import functions.Action;
import widgets.StepView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public final class LifecycleBinder implements ValueSupplier {
    /**
     * Created on first use by roundToStep and then shared. It formats with at most two decimals
     * and always uses '.' as the separator, whatever the device locale, so Float.parseFloat can
     * read its output back.
     */
    public static DecimalFormat numberFormat;
    public static LifecycleBinder instance;
    /**
     * Kinds 0 to 3 each have their own branch in get; kind 4 and any other value use the default
     * branch.
     */
    public static final LifecycleBinder FIRST = new LifecycleBinder(0);
    public static final LifecycleBinder SECOND = new LifecycleBinder(1);
    public static final LifecycleBinder THIRD = new LifecycleBinder(2);
    public static final LifecycleBinder FOURTH = new LifecycleBinder(3);
    public static final LifecycleBinder FIFTH = new LifecycleBinder(4);
    public final int kind;

    public LifecycleBinder(final int kind) {
        this.kind = kind;
    }

    public static void bindLifecycle(Dispatcher onBackPressedDispatcher,
                                    final androidx.lifecycle.v_2 lifecycleOwner,
                                    final Action callback) {
        final DispatcherCallback onBackPressedCallback = new DispatcherCallback(true, callback);
        // With an owner, the callback is registered through addCallbackForOwner; a null owner
        // registers it directly on the dispatcher.
        if (lifecycleOwner != null) {
            onBackPressedDispatcher.addCallbackForOwner(lifecycleOwner, onBackPressedCallback);
        } else {
            onBackPressedDispatcher.addCallback(onBackPressedCallback);
        }
    }

    public static float roundToStep(StepView seekBar, float step, float position) {
        if (numberFormat == null) {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            decimalFormatSymbols.setDecimalSeparator('.');
            numberFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        }
        DecimalFormat decimalFormat = numberFormat;
        float left = seekBar.getLeft();
        float width = (float) seekBar.getWidth();
        // The position becomes a fraction of the view width, cut to two decimals: left 100, width
        // 400 and position 300 give 0.5.
        float parseFloat = Float.parseFloat(decimalFormat.format((position - left) / width));
        // Dividing by step, rounding and multiplying back picks the nearest multiple: 0.6 with
        // step 0.25 gives round(2.4) = 2, which is 0.5.
        float round = ((float) Math.round(parseFloat / step)) * step;
        // The view's tag must hold an Integer. The result is that maximum minus the distance from
        // the rounded fraction to 1, so a maximum of 5 with a fraction of 0.5 gives 4.5.
        int max = ((Integer) seekBar.getTag()).intValue();
        return Float.parseFloat(decimalFormat.format(((float) max) - (1.0f - round)));
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                List list = FlagRegistry.entries;
                return ((y6_2) x6_2.E.D.D).b();
            case 1:
                List list2 = FlagRegistry.entries;
                return q5_2.E.get().c();
            case 2:
                List list3 = FlagRegistry.entries;
                // Only this branch narrows its value to int before it is returned.
                return (int) c6_2.E.get().h();
            case 3:
                List list4 = FlagRegistry.entries;
                return q5_2.E.get().e();
            default:
                List list5 = FlagRegistry.entries;
                return f6_2.E.get().d();
        }
    }
}
