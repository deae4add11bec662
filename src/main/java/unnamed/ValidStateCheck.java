/*
 * Shared predicate that accepts only the integers 1 and 2; any other value fails.
 */
package unnamed;

public final class ValidStateCheck implements r23 {
    public static final ValidStateCheck INSTANCE = new ValidStateCheck();

    @Override
    public final boolean a(int i) {
        return i == 1 || i == 2;
    }
}
