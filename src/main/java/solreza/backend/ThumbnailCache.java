/*
 * Caches byte arrays by string key in an Android LruCache that drops least recently used entries
 * first.
 */
package solreza.backend;

import android.util.LruCache;

public final class ThumbnailCache implements SourceHolder {
   /**
    * sizeOf is not overridden, so the limit of 50 counts entries, not bytes.
    */
   public final LruCache cache = new LruCache<String, byte[]>(50);
   public final void clearCache() {
      this.cache.evictAll();
   }

   public final byte[] getBytes(String key) {
      // Returns null when the key was never stored or has been evicted.
      return (byte[])this.cache.get(key);
   }

   public final void putBytes(String key, byte[] data) {
      this.cache.put(key, data);
   }

   public final void resizeCache(int maxSize) {
      // Shrinking below the current entry count evicts least recently used entries at once.
      this.cache.resize(maxSize);
   }
}
