/*
 * Holds four int timeout fields for a request and wires them into the protobuf lite runtime
 * through dynamicMethod. Instances are attached to a RequestPolicy through its setTimeoutPolicy
 * setter. Each setter overwrites its field and leaves the other three alone.
 */
package gateway.v1;

import app.gateway.RequestTimeoutPolicyBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): the timeouts of a request. */
public final class NativeConfigurationOuterClass$RequestTimeoutPolicy extends GeneratedMessageLite {
  public static final NativeConfigurationOuterClass$RequestTimeoutPolicy DEFAULT_INSTANCE = new NativeConfigurationOuterClass$RequestTimeoutPolicy();

  static {
    registerDefaultInstance(NativeConfigurationOuterClass$RequestTimeoutPolicy.class, DEFAULT_INSTANCE);
  }

  /**
   * All four start at 0, the proto3 default, so an unset timeout and one explicitly set to 0 look
   * the same after a round trip.
   */
  private int connectTimeoutMs_;
  private int readTimeoutMs_;
  private int writeTimeoutMs_;
  private int overallTimeoutMs_;

  /**
   * Any int is stored, including negatives; nothing here checks the range.
   */
  public void setConnectTimeoutMs(int value) {
    connectTimeoutMs_ = value;
  }

  public void setReadTimeoutMs(int value) {
    readTimeoutMs_ = value;
  }

  public void setWriteTimeoutMs(int value) {
    writeTimeoutMs_ = value;
  }

  public void setOverallTimeoutMs(int value) {
    overallTimeoutMs_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NativeConfigurationOuterClass$RequestTimeoutPolicy();
      case NEW_BUILDER:
        return new RequestTimeoutPolicyBuilder();
      // The four names must stay in step with the schema string's field order.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\4\0\0\1\4\4\0\0\0\1\4\2\4\3\4\4\4",
            new Object[] {"connectTimeoutMs_", "readTimeoutMs_", "writeTimeoutMs_", "overallTimeoutMs_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always reports initialized, because proto3 fields are never required.
        return (byte) 1;
      default:
        return null;
    }
  }
}
