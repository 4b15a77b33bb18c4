/*
 * Supplies a new AssetOnlyUpdateSettings store on each createStore call, through
 * DeferredBooleanUpdate.
 */
package app.settings;

import provider.DeferredBooleanUpdate;

public final class AssetStoreFactory implements DeferredBooleanUpdate {

  @Override
  public final Object createStore() {
    return new AssetOnlyUpdateSettings();
  }

}
