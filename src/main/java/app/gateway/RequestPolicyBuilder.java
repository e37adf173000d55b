/*
 * Builds a RequestPolicy message from two parts that are already built: a retry policy, which
 * RequestRetryPolicyBuilder builds, and a timeout policy. Each setter calls copyOnWrite and
 * replaces any earlier value. The result is the type that NativeConfigurationBuilder takes in its
 * four policy setters.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.NativeConfigurationOuterClass$RequestPolicy;
import gateway.v1.NativeConfigurationOuterClass$RequestRetryPolicy;
import gateway.v1.NativeConfigurationOuterClass$RequestTimeoutPolicy;

public final class RequestPolicyBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public RequestPolicyBuilder() {
    super(NativeConfigurationOuterClass$RequestPolicy.DEFAULT_INSTANCE);
  }

  public final void setRetryPolicy(NativeConfigurationOuterClass$RequestRetryPolicy retryPolicy) {
    copyOnWrite();
    ((NativeConfigurationOuterClass$RequestPolicy) instance).setRetryPolicy(retryPolicy);
  }

  public final void setTimeoutPolicy(NativeConfigurationOuterClass$RequestTimeoutPolicy timeoutPolicy) {
    copyOnWrite();
    ((NativeConfigurationOuterClass$RequestPolicy) instance).setTimeoutPolicy(timeoutPolicy);
  }
}
