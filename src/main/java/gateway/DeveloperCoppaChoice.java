package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the COPPA choice the developer passed on. */
public enum DeveloperCoppaChoice implements Internal.EnumLite {
  DEVELOPER_COPPA_CHOICE_UNSPECIFIED(0);

  private final int value;

  DeveloperCoppaChoice(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }

  /** The constant of a wire number, or null for a number this enum does not know. */
  public static DeveloperCoppaChoice forNumber(int value) {
    // Only 0 is known; any other number gives null.
    switch (value) {
      case 0:
        return DEVELOPER_COPPA_CHOICE_UNSPECIFIED;
      default:
        return null;
    }
  }
}
