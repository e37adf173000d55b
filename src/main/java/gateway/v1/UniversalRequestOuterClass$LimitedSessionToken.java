/*
 * Holds the device, game, SDK and mediation values of a session token: eight strings, an SDK
 * version int and two enums stored as numbers. dynamicMethod exposes the eleven-field schema to
 * the protobuf lite runtime. The setters store values as given. The enum setters convert to a
 * number, and getMediationProvider converts back through MediationProvider.forNumber.
 */
package gateway.v1;

import app.gateway.MediationProvider;
import app.gateway.Platform;
import app.gateway.UniversalRequestTokenBuilder;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): the session token sent with every request. */
public final class UniversalRequestOuterClass$LimitedSessionToken extends GeneratedMessageLite {
  public static final UniversalRequestOuterClass$LimitedSessionToken DEFAULT_INSTANCE = new UniversalRequestOuterClass$LimitedSessionToken();

  static {
    registerDefaultInstance(UniversalRequestOuterClass$LimitedSessionToken.class, DEFAULT_INSTANCE);
  }

  /**
   * Every string field starts as the empty string, the proto3 default, which is omitted on
   * serialization.
   */
  private String deviceMake_ = "";
  private String deviceModel_ = "";
  private String osVersion_ = "";
  private String gameId_ = "";
  /**
   * The two ints start at 0, the same number as an unset enum, so an unset platform and one whose
   * constant has number 0 look the same after a round trip.
   */
  private int sdkVersion_;
  private String sdkVersionName_ = "";
  /**
   * Kept as a raw number, so a value parsed from the wire is stored even when this side has no
   * matching Platform constant.
   */
  private int platform_;
  private int mediationProvider_;
  private String mediationVersion_ = "";
  private String customMediationName_ = "";
  private String idfi_ = "";

  public void setDeviceMake(String value) {
    deviceMake_ = value;
  }

  public void setDeviceModel(String value) {
    deviceModel_ = value;
  }

  public void setOsVersion(String value) {
    osVersion_ = value;
  }

  public void setGameId(String value) {
    gameId_ = value;
  }

  public void setSdkVersion(int value) {
    sdkVersion_ = value;
  }

  public void setSdkVersionName(String value) {
    sdkVersionName_ = value;
  }

  /**
   * Calls getNumber() on the argument, so a null value throws NullPointerException before the
   * field changes.
   */
  public void setPlatform(Platform value) {
    platform_ = value.getNumber();
  }

  public void setMediationProvider(MediationProvider value) {
    mediationProvider_ = value.getNumber();
  }

  /**
   * Converts the stored number back through forNumber. A value set with setMediationProvider
   * returns as the constant whose getNumber() equals that number.
   */
  public MediationProvider getMediationProvider() {
    return MediationProvider.forNumber(mediationProvider_);
  }

  public void setMediationVersion(String value) {
    mediationVersion_ = value;
  }

  public void setCustomMediationName(String value) {
    customMediationName_ = value;
  }

  public void setIdfi(String value) {
    idfi_ = value;
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new UniversalRequestOuterClass$LimitedSessionToken();
      case NEW_BUILDER:
        return new UniversalRequestTokenBuilder();
      // Uses the same entry for all eight string fields and a separate one for the two enum
      // fields; names follow the schema string's field order.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\13\0\0\1\13\13\0\0\0\1\u0208\2\u0208\3\u0208\4\u0208\5\4\6\u0208\7\14\10\14\11\u0208\12\u0208\13\u0208",
            new Object[] {"deviceMake_", "deviceModel_", "osVersion_", "gameId_", "sdkVersion_", "sdkVersionName_", "platform_", "mediationProvider_", "mediationVersion_", "customMediationName_", "idfi_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always reports initialized, since none of the eleven fields is required under proto3.
        return (byte) 1;
      default:
        return null;
    }
  }
}
