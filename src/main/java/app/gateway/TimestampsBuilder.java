/*
 * Builds a Timestamps message that holds a long session timestamp and a protobuf Timestamp. Each
 * setter calls copyOnWrite and then overwrites its field. The result fits the load and show
 * timestamp setters of CampaignStateBuilder.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.TimestampsOuterClass$Timestamps;

public final class TimestampsBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public TimestampsBuilder() {
    super(TimestampsOuterClass$Timestamps.DEFAULT_INSTANCE);
  }

  public final void setSessionTimestamp(long value) {
    copyOnWrite();
    ((TimestampsOuterClass$Timestamps) instance).setSessionTimestamp(value);
  }

  public final void setTimestamp(com.google.protobuf.Timestamp value) {
    copyOnWrite();
    ((TimestampsOuterClass$Timestamps) instance).setTimestamp(value);
  }
}
