package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the type of a diagnostic tag; UNRECOGNIZED stands for a number it does not know. */
public enum DiagnosticTagType implements Internal.EnumLite {
  DIAGNOSTIC_TAG_TYPE_UNSPECIFIED(0),
  DIAGNOSTIC_TAG_TYPE_CUSTOM(1),
  /**
   * getNumber gives -1 for UNRECOGNIZED, which is not a wire value of this enum.
   */
  UNRECOGNIZED(-1);

  private final int value;

  DiagnosticTagType(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
