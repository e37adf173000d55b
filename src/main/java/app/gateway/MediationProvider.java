package app.gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the mediation provider named in client info and session tokens. */
public enum MediationProvider implements Internal.EnumLite {
  MEDIATION_PROVIDER_UNSPECIFIED(0);

  private final int value;

  MediationProvider(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }

  /** The constant of a wire number, or null for a number this enum does not know. */
  public static MediationProvider forNumber(int value) {
    // Only 0 maps to a constant; any other number returns null, so callers must handle null.
    switch (value) {
      case 0:
        return MEDIATION_PROVIDER_UNSPECIFIED;
      default:
        return null;
    }
  }
}
