/*
 * Callback pair for a transfer: onStarted when it begins and onFinished when it ends.
 */
package solreza.backend;

public interface TransferStateListener {
    void onFinished();

    void onStarted();
}
