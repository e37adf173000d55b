package app.gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the type of an operative event. */
public enum OperativeEventType implements Internal.EnumLite {
  OPERATIVE_EVENT_TYPE_UNSPECIFIED(0);

  /**
   * Each constant keeps the protobuf number it was declared with.
   */
  private final int value;

  OperativeEventType(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
