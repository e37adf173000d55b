// Stand-in for the AppLovin SDK (not served): the configuration an initialised SDK reports.
package com.applovin.sdk;

/**
 * Empty here; the AppLovin SDK's configuration reports values such as the country code.
 */
public class AppLovinSdkConfiguration {
}
