/*
 * Dagger factory that builds a new NisAutoUploadController on each get() call from a
 * BackendCallback, an EmptyHolder and a ResidenceSettingChecker taken from its three suppliers.
 * The constructor only stores the suppliers, so nothing is resolved until get() runs.
 */
package solreza.backend;

public final class CompositeBundleProvider implements dagger.internal.Factory {
  /**
   * Set to true in the static block, so every constructor null check is skipped and a null
   * supplier is stored as is, failing only when get() calls it.
   */
  private static final boolean assertionsDisabled;
  public final javax.inject.Provider backendCallbackSupplier;
  public final javax.inject.Provider emptyHolderSupplier;
  public final ResidenceSettingCheckerFactory residenceCheckerSupplier;

  static {
    assertionsDisabled = true;
  }

  public CompositeBundleProvider(
      DependencyModule module,
      javax.inject.Provider provider1,
      javax.inject.Provider provider2,
      ResidenceSettingCheckerFactory provider3
  ) {
    if (!assertionsDisabled && provider1 == null) {
      throw new AssertionError();
    }
    this.backendCallbackSupplier = provider1;
    if (!assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    }
    this.emptyHolderSupplier = provider2;
    if (!assertionsDisabled && provider3 == null) {
      throw new AssertionError();
    }
    this.residenceCheckerSupplier = provider3;
  }

  @Override
  public final Object get() {
    // Each supplier is queried on every call, so whether instances are shared depends on those
    // providers; a value of another type fails the cast with ClassCastException.
    BackendCallback backendCallback = (BackendCallback) this.backendCallbackSupplier.get();
    EmptyHolder emptyHolder = (EmptyHolder) this.emptyHolderSupplier.get();
    ResidenceSettingChecker residenceSettingChecker = (ResidenceSettingChecker) this.residenceCheckerSupplier.get();
    return new NisAutoUploadController(backendCallback, emptyHolder, residenceSettingChecker);
  }
}
