/*
 * Dagger factory that builds a new TransferStatusNotifier around the Marker3 returned by its
 * provider, on each get() call.
 */
package solreza.backend;

public final class TransferStatusNotifierProvider implements dagger.internal.Factory {
  public final javax.inject.Provider marker3Provider;

  @Override
  public Object get() {
    return new TransferStatusNotifier(
        (Marker3) marker3Provider.get()
    );
  }

  public TransferStatusNotifierProvider(DependencyModule module, javax.inject.Provider marker3Provider) {
    // Checked only when JVM assertions are enabled.
    assert marker3Provider != null;
    this.marker3Provider = marker3Provider;
  }
}
