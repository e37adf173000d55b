/*
 * Contract for building a ConfigResult from an SdkConfig.
 */
package app.config;

public interface ConfigFactory {

    ConfigResult create(final SdkConfig sdkConfig);
}
