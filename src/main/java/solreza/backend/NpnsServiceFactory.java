/*
 * Dagger factory that, on each get, takes a report listener, an NPNS event listener and a
 * configuration value from its three providers and builds a new NpnsUpdateContext from them. The
 * module instance passed to the constructor is not kept.
 */
package solreza.backend;

import dagger.internal.Factory;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsEventListener;

public final class NpnsServiceFactory implements Factory {
   public final ReportListenerProvider vqProvider;
   public final NprProvider npnsServiceProvider;
   public final PresetManagerFactory configProvider;

   public NpnsServiceFactory(final DependencyModule2 instance,
                      final ReportListenerProvider vqProvider,
                      final NprProvider npnsServiceProvider,
                      final PresetManagerFactory configProvider) {

      this.vqProvider = vqProvider;
      this.npnsServiceProvider = npnsServiceProvider;
      this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
      // The casts throw ClassCastException if a provider yields a different type.
      final ReportListener reportListener = (ReportListener) this.vqProvider.get();
      final NpnsEventListener npnsEventListener = (NpnsEventListener) this.npnsServiceProvider.get();
      final EmptyMarker7 config = (EmptyMarker7) this.configProvider.get();

      return new NpnsUpdateContext(reportListener, npnsEventListener, config);
   }
}
