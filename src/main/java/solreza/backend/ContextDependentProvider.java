package solreza.backend;

import android.content.Context;

/**
 * Each get() builds a new AutoLinkSettings from the current Context.
 */
public final class ContextDependentProvider implements K3.b_2 {
    /**
     * This is always true, so a null provider is accepted without an error.
     */
    private static final boolean assertionsOff = true;
    public final L3.a_2 contextProvider;

    public ContextDependentProvider(DependencyModule module, L3.a_2 eventPipe) {
        if (assertionsOff || eventPipe != null) {
            this.contextProvider = eventPipe;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        return new AutoLinkSettings((Context) this.contextProvider.get());
    }
}
