/*
 * Dagger factory that builds a new DorvoLioGenerator on each get. The Context and DorvoLioSource
 * are pulled from the two providers at that moment, not at construction.
 */
package solreza.backend;

import android.content.Context;

/**
 * Builds DorvoLioGenerator from a context and a credit stamp source.
 */
public final class DorvoLioGeneratorFactory implements dagger.internal.Factory {
  /**
   * Because this is true, the constructor's null checks never throw, and null providers are stored
   * as given.
   */
  private static final boolean assertionsOff = true;

  public final javax.inject.Provider contextProvider;
  public final javax.inject.Provider dorvoLioSourceProvider;

  public DorvoLioGeneratorFactory(
      DependencyModule module,
      javax.inject.Provider contextProvider,
      javax.inject.Provider dorvoLioSourceProvider) {
    if (!assertionsOff && contextProvider == null) {
      throw new AssertionError();
    } else {
      this.contextProvider = contextProvider;
      if (!assertionsOff && dorvoLioSourceProvider == null) {
        throw new AssertionError();
      } else {
        this.dorvoLioSourceProvider = dorvoLioSourceProvider;
      }
    }
  }

  @Override
  public final Object get() {
    // Provider results are cast without checks, so a provider yielding the wrong type throws
    // ClassCastException here.
    return new DorvoLioGenerator(
        (Context) this.contextProvider.get(),
        (DorvoLioSource) this.dorvoLioSourceProvider.get()
    );
  }

}
