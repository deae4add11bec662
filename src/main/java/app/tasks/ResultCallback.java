/*
 * Response callback that passes the status, error and body, with the stored appId and entry list,
 * to UploadManager.handleResponse with true as the first argument. The url and headers are not
 * used.
 */
package app.tasks;

import com.google.ads.mediation.e_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class ResultCallback implements ResponseCallback{

    public final Object entries;
    public final Object appId;
    public Object uploader;

    public ResultCallback(UploadManager uploader, String appId, ArrayList entries){
        this.appId = appId;
        this.entries = entries;
        this.uploader = Objects.requireNonNull(uploader);
    }

    /**
     * Stores the two e_2 values in appId and entries and leaves uploader null.
     */
    public ResultCallback(e_2 eh, e_2 mediatorConfiguration) {
        this.appId = eh;
        this.entries = mediatorConfiguration;
    }

    @Override
    public void deliverResponse(String url, int status_code, IOException request_err, byte[] body, Map headers){
        ArrayList list = (ArrayList)entries;
        UploadManager uploader = (UploadManager)this.uploader;
        uploader.handleResponse(true, status_code, request_err, body, (String)appId, list);
    }
}
