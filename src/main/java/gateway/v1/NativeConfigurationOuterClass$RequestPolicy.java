/*
 * Pairs a retry policy with a timeout policy as two sub-message fields, wired into the protobuf
 * lite runtime through dynamicMethod. The native configuration message holds four of these, one
 * per request kind, and each is built, set and serialized independently.
 */
package gateway.v1;

import app.gateway.RequestPolicyBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): the retry and timeout policies of one kind of request. */
public final class NativeConfigurationOuterClass$RequestPolicy extends GeneratedMessageLite {
  public static final NativeConfigurationOuterClass$RequestPolicy DEFAULT_INSTANCE = new NativeConfigurationOuterClass$RequestPolicy();

  static {
    registerDefaultInstance(NativeConfigurationOuterClass$RequestPolicy.class, DEFAULT_INSTANCE);
  }

  private NativeConfigurationOuterClass$RequestRetryPolicy retryPolicy_;
  /**
   * Both fields stay null until set or parsed; a null message field is treated as unset and is
   * skipped on serialization.
   */
  private NativeConfigurationOuterClass$RequestTimeoutPolicy timeoutPolicy_;

  /**
   * Stores the reference itself, so one RequestRetryPolicy object passed to several RequestPolicy
   * instances is shared by all of them.
   */
  public void setRetryPolicy(NativeConfigurationOuterClass$RequestRetryPolicy value) {
    retryPolicy_ = value;
  }

  public void setTimeoutPolicy(NativeConfigurationOuterClass$RequestTimeoutPolicy value) {
    timeoutPolicy_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NativeConfigurationOuterClass$RequestPolicy();
      case NEW_BUILDER:
        return new RequestPolicyBuilder();
      // The two names must appear in the same order as the fields in the schema string.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\11\2\11",
            new Object[] {"retryPolicy_", "timeoutPolicy_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always returns 1, since neither sub-message has required fields to verify.
        return (byte) 1;
      default:
        return null;
    }
  }
}
