/*
 * Creates a FeatureFlags message builder from the default instance; it declares no setters beyond
 * the inherited Builder methods.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.NativeConfigurationOuterClass$FeatureFlags;

public final class FeatureFlagsBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public FeatureFlagsBuilder() {
    super(NativeConfigurationOuterClass$FeatureFlags.DEFAULT_INSTANCE);
  }
}
