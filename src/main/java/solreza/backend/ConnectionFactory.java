/*
 * Dagger factory that, on each get, builds a new BlePairingHandler around the BLE connection
 * repository taken from its provider; the module argument is not kept.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

public final class ConnectionFactory implements dagger.internal.Factory {
   public final javax.inject.Provider provider;

   public ConnectionFactory(final DependencyModule module, final javax.inject.Provider provider) {
      assert provider != null;

      this.provider = provider;
   }

   @Override
   public final Object get() {
      final BleLibConnectionRepository connectionRepository = (BleLibConnectionRepository)this.provider.get();
      return new BlePairingHandler(connectionRepository);
   }
}
