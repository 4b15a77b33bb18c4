/*
 * Holds one NisAccountExistsTask, fixed at construction.
 */
package solreza.backend;

public final class DataHolder
{
    public final NisAccountExistsTask delegate;

    public DataHolder(NisAccountExistsTask task) {
        this.delegate = task;
    }
}
