/*
 * Counts progress steps and forwards each one as current/total to a remote listener, logging every
 * report.
 */
package solreza.backend;

import android.os.RemoteException;

public final class ProgressReporter {
    public int currentStep = 1;
    public final int totalSteps;
    public final NpnsMetaDataCallback listener;

    public ProgressReporter(int step, NpnsMetaDataCallback listener) {
        this.totalSteps = step;
        this.listener = listener;
    }

    /**
     * Each call reports, then advances: with totalSteps 3, successive calls send 1/3, 2/3, 3/3. A
     * RemoteException leaves the step unchanged and is rethrown as a RuntimeException.
     */
    public void reportProgress() {
        final NpnsMetaDataCallback l = this.listener;
        final int current = this.currentStep;
        final int total = this.totalSteps;
        try {
            NpnsCatalogDownloader.LOGGER.d("downloadLatestCameraMaster onProgress [%d/%d]", current, total);
            l.listener.onProgress(current, total);
            this.currentStep++;
        } catch (RemoteException exception) {
            NpnsCatalogDownloader.LOGGER.e(exception, "onProgress Remote Error");
            throw new RuntimeException(exception);
        }
    }
}
