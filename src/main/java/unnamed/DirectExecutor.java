/*
 * Exposes one shared Executor instance, INSTANCE, whose execute override has an empty body.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    // Drops the task without running it.
    @Override
    public final void execute(Runnable runnable) {
    }
}
