/*
 * Holder of the values an SDK setup takes: a fixed Context, plus a placement string, AppSettings
 * and an enabled flag that callers may reassign later.
 */
package app.config;

import app.fragment.util.AppSettings;

import android.content.Context;

public final class SdkConfig {
    public final Context context;
    public String placement;
    public AppSettings settings;
    public boolean enabled;
    public SdkConfig(Context context, String placement, AppSettings settings, boolean enabled) {
        this.context = context;
        this.placement = placement;
        this.settings = settings;
        this.enabled = enabled;
    }
}
