package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the type of a diagnostic event; UNRECOGNIZED stands for a number it does not know. */
public enum DiagnosticEventType implements Internal.EnumLite {
  DIAGNOSTIC_EVENT_TYPE_UNSPECIFIED(0),
  /**
   * forNumber never returns UNRECOGNIZED; it gives null for unknown numbers.
   */
  UNRECOGNIZED(-1);

  private final int value;

  DiagnosticEventType(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }

  /** The constant of a wire number, or null for a number this enum does not know. */
  public static DiagnosticEventType forNumber(int value) {
    // Only 0 is known; every other number gives null.
    switch (value) {
      case 0:
        return DIAGNOSTIC_EVENT_TYPE_UNSPECIFIED;
      default:
        return null;
    }
  }
}
