package app.gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the error type of an operative event. */
public enum OperativeEventErrorType implements Internal.EnumLite {
  OPERATIVE_EVENT_ERROR_TYPE_UNSPECIFIED(0);

  /**
   * Wire number of this constant; getNumber returns it unchanged.
   */
  private final int value;

  OperativeEventErrorType(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
