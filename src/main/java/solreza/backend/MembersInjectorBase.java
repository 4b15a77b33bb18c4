package solreza.backend;

/**
 * Abstract base that declares a single injectMembers operation taking any instance.
 */
public abstract class MembersInjectorBase {

    public abstract void injectMembers(final Object instance);
}
