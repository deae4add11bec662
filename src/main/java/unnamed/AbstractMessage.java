/*
 * Serializes a message either to an OutputStream through a buffered stream writer or into an
 * exactly sized byte array. Both paths cast this to MessageImpl and let it write its own fields,
 * so a subclass that is not a MessageImpl fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractMessage<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> implements SerializableMessage {
    /**
     * Transient, so Java serialization skips it.
     */
    protected transient int memoizedSize = 0;

    @Override
    public final void writeTo(OutputStream output) {
        MessageImpl message = (MessageImpl) this;
        int serialized = message.getSerializedSize();
        boolean hasUnsafe = CodedOutput.hasUnsafe;
        // The buffer size is the message size capped at 4096 bytes: a 10000-byte message is
        // written through a 4096-byte buffer, and a 100-byte one through a 100-byte buffer.
        if (serialized > 4096) {
            serialized = 4096;
        }
        StreamCodedOutput codedOutput = new StreamCodedOutput(output, serialized);
        message.writeTo(codedOutput);
        // Bytes still held in the buffer after writeTo are pushed out to the stream here.
        if (codedOutput.position > 0) {
            codedOutput.flushBuffer();
        }
    }

    public final byte[] toByteArray() {
        try {
            // Keeps the IOException handler below valid for the compiler.
            if (false) {
                throw (IOException) null;
            }
            MessageImpl message = (MessageImpl) this;
            int serialized = message.getSerializedSize();
            byte[] result = new byte[serialized];
            boolean hasUnsafe = CodedOutput.hasUnsafe;
            CodedOutput output = new ArrayCodedOutput(serialized, result);
            message.writeTo(output);
            output.checkNoSpaceLeft();
            return result;
        } catch (IOException e) {
            String valueOf = String.valueOf(getClass().getName());
            ErrorReporter.report(StringBuilders.concat(new StringBuilder(valueOf.length() + 72), "Serializing ", valueOf, " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }

    public int mergeFrom(MessageSchema input) {
        throw null;
    }
}
