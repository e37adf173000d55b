/*
 * Carries the initialization-completed event as a protobuf-lite message that holds two nested
 * messages, static and dynamic device info. Callers fill them through the setters. The runtime
 * reaches the fields through the schema from dynamicMethod and starts parsing from the registered
 * DEFAULT_INSTANCE.
 */
package gateway.v1;

import app.gateway.InitializationCompletedEventBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): the event sent when initialization completes, with the device info. */
public final class InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest extends GeneratedMessageLite {
  public static final InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest DEFAULT_INSTANCE = new InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest();

  static {
    registerDefaultInstance(InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest.class, DEFAULT_INSTANCE);
  }

  /**
   * Both nested messages are null until set, and a null message field is left out when serialized.
   */
  private StaticDeviceInfoOuterClass$StaticDeviceInfo staticDeviceInfo_;
  private DynamicDeviceInfoOuterClass$DynamicDeviceInfo dynamicDeviceInfo_;

  public void setStaticDeviceInfo(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
    staticDeviceInfo_ = value;
  }

  /**
   * Replaces the nested message reference as given; nothing is merged with an earlier value.
   */
  public void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
    dynamicDeviceInfo_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest();
      case NEW_BUILDER:
        return new InitializationCompletedEventBuilder();
      // Both names are message fields bound by reflection, so they must match staticDeviceInfo_
      // and dynamicDeviceInfo_ exactly.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\11\2\11",
            new Object[] {"staticDeviceInfo_", "dynamicDeviceInfo_"});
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
