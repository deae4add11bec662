/*
 * Base iterator whose remove always throws UnsupportedOperationException, so subclasses offer only
 * read access.
 */
package consent;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    @Deprecated
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
