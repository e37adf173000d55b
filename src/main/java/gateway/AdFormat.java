/*
 * Gives each ad format the fixed integer that protobuf writes on the wire, read back through
 * getNumber, with 0 as the unspecified default.
 */
package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the ad format. */
public enum AdFormat implements Internal.EnumLite {
  AD_FORMAT_UNSPECIFIED(0),
  AD_FORMAT_INTERSTITIAL(1),
  AD_FORMAT_REWARDED(2),
  AD_FORMAT_BANNER(3);

  private final int value;

  AdFormat(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
