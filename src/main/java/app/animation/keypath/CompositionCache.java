package app.animation.keypath;

import collection.BoundedCache;

public final class CompositionCache {
  public static final CompositionCache instance = new CompositionCache();
  /**
   * Shared through instance and created with a bound of 20.
   */
  public final BoundedCache<String, com.airbnb.lottie.c_2> cache = new BoundedCache<>(20);
}
