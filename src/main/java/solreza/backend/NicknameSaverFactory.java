/*
 * Dagger factory that wraps the ConnectionToken supplied by its provider in a new NicknameSaver on
 * each get call.
 */
package solreza.backend;

public final class NicknameSaverFactory implements dagger.internal.Factory {
  /**
   * Because this is true, the constructor's null check never throws.
   */
  private static final boolean assertionsOff = true;

  public final javax.inject.Provider connectionTokenProvider;

  public NicknameSaverFactory(DependencyModule dependencyModule, javax.inject.Provider connectionTokenProvider) {
    if (!assertionsOff && connectionTokenProvider == null) {
      throw new AssertionError();
    } else {
      this.connectionTokenProvider = connectionTokenProvider;
    }
  }

  @Override
  public final Object get() {
    return new NicknameSaver((ConnectionToken) this.connectionTokenProvider.get());
  }
}
