/*
 * Dagger factory that ignores its module and creates a new WebNpnsRuleBookParser on each get call.
 */
package solreza.backend;

public final class SessionStateProvider implements dagger.internal.Factory {
    public SessionStateProvider(DependencyModule2 dependencyModule) {
    }

    @Override
    public final Object get() {
        return new WebNpnsRuleBookParser();
    }
}
