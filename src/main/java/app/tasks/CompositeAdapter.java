/*
 * One class serves several interfaces, and an integer kind fixed at construction decides what
 * get() returns. Kinds 0 to 3 are shared as constants, and the owner constructor gives kind 7.
 * get() handles kinds 0, 3 and 7 the same way. accept() makes one blocking binder call to the app
 * set service, and the task completes through a callback. The stream, resolver and release methods
 * give fixed answers. The static toDurationBits packs an integer amount into a long whose low bit
 * tells nanoseconds from milliseconds.
 */
package app.tasks;

import android.os.Parcel;

import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetOwner;
import appset.AppSetParcels;
import appset.AppSetServiceProxy;
import appsetparams.AppSetRequest;
import callbacks.BiCallback;
import checks.ParameterChecks;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.q5_2;
import com.google.android.gms.internal.measurement.u5_2;
import com.google.android.gms.internal.measurement.v5_2;
import decoder.InputBuffer;
import duration.DurationConstants;
import duration.DurationSettings;
import duration.DurationUnit;
import format.FormatHolder;
import media.SampleStream;
import remote.RemoteCall;
import tasks.TaskCompletion;

import java.util.List;

public final class CompositeAdapter implements NameResolver, ValueSupplier, SampleStream, BiCallback, RemoteCall {
    public static final CompositeAdapter EMPTY_SEQUENCE = new CompositeAdapter(0);
    public static final CompositeAdapter FIRST_SEQUENCE = new CompositeAdapter(1);
    public static final CompositeAdapter SECOND_SEQUENCE = new CompositeAdapter(2);
    public static final CompositeAdapter THIRD_SEQUENCE = new CompositeAdapter(3);

    /**
     * Selects the branch in get(); only 1 and 2 have their own cases.
     */
    public final int kind;

    public CompositeAdapter(int i) {
        this.kind = i;
    }

    /**
     * The owner argument is not kept; only the kind is set.
     */
    public CompositeAdapter(AppSetOwner owner) {
        this.kind = 7;
    }

    /**
     * Packs i in the given unit into a long whose amount sits in the upper 63 bits and whose low
     * bit is 0 for nanoseconds and 1 for milliseconds. Units no larger than SECONDS always take
     * the nanosecond path. Larger units take it only while the amount stays within a bound
     * computed in that unit.
     */
    public static final long toDurationBits(int i, DurationUnit unit) {
        ParameterChecks.checkNotNull(unit, "unit");
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            long nanoBits = Q2_2.b((long) i, unit, DurationUnit.NANOSECONDS) << 1;
            int base = DurationConstants.BASE;
            int mode = DurationSettings.MODE;
            return nanoBits;
        }
        long value = (long) i;
        DurationUnit nanos = DurationUnit.NANOSECONDS;
        long bound = Q2_2.b(4611686018426999999L, nanos, unit);
        // Outside the bound, the amount is converted to milliseconds and clamped to plus or minus
        // 4611686018427387903 before encoding; for example, a converted value of 3 becomes (3 <<
        // 1) + 1 = 7.
        if (-bound > value || value > bound) {
            DurationUnit millis = DurationUnit.MILLISECONDS;
            ParameterChecks.checkNotNull(millis, "targetUnit");
            long convert = millis.timeUnit.convert(value, unit.timeUnit);
            long clamped = 4611686018427387903L;
            if (convert < -4611686018427387903L) {
                clamped = -4611686018427387903L;
            } else if (convert <= 4611686018427387903L) {
                clamped = convert;
            }
            // millisecond values carry the low bit set
            long millisBits = (clamped << 1) + 1;
            int base = DurationConstants.BASE;
            int mode = DurationSettings.MODE;
            return millisBits;
        }
        // Inside the bound, the left shift leaves the low bit 0, which marks a nanosecond value.
        long nanoBits = Q2_2.b(value, unit, nanos) << 1;
        int base = DurationConstants.BASE;
        int mode = DurationSettings.MODE;
        return nanoBits;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
                List list = ConfigFlags.all;
                return q5_2.E.get().i0();
            case 2:
                List list2 = ConfigFlags.all;
                return Integer.valueOf((int) q5_2.E.get().n());
            default:
                List list3 = ConfigFlags.all;
                return Integer.valueOf((int) ((v5_2) u5_2.E.D.D).a());
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            AppSetClient client = (AppSetClient) obj;
            TaskCompletion completion = (TaskCompletion) obj2;
            AppSetServiceProxy proxy = (AppSetServiceProxy) client.getService();
            AppSetRequest request = new AppSetRequest((String) null, (String) null);
            AppSetCallback callback = new AppSetCallback(completion);
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int i = AppSetParcels.FORMAT;
            // The 1 written before the request is the usual non-null marker that comes before a
            // parcelable argument in a binder call.
            obtain.writeInt(1);
            request.writeToParcel(obtain, 0);
            obtain.writeStrongBinder(callback);
            Parcel obtain2 = Parcel.obtain();
            try {
                // Transaction code 1 with flags 0 blocks until the service replies, and
                // readException rethrows any exception the service wrote into the reply.
                proxy.remote.transact(1, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                // Both parcels go back to the pool whether the call succeeded or not.
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable th) {
            // Anything thrown, checked or not, leaves unchanged through rethrow.
            throw rethrow(th);
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final int readData(FormatHolder formatHolder, InputBuffer buffer, int i) {
        buffer.flags = 4;
        return -4;
    }

    @Override
    public final String resolveName(String str, String str2) {
        return null;
    }

    @Override
    public final int skipData(long j) {
        // Skips nothing and reports 0.
        return 0;
    }

    // Passes checked exceptions from the binder call through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
