/*
 * Builds a limited session token protobuf from its default instance, holding game id, device make
 * and model, OS version, mediation details, platform and SDK version. Most setters take a caller
 * value; the platform and the two SDK version setters take no argument and write fixed values held
 * in this class. Setters are independent and can be called in any order.
 */
package app.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.UniversalRequestOuterClass$LimitedSessionToken;

public final class UniversalRequestTokenBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final MediationProvider getMediationProvider() {
        // Reads the current mediation provider straight from the instance; no copy is made because
        // nothing is changed.
        return ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).getMediationProvider();
    }

    public final void setMediationProvider(MediationProvider mediationProvider) {
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setMediationProvider(mediationProvider);
    }

    public final void setIdfi(String str) {
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setIdfi(str);
    }

    public final void setMediationVersion(String str) {
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setMediationVersion(str);
    }

    /**
     * The constructor starts from the shared default instance; setters copy it before their first
     * write.
     */
    public UniversalRequestTokenBuilder() {
        super(UniversalRequestOuterClass$LimitedSessionToken.DEFAULT_INSTANCE);
    }

    public final void setGameId(String str) {
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setGameId(str);
    }

    public final void setDeviceMake(String str) {
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setDeviceMake(str);
    }

    public final void setDeviceModel(String str) {
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setDeviceModel(str);
    }

    public final void setOsVersion(String str) {
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setOsVersion(str);
    }

    public final void setCustomMediationName(String str) {
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setCustomMediationName(str);
    }

    /**
     * No argument: the platform is always set to PLATFORM_ANDROID.
     */
    public final void setPlatformAndroid() {
        Platform platform = Platform.PLATFORM_ANDROID;
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setPlatform(platform);
    }

    public final void setCurrentSdkVersion() {
        // Writes the fixed number 41200. The version name is a separate field set by
        // setCurrentSdkVersionName, and neither method updates the other, so changing the reported
        // version means editing both.
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setSdkVersion(41200);
    }

    public final void setCurrentSdkVersionName() {
        copyOnWrite();
        ((UniversalRequestOuterClass$LimitedSessionToken) this.instance).setSdkVersionName("4.12.0");
    }
}
