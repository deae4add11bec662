/*
 * Single-method callback that receives a String key and a Bundle.
 */
package app.billing;

import android.os.Bundle;

public interface KeyValueCallback {
    void onKeyValue(String key, Bundle bundle);
}
