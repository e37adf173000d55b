package app.config;

/**
 * What a ConfigFactory builds from an SdkConfig.
 */
public interface ConfigResult {
}
