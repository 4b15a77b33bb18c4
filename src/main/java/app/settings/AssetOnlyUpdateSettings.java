package app.settings;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper for settings that control asset-only updates.
 */
public final class AssetOnlyUpdateSettings {

  /**
   * Initialized settings values.
   */
  public final HashMap values = new HashMap<>();

  /**
   * Whether we have initialized default parameters to the storage.
   */
  public final AtomicBoolean initialized = new AtomicBoolean(false);

  /**
   * @return {@code true} if asset-only updates are allowed; {@code false} otherwise.
   */
  public final synchronized boolean isAssetOnlyUpdates() {
    // Defaults are written only on the first call; the flag is set here because putDefaults itself
    // never sets it to true.
    if (!initialized.get()) {
      putDefaults();
      initialized.set(true);
    }
    Object v = values.get("assetOnlyUpdates");
    if (v instanceof Boolean) {
      return (Boolean) v;
    }
    // A missing or non-Boolean value reads as not allowed.
    return false;
  }

  /**
   * Initializes the parameters cache
   */
  public final synchronized void putDefaults() {
    // Overwrites any stored value, so calling this again resets the flag to false.
    values.put("assetOnlyUpdates", false);
  }

}
