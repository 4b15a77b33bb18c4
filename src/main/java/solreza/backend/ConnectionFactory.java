package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

/**
 * Builds a BlePairingHandler from the BLE connection repository provider.
 */
public final class ConnectionFactory implements K3.b_2 {
   public final L3.a_2 provider;

   public ConnectionFactory(final DependencyModule module, final L3.a_2 provider) {
      assert provider != null;

      this.provider = provider;
   }

   @Override
   public final Object get() {
      final BleLibConnectionRepository connectionRepository = (BleLibConnectionRepository)this.provider.get();
      // A new handler is created on every get call.
      return new BlePairingHandler(connectionRepository);
   }
}
