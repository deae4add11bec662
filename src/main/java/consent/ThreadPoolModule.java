/*
 * Holds one static ExecutorFactory, created when the class loads, that ConsentComponentImpl wraps
 * as its thread-pool provider.
 */
package consent;

import common.ExecutorFactory;

public final class ThreadPoolModule {
    public static final ExecutorFactory threadPool;

    static {
        threadPool = new ExecutorFactory(12);
    }
}
