/*
 * Destination for tagged events sent as plain text, JSON or bare messages.
 */
package unnamed;

import org.json.JSONObject;

public interface EventSink
{
    void logEvent(String tag, String information);

    void sendJsonEvent(final String tag, final JSONObject json);

    void postMessage(String tag);
}
