/*
 * Contract for objects that write themselves into a MessageDigest to form disk cache keys, with
 * CHARSET fixing string encoding to UTF-8.
 */
package net.jalvovia;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
