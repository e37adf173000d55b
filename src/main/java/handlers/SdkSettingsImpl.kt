/*
 * An SdkSettings that also carries an integer variant.
 */
package handlers

import ads.preview.SdkSettings

interface SdkSettingsImpl : SdkSettings {
    val variant: Int
}
