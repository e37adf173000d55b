/*
 * Strategy for writing an option's key bytes and value into a MessageDigest.
 */
package net.jalvovia;

import java.security.MessageDigest;

public interface KeyUpdater {

  void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
