/*
 * Holds an on/off switch, two int batching limits and a second switch, and exposes them to the
 * protobuf lite runtime through dynamicMethod. The runtime uses the registered default instance as
 * the template both for parsing and for creating new builders. Setters assign the field directly,
 * and a call changes only the instance it is made on.
 */
package gateway.v1;

import app.gateway.DiagnosticEventsConfigurationBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): whether and how diagnostic events are batched. */
public final class NativeConfigurationOuterClass$DiagnosticEventsConfiguration extends GeneratedMessageLite {
  public static final NativeConfigurationOuterClass$DiagnosticEventsConfiguration DEFAULT_INSTANCE = new NativeConfigurationOuterClass$DiagnosticEventsConfiguration();

  static {
    // Registration must run before any parse by class, so it sits in the static initializer.
    registerDefaultInstance(NativeConfigurationOuterClass$DiagnosticEventsConfiguration.class, DEFAULT_INSTANCE);
  }

  /**
   * Both booleans start false and the two ints start at 0, so a message parsed from empty bytes
   * has everything off and both limits at 0.
   */
  private boolean enabled_;
  private int maxBatchSize_;
  private int maxBatchIntervalMs_;
  private boolean ttmEnabled_;

  public void setEnabled(boolean value) {
    enabled_ = value;
  }

  public void setMaxBatchSize(int value) {
    maxBatchSize_ = value;
  }

  public void setMaxBatchIntervalMs(int value) {
    maxBatchIntervalMs_ = value;
  }

  public void setTtmEnabled(boolean value) {
    ttmEnabled_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NativeConfigurationOuterClass$DiagnosticEventsConfiguration();
      case NEW_BUILDER:
        return new DiagnosticEventsConfigurationBuilder();
      // The four names are listed in the order the schema string declares the fields, and each
      // must match a field of this class exactly.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\4\0\0\1\4\4\0\0\0\1\7\2\4\3\4\4\7",
            new Object[] {"enabled_", "maxBatchSize_", "maxBatchIntervalMs_", "ttmEnabled_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      // Any other request, such as storing the initialized flag, gets null, which the runtime
      // accepts for messages that memoize nothing.
      default:
        return null;
    }
  }
}
