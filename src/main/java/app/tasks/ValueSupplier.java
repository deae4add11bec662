/*
 * Supplies a value on demand; TypedSupplier chooses which value by its kind.
 */
package app.tasks;

public interface ValueSupplier {
    Object get();
}
