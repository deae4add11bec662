/*
 * Defines a lite protobuf-style message with two int fields and a repeated int field.
 * dynamicMethod maps an operation index to the schema, a new instance, a builder, the shared
 * default instance or a lazily built parser, and all of these are seeded from the default
 * registered when the class loads.
 */
package unnamed;

public final class KeyMessage extends LiteMessage<KeyMessage, KeyMessageBuilder> implements LiteMessageView {
    public static final int TYPE_SYMMETRIC = 1;
    public static final int TYPE_ASYMMETRIC = 2;

    private static volatile MessageParser<KeyMessage> PARSER;

    private static final KeyMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new KeyMessage();
        LiteMessage.registerDefaultInstance(KeyMessage.class, DEFAULT_INSTANCE);
    }

    // Field names are looked up reflectively through the schema
    private int zzc;
    private int zzd;
    /**
     * The repeated field starts at the shared empty list constant rather than a fresh list.
     */
    private IntListField zze = IntArrayListField.EMPTY;

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        switch (MethodIndex.of(method)) {
            case 0:
                return (byte) 1;

            case 2: {
                Object[] fields = {"", "", KeyTypeVerifier.INSTANCE, ""};
                KeyMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageSchema(defaultInstance, "", fields);
            }

            case 3: // NEW_MUTABLE_INSTANCE
                return new KeyMessage();

            case 4: // NEW_BUILDER
                return new KeyMessageBuilder(DEFAULT_INSTANCE);

            case 5: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;

            case 6: // GET_PARSER
                MessageParser<KeyMessage> parser = PARSER;
                // Reads the volatile once and checks it again under the class lock, so racing
                // threads end up sharing a single parser.
                if (parser == null) {
                    synchronized (KeyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;

            default:
                throw null;
        }
    }
}
