package app.fragment.util;

/**
 * The settings an SdkConfig carries for its placement.
 */
public interface AppSettings {
}
