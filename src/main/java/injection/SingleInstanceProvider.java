package injection;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the value returned from a delegate.
 *
 * <p>The {@link #get()} method from the delegate will only be invoked once. Any subsequent calls to
 * {@link #get()} will return the same value. The delegate {@link Provider} implementation does not
 * need to be threadsafe. The {@link #get()} method will synchronize on this.
 *
 */
public final class SingleInstanceProvider<T> implements Provider<T> {
  /**
   * This sentinel differs from any value the factory can return, including null, and marks that
   * get() has not stored a result yet.
   */
  public static final Object UNINITIALIZED = new Object();

  // Both fields are set by create(); get() modifies them while synchronized on this.
  public volatile Object result;
  public volatile Provider2 factory;

  /**
   * Wraps the given factory in a memoizing provider.
   *
   * @param factory A Provider2 to implement memoization.
   */
  public static Provider create(Provider2 factory) {
    // An argument that is already a SingleInstanceProvider is returned unwrapped, so it is never
    // memoized twice.
    if ((Object) factory instanceof SingleInstanceProvider) {
      return factory;
    }
    SingleInstanceProvider result = new SingleInstanceProvider<>();
    result.result = UNINITIALIZED;
    result.factory = factory;
    return result;
  }

  /**
   * Returns the memoized value, invoking the underlying provider when necessary.
   *
   * <p>This method is thread-safe. The result of this method will be memoized on the first call to
   * {@link #get()}. Once the {@link #get()} method has been called once, the {@link #factory}
   * field will be nulled out, allowing any resources from it to be garbage-collected.
   *
   * @return An instance for this scoped dependency.
   * @throws IllegalStateException if a circular dependency exists between providers.
   */
  @Override
  public T get() {
    Object localResult = result;
    if (localResult == UNINITIALIZED) {
      // The volatile read above skips the lock once a value is stored. The re-read inside the lock
      // keeps two threads from both calling the factory.
      synchronized (this) {
        localResult = result;
        if (localResult == UNINITIALIZED) {
          localResult = factory.get();
          // The lock is reentrant, so if factory.get() called back into get() on this thread,
          // result may already be set. A different value there means the providers form a cycle.
          Object currentResult = result;
          if (currentResult != UNINITIALIZED && currentResult != localResult) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentResult + " & " + localResult + ". This is likely due "
                + "to a circular dependency.");
          }
          result = localResult;
          factory = null; // Allow the GC to collect any resources
        }
      }
    }
    @SuppressWarnings("unchecked")
      T safeLocalResult = (T) localResult;
    return safeLocalResult;
  }
}
