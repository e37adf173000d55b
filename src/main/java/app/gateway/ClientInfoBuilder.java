/*
 * Builds a ClientInfo message. Each setter first calls copyOnWrite so that the change lands on
 * this builder's own instance, then writes one field. The platform setter and both SDK version
 * setters take no argument and always write fixed values.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.ClientInfoOuterClass$ClientInfo;

public final class ClientInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ClientInfoBuilder() {
        super(ClientInfoOuterClass$ClientInfo.DEFAULT_INSTANCE);
    }

    public final void setCustomMediationName(String customMediationName) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) this.instance).setCustomMediationName(customMediationName);
    }

    public final void setGameId(String gameId) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) this.instance).setGameId(gameId);
    }

    /**
     * The value set here is what getMediationProvider returns, because both methods go through the
     * same instance.
     */
    public final void setMediationProvider(MediationProvider mediationProvider) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) this.instance).setMediationProvider(mediationProvider);
    }

    public final void setMediationVersion(String mediationVersion) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) this.instance).setMediationVersion(mediationVersion);
    }

    /**
     * Takes no argument, because the platform is always PLATFORM_ANDROID.
     */
    public final void setPlatformAndroid() {
        Platform platform = Platform.PLATFORM_ANDROID;
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) this.instance).setPlatform(platform);
    }

    /**
     * The code must match the name in setSdkVersionName: 4.12.0 gives 4*10000 + 12*100 + 0 =
     * 41200. Change both together.
     */
    public final void setSdkVersion() {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) this.instance).setSdkVersion(41200);
    }

    /**
     * Writes the name that pairs with the numeric code from setSdkVersion. These are separate
     * calls, so a caller must make both to fill both fields.
     */
    public final void setSdkVersionName() {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) this.instance).setSdkVersionName("4.12.0");
    }

    public final void setTest(boolean test) {
        copyOnWrite();
        ((ClientInfoOuterClass$ClientInfo) this.instance).setTest(test);
    }

    /**
     * Reads the current instance directly, so the result reflects any setMediationProvider call
     * made so far.
     */
    public final MediationProvider getMediationProvider() {
        return ((ClientInfoOuterClass$ClientInfo) this.instance).getMediationProvider();
    }
}
