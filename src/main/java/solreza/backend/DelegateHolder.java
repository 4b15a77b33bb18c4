/*
 * Wraps one GetSupportedFNumberTask, assigned once at construction.
 */
package solreza.backend;

public final class DelegateHolder {
    public final GetSupportedFNumberTask delegate;

    public DelegateHolder(GetSupportedFNumberTask getSupportedFNumberTask) {
        this.delegate = getSupportedFNumberTask;
    }
}
