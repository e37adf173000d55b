package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: where a diagnosed exception came from. */
public enum DiagnosticExceptionSource implements Internal.EnumLite {
  DIAGNOSTIC_EXCEPTION_SOURCE_UNSPECIFIED(0);

  private final int value;

  DiagnosticExceptionSource(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }

  /** The constant of a wire number, or null for a number this enum does not know. */
  public static DiagnosticExceptionSource forNumber(int value) {
    // Only 0 maps to a constant; any other number gives null.
    switch (value) {
      case 0:
        return DIAGNOSTIC_EXCEPTION_SOURCE_UNSPECIFIED;
      default:
        return null;
    }
  }
}
