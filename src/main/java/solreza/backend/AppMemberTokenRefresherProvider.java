/*
 * Hands out a new AppMemberTokenRefresher on each get call, built from the current values of two
 * injected providers. The constructor keeps both providers and ignores the module argument.
 * Because assertionsDisabled is the constant true, the constructor's null checks never run.
 */
package solreza.backend;

import javax.inject.Provider;

public final class AppMemberTokenRefresherProvider implements Provider {
        private static final boolean assertionsDisabled = true;
        public final Provider eventMarkerProvider;
        public final Provider callbackProvider;

        public AppMemberTokenRefresherProvider(final DependencyModule2 module2, final Provider dependencyProvider, final Provider dependencyProvider2) {
                if (!assertionsDisabled && dependencyProvider == null) {
                        throw new AssertionError();
                }
                this.eventMarkerProvider = dependencyProvider;
                if (!assertionsDisabled && dependencyProvider2 == null) {
                        throw new AssertionError();
                }
                this.callbackProvider = dependencyProvider2;
        }

        @Override
        public final Object get() {
                // Both providers are asked again on every call, so each refresher gets whatever
                // instances they return at that moment. A provider yielding another type makes the
                // cast throw ClassCastException.
                return new AppMemberTokenRefresher((BackendEventMarker) this.eventMarkerProvider.get(), (BridgeCallback) this.callbackProvider.get());
        }
}
