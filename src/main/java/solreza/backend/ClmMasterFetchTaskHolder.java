/*
 * Holds a single ClmMasterFetchTask reference, fixed when the holder is constructed.
 */
package solreza.backend;

public final class ClmMasterFetchTaskHolder {
    public final ClmMasterFetchTask delegate;

    public ClmMasterFetchTaskHolder(ClmMasterFetchTask clmMasterFetchTask) {
        this.delegate = clmMasterFetchTask;
    }
}
