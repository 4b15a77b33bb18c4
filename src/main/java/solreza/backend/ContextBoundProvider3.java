package solreza.backend;

import android.content.Context;

/**
 * Provider that wraps the supplied Android Context in a new ContextHolder on each get.
 */
public final class ContextBoundProvider3 implements K3.b_2 {
    private static final boolean $assertionsOff;
    public final L3.a_2 contextProvider;

    static {
        $assertionsOff = true;
    }

    public ContextBoundProvider3(DependencyModule dependencyModule, L3.a_2 dependencyProvider) {
        // Never throws: the assertions flag is fixed true.
        if (!$assertionsOff && dependencyProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new ContextHolder((Context) this.contextProvider.get());
    }
}
