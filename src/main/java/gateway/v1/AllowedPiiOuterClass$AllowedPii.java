/*
 * Carries two proto3 boolean flags, idfa and idfv, as a protobuf-lite message with plain getters
 * and setters. The static block registers DEFAULT_INSTANCE with the runtime, which then calls
 * dynamicMethod for fresh instances, a builder, the field schema, the shared default or a parser.
 */
package gateway.v1;

import app.gateway.AllowedPiiBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): whether the idfa and the idfv may be sent. */
public final class AllowedPiiOuterClass$AllowedPii extends GeneratedMessageLite {
  public static final AllowedPiiOuterClass$AllowedPii DEFAULT_INSTANCE = new AllowedPiiOuterClass$AllowedPii();

  static {
    registerDefaultInstance(AllowedPiiOuterClass$AllowedPii.class, DEFAULT_INSTANCE);
  }

  private boolean idfa_;
  private boolean idfv_;

  public boolean getIdfa() {
    return idfa_;
  }

  public void setIdfa(boolean value) {
    idfa_ = value;
  }

  public boolean getIdfv() {
    return idfv_;
  }

  public void setIdfv(boolean value) {
    idfv_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new AllowedPiiOuterClass$AllowedPii();
      case NEW_BUILDER:
        return new AllowedPiiBuilder();
      // protobuf-lite finds idfa_ and idfv_ through reflection by these exact names, so renaming
      // either field breaks serialization.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\7\2\7",
            new Object[] {"idfa_", "idfv_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      // Always 1: proto3 has no required fields, so any instance counts as initialized.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}
