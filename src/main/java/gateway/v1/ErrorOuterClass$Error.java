/*
 * Wraps one error text string in a protobuf-lite message. setErrorText fills it, and dynamicMethod
 * serves the runtime's factory, builder, schema, default and parser requests.
 */
package gateway.v1;

import app.gateway.ErrorBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): an error with its text. */
public final class ErrorOuterClass$Error extends GeneratedMessageLite {
  public static final ErrorOuterClass$Error DEFAULT_INSTANCE = new ErrorOuterClass$Error();

  static {
    registerDefaultInstance(ErrorOuterClass$Error.class, DEFAULT_INSTANCE);
  }

  /**
   * Defaults to the empty string, the proto3 default, so an unset text is not written.
   */
  private String errorText_ = "";

  public void setErrorText(String value) {
    errorText_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ErrorOuterClass$Error();
      case NEW_BUILDER:
        return new ErrorBuilder();
      // errorText_ is bound by name through reflection, so renaming the field breaks parsing.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\1\0\0\1\1\1\0\0\0\1\u0208",
            new Object[] {"errorText_"});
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
