package app.gateway;

/**
 * The type of the value a ValueHolder wraps. ValueHolder only stores it and reads no member of it.
 */
public interface HeldValue {
}
