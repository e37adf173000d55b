/*
 * Maps the single transaction state, TRANSACTION_STATE_UNSPECIFIED, to wire number 0 through
 * getNumber.
 */
package gateway.v1;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the state of a transaction. */
public enum TransactionEventRequestOuterClass$TransactionState implements Internal.EnumLite {
  TRANSACTION_STATE_UNSPECIFIED(0);

  private final int value;

  TransactionEventRequestOuterClass$TransactionState(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
