/*
 * Three Object fields serve two call paths. As a RemoteCall, accept reads them as a ResultHolder,
 * a batch name and a ResultListener, then sends the name with a CallbackStub in a parcel
 * transaction. As an UploadCallback, onUploadComplete reads them as an app id, an UploadBatch and
 * an UploadService, and either deletes the batch or marks it for retry. Either way, it always
 * clears uploadInProgress and calls processPendingWork.
 */
package unnamed;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class BatchUploadCallback implements RemoteCall, UploadCallback {
    public final Object appId;
    public final Object batch;
    public final Object uploadService;

    /**
     * Takes plain Objects so the accept path can store values that are not an app id, a batch and
     * a service.
     */
    public BatchUploadCallback(Object appId, Object batch, Object uploadService) {
        this.appId = appId;
        this.batch = batch;
        this.uploadService = uploadService;
    }

    public BatchUploadCallback(UploadService uploadService, String appId, UploadBatch batch) {
        this.appId = appId;
        this.batch = batch;
        this.uploadService = uploadService;
    }

    @Override
    public void accept(Object client, Object obj) {
        TaskSource taskSource = (TaskSource) obj;
        BaseProxy proxy = (ServiceProxy) ((ServiceClient) client).getService();
        CallbackStub callback = new CallbackStub((ResultHolder) this.appId, (ResultListener) this.uploadService);
        String name = (String) this.batch;
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(name);
        ParcelHelper.writeInterface(parcel, callback);
        proxy.transact(parcel, 28);
    }

    @Override
    public void onUploadComplete(String appId, int timeSinceContainerCreationMs, Throwable error, byte[] address, Map map) {
        Object failure = error;
        long batch_id = ((UploadBatch) this.batch).id;
        UploadService uploadService = (UploadService) this.uploadService;
        String current = (String) this.appId;
        uploadService.getScheduler().checkOnWorkerThread();
        uploadService.ensureStarted();
        try {
            if (address == null) {
                address = new byte[0];
            }
            success: {
                // Success needs timeSinceContainerCreationMs of 200 or 204 together with a null
                // error. Any other value breaks out to the failure path, and so does 200 or 204
                // with a non-null error.
                if (timeSinceContainerCreationMs != 200) {
                    if (timeSinceContainerCreationMs != 204) {
                        break success;
                    }
                    timeSinceContainerCreationMs = 204;
                }
                if (error == null) {
                    UploadStore store = uploadService.store;
                    UploadService.checkInitialized(store);
                    store.deleteBatch(batch_id);
                    uploadService.getLogger().verboseLog.logWithArgs(current, timeSinceContainerCreationMs, "Successfully uploaded batch from upload queue. appId, status");
                    NetworkMonitor network = uploadService.networkMonitor;
                    UploadService.checkInitialized(network);
                    // After a success, when the network is connected and more data is pending for
                    // the same app id, that data is uploaded right away; otherwise the next upload
                    // is only scheduled.
                    if (network.isConnected()) {
                        UploadStore pendingStore = uploadService.store;
                        UploadService.checkInitialized(pendingStore);
                        if (pendingStore.hasPendingData(current)) {
                            uploadService.uploadAppData(current);
                            return;
                        }
                    }
                    uploadService.scheduleNextUpload();
                    return;
                }
            }
            String body = new String(address, StandardCharsets.UTF_8);
            // The warning shows the error when there is one, and otherwise at most the first 32
            // characters of the body decoded as UTF-8. A null body was replaced by an empty array,
            // so that case logs an empty string.
            String bodyPrefix = body.substring(0, Math.min(32, body.length()));
            uploadService.getLogger().warningLog.logFormatted("Network upload failed. Will retry later. appId, status, error", current, timeSinceContainerCreationMs, error == null ? bodyPrefix : failure);
            UploadStore store = uploadService.store;
            UploadService.checkInitialized(store);
            store.markBatchRetry(batch_id);
            uploadService.scheduleNextUpload();
        } finally {
            // Runs on every path, including the early returns after a successful upload.
            uploadService.uploadInProgress = false;
            uploadService.processPendingWork();
        }
    }
}
