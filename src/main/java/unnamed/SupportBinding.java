/*
 * Looks up each view of the support screen's layout once, when inflate builds the binding, and
 * keeps it in a public field, so the screen can set texts, visibility and clicks without searching
 * again. The caller must make getRoot() its content view, because inflate attaches the layout to
 * no parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import io.japp.blackscreen.R;

/** View binding of layout activity_support (written by hand), for SupportActivity. */
public final class SupportBinding {
    /**
     * The inflated layout itself; the fields below are its descendants, found by id.
     */
    private final LinearLayout rootView;
    public final TextView saleEndText;
    public final TextView saleOffText;
    public final TextView purchased;
    public final Button purchase;
    public final View paymentLayout;
    public final MaterialCardView cardFreePlan;
    public final MaterialCardView cardRecurringPlan;
    public final MaterialCardView cardSale;

    /**
     * Reached only through inflate. A field is null if the layout has no view with that id, since
     * findViewById returns null then.
     */
    private SupportBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.saleEndText = rootView.findViewById(R.id.sale_end_text);
        this.saleOffText = rootView.findViewById(R.id.sale_off_text);
        this.purchased = rootView.findViewById(R.id.purchased);
        this.purchase = rootView.findViewById(R.id.purchase);
        this.paymentLayout = rootView.findViewById(R.id.payment_layout);
        this.cardFreePlan = rootView.findViewById(R.id.card_free_plan);
        this.cardRecurringPlan = rootView.findViewById(R.id.card_recurring_plan);
        this.cardSale = rootView.findViewById(R.id.card_sale);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SupportBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent means the root's own layout_ attributes are ignored until it is
        // attached. The cast requires the layout's top element to be a LinearLayout.
        return new SupportBinding((LinearLayout) inflater.inflate(R.layout.activity_support, null, false));
    }
}
