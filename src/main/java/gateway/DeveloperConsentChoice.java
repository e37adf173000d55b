package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the consent choice the developer passed on. */
public enum DeveloperConsentChoice implements Internal.EnumLite {
  /**
   * The numbers are sent on the wire; keep them stable.
   */
  DEVELOPER_CONSENT_CHOICE_UNSPECIFIED(0),
  DEVELOPER_CONSENT_CHOICE_TRUE(1),
  DEVELOPER_CONSENT_CHOICE_FALSE(2);

  private final int value;

  DeveloperConsentChoice(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
