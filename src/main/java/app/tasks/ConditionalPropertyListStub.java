/*
 * Receiving side of the listener interface. C handles only code 2: it reads
 * ConditionalPropertyEntry items and passes them to onConditionalPropertiesChanged. Other codes
 * return false. Subclasses must also be ConditionalPropertyListReceiver, because C casts this to
 * that type.
 */
package app.tasks;

import android.os.Parcel;

import java.util.ArrayList;

public abstract class ConditionalPropertyListStub extends com.google.android.gms.internal.measurement.I_2 implements ConditionalPropertyListListener {
    public ConditionalPropertyListStub(String str) {
        super(str);
    }

    @Override
    public final boolean C(int i, Parcel Parcel, Parcel Parcel2) {
        if (i == 2) {
            ArrayList createTypedArrayList = Parcel.createTypedArrayList(ConditionalPropertyEntry.CREATOR);
            com.google.android.gms.internal.measurement.J_2.d(Parcel);
            ((ConditionalPropertyListReceiver) this).onConditionalPropertiesChanged(createTypedArrayList);
            return true;
        }
        return false;
    }
}
