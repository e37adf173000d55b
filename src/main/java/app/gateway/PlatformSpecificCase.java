/*
 * Names which platform-specific value is set: Android, iOS, or neither.
 */
package app.gateway;

public enum PlatformSpecificCase
    {
        ANDROID,
        IOS,
        PLATFORMSPECIFIC_NOT_SET;
}
