package builder;

/**
 * What a ConfigSource adds its settings to.
 */
public interface ConfigBuilder {
}
