/*
 * Walks an ArrayBackedSortedMap in two phases. It first reads the entries array from index 0 up to
 * entryCount minus one, then reads the overflow map through one lazily created iterator. That
 * iterator is kept in a field so its place survives between calls.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class SortedMapIterator implements Iterator {
    public boolean canRemove;
    public Iterator overflowIterator;
    public final ArrayBackedSortedMap owner;
    public int position;

    public SortedMapIterator(ArrayBackedSortedMap owner) {
        this.owner = owner;
        // Starts at -1 so the first next reads index 0.
        this.position = -1;
    }

    public final Iterator getOverflowIterator() {
        Iterator it = this.overflowIterator;
        if (it == null) {
            it = this.owner.overflowEntries.entrySet().iterator();
            this.overflowIterator = it;
        }
        return it;
    }

    @Override
    public final boolean hasNext() {
        // The overflow iterator is only created once the overflow map is non-empty.
        return this.position + 1 < this.owner.entryCount || (!this.owner.overflowEntries.isEmpty() && getOverflowIterator().hasNext());
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int i = this.position + 1;
        this.position = i;
        if (i < this.owner.entryCount) {
            return (ArrayEntry) this.owner.entries[i];
        }
        return (Map.Entry) getOverflowIterator().next();
    }

    @Override
    public final void remove() {
        // canRemove allows at most one remove per next.
        if (!this.canRemove) {
            IllegalStateHandler.fail("remove() was called before next()");
            return;
        }
        this.canRemove = false;
        this.owner.checkMutable();
        int i = this.position;
        if (i < this.owner.entryCount) {
            int i2 = this.position;
            // Stepping back one makes the following next read index i2 again instead of moving
            // past it.
            this.position = i2 - 1;
            this.owner.removeArrayEntryAt(i2);
            return;
        }
        getOverflowIterator().remove();
    }
}
