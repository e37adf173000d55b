/*
 * Keyed set of option values that also serves as a cache key: each stored Option maps to its
 * value, and the map's contents decide equality, hashing and the digest bytes.
 */
package net.jalvovia;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final CachedHashCodeArrayMap<Option, Object> values = new CachedHashCodeArrayMap<>();


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option option = values.keyAt(i);
            Object value = values.valueAt(i);
            KeyUpdater updater = option.updater;
            // Key bytes are computed once and cached on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CHARSET);
            }
            // The option's updater writes key bytes and value into the digest; options never
            // stored in the map are skipped, so their defaults never reach the digest.
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public Object get(Option option) {
        // containsKey is checked first so an entry explicitly stored as null returns null, not the
        // default; an option never stored returns option.value.
        if (values.containsKey(option)) {
            return values.getOrDefault(option, null);
        }
        return option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
