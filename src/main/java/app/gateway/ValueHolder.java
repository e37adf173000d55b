/*
 * Wraps a single HeldValue in a final field set at construction.
 */
package app.gateway;

public final class ValueHolder {
    public final HeldValue value;

    public ValueHolder(HeldValue value) {
        this.value = value;
    }
}
