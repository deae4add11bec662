/*
 * Defines a lite protobuf-style message. Its dynamicMethod takes an operation index and returns
 * one of five things: the schema, a new mutable instance, a builder, the shared default instance
 * or a parser. The static block creates and registers the default instance when the class loads,
 * and both the builder and the parser are seeded from that default.
 */
package unnamed;

public final class EncryptedKeyProto extends LiteMessage implements LiteMessageView {

    /**
     * Created lazily in the parser case; volatile so a parser published by one thread is seen
     * fully built by other threads.
     */
    private static volatile MessageParser PARSER;

    private static final EncryptedKeyProto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new EncryptedKeyProto();
        LiteMessage.registerDefaultInstance(EncryptedKeyProto.class, DEFAULT_INSTANCE);
    }

    // Field names are looked up reflectively through the schema
    private int zza;
    private int zzb;
    private int zze;
    private String zzc = "";
    private IntListField zzd = IntArrayListField.EMPTY;
    private ListField zzf = ArrayListField.EMPTY;
    private ProtoBytes zzg = ProtoBytes.EMPTY;

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        switch (MethodIndex.of(method)) {
            case 0:
                return (byte) 1;

            case 2: {
                // The class object in this list tells the schema which message type one of the
                // fields holds.
                Object[] fields = {"", "", "", "", "", "", EncryptedKeyEntry.class, ""};
                EncryptedKeyProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageSchema(defaultInstance,
                        "",
                        fields);
            }

            case 3: // NEW_MUTABLE_INSTANCE
                return new EncryptedKeyProto();

            case 4: // NEW_BUILDER
                return new EncryptedKeyProtoBuilder(DEFAULT_INSTANCE);

            case 5: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;

            case 6: // GET_PARSER
                MessageParser parser = PARSER;
                // Double-checked locking: the second read under the class lock stops two racing
                // threads from each building a parser.
                if (parser == null) {
                    synchronized (EncryptedKeyProto.class) {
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
