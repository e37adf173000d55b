/*
 * Holds six retry settings: four ints, two floats and a boolean. It exposes them to the protobuf
 * lite runtime through dynamicMethod. A field's type fixes its wire encoding through the schema
 * string, so changing a Java type here without changing that string would break parsing.
 */
package gateway.v1;

import app.gateway.RequestRetryPolicyBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): how a failed request is retried. */
public final class NativeConfigurationOuterClass$RequestRetryPolicy extends GeneratedMessageLite {
  public static final NativeConfigurationOuterClass$RequestRetryPolicy DEFAULT_INSTANCE = new NativeConfigurationOuterClass$RequestRetryPolicy();

  static {
    registerDefaultInstance(NativeConfigurationOuterClass$RequestRetryPolicy.class, DEFAULT_INSTANCE);
  }

  /**
   * The int fields start at 0 and the floats at 0.0f; proto3 writes none of these defaults when
   * serializing.
   */
  private int maxDuration_;
  private int retryWaitBase_;
  /**
   * A float is stored as given, so a fractional value such as 0.25f is kept exactly as set.
   */
  private float retryJitterPct_;
  /**
   * Starts false, which is also what a receiver reads when the field is absent on the wire.
   */
  private boolean shouldStoreLocally_;
  private int retryMaxInterval_;
  private float retryScalingFactor_;

  public void setMaxDuration(int value) {
    maxDuration_ = value;
  }

  public void setRetryWaitBase(int value) {
    retryWaitBase_ = value;
  }

  public void setRetryJitterPct(float value) {
    retryJitterPct_ = value;
  }

  public void setShouldStoreLocally(boolean value) {
    shouldStoreLocally_ = value;
  }

  public void setRetryMaxInterval(int value) {
    retryMaxInterval_ = value;
  }

  /**
   * Accepts any float, including 0, negatives and NaN; nothing here checks the range.
   */
  public void setRetryScalingFactor(float value) {
    retryScalingFactor_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NativeConfigurationOuterClass$RequestRetryPolicy();
      case NEW_BUILDER:
        return new RequestRetryPolicyBuilder();
      // The six names follow the schema string's field order, which differs from grouping by type:
      // ints, a float, a boolean, an int, then a float.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\6\0\0\1\6\6\0\0\0\1\4\2\4\3\1\4\7\5\4\6\1",
            new Object[] {"maxDuration_", "retryWaitBase_", "retryJitterPct_", "shouldStoreLocally_", "retryMaxInterval_", "retryScalingFactor_"});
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
