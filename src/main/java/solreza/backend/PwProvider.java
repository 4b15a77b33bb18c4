/*
 * Factory that wraps the ThumbnailImageHolder from its provider in a new
 * SmartDeviceImageThumbnailUseCase on each get call; since assertionsDisabled is true, the
 * constructor's null check never fires.
 */
package solreza.backend;

public final class PwProvider implements dagger.internal.Factory {
    private static final boolean assertionsDisabled = true;
    public final javax.inject.Provider provider;

    public PwProvider(DependencyModule module, javax.inject.Provider provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        } else {
            this.provider = provider;
        }
    }

    @Override
    public final Object get() {
        ThumbnailImageHolder holder = (ThumbnailImageHolder)this.provider.get();
        return new SmartDeviceImageThumbnailUseCase(holder);
    }

}
