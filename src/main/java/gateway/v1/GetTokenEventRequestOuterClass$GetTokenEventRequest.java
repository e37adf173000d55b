/*
 * A protobuf-lite message with no fields for the get-token event, so it serializes to zero bytes.
 * dynamicMethod answers the runtime with a new instance, a builder, the empty schema, the
 * registered default or a parser.
 */
package gateway.v1;

import app.gateway.GetTokenEventRequestBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): a get-token event (no fields set here). */
public final class GetTokenEventRequestOuterClass$GetTokenEventRequest extends GeneratedMessageLite {
  public static final GetTokenEventRequestOuterClass$GetTokenEventRequest DEFAULT_INSTANCE = new GetTokenEventRequestOuterClass$GetTokenEventRequest();

  static {
    registerDefaultInstance(GetTokenEventRequestOuterClass$GetTokenEventRequest.class, DEFAULT_INSTANCE);
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new GetTokenEventRequestOuterClass$GetTokenEventRequest();
      case NEW_BUILDER:
        return new GetTokenEventRequestBuilder();
      // With no fields there are no names to bind, so the object array is null.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\0",
            null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      // Always initialized: proto3 with no fields leaves nothing to check.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}
