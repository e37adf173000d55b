package net.jalvovia;

import resource.Resource;

public interface Transformation extends CacheKey {
  /**
   * Extends CacheKey, so anything that changes the output must also be reflected in
   * updateDiskCacheKey.
   */
  Resource transform(
      com.bumptech.glide.g_2 context, Resource resource, int outWidth, int outHeight);
}
