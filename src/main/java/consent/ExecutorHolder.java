/*
 * Wraps a single ConsentExecutor in a final field so it can be shared.
 */
package consent;

public final class ExecutorHolder {
    public final ConsentExecutor executor;

    public ExecutorHolder(ConsentExecutor executor) {
        this.executor = executor;
    }
}
