/*
 * Dagger factory that creates a new Credentials on each get from the ClmCredentialStore its
 * provider supplies; the module argument is ignored.
 */
package solreza.backend;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Credentialsを生成するFactoryです。
 */
public final class CredentialsFactory implements Factory {
  private static final boolean assertionsDisabled = true;

  public final Provider clmCredentialStoreProvider;

  public CredentialsFactory(
      DependencyModule2 module, Provider clmCredentialStoreProvider) {
    if (!assertionsDisabled && clmCredentialStoreProvider == null) {
      throw new AssertionError();
    }
    this.clmCredentialStoreProvider = clmCredentialStoreProvider;
  }

  @Override
  public final Object get() {
    // The provided object is cast, so anything other than a ClmCredentialStore throws
    // ClassCastException.
    ClmCredentialStore credentialStore = (ClmCredentialStore) clmCredentialStoreProvider.get();
    return new Credentials(credentialStore);
  }
}
