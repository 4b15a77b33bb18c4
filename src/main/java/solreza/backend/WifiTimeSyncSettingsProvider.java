/*
 * Dagger factory that returns a new WifiTimeSyncSettings, built from the Context its provider
 * yields, on every get() call.
 */
package solreza.backend;

import android.content.Context;

public final class WifiTimeSyncSettingsProvider implements dagger.internal.Factory {

	@SuppressWarnings({"UnusedDeclaration", "ConstantConditions"})
	private static final boolean assertionsDisabled = true;

	public final javax.inject.Provider contextProvider;

	public WifiTimeSyncSettingsProvider(final DependencyModule module, final javax.inject.Provider context) {
		// assertionsDisabled is always true, so the provider is stored even if null.
		if (assertionsDisabled || context != null) {
			this.contextProvider = context;
		} else {
			throw new AssertionError();
		}
	}

	@Override
	public final Object get() {
		Context context = (Context) contextProvider.get();
		return new WifiTimeSyncSettings(context);
	}
}
