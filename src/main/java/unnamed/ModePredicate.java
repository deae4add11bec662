/*
 * Shared stateless filter that accepts only modes 0 and 1 and rejects every other integer,
 * negatives included.
 */
package unnamed;

public final class ModePredicate implements ModeFilter {
    public static final ModePredicate INSTANCE;

    static {
        INSTANCE = new ModePredicate();
    }

    public ModePredicate() {
        super();
    }

    @Override
    public final boolean isSupportedMode(final int n) {
        return n == 0 || n == 1;
    }
}
