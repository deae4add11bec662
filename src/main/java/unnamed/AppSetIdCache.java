/*
 * Keeps one process-wide client and its latest fetch result, and refreshes them under a single
 * lock so concurrent callers of this method never overlap.
 */
package unnamed;

import android.content.Context;

public final class AppSetIdCache {
    
    public static final Object lock = new Object();
    public static TaskResult appSetIdInfo;
    public static DefaultIdClient appSetIdClient;
    
    public static void refreshAppSetId(final Context context, final boolean force) {
        synchronized (lock) {
            // The first caller's context creates the client; contexts passed later are ignored.
            if (AppSetIdCache.appSetIdClient == null) {
                AppSetIdCache.appSetIdClient = new DefaultIdClient(context);
            }
            final TaskResult appSetIdInfo = AppSetIdCache.appSetIdInfo;
            refresh: {
                // A fetch happens when there is no result yet, when the last result completed with
                // failure, or when force is set and the last result completed. A pending result is
                // never replaced, even with force. For example, a successful result with force
                // false is kept as is.
                if (appSetIdInfo != null && (!appSetIdInfo.isComplete() || AppSetIdCache.appSetIdInfo.isSuccessful())) {
                    if (!force || !AppSetIdCache.appSetIdInfo.isComplete()) {
                        break refresh;
                    }
                }
                try {
                    final IdClient client = AppSetIdCache.appSetIdClient;
                    Checks.notNull(client, "the appSetIdClient shouldn't be null");
                    AppSetIdCache.appSetIdInfo = client.fetchInfo();
                }
                catch (ArrayIndexOutOfBoundsException ex) {
                    final String message = ex.getMessage();
                    DebugLog.warn(new StringBuilder(String.valueOf(message).length() + 31).append("Failed to get app set ID info: ").append(message).toString());
                    final CompletableResult failed = new CompletableResult();
                    failed.setException(ex);
                    AppSetIdCache.appSetIdInfo = failed;
                }
            }
        }
    }
}
