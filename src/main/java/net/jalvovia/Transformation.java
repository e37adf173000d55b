/*
 * Contract for transforming a Resource to a target width and height while also acting as a cache
 * key.
 */
package net.jalvovia;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends CacheKey {
  Resource transform(
      android.content.Context context, Resource resource, int outWidth, int outHeight);
}
