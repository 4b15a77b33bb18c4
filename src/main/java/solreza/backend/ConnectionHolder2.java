/*
 * Holds a single RemoteShootingController, fixed at construction.
 */
package solreza.backend;

public final class ConnectionHolder2
{
    public final RemoteShootingController holder;
    
    public ConnectionHolder2 (final RemoteShootingController holder)
    {
        this.holder = holder;
    }
}
