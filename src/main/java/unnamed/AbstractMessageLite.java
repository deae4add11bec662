/*
 * Base for lite messages that memoizes the serialized size. getSerializedSize treats -1 from
 * getCachedSize as not yet computed, asks the LiteSchema once, and stores the result.
 */
package unnamed;

public abstract class AbstractMessageLite<MessageType extends AbstractMessageLite<MessageType, BuilderType>, BuilderType extends AbstractMessageLite.Builder<MessageType, BuilderType>> implements LiteMessage {
    protected int memoizedHashCode = 0;

    public int getCachedSize() {
        // Both getCachedSize and setCachedSize throw here, so a subclass must override both before
        // getSerializedSize can be used.
        throw new UnsupportedOperationException();
    }

    public int getSerializedSize(LiteSchema schema) {
        int size = getCachedSize();
        if (size != -1) {
            return size;
        }
        int size2 = schema.getSerializedSize(this);
        setCachedSize(size2);
        return size2;
    }

    public void setCachedSize(int size) {
        throw new UnsupportedOperationException();
    }

    public static abstract class Builder<MessageType extends AbstractMessageLite<MessageType, BuilderType>, BuilderType extends Builder<MessageType, BuilderType>> implements LiteMessageBuilder, Cloneable {

    }
}
