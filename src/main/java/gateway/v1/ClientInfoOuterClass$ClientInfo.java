/*
 * Describes the sending client as a protobuf-lite message: the SDK version number and name, the
 * game id, a test flag, the platform, the mediation provider with its version, and a custom
 * mediation name. Enum-typed fields are kept as their wire ints. The setters turn them into
 * numbers, and the getter turns the stored number back into a MediationProvider. dynamicMethod
 * gives the runtime the factory, builder, schema, default and parser.
 */
package gateway.v1;

import app.gateway.ClientInfoBuilder;
import app.gateway.MediationProvider;
import app.gateway.Platform;
import com.google.protobuf.GeneratedMessageLite;

/** Gateway-protocol message (protobuf lite, proto3): the SDK, game and mediation that send a request. */
public final class ClientInfoOuterClass$ClientInfo extends GeneratedMessageLite {
  public static final ClientInfoOuterClass$ClientInfo DEFAULT_INSTANCE = new ClientInfoOuterClass$ClientInfo();

  static {
    registerDefaultInstance(ClientInfoOuterClass$ClientInfo.class, DEFAULT_INSTANCE);
  }

  private int sdkVersion_;
  private String sdkVersionName_ = "";
  private String gameId_ = "";
  private boolean test_;
  /**
   * Because they are kept as ints, both fields read 0 until set, which is the proto3 default for
   * an enum.
   */
  private int platform_;
  private int mediationProvider_;
  private String mediationVersion_ = "";
  private String customMediationName_ = "";

  public void setSdkVersion(int value) {
    sdkVersion_ = value;
  }

  public void setSdkVersionName(String value) {
    sdkVersionName_ = value;
  }

  public void setGameId(String value) {
    gameId_ = value;
  }

  public void setTest(boolean value) {
    test_ = value;
  }

  /**
   * Stores value.getNumber(); a null value throws NullPointerException here.
   */
  public void setPlatform(Platform value) {
    platform_ = value.getNumber();
  }

  public void setMediationProvider(MediationProvider value) {
    mediationProvider_ = value.getNumber();
  }

  /**
   * Maps the stored int back through MediationProvider.forNumber, so before any set it looks up 0.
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

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ClientInfoOuterClass$ClientInfo();
      case NEW_BUILDER:
        return new ClientInfoBuilder();
      // The eight names must equal the Java fields in schema order, because protobuf-lite reads
      // them by reflection.
      case BUILD_MESSAGE_INFO:
        // protobuf's compact schema (proto3): a header, then each field's number and type
        return newMessageInfo(DEFAULT_INSTANCE, "\0\10\0\0\1\10\10\0\0\0\1\4\2\u0208\3\u0208\4\7\5\14\6\14\7\u0208\10\u0208",
            new Object[] {"sdkVersion_", "sdkVersionName_", "gameId_", "test_", "platform_", "mediationProvider_", "mediationVersion_", "customMediationName_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      default:
        return null;
    }
  }
}
