/*
 * When run, calls toError on the stored FormError and discards the result. The host argument is
 * not kept.
 */
package consent;

import hosts.FormHost;

public final class FormShowRunnable implements Runnable {
    public final FormError error;

    public FormShowRunnable(FormHost host, FormError error) {
        super();
        this.error = error;
    }

    @Override
    public void run() {
        this.error.toError();
    }
}
