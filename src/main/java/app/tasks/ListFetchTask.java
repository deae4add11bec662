/*
 * Fetches a list from the runtime's data store when the executor calls it. It makes the runtime
 * ready and checks the data store before use, passes the three strings unchanged to fetchList, and
 * returns the result untyped. A null owner fails at construction.
 */
package app.tasks;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ListFetchTask implements Callable {
    public final AppImpl owner;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    public ListFetchTask(AppImpl owner, String str, String str2, String str3) {
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = str3;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AppImpl owner = this.owner;
        owner.runtime.ensureReady();
        DataStore dataStore = owner.runtime.dataStore;
        MeasurementRuntime.checkInitialized(dataStore);
        return dataStore.fetchList(this.firstArg, this.secondArg, this.thirdArg);
    }
}
