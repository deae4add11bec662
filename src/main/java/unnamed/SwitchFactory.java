/*
 * Produces a new product on every create call, with the type chosen by a variant fixed at
 * construction.
 */
package unnamed;

public final class SwitchFactory implements InstanceFactory {
    public final int variant;

    public SwitchFactory(final int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final Object create() {
        final int variant = this.variant;
        // Any non-zero variant, not just 1, yields SecondaryProduct; only 0 yields PrimaryProduct.
        if (variant != 0) {
            return new SecondaryProduct();
        }
        return new PrimaryProduct();
    }
}
