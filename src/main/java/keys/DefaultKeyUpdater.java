package keys;

import java.security.MessageDigest;

import net.jalvovia.KeyUpdater;

/** The updater of options that stay out of the disk cache key: it adds nothing to the digest. */
public final class DefaultKeyUpdater implements KeyUpdater {
    /**
     * Leaves the digest untouched, so loads that differ only in this option share a cache entry.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
