/*
 * Builds an AdOperationsConfiguration message by writing fixed timeout values into the builder's
 * working message. None of the setters takes an argument. Each calls copyOnWrite first, so a
 * message already built from this builder keeps its old values. The setters may be called in any
 * order, and repeating one writes the same value again.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.NativeConfigurationOuterClass$AdOperationsConfiguration;

public final class AdOperationsConfigurationBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public AdOperationsConfigurationBuilder() {
    super(NativeConfigurationOuterClass$AdOperationsConfiguration.DEFAULT_INSTANCE);
  }

  public final void setGetTokenTimeoutMs() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$AdOperationsConfiguration) instance).
        setGetTokenTimeoutMs(5000);
  }

  public final void setLoadTimeoutMs() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$AdOperationsConfiguration) instance).setLoadTimeoutMs(30000);
  }

  public final void setShowTimeoutMs() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$AdOperationsConfiguration) instance).setShowTimeoutMs(10000);
  }
}
