/*
 * Contract for a config source identified by a string key that attaches to a ConfigBuilder.
 */
package app.config;

import builder.ConfigBuilder;

public interface ConfigSource {

    String getKey();

    void attach(ConfigBuilder configBuilder);
}
