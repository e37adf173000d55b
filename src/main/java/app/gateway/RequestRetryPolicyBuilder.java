/*
 * Builds a RequestRetryPolicy message in which every setter writes one fixed value after it calls
 * copyOnWrite. The result therefore holds only this class's constants and does not depend on call
 * order.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.NativeConfigurationOuterClass$RequestRetryPolicy;

public final class RequestRetryPolicyBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public RequestRetryPolicyBuilder() {
    super(NativeConfigurationOuterClass$RequestRetryPolicy.DEFAULT_INSTANCE);
  }

  /**
   * 20000 is the largest value this builder writes; the retry wait values are 500 for the base and
   * 1000 for the maximum interval.
   */
  public final void setMaxDuration() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$RequestRetryPolicy) instance).setMaxDuration(20000);
  }

  public final void setRetryJitterPct() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$RequestRetryPolicy) instance).setRetryJitterPct(0.1f);
  }

  public final void setRetryMaxInterval() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$RequestRetryPolicy) instance).setRetryMaxInterval(1000);
  }

  public final void setRetryScalingFactor() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$RequestRetryPolicy) instance).setRetryScalingFactor(2.0f);
  }

  public final void setRetryWaitBase() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$RequestRetryPolicy) instance).setRetryWaitBase(500);
  }

  /**
   * Writes false and overwrites any earlier value, so the built message always carries false here.
   */
  public final void setShouldStoreLocally() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$RequestRetryPolicy) instance).setShouldStoreLocally(false);
  }
}
