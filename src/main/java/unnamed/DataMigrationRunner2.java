/*
 * Holds the progress of a suspended runMigrations call, as named in the annotation: savedState,
 * iterator, result and label persist between resumptions.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

@b40(c = "androidx.datastore.core.DataMigrationInitializer$Companion", f = "DataMigrationInitializer.kt", l = {42, 57}, m = "runMigrations")
public final class DataMigrationRunner2<T> extends hx {
    public Serializable savedState;
    public Iterator iterator;
    public Object result;
    public int label;
    public final s20.a companion;

    public DataMigrationRunner2(s20.a companion, hx hx) {
        super(hx);
        this.companion = companion;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Stores the resumed result and sets the sign bit of label, then re-enters companion.a
        // with two null arguments and this object, so all state travels here.
        label |= 0x80000000;
        return this.companion.a(null, null, this);
    }
}
