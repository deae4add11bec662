/*
 * One class serves three interfaces. As a ValueSupplier, kind picks which measurement value get
 * returns; as a TimeSource, it reports wall-clock time; as a MessageHandler, it starts a thread
 * for each message. Its static helpers check arrays for nulls, compare nullable objects, unwrap
 * segment markers, binary-search a segment directory and locate emoji metadata in a font buffer.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.P5_2;
import com.google.android.gms.internal.measurement.Q5_2;
import com.google.android.gms.internal.measurement.c6_2;
import com.google.android.gms.internal.measurement.f6_2;
import com.google.android.gms.internal.measurement.q5_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.List;

import bytestrings.SegmentedBytes;
import emojimeta.MetadataTable;
import messaging.HandleResult;
import messaging.HandlerConfig;
import messaging.MessageHandler;
import messaging.MessageThread;
import segments.SegmentMarkers;
import segments.SegmentNode;
import text.StringUtils;
import timing.TimeSource;

public class TypedSupplier implements ValueSupplier, TimeSource, MessageHandler {
    /**
     * Shared instances for kinds 0 to 4. Kind 4, and any other value such as 7 from the
     * HandlerConfig constructor, falls to get's default branch.
     */
    public static final TypedSupplier BOOLEAN = new TypedSupplier(0);
    public static final TypedSupplier LIST = new TypedSupplier(1);
    public static final TypedSupplier CLASS_LIST = new TypedSupplier(2);
    public static final TypedSupplier INT = new TypedSupplier(3);
    public static final TypedSupplier OTHER = new TypedSupplier(4);
    // Selects which value get() returns.
    public final int kind;

    public TypedSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * The config argument is ignored; every instance built this way has kind 7.
     */
    public TypedSupplier(HandlerConfig config) {
        this.kind = 7;
    }

    /**
     * Only the first count entries are checked, and a count above the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                throw new NullPointerException(StringUtils.concat("at index ", index));
            }
        }
    }

    /**
     * Two nulls are equal, a null never equals a non-null, and otherwise first.equals decides.
     */
    public static boolean equal(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    /**
     * The CLOSED marker throws IllegalStateException; any other value is cast, so a value that is
     * not a SegmentNode throws ClassCastException.
     */
    public static final SegmentNode toSegment(Object value) {
        if (value == SegmentMarkers.CLOSED) {
            throw new IllegalStateException("Does not contain segment");
        }
        return (SegmentNode) value;
    }

    public static final boolean isClosed(Object value) {
        return value == SegmentMarkers.CLOSED;
    }

    // Reads the emoji metadata table from the "meta" table of a font file buffer.
    public static MetadataTable readMetadata(MappedByteBuffer mappedBuffer) {
        try {
            // The duplicate has its own position and byte order, so these reads never move the
            // caller's buffer.
            ByteBuffer buffer = mappedBuffer.duplicate();
            buffer.order(ByteOrder.BIG_ENDIAN);
            ((Buffer) buffer).position(buffer.position() + 4);
            int tableCount = buffer.getShort() & 0xffff;
            // A header claiming more than 100 tables is rejected as malformed.
            if (tableCount > 100) {
                throw new IOException("Cannot read metadata.");
            }
            ((Buffer) buffer).position(buffer.position() + 6);
            int entryIndex = 0;
            int tableIndex = 0;
            long metaOffset;
            while (true) {
                // Each table record takes 16 bytes: a tag, a skipped checksum, an unsigned offset
                // and a skipped length.
                if (tableIndex >= tableCount) {
                    // -1 marks that no meta table was found among the tableCount records.
                    metaOffset = -1L;
                    break;
                }
                int tag = buffer.getInt();
                ((Buffer) buffer).position(buffer.position() + 4);
                metaOffset = buffer.getInt() & 0xffffffffL;
                ((Buffer) buffer).position(buffer.position() + 4);
                // "meta" table tag
                if (1835365473 == tag) {
                    break;
                }
                tableIndex++;
            }
            if (metaOffset != -1L) {
                // The relative skip lands on the absolute metaOffset, and the next 12 bytes
                // skipped are the version, flags and reserved fields that precede the map count.
                int skip = (int) (metaOffset - buffer.position());
                ((Buffer) buffer).position(buffer.position() + skip);
                ((Buffer) buffer).position(buffer.position() + 12);
                long entryCount = buffer.getInt() & 0xffffffffL;
                while (entryIndex < entryCount) {
                    // Each map record holds a tag, an offset relative to the meta table and a
                    // length that is read and discarded.
                    int entryTag = buffer.getInt();
                    long dataOffset = buffer.getInt() & 0xffffffffL;
                    buffer.getInt();
                    // "Emji" or "emji" entry tag
                    if (1164798569 != entryTag && 1701669481 != entryTag) {
                        entryIndex++;
                        continue;
                    }
                    ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                    MetadataTable table = new MetadataTable();
                    // The emoji data is little-endian. Its first int gives the offset to the root
                    // table, and that table's own first int, subtracted from its position, gives
                    // the vtable start, whose first short is the vtable size.
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    int rootOffset = buffer.getInt(buffer.position());
                    int tablePosition = buffer.position() + rootOffset;
                    table.buffer = buffer;
                    table.position = tablePosition;
                    int vtableStart = table.vtableStart = tablePosition - buffer.getInt(tablePosition);
                    table.vtableSize = table.buffer.getShort(vtableStart);
                    return table;
                }
            }
            // Reached when there is no meta table or none of its entries has an emoji tag.
            throw new IOException("Cannot read metadata.");
        } catch (Throwable thrown) {
            // Rethrows the IOException or any runtime error unwrapped, even though the method
            // declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    // Binary search for the index of the segment that holds the given position.
    public static final int findSegment(SegmentedBytes bytes, int position) {
        int key = position + 1;
        int segmentCount = bytes.segments.length;
        int[] directory = bytes.directory;
        int high = segmentCount - 1;
        int low = 0;
        while (true) {
            int mid;
            if (low <= high) {
                // + binds tighter than >>>, so this computes (low + high) >>> 1, and the unsigned
                // shift keeps mid non-negative even if the sum overflows.
                mid = low + high >>> 1;
                int value = directory[mid];
                if (value < key) {
                    low = mid + 1;
                    continue;
                }
                if (value > key) {
                    high = mid - 1;
                    continue;
                }
            } else {
                mid = -low - 1;
            }
            return mid < 0 ? ~mid : mid;
        }
    }

    @Override
    public Object get() {
        // Kind 3 returns an Integer through an int cast; every other branch returns what its
        // source gives.
        switch (kind) {
            case 0:
                // new Boolean always allocates a fresh box instead of reusing Boolean.TRUE or
                // Boolean.FALSE.
                return new Boolean(((Q5_2) P5_2.E.D.D).a());
            case 1: {
                List flags = MeasurementFlags.ALL;
                return q5_2.E.get().K();
            }
            case 2: {
                List flags = MeasurementFlags.ALL;
                return c6_2.E.get().c();
            }
            case 3: {
                List flags = MeasurementFlags.ALL;
                return (int) q5_2.E.get().C();
            }
            default: {
                List flags = MeasurementFlags.ALL;
                return f6_2.E.get().c();
            }
        }
    }

    @Override
    public HandleResult handle(String message) {
        // Each call starts a new thread and returns SUCCESS at once, without waiting for the
        // thread's work.
        new MessageThread(message).start();
        return HandleResult.SUCCESS;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
