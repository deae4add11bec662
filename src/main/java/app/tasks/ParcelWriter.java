/*
 * Writes typed fields into a Parcel in a tagged layout. Each field is an int header holding the
 * field id in its low 16 bits and 0xffff in its high bits, then an int size, then the payload.
 * Every field writer returns at once on null, so absent fields leave no bytes at all. writeHeader
 * reserves the size slot, and finishSizedBlock seeks back to fill it once the payload length is
 * known. The class also acts as a value supplier over measurement flag sources, chosen by kind,
 * shortens repeated cycles in stack traces, and builds analytics connector components.
 */
package app.tasks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.c6_2;
import com.google.android.gms.internal.measurement.n5_2;
import com.google.android.gms.internal.measurement.o5_2;
import com.google.android.gms.internal.measurement.q5_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ComponentContainer;
import components.ComponentSource;
import traces.ComponentExtractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ParcelWriter implements ValueSupplier, ComponentSource, ComponentExtractor {
    /**
     * Kinds 0 to 3 each have their own branch in get; FIFTH, SIXTH and any other value share the
     * default branch.
     */
    public static final ParcelWriter FIRST = new ParcelWriter(0);
    public static final ParcelWriter SECOND = new ParcelWriter(1);
    public static final ParcelWriter THIRD = new ParcelWriter(2);
    public static final ParcelWriter FOURTH = new ParcelWriter(3);
    public static final ParcelWriter FIFTH = new ParcelWriter(4);
    public static final ParcelWriter SIXTH = new ParcelWriter(5);
    public final int kind;

    public ParcelWriter(int kind) {
        this.kind = kind;
    }

    public static void writeBundleField(Parcel parcel, int fieldId, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        parcel.writeBundle(bundle);
        finishSizedBlock(parcel, start);
    }

    public static void writeByteArrayField(Parcel parcel, int fieldId, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        parcel.writeByteArray(bytes);
        finishSizedBlock(parcel, start);
    }

    public static void writeBinderField(Parcel parcel, int fieldId, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        parcel.writeStrongBinder(binder);
        finishSizedBlock(parcel, start);
    }

    /**
     * Every element must be a non-null Integer. The payload is the count followed by each int, so
     * [7, 9] writes 2, 7 and 9.
     */
    public static void writeIntListField(Parcel parcel, int fieldId, ArrayList values) {
        if (values == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        int sizeList = values.size();
        parcel.writeInt(sizeList);
        for (int idx = 0; idx < sizeList; idx++) {
            parcel.writeInt(((Integer) values.get(idx)).intValue());
        }
        finishSizedBlock(parcel, start);
    }

    public static void writeParcelableField(Parcel parcel, int fieldId, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        finishSizedBlock(parcel, start);
    }

    public static void writeStringField(Parcel parcel, int fieldId, String value) {
        if (value == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        parcel.writeString(value);
        finishSizedBlock(parcel, start);
    }

    public static void writeStringArrayField(Parcel parcel, int fieldId, String[] strings) {
        if (strings == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        parcel.writeStringArray(strings);
        finishSizedBlock(parcel, start);
    }

    public static void writeStringListField(Parcel parcel, int fieldId, List list) {
        if (list == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        parcel.writeStringList(list);
        finishSizedBlock(parcel, start);
    }

    public static void writeParcelableArrayField(Parcel parcel, int fieldId, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        int sizeList = parcelables.length;
        parcel.writeInt(sizeList);
        for (int idx = 0; idx < sizeList; idx++) {
            Parcelable item = parcelables[idx];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // For a non-null element the 1 is only a placeholder: once the element is written,
                // the code seeks back and overwrites it with the element's byte length, so a
                // 24-byte element is preceded by 24, while a null slot is a single 0.
                int marker = parcel.dataPosition();
                parcel.writeInt(1);
                int mid = parcel.dataPosition();
                item.writeToParcel(parcel, flags);
                int end = parcel.dataPosition();
                parcel.setDataPosition(marker);
                parcel.writeInt(end - mid);
                parcel.setDataPosition(end);
            }
        }
        finishSizedBlock(parcel, start);
    }

    /**
     * Uses the same per-element layout as the array writer, but each element is written with flags
     * 0 instead of a value from the caller.
     */
    public static void writeParcelableListField(Parcel parcel, int fieldId, List list) {
        if (list == null) {
            return;
        }
        int start = writeHeader(parcel, fieldId);
        int sizeList = list.size();
        parcel.writeInt(sizeList);
        for (int idx = 0; idx < sizeList; idx++) {
            Parcelable item = (Parcelable) list.get(idx);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                int marker = parcel.dataPosition();
                parcel.writeInt(1);
                int mid = parcel.dataPosition();
                item.writeToParcel(parcel, 0);
                int end = parcel.dataPosition();
                parcel.setDataPosition(marker);
                parcel.writeInt(end - mid);
                parcel.setDataPosition(end);
            }
        }
        finishSizedBlock(parcel, start);
    }

    // Writes the field header with a size placeholder and returns where the payload starts.
    public static int writeHeader(Parcel parcel, int fieldId) {
        // The high 16 bits are set to 0xffff, unlike writeShortHeader, which puts the size there;
        // here the size goes in the int that follows.
        parcel.writeInt(fieldId | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the size placeholder written by writeHeader.
    public static void finishSizedBlock(Parcel parcel, int startPos) {
        int endPos = parcel.dataPosition();
        // The size slot is the last 4 bytes that writeHeader wrote, so for a payload from 108 to
        // 140 the value 32 is stored at 104. The position then returns to 140 so that later writes
        // append.
        parcel.setDataPosition(startPos - 4);
        parcel.writeInt(endPos - startPos);
        parcel.setDataPosition(endPos);
    }

    public static void writeShortHeader(Parcel parcel, int fieldId, int size) {
        // The id takes the low 16 bits and the size the high 16, so id 3 with size 4 gives
        // 0x00040003.
        parcel.writeInt(fieldId | (size << 16));
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                List list = FlagRegistry.entries;
                return ((y6_2) x6_2.E.D.D).a();
            case 1:
                List list2 = FlagRegistry.entries;
                return q5_2.E.get().E();
            case 2:
                List list3 = FlagRegistry.entries;
                return c6_2.E.get().b();
            case 3:
                List list4 = FlagRegistry.entries;
                // Only this branch narrows its value to int; the other kinds return the flag value
                // as given.
                return (int) q5_2.E.get().x();
            default:
                List list5 = FlagRegistry.entries;
                return ((o5_2) n5_2.E.D.D).a();
        }
    }

    @Override
    public StackTraceElement[] collapseRepeats(StackTraceElement[] stackTraceElementArr) {
        // For each frame, the map keeps the index where that frame was last looked at as a single
        // frame or as the start of a run. A hit marks a possible cycle, whose length is the
        // distance back to that index.
        HashMap map = new HashMap();
        StackTraceElement[] newElem = new StackTraceElement[stackTraceElementArr.length];
        int itCnt = 1;
        int removedCnt = 0;
        int idx = 0;
        while (idx < stackTraceElementArr.length) {
            StackTraceElement item = stackTraceElementArr[idx];
            Integer orgIdx = (Integer) map.get(item);
            boolean repeated = false;
            if (orgIdx != null) {
                int orgValue = orgIdx.intValue();
                int loopLen = idx - orgValue;
                // A cycle is confirmed only if the next loopLen frames fit inside the array and
                // match the earlier stretch frame by frame.
                if (idx + loopLen <= stackTraceElementArr.length) {
                    repeated = true;
                    for (int idx2 = 0; idx2 < loopLen; idx2++) {
                        if (!stackTraceElementArr[orgValue + idx2].equals(stackTraceElementArr[idx + idx2])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            int nextIdx;
            if (repeated) {
                // A repeated run of frames is copied only while fewer than ten runs were seen.
                int nBetween = idx - orgIdx.intValue();
                if (itCnt < 10) {
                    System.arraycopy(stackTraceElementArr, idx, newElem, removedCnt, nBetween);
                    removedCnt += nBetween;
                    itCnt++;
                }
                // Whether the run is kept or dropped, the whole run is stepped over, so its inner
                // frames are never looked up or stored in the map.
                nextIdx = idx + nBetween - 1;
            } else {
                newElem[removedCnt] = stackTraceElementArr[idx];
                removedCnt++;
                // A frame that does not start a confirmed cycle is always kept, and it resets the
                // run counter, so only back-to-back repeats count toward the limit.
                itCnt = 1;
                nextIdx = idx;
            }
            map.put(item, idx);
            idx = nextIdx + 1;
        }
        StackTraceElement[] ret_stack = new StackTraceElement[removedCnt];
        System.arraycopy(newElem, 0, ret_stack, 0, removedCnt);
        // The original array comes back when nothing was dropped. For example, a cycle A B
        // repeated 15 times keeps the first pair plus nine copied runs: 20 of the 30 frames.
        return ret_stack.length < stackTraceElementArr.length ? ret_stack : stackTraceElementArr;
    }

    @Override
    public Object getComponents(final ComponentContainer container) {
        // Building the component is delegated to the analytics connector registrar, which gets the
        // container.
        return AnalyticsConnectorRegistrar.zza(container);
    }
}
