/*
 * Supplies CameraImageSupportConditionsProvider instances assembled from a camera connection
 * repository, a camera registry, an image support checker and image transfer settings. The
 * constructor records the four sources in order. get() pulls one value from each source and casts
 * it to the type the provider's constructor expects. No result is cached here, so each get()
 * yields a separate provider.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;

/**
 * Builds CameraImageSupportConditionsProvider from the connection, registry, support checker and
 * transfer settings.
 */
public final class CameraImageSupportConditionsProviderFactory implements Binding.Factory {
  /**
   * Always true, so none of the null checks below ever throws; null providers are stored as they
   * are.
   */
  private static final boolean assertionsOff = true;

  /**
   * Its get() result is cast to CameraConnectionRepository.
   */
  public final Inject.Provider connectionProvider;
  /**
   * Its get() result is cast to CameraRegistry.
   */
  public final Inject.Provider cameraProvider;
  /**
   * Treated as a source of ImageSupportChecker values.
   */
  public final ImageSupportCheckerFactory imageSupportCheckerFactory;
  /**
   * Treated as a source of ImageTransferSettings values.
   */
  public final ImageTransferSettingsFactory imageTransferSettingsFactory;

  /**
   * The module parameter is accepted but never stored or read.
   */
  public CameraImageSupportConditionsProviderFactory(
      DependencyModule module,
      Inject.Provider connectionProvider,
      Inject.Provider cameraProvider,
      ImageSupportCheckerFactory imageSupportCheckerFactory,
      ImageTransferSettingsFactory imageTransferSettingsFactory) {
    // The nesting only orders the checks; every field is always assigned.
    if (!assertionsOff && connectionProvider == null) {
      throw new AssertionError();
    } else {
      this.connectionProvider = connectionProvider;
      if (!assertionsOff && cameraProvider == null) {
        throw new AssertionError();
      } else {
        this.cameraProvider = cameraProvider;
        if (!assertionsOff && imageSupportCheckerFactory == null) {
          throw new AssertionError();
        } else {
          this.imageSupportCheckerFactory = imageSupportCheckerFactory;
          if (!assertionsOff && imageTransferSettingsFactory == null) {
            throw new AssertionError();
          } else {
            this.imageTransferSettingsFactory = imageTransferSettingsFactory;
          }
        }
      }
    }
  }

  /**
   * A wrong runtime type from any source shows up as ClassCastException only when get() runs, and
   * a null source as NullPointerException.
   */
  @Override
  public final Object get() {
    // Each get calls all four sources, so each result gets fresh dependencies unless a provider
    // caches them.
    return new CameraImageSupportConditionsProvider(
        (CameraConnectionRepository) this.connectionProvider.get(),
        (CameraRegistry) this.cameraProvider.get(),
        (ImageSupportChecker) this.imageSupportCheckerFactory.get(),
        (ImageTransferSettings) this.imageTransferSettingsFactory.get()
    );
  }

}
