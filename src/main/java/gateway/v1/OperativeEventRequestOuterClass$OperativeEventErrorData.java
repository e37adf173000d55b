/*
 * Pairs an error type, stored as its enum number, with a text message, and exposes both to the
 * protobuf lite runtime through dynamicMethod. The enum is converted to an int once, in its
 * setter.
 */
package gateway.v1;

import app.gateway.OperativeEventErrorDataBuilder;
import app.gateway.OperativeEventErrorType;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): the error of an operative event. */
public final class OperativeEventRequestOuterClass$OperativeEventErrorData extends GeneratedMessageLite {
  public static final OperativeEventRequestOuterClass$OperativeEventErrorData DEFAULT_INSTANCE = new OperativeEventRequestOuterClass$OperativeEventErrorData();

  static {
    registerDefaultInstance(OperativeEventRequestOuterClass$OperativeEventErrorData.class, DEFAULT_INSTANCE);
  }

  /**
   * The type is kept as its raw enum number rather than the enum constant, so a number read from
   * the wire is stored even when this side has no constant for it.
   */
  private int errorType_;
  /**
   * Starts as the empty string, the proto3 string default, which is not written when serializing.
   */
  private String message_ = "";

  /**
   * Calls getNumber() on the argument, so a null value throws NullPointerException and leaves the
   * field unchanged.
   */
  public void setErrorType(OperativeEventErrorType value) {
    errorType_ = value.getNumber();
  }

  public void setMessage(String value) {
    message_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new OperativeEventRequestOuterClass$OperativeEventErrorData();
      case NEW_BUILDER:
        return new OperativeEventErrorDataBuilder();
      // The second field's schema entry differs from a plain string's entry; both names still
      // follow the schema string's field order.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\14\2\u0208",
            new Object[] {"errorType_", "message_"});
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
