/*
 * Dagger factory that returns a new EmptyHolder on every get call.
 */
package solreza.backend;

public final class InstanceProvider implements dagger.internal.Factory {
  public final DependencyModule appModule;

  public InstanceProvider(DependencyModule appModule) {
    super();
    this.appModule = appModule;
  }

  @Override
  public final Object get() {
    // Dereferencing appModule makes a null module throw NullPointerException before the holder is
    // built.
    this.appModule.getClass();
    return new EmptyHolder();
  }
}
