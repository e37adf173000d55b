package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the user's consent status. */
public enum ConsentStatus implements Internal.EnumLite {
  CONSENT_STATUS_UNSPECIFIED(0);

  private final int value;

  ConsentStatus(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }

  /** The constant of a wire number, or null for a number this enum does not know. */
  public static ConsentStatus forNumber(int value) {
    // Unknown numbers give null, not a constant.
    switch (value) {
      case 0:
        return CONSENT_STATUS_UNSPECIFIED;
      default:
        return null;
    }
  }
}
