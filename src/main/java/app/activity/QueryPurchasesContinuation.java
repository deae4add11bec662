/*
 * Suspension state for MainActivity's queryPurchases coroutine. result holds the value it resumes
 * with, and label holds the step it continues from.
 */
package app.activity;

import io.japp.blackscreen.ui.MainActivity;

@V5.e_2(c = "io.japp.blackscreen.ui.MainActivity", f = "MainActivity.kt", l = {114, 156}, m = "queryPurchases")
public final class QueryPurchasesContinuation extends V5.c_2 {
    public final MainActivity activity;
    public Object result;
    public int label;

    public QueryPurchasesContinuation(MainActivity mainActivity, V5.c_2 completion) {
        super(completion);
        this.activity = mainActivity;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Setting the sign bit tells queryPurchases it is being resumed with this object, not
        // called fresh, so it picks up at the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.activity.queryPurchases(this);
    }
}
