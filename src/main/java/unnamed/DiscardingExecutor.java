/*
 * Exposes one shared Executor instance, INSTANCE, whose execute override has an empty body.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DiscardingExecutor implements Executor {
    public static final DiscardingExecutor INSTANCE = new DiscardingExecutor();

    // Drops the task without running it.
    @Override
    public final void execute(Runnable runnable) {
    }
}
