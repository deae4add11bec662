/*
 * Gathers unrelated helpers. Static routines derive Opus codec setup data and packet durations,
 * format strings leniently, turn file URIs into Files, connect a service client, attach callbacks
 * to futures and parse protobuf unknown fields into a store. Each instance carries only a type
 * code, and get, release and parseKey switch on it: get reads a flag value, release frees a
 * session or a task, and parseKey reads AES-CTR-HMAC or ECDSA private keys. serializeKey writes
 * X-AES-GCM parameters whatever the code. The public constants are pre-built instances for
 * particular codes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MultiTypeFactory implements ValueProvider, ItemReleaser, KeyParserFunction, ParametersSerializerFunction, ToggleControl {
  public static volatile SharedComponent instance;
  public static volatile SharedComponent backupInstance;
  public static final SyncToken sLock = new SyncToken();
  public static final MultiTypeFactory SOURCE_FACTORY = new MultiTypeFactory(2);
  public static final Object MUTEX = new Object();
  public static final MultiTypeFactory TIMESTAMP_FACTORY = new MultiTypeFactory(8);
  public static final MultiTypeFactory SIZE_FACTORY = new MultiTypeFactory(9);
  public static final MultiTypeFactory ROLE_FACTORY = new MultiTypeFactory(13);
  public static final MultiTypeFactory DURATION_FACTORY = new MultiTypeFactory(14);
  public static final MultiTypeFactory CHANNEL_FACTORY = new MultiTypeFactory(15);
  public static final MultiTypeFactory BITRATE_FACTORY = new MultiTypeFactory(16);
  public static final MultiTypeFactory KEY_FACTORY = new MultiTypeFactory(18);
  public static final MultiTypeFactory CODEC_FACTORY = new MultiTypeFactory(19);
  public static final MultiTypeFactory PATH_FACTORY = new MultiTypeFactory(20);
  public static final MultiTypeFactory URI_FACTORY = new MultiTypeFactory(21);
  public static final MultiTypeFactory ENCODING_FACTORY = new MultiTypeFactory(23);
  /**
   * Chooses the branch in get, release and parseKey; a code with no case of its own takes each
   * switch's default, so ROLE_FACTORY (13) reads a role value in get but releases a task in
   * release.
   */
  public final int type;

  public MultiTypeFactory(final int type) {
    this.type = type;
  }

  // Header, pre-skip (48 kHz samples as nanoseconds) and a fixed 80 ms seek pre-roll
  public static ArrayList buildCodecPrivate(byte[] paramArrayOfByte) {
    // The pre-skip is a 16-bit little-endian count at bytes 10 and 11, so the header must be at
    // least 12 bytes long or the array read throws.
    byte preSkipLow = paramArrayOfByte[10];
    byte preSkipHigh = paramArrayOfByte[11];
    ArrayList<byte[]> arrayList = new ArrayList(3);
    arrayList.add(paramArrayOfByte);
    // Converts 48 kHz samples to nanoseconds, e.g. a pre-skip of 312 gives 312 * 1000000000 /
    // 48000 = 6500000 ns; both extra arrays are written in the platform's native byte order.
    paramArrayOfByte = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong((((preSkipHigh & 255) << 8 | preSkipLow & 255) * 1000000000L / 48000L)).array();
    arrayList.add(paramArrayOfByte);
    paramArrayOfByte = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array();
    arrayList.add(paramArrayOfByte);
    return arrayList;
  }

  /**
   * Derives a duration in microseconds from the Opus TOC byte and, for packets with a coded frame
   * count, the byte after it.
   */
  public static long getOpusPacketDurationUs(byte paramByte1, byte paramByte2) {
    int toc = paramByte1 & 0xff;
    // The frame-count code sits in the two low bits: 0 means one frame, 1 or 2 mean two frames,
    // and 3 means the count is in the low six bits of the second byte.
    int frameCountCode = paramByte1 & 3;
    int frameCount;
    if (frameCountCode != 0) {
      frameCount = 2;
      if (frameCountCode != 1 && frameCountCode != 2) {
        frameCount = paramByte2 & 0x3f;
      }
    } else {
      frameCount = 1;
    }
    // The top five TOC bits pick the configuration, and its low two bits select the frame size
    // within a band.
    int config = toc >> 3;
    int sizeBits = config & 3;
    // Configs 16 and up give 2.5 to 20 ms, 12 to 15 give 10 or 20 ms, and lower ones give 10, 20,
    // 40 or 60 ms; e.g. TOC 0xFC has config 31, size bits 3 and code 0, so 1 * (2500 << 3) = 20000
    // us.
    return (long) frameCount * (config >= 16 ? 2500 << sizeBits : config >= 12 ? 10000 << (config & 1) : sizeBits == 3 ? 60000 : 10000 << sizeBits);
  }

  /**
   * A null template becomes the text "null"; each %s takes the next argument and leftovers are
   * appended in brackets, e.g. ("a %s b", 1, 2) gives "a 1 b [2]".
   */
  public static String lenientFormat(String template, Object... args) {
    template = String.valueOf(template);
    // Reserves 16 extra characters per argument to limit regrowth of the builder.
    StringBuilder stringBuilder1 = new StringBuilder(template.length() + (args.length << 4));
    int templateStart = 0;
    int i;
    for (i = 0; i < args.length; ++i) {
      // Each argument is replaced in the args array by its string form, so a caller who passed an
      // explicit array sees that array changed.
      Object arg = args[i];
      if (arg == null) {
        arg = "null";
      } else {
        // A throwing toString is logged and replaced by a marker naming the class, identity hash
        // and exception type, so one failing argument does not abort the message.
        try {
          arg = arg.toString();
        } catch (Exception e) {
          String string = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
          Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + string, e);
          arg = "<" + string + " threw " + e.getClass().getName() + ">";
        } 
      } 
      args[i] = arg;
    } 
    i = 0;
    while (i < args.length) {
      // Placeholders beyond the argument count stay as literal %s text, because the loop stops
      // once the arguments run out.
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1)
        break; 
      stringBuilder1.append(template, templateStart, placeholderStart);
      stringBuilder1.append(args[i++]);
      templateStart = placeholderStart + 2;
    } 
    // Copies the tail after the last consumed placeholder, or the whole template if no placeholder
    // was consumed.
    stringBuilder1.append(template, templateStart, template.length());
    if (i < args.length) {
      stringBuilder1.append(" [");
      stringBuilder1.append(args[i++]);
      while (i < args.length) {
        stringBuilder1.append(", ");
        stringBuilder1.append(args[i++]);
      } 
      stringBuilder1.append(']');
    } 
    return stringBuilder1.toString();
  }

  /**
   * Accepts only file-scheme URIs with no query and no authority, and builds the File from the URI
   * path alone.
   */
  public static final File uriToFile(Uri paramUri) throws InvalidUriException {
    if (!paramUri.getScheme().equals("file"))
      throw new InvalidUriException("Scheme must be 'file'"); 
    if (!TextUtils.isEmpty(paramUri.getQuery()))
      throw new InvalidUriException("Did not expect uri to have query"); 
    if (!TextUtils.isEmpty(paramUri.getAuthority()))
      throw new InvalidUriException("Did not expect uri to have authority"); 
    return new File(paramUri.getPath());
  }

  public static final ConnectionFuture createCacheManager(Context paramContext, ServiceRequest paramRequest) {
    ConnectionState state = new ConnectionState(paramContext);
    ConnectionFuture future = new ConnectionFuture(state);
    ConnectedHandler connectedHandler = new ConnectedHandler(state, paramRequest, future);
    FailedConnectionHandler failedHandler = new FailedConnectionHandler(state, future);
    // The client is created and connect() is called under state.lock, so code that locks the same
    // object only sees state.client after connect() has been called.
    synchronized (state.lock) {
      state.client = new ServiceClient(paramContext, AppComponents.INSTANCE.looperSource.getLooper(), connectedHandler, failedHandler);
      state.client.connect();
      return future;
    } 
  }

  public static void attachCallback(ObservableFuture paramFuture, String paramString, Executor paramExecutor) {
    NamedCallback callback = new NamedCallback(2, paramString);
    // The listener task is given both the future and the callback, and runs on the supplied
    // executor.
    paramFuture.addListener(new FutureListenerTask(paramFuture, 0, callback), paramExecutor);
  }

  // Swaps the shared default for a fresh store before it is written to
  public static UnknownFieldStore getUnknownFields(Object paramObject) {
    ProtoMessageBase message = (ProtoMessageBase)paramObject;
    UnknownFieldStore fields = message.unknownFields;
    paramObject = fields;
    // Compares by identity: only the shared DEFAULT store is swapped, and a store the message
    // already owns is returned unchanged.
    if (fields == UnknownFieldStore.DEFAULT) {
      paramObject = UnknownFieldStore.newInstance();
      message.unknownFields = (UnknownFieldStore)paramObject;
    }
    return (UnknownFieldStore)paramObject;
  }

  /**
   * paramInt is the current group nesting depth, 0 at top level; the method returns true to keep
   * reading and false when an end-group tag closes the enclosing group.
   */
  public static boolean parseUnknownField(int paramInt, Object paramObject, FieldReader paramReader) {
    CodedInput input = paramReader.input;
    int tag = paramReader.tag;
    // A tag packs the field number above three wire-type bits, e.g. tag 26 is field 3 with wire
    // type 2.
    int fieldNumber = tag >>> 3;
    int wireType = tag & 7;
    // The nested tests unwind from the outside in: wire type 5 (fixed32) is innermost, then 4 end
    // group, 3 start group, 2 length-delimited, 1 fixed64, and 0 varint at the bottom; 6 and 7
    // reach invalidWireType.
    if (wireType != 0) {
      if (wireType != 1) {
        if (wireType != 2) {
          if (wireType != 3) {
            if (wireType != 4) {
              if (wireType == 5) {
                paramReader.requireWireType(5);
                // Each value is stored under a tag rebuilt from the field number and its wire
                // type.
                int fixed32 = input.readFixed32();
                ((UnknownFieldStore) paramObject).store(5 | fieldNumber << 3, fixed32);
                return true;
              }
              WireErrors.invalidWireType();
              return false;
            }
            // Inside a group (depth above 0) an end-group tag returns false so the caller's loop
            // stops; at top level it is reported as a mismatch.
            if (paramInt != 0) {
              return false;
            }
            ParseErrors.invalidMessage("Protocol message end-group tag did not match expected tag.");
            return false;
          }
          // Group: read nested fields up to the matching end-group tag
          UnknownFieldStore group = UnknownFieldStore.newInstance();
          int groupTag = fieldNumber << 3;
          int depth = paramInt + 1;
          // Nesting is capped at 100 groups to bound the recursion.
          if (depth < 100) {
            // Reads nested fields into the group store until the input reports no more fields or a
            // nested call meets an end-group tag.
            while (paramReader.nextFieldNumber() != Integer.MAX_VALUE && parseUnknownField(depth, group, paramReader)) {}
            // The stopping tag must be the end-group tag for the same field number, e.g. field 3
            // opens with tag 27 and must close with tag 28.
            if ((groupTag | 4) == paramReader.tag) {
              // The finished group is frozen before it is stored in the parent.
              if (group.isMutable) {
                group.isMutable = false;
              }
              ((UnknownFieldStore) paramObject).store(groupTag | 3, group);
              return true;
            }
            ParseErrors.invalidMessage("Protocol message end-group tag did not match expected tag.");
            return false;
          }
          ParseErrors.invalidMessage("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
          return false;
        }
        RawBytes bytes = paramReader.readBytes();
        ((UnknownFieldStore) paramObject).store(fieldNumber << 3 | 2, bytes);
        return true;
      }
      paramReader.requireWireType(1);
      long fixed64 = input.readFixed64();
      ((UnknownFieldStore) paramObject).store(fieldNumber << 3 | 1, fixed64);
      return true;
    }
    paramReader.requireWireType(0);
    long varint = input.readInt64();
    ((UnknownFieldStore) paramObject).store(fieldNumber << 3, varint);
    return true;
  }

  @Override
  public Object get() {
    switch (type) {
      // Type 8 boxes the flag's boolean; types 9, 13 and 16 read size, role and bitrate values
      // from ConfigFlagSource.
      case 8:
        {
          boolean enabled = ((BooleanFlags) BooleanFlagSource.INSTANCE.supplier.value).isEnabled();
          return new Boolean(enabled);
        }
      case 9:
        {
          List experiments = FlagRegistry.FLAGS;
          return ConfigFlagSource.SUPPLIER.get().sizeValue();
        }
      case 13:
        {
          List experiments = FlagRegistry.FLAGS;
          return ConfigFlagSource.SUPPLIER.get().roleValue();
        }
      case 15:
        {
          List experiments = FlagRegistry.FLAGS;
          // The channel value is narrowed to int before boxing.
          return (int) NumericFlagSource.SUPPLIER.get().channelValue();
        }
      case 16:
        {
          List experiments = FlagRegistry.FLAGS;
          return ConfigFlagSource.SUPPLIER.get().bitrateValue();
        }
      // Every other code, including 2, 14 and 18 on the constants, returns FlagValueSource's
      // value.
      default:
        {
          List experiments = FlagRegistry.FLAGS;
          return ((FlagValues) FlagValueSource.INSTANCE.supplier.value).value();
        }
    }
  }

  @Override
  public void release(Object paramObject) {
    // Type 14 treats the object as a ReleasableSession and any other code as a ReleasableTask; an
    // object of the other kind throws ClassCastException.
    switch (this.type) {
      case 14:
        ((ReleasableSession) paramObject).releaseSession();
        return;
      default:
        ((ReleasableTask) paramObject).releaseTask();
        return;
    }
  }

  @Override
  public CryptoKey parseKey(SerializedKeyData paramKey) throws GeneralSecurityException {
    // Type 19 parses an AES-CTR-HMAC AEAD key; every other code parses an ECDSA private key.
    int type = this.type;
    CryptoKey parsedKey = null;
    switch (type) {
      case 19:
        {
          SerializationBundle bundle = AesCtrHmacProtoConverter.BUNDLE;
          // The type URL is checked before the value is parsed; a mismatch goes to wrongTypeUrl
          // instead.
          if (paramKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            try {
              if (false) {
                throw (ProtoParseException) null;
              }
              ProtoBytes value = paramKey.value;
              ExtensionSet sharedSet = ExtensionSet.SHARED;
              int defaultValue = ProtoConstants.DEFAULT_VALUE;
              AesCtrHmacKeyProto keyProto = AesCtrHmacKeyProto.parseFrom(value, ExtensionSet.EMPTY);
              // The outer key and both inner keys must be version 0, otherwise a
              // GeneralSecurityException is thrown.
              if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
              }
              if (keyProto.getAesCtrKey().getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
              }
              if (keyProto.getHmacKey().getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
              }
              AesCtrHmacParamsBuilder paramsBuilder = new AesCtrHmacParamsBuilder();
              // Key sizes come from the byte lengths of the stored keys, e.g. a 32-byte AES key
              // value gives an AES key size of 32.
              paramsBuilder.setAesKeySize(keyProto.getAesCtrKey().getKeyValue().size());
              paramsBuilder.setHmacKeySize(keyProto.getHmacKey().getKeyValue().size());
              paramsBuilder.setIvSize(keyProto.getAesCtrKey().getParams().getIvSize());
              paramsBuilder.setTagSize(keyProto.getHmacKey().getParams().getTagSize());
              paramsBuilder.hashType = AesCtrHmacProtoConverter.toHashType(keyProto.getHmacKey().getParams().getHash());
              // The variant comes from the serialized key's output prefix type, not from the inner
              // proto.
              paramsBuilder.variant = AesCtrHmacProtoConverter.toVariant(paramKey.outputPrefixType);
              AesCtrHmacParams params = paramsBuilder.build();
              AesCtrHmacKeyBuilder keyBuilder = new AesCtrHmacKeyBuilder();
              keyBuilder.parameters = params;
              ImmutableBytes aesKeyBytes = ImmutableBytes.copyFrom(keyProto.getAesCtrKey().getKeyValue().toByteArray());
              // Copies of the raw key bytes are wrapped as secret material before they go into the
              // key.
              keyBuilder.aesKeyBytes = new SecretKeyMaterial(5, aesKeyBytes);
              ImmutableBytes hmacKeyBytes = ImmutableBytes.copyFrom(keyProto.getHmacKey().getKeyValue().toByteArray());
              keyBuilder.hmacKeyBytes = new SecretKeyMaterial(5, hmacKeyBytes);
              keyBuilder.idRequirement = paramKey.idRequirement;
              parsedKey = keyBuilder.build();
            } catch (ProtoParseException e) {
              KeyParseErrors.parsingFailed("Parsing AesCtrHmacAeadKey failed");
            }
          } else {
            KeyTypeErrors.wrongTypeUrl("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
          }
          return parsedKey;
        }
      default:
        {
          SerializationBundle bundle = EcdsaProtoConverter.BUNDLE;
          String typeUrl = paramKey.typeUrl;
          if (typeUrl.equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
            try {
              if (false) {
                throw (ProtoParseException) null;
              }
              ProtoBytes value = paramKey.value;
              ExtensionSet sharedSet = ExtensionSet.SHARED;
              int defaultValue = ProtoConstants.DEFAULT_VALUE;
              EcdsaPrivateKeyProto privateProto = EcdsaPrivateKeyProto.parseFrom(value, ExtensionSet.EMPTY);
              // Both the private key and its embedded public key must be version 0.
              if (privateProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
              }
              EcdsaPublicKeyProto publicProto = privateProto.getPublicKey();
              if (publicProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
              }
              ParamsBuilder paramsBuilder = new ParamsBuilder(2);
              // Hash, curve and point encoding come from the public key's parameters, while the
              // variant comes from the output prefix type.
              paramsBuilder.hashType = EcdsaProtoConverter.toHashType(publicProto.getParams().getHashType());
              paramsBuilder.curveType = EcdsaProtoConverter.toCurveType(publicProto.getParams().getCurve());
              paramsBuilder.encoding = EcdsaProtoConverter.toEncoding(publicProto.getParams().getEncoding());
              paramsBuilder.variant = EcdsaProtoConverter.toVariant(paramKey.outputPrefixType);
              EcdsaParams params = paramsBuilder.build();
              EcdsaPublicKeyBuilder publicBuilder = new EcdsaPublicKeyBuilder();
              publicBuilder.parameters = params;
              byte[] xBytes = publicProto.getX().toByteArray();
              // Signum 1 reads the bytes as an unsigned big-endian magnitude, so a leading byte
              // such as 0x80 gives 128 rather than a negative number.
              BigInteger x = new BigInteger(1, xBytes);
              byte[] yBytes = publicProto.getY().toByteArray();
              BigInteger y = new BigInteger(1, yBytes);
              publicBuilder.publicPoint = new ECPoint(x, y);
              publicBuilder.idRequirement = paramKey.idRequirement;
              // The public key is built first, with its id requirement, and then attached to the
              // private key builder.
              EcdsaPublicKeyValue publicKey = publicBuilder.build();
              PrivateKeyBuilder privateBuilder = new PrivateKeyBuilder();
              privateBuilder.publicKey = publicKey;
              byte[] privateBytes = privateProto.getKeyValue().toByteArray();
              BigInteger privateValue = new BigInteger(1, privateBytes);
              privateBuilder.privateValue = new SecretNumber(5, privateValue);
              parsedKey = privateBuilder.build();
            } catch (ProtoParseException | IllegalArgumentException e) {
              KeyParseErrors.parsingFailed("Parsing EcdsaPrivateKey failed");
            }
          } else {
            KeyTypeErrors.wrongTypeUrl("Wrong type URL in call to EcdsaProtoSerialization.parsePrivateKey: "
                .concat(String.valueOf(typeUrl)));
          }
          return parsedKey;
        }
    }
  }

  @Override
  public ParametersSerializationData serializeKey(CryptoParameters paramParameters) throws GeneralSecurityException {
    // The cast means parameters of any other type throw ClassCastException.
    XAesGcmParams params = (XAesGcmParams) paramParameters;
    SerializationBundle bundle = XAesGcmProtoConverter.BUNDLE;
    XAesGcmVariant variant = params.variant;
    OutputPrefix outputPrefix;
    // TINK maps to the TINK output prefix and NO_PREFIX to RAW; any other variant throws.
    if (variant != XAesGcmVariant.TINK) {
      if (variant != XAesGcmVariant.NO_PREFIX) {
        throw new GeneralSecurityException("Unable to serialize variant: ".concat((String) variant.label));
      }
      outputPrefix = OutputPrefix.RAW;
    } else {
      outputPrefix = OutputPrefix.TINK;
    }
    ProtoBuilder formatBuilder = XAesGcmKeyFormatProto.newBuilder();
    ProtoBuilder paramsBuilder = XAesGcmParamsProto.newBuilder();
    int saltSize = params.saltSize;
    // copyOnWrite runs before each direct write to the builder's instance, so the write lands on a
    // copy the builder owns rather than on a shared message.
    paramsBuilder.copyOnWrite();
    ((XAesGcmParamsProto) paramsBuilder.instance).setSaltSize(saltSize);
    XAesGcmParamsProto paramsProto = (XAesGcmParamsProto) paramsBuilder.build();
    formatBuilder.copyOnWrite();
    ((XAesGcmKeyFormatProto) formatBuilder.instance).setParams(paramsProto);
    // The salt size is nested as params inside a key format message, which is serialized to bytes
    // and paired with the X-AES-GCM type URL and the chosen prefix.
    return ParametersSerializationData.create("type.googleapis.com/google.crypto.tink.XAesGcmKey", outputPrefix, (ProtoByteString) ((XAesGcmKeyFormatProto) formatBuilder.build()).toByteString());
  }

  public void reset() {
    throw null;
  }

  public boolean isEnabled() {
    throw null;
  }

  public void setEnabled(boolean enabled) {
    throw null;
  }

  public void start() {
    throw null;
  }
}
