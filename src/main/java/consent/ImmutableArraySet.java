/*
 * An immutable set that keeps its members twice: in an array in iteration order, and in an
 * open-addressed hash table used by contains. Its hash code is computed once and passed in.
 * iterator and listIterator share one ReadOnlyArrayList view over the array, created lazily and
 * then cached. EMPTY_SET uses the same zero-length array for both storages, so contains on it
 * returns false at once.
 */
package consent;

import java.util.Iterator;

public final class ImmutableArraySet extends ImmutableSet {
    public static final ImmutableArraySet EMPTY_SET;
    public static final Object[] EMPTY_ARRAY;

    static {
        EMPTY_ARRAY = new Object[0];
        EMPTY_SET = new ImmutableArraySet(0, 0, 0, ImmutableArraySet.EMPTY_ARRAY, ImmutableArraySet.EMPTY_ARRAY);
    }

    /**
     * Only the first size slots hold members, and copyInto and the list view read just those. dest
     * in copyInto must have room for size items.
     */
    public final transient Object[] elements;
    public final transient int hashCode;
    /**
     * Every probe index is ANDed with mask to keep it inside table.
     */
    public final transient int mask;
    public final transient int size;
    public final transient Object[] table;

    public ImmutableArraySet(int hashCode, int mask, int size, Object[] elements, Object[] table) {
        super();
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override  // consent.ImmutableSet
    public void copyInto(Object[] dest) {
        System.arraycopy(this.elements, 0, dest, 0, this.size);
    }

    @Override  // consent.ImmutableSet
    public boolean contains(Object object) {
        if(object != null && this.table.length != 0) {
            // The element's hash is mixed by multiplying, rotating and multiplying again, so the
            // low bits kept by mask depend on all of its bits. Example: hashCode 0 stays 0, so
            // probing starts at slot 0.
            int index = object.hashCode() * -862048943;
            index = Integer.rotateLeft(index, 15) * 0x1B873593;
            // Open addressing: probe slots until an empty one is reached
            while(true) {
                // The loop ends only on a match or a null slot, so table must keep at least one
                // empty slot or a missing element would probe forever. Probing starts at the same
                // slot the table was filled from.
                index &= this.mask;
                Object candidate = this.table[index];
                if(candidate == null) {
                    break;
                }

                if(candidate.equals(object)) {
                    return true;
                }

                ++index;
            }
        }

        return false;
    }

    @Override  // consent.ImmutableSet
    public int count() {
        return this.size;
    }

    @Override  // consent.ImmutableSet
    public int offset() {
        return 0;
    }

    @Override
    public int hashCode() {
        return this.hashCode;
    }

    @Override
    public Iterator iterator() {
        // The view is built on the first call and stored in cachedList, so later calls and
        // listIterator reuse it. An empty set uses the shared ReadOnlyArrayList.EMPTY instead of a
        // new view.
        ReadOnlyList list = this.cachedList;
        if(list == null) {
            int count = this.size;
            if(count == 0) {
                list = ReadOnlyArrayList.EMPTY;
            }
            else {
                list = new ReadOnlyArrayList(count, this.elements);
            }

            this.cachedList = list;
        }

        return list.listIterator(0);
    }

    @Override  // consent.ImmutableSet
    public Object[] internalArray() {
        return this.elements;
    }

    @Override  // consent.ImmutableSet
    public UnmodifiableIterator listIterator() {
        ReadOnlyList list = this.cachedList;
        if(list == null) {
            int count = this.size;
            if(count == 0) {
                list = ReadOnlyArrayList.EMPTY;
            }
            else {
                list = new ReadOnlyArrayList(count, this.elements);
            }

            this.cachedList = list;
        }

        return list.listIterator(0);
    }

    @Override
    public int size() {
        return this.size;
    }
}
