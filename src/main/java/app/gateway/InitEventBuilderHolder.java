/*
 * Holds one initialization-completed event builder in a final field so it travels as one object.
 */
package app.gateway;

public final class InitEventBuilderHolder {

    public final InitializationCompletedEventBuilder builder;

    public InitEventBuilderHolder(InitializationCompletedEventBuilder initializationCompletedEventBuilder) {
        this.builder = initializationCompletedEventBuilder;
    }
}
