/*
 * Holds one BackendApplication reference, set once at construction and exposed as a final public
 * field.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.BackendApplication;

public final class BackendApplicationHolder {
    public final BackendApplication application;

    public BackendApplicationHolder(BackendApplication backendApplication) {
        this.application = backendApplication;
    }
}
