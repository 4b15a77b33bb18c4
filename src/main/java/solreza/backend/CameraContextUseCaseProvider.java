/*
 * A javax.inject provider that builds a new CameraRepositoryHolder on every get, using the Context
 * from contextProvider. The DependencyModule argument is accepted but not stored.
 */
package solreza.backend;

import javax.inject.Provider;
import android.content.Context;

public final class CameraContextUseCaseProvider implements Provider
{
    private static final boolean $assertionsDisabled;
    public final Provider contextProvider;

    @Override
    public final Object get() {
        return new CameraRepositoryHolder((Context)this.contextProvider.get());
    }

    static {
        $assertionsDisabled = true;
    }

    public CameraContextUseCaseProvider(final DependencyModule module, final Provider contextProvider) {
        // $assertionsDisabled is fixed to true, so this check passes at once and a null
        // contextProvider is stored without an error.
        if (CameraContextUseCaseProvider.$assertionsDisabled || contextProvider != null) {
            this.contextProvider = contextProvider;
            return;
        }
        throw new AssertionError();
    }
}
