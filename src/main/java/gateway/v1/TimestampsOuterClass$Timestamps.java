/*
 * Combines a protobuf Timestamp sub-message with a long session timestamp and wires both into the
 * protobuf lite runtime through dynamicMethod. The two values are set independently, and either
 * can stay at its default.
 */
package gateway.v1;

import app.gateway.TimestampsBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;

/** Gateway-protocol message (protobuf lite, proto3): a wall-clock timestamp and a session timestamp. */
public final class TimestampsOuterClass$Timestamps extends GeneratedMessageLite {
  public static final TimestampsOuterClass$Timestamps DEFAULT_INSTANCE = new TimestampsOuterClass$Timestamps();

  static {
    registerDefaultInstance(TimestampsOuterClass$Timestamps.class, DEFAULT_INSTANCE);
  }

  /**
   * Stays null until set; a null Timestamp field counts as unset and is skipped on serialization.
   */
  private Timestamp timestamp_;
  /**
   * Starts at 0L; a long field keeps its full 64-bit range, unlike the int timeout fields
   * elsewhere.
   */
  private long sessionTimestamp_;

  /**
   * Keeps the passed Timestamp reference as it is.
   */
  public void setTimestamp(Timestamp value) {
    timestamp_ = value;
  }

  public void setSessionTimestamp(long value) {
    sessionTimestamp_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new TimestampsOuterClass$Timestamps();
      case NEW_BUILDER:
        return new TimestampsBuilder();
      // The schema encodes the session timestamp with a 64-bit wire type, which matches the long
      // field; the name order matches the declared field order.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\11\2\2",
            new Object[] {"timestamp_", "sessionTimestamp_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}
