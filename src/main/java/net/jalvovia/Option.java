/*
 * Named option with a default value and a KeyUpdater; equality and hashing use the key alone, so
 * two options with the same key are equal whatever their defaults or updaters.
 */
package net.jalvovia;

import android.text.TextUtils;

import keys.DefaultKeyUpdater;

public final class Option {

    public final String key;
    public final Object value;
    public final KeyUpdater updater;
    public static final DefaultKeyUpdater DEFAULT_UPDATER =
            new DefaultKeyUpdater();
    /**
     * UTF-8 bytes of key, filled lazily by Options; volatile so other threads see the array once
     * written, though two threads may each compute it.
     */
    public volatile byte[] keyBytes;

    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    public Option(String key, Object value, KeyUpdater updater) {
        // Null or empty keys are rejected here because equals, hashCode and the digest all
        // dereference key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
