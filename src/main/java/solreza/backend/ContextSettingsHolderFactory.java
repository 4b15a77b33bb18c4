/*
 * Injection factory that builds a new ContextSettingsHolder on each get call from a Context and a
 * SettingsSource taken from two provider holders; the module argument is not stored.
 */
package solreza.backend;

import android.content.Context;

import factory.InstanceFactory;
import provider.ProviderHolder;

/**
 * ContextSettingsHolderを生成するFactoryです。
 */
public final class ContextSettingsHolderFactory implements InstanceFactory {
  private static final boolean assertionsDisabled = true;

  public final ProviderHolder contextProvider;

  public final ProviderHolder settingsProvider;

  public ContextSettingsHolderFactory(
      DependencyModule2 module,
      ProviderHolder contextProvider,
      ProviderHolder settingsProvider) {
    // assertionsDisabled is a constant true, so these null checks never throw and a null provider
    // only fails later inside get.
    if (!assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsDisabled && settingsProvider == null) {
      throw new AssertionError();
    }
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    SettingsSource settings = (SettingsSource) settingsProvider.get();
    return new ContextSettingsHolder(context, settings);
  }
}
