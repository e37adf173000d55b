package app.gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the app store of a transaction. */
public enum StoreType implements Internal.EnumLite {
  STORE_TYPE_UNSPECIFIED(0),
  /**
   * Google Play is wire number 1; UNSPECIFIED is 0.
   */
  STORE_TYPE_GOOGLE_PLAY(1);

  private final int value;

  StoreType(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
