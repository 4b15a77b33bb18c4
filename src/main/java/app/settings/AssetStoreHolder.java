/*
 * Holds one shared factory instance, created when the class initializes.
 */
package app.settings;

public final class AssetStoreHolder {

  public static final AssetStoreFactory factory = new AssetStoreFactory();

}
