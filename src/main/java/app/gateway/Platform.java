package app.gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the platform the SDK runs on. */
public enum Platform implements Internal.EnumLite {
  PLATFORM_UNSPECIFIED(0),
  /**
   * Wire number 1; numbers already sent must keep their values.
   */
  PLATFORM_ANDROID(1);

  private final int value;

  Platform(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
