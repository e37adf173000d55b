/*
 * Builds a DiagnosticEventsConfiguration message whose four setters each write one fixed value:
 * enabled is true, the batch interval 30000, the batch size 10 and the ttm flag false. Each setter
 * calls copyOnWrite before it writes, so messages built earlier stay untouched and repeated calls
 * leave the same value.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.NativeConfigurationOuterClass$DiagnosticEventsConfiguration;

public final class DiagnosticEventsConfigurationBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public DiagnosticEventsConfigurationBuilder() {
    super(NativeConfigurationOuterClass$DiagnosticEventsConfiguration.DEFAULT_INSTANCE);
  }

  public final void setEnabled() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) instance).setEnabled(true);
  }

  public final void setMaxBatchIntervalMs() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) instance).
        setMaxBatchIntervalMs(30000);
  }

  public final void setMaxBatchSize() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) instance).setMaxBatchSize(10);
  }

  /**
   * Overwrites any earlier value of this flag with false.
   */
  public final void setTtmEnabled() {
    copyOnWrite();
    ((NativeConfigurationOuterClass$DiagnosticEventsConfiguration) instance).setTtmEnabled(false);
  }
}
