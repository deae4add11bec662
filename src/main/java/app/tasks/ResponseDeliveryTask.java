/*
 * Carries a finished response and, when run, passes each part unchanged to a ResponseCallback, so
 * the callback runs on whatever thread executes the task.
 */
package app.tasks;

import common.EventUtils;

import java.io.IOException;
import java.util.Map;

public final class ResponseDeliveryTask implements Runnable {
    public final ResponseCallback callback;
    public final IOException error;
    public final byte[] body;
    public final Map headers;
    public final String url;
    public final int responseCode;

    public ResponseDeliveryTask(String url, ResponseCallback callback, int responseCode, IOException error, byte[] body, Map headers) {
        // Only the callback is null-checked; url, error, body and headers are stored as given,
        // nulls included, and passed through untouched.
        EventUtils.checkNotNull(callback);
        this.callback = callback;
        this.responseCode = responseCode;
        this.error = error;
        this.body = body;
        this.url = url;
        this.headers = headers;
    }

    public final void run() {
        this.callback.deliverResponse(this.url, this.responseCode, this.error, this.body, this.headers);
    }
}
