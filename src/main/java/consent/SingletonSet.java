/*
 * An immutable set holding exactly one element. size is always 1, and each iteration uses a new
 * SingletonIterator that yields the element once.
 */
package consent;

import java.util.Iterator;

public final class SingletonSet extends ImmutableSet {
    public final transient Object element;

    public SingletonSet(Object element) {
        super();
        this.element = element;
    }

    @Override  // consent.ImmutableSet
    public void copyInto(Object[] dest) {
        // Only index 0 is written, so dest must have length at least 1.
        dest[0] = this.element;
    }

    @Override  // consent.ImmutableSet
    public boolean contains(Object object) {
        return this.element.equals(object);
    }

    @Override
    public int hashCode() {
        // Equal to the element's own hash, which matches the Set contract that a set's hash is the
        // sum of its elements' hashes.
        return this.element.hashCode();
    }

    @Override
    public Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override  // consent.ImmutableSet
    public UnmodifiableIterator listIterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public String toString() {
        return "[" + this.element.toString() + "]";
    }
}
