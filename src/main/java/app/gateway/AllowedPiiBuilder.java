/*
 * Builds an AllowedPii message that holds two boolean flags. Each flag has a getter that reads the
 * working message directly and a setter that calls copyOnWrite before it writes.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.AllowedPiiOuterClass$AllowedPii;

public final class AllowedPiiBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public AllowedPiiBuilder() {
    super(AllowedPiiOuterClass$AllowedPii.DEFAULT_INSTANCE);
  }

  /**
   * A read needs no copyOnWrite because it does not change the message.
   */
  public final boolean getIdfa() {
    return ((AllowedPiiOuterClass$AllowedPii) instance).getIdfa();
  }

  public final void setIdfa(boolean value) {
    copyOnWrite();
    ((AllowedPiiOuterClass$AllowedPii) instance).setIdfa(value);
  }

  public final boolean getIdfv() {
    return ((AllowedPiiOuterClass$AllowedPii) instance).getIdfv();
  }

  public final void setIdfv(boolean value) {
    copyOnWrite();
    ((AllowedPiiOuterClass$AllowedPii) instance).setIdfv(value);
  }
}
