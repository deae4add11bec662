/*
 * Sends a queued upload and handles its response. upload passes the request, the appId, an sD
 * built from the attempt number and a qM wrapping this callback to uD.a. deliverResponse first
 * checks the scheduler's thread and initialization. On success it deletes the batch, then either
 * sends the next batch for the same appId or schedules the next upload. On failure it logs a short
 * error, marks the batch for retry and schedules.
 */
package app.tasks;

import com.google.android.gms.internal.ads.qM;
import com.google.android.gms.internal.ads.sD;
import com.google.android.gms.internal.ads.uD;

import request.RequestData;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class UploadCallback implements ResponseCallback {

    public Object owner;
    public Object uploadClient;
    public Object appId;

    public synchronized void upload(RequestData uploadRequest, int attempt){
        sD uploadListener = new sD(attempt);
        qM uploadCallback = new qM(7, this);
        String appId =  (String)this.appId;
        uD client = (uD)uploadClient;
        client.a(uploadRequest, appId, uploadListener, uploadCallback);
    }

    @Override
    public void deliverResponse(String url, int statusCode, IOException exception, byte[] body, Map headers) {
        byte[] body1 = body;
        UploadManager owner = (UploadManager)this.owner;
        owner.getScheduler().checkThread();
        owner.checkInitialized();
        try {
            // A null body becomes empty so the failure preview below needs no null check.
            if (body1 == null) {
                body1 = new byte[0];
            }
            // Here uploadClient holds the QueuedBatch whose rowId names the row to delete or mark
            // for retry.
            long batchId = ((QueuedBatch)this.uploadClient).rowId;
            String appId = (String)this.appId;
            // Only 200 or 204 with no transport error counts as success; a 201, for example, is
            // handled as a failure and retried.
            if ((statusCode == 200 || statusCode == 204) && exception == null) {
                MeasurementStore store = owner.database;
                UploadManager.requireInitialized(store);
                store.deleteQueued(batchId);
                owner.getLogger().verbose.logWithTwoValues(appId, Integer.valueOf(statusCode), "Successfully uploaded batch from upload queue. appId, status");
                NetworkMonitor network = owner.network;
                UploadManager.requireInitialized(network);
                if (network.isConnected()) {
                    MeasurementStore queuedStore = owner.database;
                    UploadManager.requireInitialized(queuedStore);
                    // While online and more batches remain for this appId, the next one is sent at
                    // once; returning here still runs the finally block.
                    if (queuedStore.hasQueued(appId)) {
                        owner.uploadFor(appId);
                        return;
                    }
                }
                owner.scheduleNext();
                return;
            }
            // A non-2xx status or a transport error leaves the batch queued for a later retry.
            String response = new String(body1, StandardCharsets.UTF_8);
            // At most the first 32 characters of the body are logged, so a 50-character body gives
            // 32 and an empty body gives an empty preview; a transport error, when present, is
            // logged in its place.
            String preview = response.substring(0, Math.min(32, response.length()));
            owner.getLogger().notice.logWithThreeValues("Network upload failed. Will retry later. appId, status, error", appId, Integer.valueOf(statusCode), exception == null ? preview : exception);
            MeasurementStore store = owner.database;
            UploadManager.requireInitialized(store);
            store.markRetry(batchId);
            owner.scheduleNext();
        } finally {
            // Runs after success, failure or any exception inside the try, so uploading is cleared
            // before every afterUpload call.
            owner.uploading = false;
            owner.afterUpload();
        }
    }
}
