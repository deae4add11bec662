/*
 * Marker interface that adds nothing to javax.inject.Provider.
 */
package injection;

import javax.inject.Provider;

public interface Provider2<T> extends Provider<T> {}
