/*
 * Describes one purchase transaction: four string fields, a Timestamp, a state stored as an enum
 * number, and a byte event id. dynamicMethod is how the protobuf lite runtime gets instances, a
 * builder, the seven-field schema and a parser. Instances are collected into the repeated field of
 * TransactionEventRequest.
 */
package gateway.v1;

import app.gateway.TransactionDataBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;

/** Gateway-protocol message (protobuf lite, proto3): one purchase transaction. */
public final class TransactionEventRequestOuterClass$TransactionData extends GeneratedMessageLite {
  public static final TransactionEventRequestOuterClass$TransactionData DEFAULT_INSTANCE = new TransactionEventRequestOuterClass$TransactionData();

  static {
    registerDefaultInstance(TransactionEventRequestOuterClass$TransactionData.class, DEFAULT_INSTANCE);
  }

  /**
   * All four string fields start as the empty string, so an unset one reads back as empty rather
   * than null.
   */
  private String transactionId_ = "";
  private String productId_ = "";
  /**
   * Stays null until set; the other fields all have non-null defaults.
   */
  private Timestamp timestamp_;
  /**
   * Holds the raw enum number; TRANSACTION_STATE_UNSPECIFIED maps to 0, the default, so setting it
   * leaves nothing on the wire.
   */
  private int transactionState_;
  private String product_ = "";
  private String transaction_ = "";
  /**
   * Starts as ByteString.EMPTY, which proto3 leaves off the wire like the other defaults.
   */
  private ByteString eventId_ = ByteString.EMPTY;

  public void setTransactionId(String value) {
    transactionId_ = value;
  }

  public void setProductId(String value) {
    productId_ = value;
  }

  public void setTimestamp(Timestamp value) {
    timestamp_ = value;
  }

  /**
   * Calls getNumber() on the argument, so a null value throws NullPointerException.
   */
  public void setTransactionState(TransactionEventRequestOuterClass$TransactionState value) {
    transactionState_ = value.getNumber();
  }

  public void setProduct(String value) {
    product_ = value;
  }

  public void setTransaction(String value) {
    transaction_ = value;
  }

  /**
   * Stores the ByteString reference; because ByteString is immutable, sharing it cannot let later
   * changes leak in.
   */
  public void setEventId(ByteString value) {
    eventId_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new TransactionEventRequestOuterClass$TransactionData();
      case NEW_BUILDER:
        return new TransactionDataBuilder();
      // The schema gives the string fields a different entry from the byte field; the name order
      // follows the declared field order.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\7\0\0\1\7\7\0\0\0\1\u0208\2\u0208\3\11\4\14\5\u0208\6\u0208\7\12",
            new Object[] {"transactionId_", "productId_", "timestamp_", "transactionState_", "product_", "transaction_", "eventId_"});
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
