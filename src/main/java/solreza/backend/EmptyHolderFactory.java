/*
 * Binding factory that returns a fresh EmptyHolder on every get; get never reads the stored
 * module.
 */
package solreza.backend;

public final class EmptyHolderFactory implements Binding.Factory {

  public final DependencyModule2 module;

  public EmptyHolderFactory(DependencyModule2 module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return new EmptyHolder();
  }
}
