package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the ad type of a diagnostic event. */
public enum DiagnosticAdType implements Internal.EnumLite {
  /**
   * Wire values; keep them stable when adding types.
   */
  DIAGNOSTIC_AD_TYPE_UNSPECIFIED(0),
  DIAGNOSTIC_AD_TYPE_FULLSCREEN(1),
  DIAGNOSTIC_AD_TYPE_BANNER(2);

  private final int value;

  DiagnosticAdType(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
