/*
 * Maps Wi-Fi and cellular connections to the integers 1 and 2 for protobuf, with 0 as the
 * unspecified default that getNumber reports.
 */
package gateway;

import com.google.protobuf.Internal;

/** Gateway-protocol enum: the network connection type. */
public enum ConnectionType implements Internal.EnumLite {
  CONNECTION_TYPE_UNSPECIFIED(0),
  CONNECTION_TYPE_WIFI(1),
  CONNECTION_TYPE_CELLULAR(2);

  private final int value;

  ConnectionType(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    return value;
  }
}
