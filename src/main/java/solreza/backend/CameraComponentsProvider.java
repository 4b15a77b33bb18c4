/*
 * Dagger factory that builds a new CameraComponents on each get() from one value of each of its
 * two sources.
 */
package solreza.backend;

public final class CameraComponentsProvider implements dagger.internal.Factory {
    private static final boolean $assertionsDisabled = true;
    public final WebClmFactory firstSource;
    public final javax.inject.Provider secondSource;

    public CameraComponentsProvider(DependencyModule moduleComponent,
                                    WebClmFactory webClmFactory,
                                    javax.inject.Provider f) {
        firstSource = webClmFactory;
        // The flag is the constant true, so this check never throws and a null provider is stored,
        // failing only when get() calls it.
        if (!$assertionsDisabled && f == null) {
            throw new AssertionError();
        }
        secondSource = f;
    }

    @Override
    public final Object get() {
        Marker7 firstParam = (Marker7) firstSource.get();
        ClmProductRegistrar secondParam = (ClmProductRegistrar) secondSource.get();
        return new CameraComponents(firstParam, secondParam);
    }
}
