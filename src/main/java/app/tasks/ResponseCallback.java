/*
 * Receives the outcome of a request: its URL, status code, any IOException, the response body and
 * the headers.
 */
package app.tasks;

import java.io.IOException;
import java.util.Map;

public interface ResponseCallback {

    void deliverResponse(String url, int statusCode, IOException exception, byte[] responseBody,
            Map headers);
}
