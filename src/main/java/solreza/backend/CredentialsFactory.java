package solreza.backend;

import factory.InstanceFactory;
import provider.ProviderHolder;

/**
 * Credentialsを生成するFactoryです。
 */
public final class CredentialsFactory implements InstanceFactory {
  /**
   * Always true, so the null check on the provider never runs.
   */
  private static final boolean assertionsDisabled = true;

  public final ProviderHolder clmCredentialStoreProvider;

  public CredentialsFactory(
      DependencyModule2 module, ProviderHolder clmCredentialStoreProvider) {
    if (!assertionsDisabled && clmCredentialStoreProvider == null) {
      throw new AssertionError();
    }
    this.clmCredentialStoreProvider = clmCredentialStoreProvider;
  }

  @Override
  public final Object get() {
    // A store is fetched from the provider on every get(), so each call returns a fresh
    // Credentials.
    ClmCredentialStore credentialStore = (ClmCredentialStore) clmCredentialStoreProvider.get();
    return new Credentials(credentialStore);
  }
}
