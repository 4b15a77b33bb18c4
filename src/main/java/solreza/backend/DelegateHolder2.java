/*
 * Wraps one ConnectionManagementThread, fixed at construction and exposed as a public final field.
 */
package solreza.backend;

/**
 * delegate holder
 */
public final class DelegateHolder2 {

    public final ConnectionManagementThread delegate;

    public DelegateHolder2(ConnectionManagementThread connectionManagementThread) {
        delegate = connectionManagementThread;
    }
}
