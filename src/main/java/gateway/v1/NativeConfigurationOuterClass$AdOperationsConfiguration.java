/*
 * Carries three int timeout fields and plugs them into the protobuf lite runtime. dynamicMethod is
 * the single entry point the runtime calls to get a new instance, a builder, the schema, the
 * shared default or a parser. The setters overwrite a field in place with no checks, so a value is
 * only safe to change before the message is shared or serialized.
 */
package gateway.v1;

import app.gateway.AdOperationsConfigurationBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): the timeouts of getting a token, loading and showing an ad. */
public final class NativeConfigurationOuterClass$AdOperationsConfiguration extends GeneratedMessageLite {
  public static final NativeConfigurationOuterClass$AdOperationsConfiguration DEFAULT_INSTANCE = new NativeConfigurationOuterClass$AdOperationsConfiguration();

  static {
    // Registering at class load lets the runtime find the default instance by class when it parses
    // or builds this message.
    registerDefaultInstance(NativeConfigurationOuterClass$AdOperationsConfiguration.class, DEFAULT_INSTANCE);
  }

  /**
   * Each timeout starts at 0, the proto3 default, which is left off the wire when serialized.
   */
  private int getTokenTimeoutMs_;
  private int loadTimeoutMs_;
  private int showTimeoutMs_;

  public void setGetTokenTimeoutMs(int value) {
    getTokenTimeoutMs_ = value;
  }

  public void setLoadTimeoutMs(int value) {
    loadTimeoutMs_ = value;
  }

  public void setShowTimeoutMs(int value) {
    showTimeoutMs_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NativeConfigurationOuterClass$AdOperationsConfiguration();
      case NEW_BUILDER:
        return new AdOperationsConfigurationBuilder();
      // The field names must stay in the order the schema string declares its fields, so a rename
      // or reorder has to change both together.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\3\0\0\1\3\3\0\0\0\1\4\2\4\3\4",
            new Object[] {"getTokenTimeoutMs_", "loadTimeoutMs_", "showTimeoutMs_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      // Returning 1 reports the message as always initialized, because proto3 has no required
      // fields to check.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}
