/*
 * Holds one StorageHolder, fixed at construction.
 */
package solreza.backend;

public final class ComponentHolder
{
  public final StorageHolder delegate;
  
  public ComponentHolder(StorageHolder delegate)
  {
    this.delegate = delegate;
  }
}
