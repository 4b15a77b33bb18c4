/*
 * Bean that holds one ConnectionManagementThread, set once by the constructor and exposed as a
 * public final field.
 */
package solreza.backend;

/**
 * 依存関係をラップするBeanです。
 */
public final class WrappedDependency {

    public final ConnectionManagementThread wrapped;

    /**
     * コンストラクタです。
     *
     * @param dependency 依存関係の実装
     */
    public WrappedDependency(final ConnectionManagementThread dependency) {
        wrapped = dependency;
    }
}
