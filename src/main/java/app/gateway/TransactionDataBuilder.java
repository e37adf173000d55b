/*
 * Builds a TransactionData message that describes one transaction event. Each of the seven setters
 * calls copyOnWrite and then passes its argument unchanged to the working message, replacing any
 * earlier value, so the calls can come in any order. The string fields are stored as given, the
 * event id is raw bytes, and the time is a plain protobuf Timestamp rather than the Timestamps
 * wrapper that CampaignStateBuilder takes.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;

import gateway.v1.TransactionEventRequestOuterClass$TransactionData;
import gateway.v1.TransactionEventRequestOuterClass$TransactionState;

public final class TransactionDataBuilder extends GeneratedMessageLite.Builder
    implements GatewayMessageOrBuilder {
  public TransactionDataBuilder() {
    super(TransactionEventRequestOuterClass$TransactionData.DEFAULT_INSTANCE);
  }

  public final void setEventId(com.google.protobuf.ByteString value) {
    copyOnWrite();
    ((TransactionEventRequestOuterClass$TransactionData) instance).setEventId(value);
  }

  public final void setProduct(java.lang.String value) {
    copyOnWrite();
    ((TransactionEventRequestOuterClass$TransactionData) instance).setProduct(value);
  }

  public final void setProductId(java.lang.String value) {
    copyOnWrite();
    ((TransactionEventRequestOuterClass$TransactionData) instance).setProductId(value);
  }

  public final void setTimestamp(com.google.protobuf.Timestamp value) {
    copyOnWrite();
    ((TransactionEventRequestOuterClass$TransactionData) instance).setTimestamp(value);
  }

  public final void setTransaction(java.lang.String value) {
    copyOnWrite();
    ((TransactionEventRequestOuterClass$TransactionData) instance).setTransaction(value);
  }

  public final void setTransactionId(java.lang.String value) {
    copyOnWrite();
    ((TransactionEventRequestOuterClass$TransactionData) instance).setTransactionId(value);
  }

  /**
   * The state is a TransactionState enum value, unlike the other transaction fields, which are
   * strings.
   */
  public final void setTransactionState(TransactionEventRequestOuterClass$TransactionState value) {
    copyOnWrite();
    ((TransactionEventRequestOuterClass$TransactionData) instance).setTransactionState(value);
  }
}
