/*
 * Runs the consent flow for the MainActivity held by a StateConsumer. It first returns quietly if
 * the activity's own consent state reports status 1 or 3. Otherwise it reads the shared
 * component's state. The completion callback fires directly when that state is flagged
 * misconfigured or its status is 1 or 3. In any other case a form is built through FormFactory and
 * loaded with callbacks that wrap the same completion callback.
 */
package consent;

import app.activity.PurchaseDoneCallback;
import app.activity.StateConsumer;
import app.tasks.CallbackAdapter;

import inject.CachedProvider;

import io.japp.blackscreen.ui.MainActivity;

import java.util.Objects;

import listeners.LoadedFormCallback;

public final class ConsentFlowRunnable implements Runnable {
    public final StateConsumer holder;

    public ConsentFlowRunnable(StateConsumer holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void run() {
        // holder.state must be a MainActivity, or the cast throws ClassCastException.
        MainActivity activity = (MainActivity)this.holder.state;
        ConsentState consentInfo = activity.consentInfo;
        if(consentInfo != null) {
            boolean initialized;
            synchronized (consentInfo.lock) {
                initialized = consentInfo.initialized;
            }
            // The stored status counts only after initialized is read under the state's lock, and
            // an uninitialized state counts as 0. When activity.consentInfo is null this check is
            // skipped.
            if((initialized ? consentInfo.storage.sharedPreferences.getInt("consent_status", 0) : 0) == 1) {
                return;
            }
        }

        consentInfo = activity.consentInfo;
        if(consentInfo != null) {
            boolean initialized;
            synchronized (consentInfo.lock) {
                initialized = consentInfo.initialized;
            }
            if((initialized ? consentInfo.storage.sharedPreferences.getInt("consent_status", 0) : 0) == 3) {
                return;
            }
        }

        PurchaseDoneCallback onConsentComplete = new PurchaseDoneCallback(activity);
        // This may be the first getInstance call, in which case the whole component graph is
        // created here.
        ConsentState consentState = ConsentComponent.getInstance(activity).getConsentInformation();
        EventLogger storage = consentState.storage;
        if(storage.sharedPreferences.getBoolean("is_pub_misconfigured", false)) {
            onConsentComplete.onConfirmed();
            return;
        }

        boolean initialized;
        synchronized (consentState.lock) {
            initialized = consentState.initialized;
        }
        // Example: an initialized state storing 3 leads straight to onConfirmed, while an
        // uninitialized one yields 0 and continues on to the form.
        int status = initialized ? storage.sharedPreferences.getInt("consent_status", 0) : 0;

        if(status == 1 || status == 3) {
            onConsentComplete.onConfirmed();
            return;
        }

        FormFactory formFactory = (FormFactory)((ConsentComponentImpl)ConsentComponent.getInstance(activity)).dependencyProvider.get();
        ThreadGuard.verify();
        LoadedFormCallback onDismissOrFailure = new LoadedFormCallback(activity, 9, onConsentComplete);
        CallbackAdapter onShow = new CallbackAdapter(onConsentComplete);
        Objects.requireNonNull(formFactory);
        ThreadGuard.verify();
        UpgradeViewModel form = (UpgradeViewModel)formFactory.form.get();
        // When the factory yields no form, onShow receives a FormError with code 3 and nothing is
        // loaded. Otherwise a FormComponent is built for the form and its loader gets both
        // callbacks.
        if(form == null) {
            onShow.onError(new FormError("No available form can be built.", 3).toError());
            return;
        }

        ((FormLoader)((CachedProvider)((ComponentBuilder)formFactory.builderProvider.get()).setForm(form).build().loaderProvider).get()).load(onDismissOrFailure, onShow);
    }
}
