/*
 * Dagger factory that builds a new ConnectionHolder5 on each get() from the current values of two
 * providers. The first value is cast to EmptyMarkerInterfaceA and the second to
 * ClmCredentialStore.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairedProvider implements Factory
{
  /**
   * Set to true in the static block, so the constructor always takes its final path and stores
   * both providers as given.
   */
  private static final boolean $assertionsOff;
  public final Provider firstProvider;
  public final Provider secondProvider;
  
  static
  {
    $assertionsOff = true;
  }

  public PairedProvider(DependencyModule2 moduleComponent, Provider firstProvider, Provider secondProvider)
  {
	  super();
	  if (!$assertionsOff)
	  {
		  if (firstProvider != null)
		  {
			  this.firstProvider = firstProvider;
			  if (!$assertionsOff)
			  {
				  if (secondProvider != null)
				  {
					  this.secondProvider = secondProvider;
					  return;
				  }
				  throw new AssertionError();
			  }
			  this.secondProvider = secondProvider;
			  return;
		  }
		  throw new AssertionError();
	  }
	  this.firstProvider = firstProvider;
	  this.secondProvider = secondProvider;
  }

  @Override
  public final Object get()
  {
	  EmptyMarkerInterfaceA emptyMarkerInterfaceA;
	  ClmCredentialStore clmCredentialStore;
    // Both providers are queried on every call. A provider that returns another type fails here
    // with ClassCastException.
    emptyMarkerInterfaceA = (EmptyMarkerInterfaceA) this.firstProvider.get();
    clmCredentialStore = (ClmCredentialStore) this.secondProvider.get();
    return new ConnectionHolder5(emptyMarkerInterfaceA, clmCredentialStore);
  }
}
