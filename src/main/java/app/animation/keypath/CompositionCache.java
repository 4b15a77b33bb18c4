/*
 * One shared least-recently-used cache holding up to 20 Lottie compositions, keyed by string.
 */
package app.animation.keypath;

import androidx.collection.LruCache;

public final class CompositionCache {
  public static final CompositionCache instance = new CompositionCache();
  public final LruCache<String, com.airbnb.lottie.LottieComposition> cache = new LruCache<>(20);
}
