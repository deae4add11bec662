/*
 * Tests two ShortcutHelper checks. The first is that acknowledgePurchase leaves a purchase
 * unacknowledged when its signature does not verify. The second is that isForegroundServiceRunning
 * looks at a running-service entry's foreground flag, not only at whether the entry is there.
 * RecordingClient reports itself ready and keeps the params it last received, so a field still
 * null after the call shows acknowledgePurchase never reached the client.
 */
package app.blackscreen.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import io.japp.blackscreen.service.ForegroundService;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    /** A connected client that records what the app asks it to acknowledge. */
    static final class RecordingClient extends BillingClient {
        /**
         * Stays null until acknowledgePurchase is called on this client.
         */
        AcknowledgePurchaseParams acknowledged;
        /**
         * Reporting ready means a readiness check cannot be what stops the acknowledgement.
         */
        public boolean isReady() { return true; }
        public void startConnection(BillingClientStateListener listener) {}
        public void endConnection() {}
        public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) {}
        public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) {}
        public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { acknowledged = p; }
        public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return null; }
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsNeverAcknowledged() throws Exception {
        RecordingClient client = new RecordingClient();
        // A purchase in purchase state 0 that is not yet acknowledged, paired with a signature
        // string that cannot verify.
        Purchase purchase = new Purchase("{\"purchaseState\":0,\"acknowledged\":false,\"purchaseToken\":\"t\",\"productIds\":[\"pro\"]}", "c2ln");
        ShortcutHelper.acknowledgePurchase(client, purchase, "inapp");
        assertNull(client.acknowledged);
    }

    @Test
    public void aStartedServiceCountsAsRunningOnlyInTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // The only running service listed is this app's ForegroundService, started but not in the
        // foreground.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, ForegroundService.class);
        info.foreground = false;
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        // Being listed is not enough: a false foreground flag makes the check return false.
        assertFalse(ShortcutHelper.isForegroundServiceRunning(app));
    }
}
