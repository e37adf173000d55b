/*
 * Shared setup for the AppLovin adapters: it checks the integration and the app ID, then starts
 * the AppLovin SDK and passes later setting changes to it. initMain applies the privacy flags,
 * gets the SDK instance and rejects a conflicting key. It then configures the settings, stores sdk
 * and starts initialization with this object as listener; onSdkInitialized reports success.
 * Whether AppLovinUtils.adUnitIds is empty decides the mode: application context with provider
 * "cas", or the current activity with provider "max". Only initMain sets sdk, so the mute and
 * debug callbacks need initMain to have reached that point first.
 */
package com.velvovik.adapters.applovin

import android.content.Context
import android.content.pm.PackageManager

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.applovin.sdk.AppLovinTargetingData
import com.velvovik.internal.services.AppContextService
import com.velvovik.internal.services.ConsentSettings
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.PrivacySettings

import kotlin.reflect.KClass

abstract class AppLovinBaseAdapter(net: String) : MediationAdapter(net),
    AppLovinSdk.SdkInitializationListener {

    lateinit var sdk: AppLovinSdk

    override fun getIntegrationError(context: Context): String? {
        try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            val bundle = packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA
            ).metaData
            // A manifest SDK key counts as an integration error. Any failure while reading it,
            // including a null metaData bundle, is logged as a warning and treated as no error.
            if (bundle.containsKey("applovin.sdk.key")) {
                return "The AppLovin SDK was integrated incorrectly." +
                        "\nPlease remove <meta-data> with 'applovin.sdk.key' name " +
                        "from the AndroidManifest.xml."
            }
        } catch (t: Throwable) {
            warning(t.toString())
        }
        return null
    }

    override fun getNetworkClass(): KClass<*> {
        return AppLovinFullscreenActivity::class
    }

    override fun getRequiredVersion(): String = "12.5.0"

    override fun getAdapterVersion(): String = "12.5.0.0"

    override fun getVerifyError(): String? {
        val inputKey = appID
        if (inputKey.isEmpty()) return "AppId is empty"
        // The app ID must be exactly 86 characters long, so an 85-character key gives "AppId is
        // invalid".
        if (inputKey.length != 86) return "AppId is invalid"
        return null
    }

    override fun getVersionAndVerify(): String {
        return AppLovinSdk.VERSION
    }

    override fun initMain() {
        // A non-empty ad unit list means MAX mediation mode, which uses the current activity
        // instead of the application.
        val maxAdapter = AppLovinUtils.adUnitIds.isNotEmpty()
        val context = if (maxAdapter) (getContextService() as AppContextService).getActivity()
        else (getContextService() as AppContextService).getApplication()

        // Privacy flags are applied before getInstance so the SDK has them from the start.
        onUserPrivacyChanged(privacySettings)
        val sdk = AppLovinSdk.getInstance(context)
        val configKey = sdk.sdkKey
        // A key already set on the SDK must equal appID. On a mismatch, initialization ends with
        // an error and sdk stays unassigned.
        if (!configKey.isNullOrEmpty() && configKey != appID) {
            onInitialized("Invalid App Id in manifest")
            return
        }

        sdk.settings.apply {
            settings
            if (ServiceLocator.debugMode) setVerboseLogging(true)

            if (getUserID().isNotEmpty()) setUserIdentifier(getUserID())

            termsAndPrivacyPolicyFlowSettings.isEnabled = false
            settings
            setMuted(false)
            isCreativeDebuggerEnabled = false
            setLocationCollectionEnabled(false)
        }

        if (maxAdapter) {
            try {
                // This reflective property check runs only in MAX mode. Its failures are only
                // logged, so initialization continues.
                AppLovinUtils.checkMediationDebuggerProperty(sdk)
            } catch (t: Throwable) {
                warning(t.toString())
            }
        }

        // Assigned before initialize so the mute and debug callbacks can reach the instance during
        // and after start-up.
        this.sdk = sdk

        val targetingDataBuilder = AppLovinTargetingData.builder()

        targetingDataBuilder.setKeywords(null)

        val initConfigBuilder = AppLovinSdkInitializationConfiguration.builder(appID, context)
            .setTargetingData(targetingDataBuilder.build())

        if (maxAdapter) {
            initConfigBuilder
                .setMediationProvider("max")
                .setAdUnitIds(AppLovinUtils.adUnitIds)
        } else {
            initConfigBuilder
                .setMediationProvider("cas")
                .setPluginVersion("12.5.0.0")
        }

        // Initialization finishes asynchronously and reports back through onSdkInitialized.
        sdk.initialize(initConfigBuilder.build(), this)
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        onInitialized()
    }

    override fun onDebugModeChanged(enabled: Boolean) {
        sdk.settings.setVerboseLogging(enabled)
    }

    override fun onUserPrivacyChanged(privacy: PrivacySettings) {
        // The flags are read from privacySettings, and the application context is used in both
        // modes. Each of the three values is passed on only when it is non-null, so a null leaves
        // the SDK's earlier value in place.
        val context = (getContextService() as AppContextService).getApplication()
        // Pass the user consent to the SDK
        (privacySettings as ConsentSettings).gdprConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setHasUserConsent(it, context)
        }

        // Set do not sell
        (privacySettings as ConsentSettings).isDataSaleOptOut("AppLovin")?.let {
            AppLovinPrivacySettings.setDoNotSell(it, context)
        }

        // Set age restricted user
        (privacySettings as ConsentSettings).coppaValue("AppLovin")?.let {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(it, context)
        }
    }

    override fun onMuteAdSoundsChanged(muted: Boolean) {
        sdk.settings.setMuted(muted)
    }
}
