/*
 * Abstract base for data access objects; it passes the database implementation instance straight
 * to its DeferredIntUpdate parent.
 */
package app.task;

import com.belvelia.solreza.cmru.presentation.u2220.data.datasource.U2220Database_Impl;

public abstract class DaoBase<T> extends DeferredIntUpdate {
    public DaoBase(U2220Database_Impl U2220Database_Impl) {
        super(U2220Database_Impl);
    }
}
