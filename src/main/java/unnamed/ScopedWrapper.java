/*
 * Passes a scope to the base wrapper and tags the result with the scoped marker type.
 */
package unnamed;

public final class ScopedWrapper extends WrapperBase implements ScopedMarker {
    public ScopedWrapper(WrapperScope scope) {
        super(scope);
    }
}
