/*
 * Single-method callback that receives a Bundle.
 */
package app.billing;

import android.os.Bundle;

public interface BundleCallback {
    public abstract void onBundle(Bundle bundle);
}
