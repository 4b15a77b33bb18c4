/*
 * Abstract base for BackendTag2 types that expose a delegate through getDelegate().
 */
package solreza.backend;

public abstract class AbstractDelegateHolder implements BackendTag2 {
   public abstract EmptyMarker3 getDelegate();
}
