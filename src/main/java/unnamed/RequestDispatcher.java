/*
 * Routes a request to the first handler that the resolver finds for one of its keys and that
 * accepts it, limits the handler's result with a timeout, and then reports it and attaches a
 * completion callback. Lookup happens under the instance lock; reporting and callback registration
 * happen after the lock is released.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestDispatcher {
    public r16 handler;
    public jh6 environment;
    public final dg7 pending = new dg7();
    public final AtomicBoolean started = new AtomicBoolean();
    public final Context context;
    public final dl6 repository;
    public final st4 executor;
    public final ScheduledExecutorService scheduler;
    public final n95 resolver;
    public final h26 reporter;
    public final pm6 tracker;

    public RequestDispatcher(Context context, dl6 repository, st4 executor, ScheduledExecutorService scheduler, n95 resolver, h26 reporter, pm6 tracker) {
        this.context = context;
        this.repository = repository;
        this.executor = executor;
        this.scheduler = scheduler;
        this.resolver = resolver;
        this.reporter = reporter;
        this.tracker = tracker;
    }

    public final void dispatch(ah6 ah6) {
        k11 future;
        resolve: {
            synchronized (this) {
                Iterator iterator = ah6.a.iterator();
                hz5 matched;
                // Take the first resolved handler that accepts the request.
                do {
                    if (!iterator.hasNext()) {
                        // No key produced an accepting handler: a future made from ju5 is used,
                        // and break resolve skips the timeout and the optional tracking, while
                        // reporting and the callback below still run.
                        future = kf7.l(new ju5(3));
                        break resolve;
                    }
                    String string = (String) iterator.next();
                    matched = this.resolver.a(ah6.b, string);
                } while (matched == null || !matched.a(this.environment, ah6));
                k11 result = matched.b(this.environment, ah6);
                // Wraps the handler's future with a limit of ah6.R milliseconds timed on
                // scheduler; for example, R = 500 bounds it at half a second.
                future = kf7.q(result, ah6.R, TimeUnit.MILLISECONDS, this.scheduler);
                g74 flag = u74.ga;
                // Runs only when the flag read through yv3.e.c is true; uk6 is set up with
                // context, 12 and ah6.E before cl6.c is given the future.
                if ((Boolean) yv3.e.c.a(flag)) {
                    uk6 uk = uk6.h(this.context, 12);
                    uk.m(ah6.E);
                    uk.a();
                    cl6.c(future, this.repository, uk, false);
                }
            }
        }
        this.reporter.b(this.environment, ah6, future, this.tracker);
        sc3 callback = new sc3(this, 3, ah6);
        // The callback, holding this dispatcher and the request, is registered on the final future
        // with executor passed alongside it.
        future.n(new jf7(future, 0, callback), this.executor);
    }
}
