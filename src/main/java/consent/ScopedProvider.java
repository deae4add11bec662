/*
 * Computes a value from its delegate once and then returns the cached value. The UNSET sentinel
 * means "not computed yet", so a delegate result of null is cached like any other value.
 */
package consent;

public final class ScopedProvider implements Provider2 {
    public static final Object UNSET;
    public volatile DelegateProvider delegate;
    public volatile Object value;

    static {
        UNSET = new Object();
    }

    @Override  // consent.Provider2
    public Object get() {
        // Double-checked locking: after the first computation the volatile read alone returns the
        // value without taking the lock. The second read under the lock keeps two threads from
        // both calling the delegate.
        Object v1 = this.value;
        if(v1 == ScopedProvider.UNSET) {
            synchronized(this) {
                v1 = this.value;
                if(v1 == ScopedProvider.UNSET) {
                    v1 = this.delegate.get();
                    // value is read again after the delegate returns, because a reentrant get on
                    // the same thread may already have stored a result. A different result throws.
                    // Clearing delegate lets it be garbage-collected.
                    Object v2 = this.value;
                    if(v2 == ScopedProvider.UNSET || v2 == v1) {
                        this.value = v1;
                        this.delegate = null;
                    }
                    else {
                        throw new IllegalStateException(("Scoped provider was invoked recursively returning different results: " + v2 + " & " + v1 + ". This is likely due to a circular dependency."));
                    }
                }
            }
        }

        return v1;
    }

    /**
     * Wrapping a provider that is already a ScopedProvider returns it unchanged, so two caching
     * layers never stack.
     */
    public static ScopedProvider of(DelegateProvider delegate) {
        if((Object)delegate instanceof ScopedProvider) {
            return (ScopedProvider)(Object)delegate;
        }

        ScopedProvider provider = new ScopedProvider();
        provider.value = ScopedProvider.UNSET;
        provider.delegate = delegate;
        return provider;
    }
}
