/*
 * Minimal supplier interface with one get method. ScopedProvider implements it to cache a single
 * value.
 */
package consent;

public interface Provider2 {
    Object get();
}
