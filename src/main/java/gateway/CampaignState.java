package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the state of a campaign. */
public enum CampaignState implements Internal.EnumLite {
  CAMPAIGN_STATE_UNSPECIFIED(0);

  private final int value;

  CampaignState(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }

  /** The constant of a wire number, or null for a number this enum does not know. */
  public static CampaignState forNumber(int value) {
    // Unknown numbers give null, which callers must handle.
    switch (value) {
      case 0:
        return CAMPAIGN_STATE_UNSPECIFIED;
      default:
        return null;
    }
  }
}
