/*
 * Exposes the NIS auto-upload setting and a shared pause flag. The setting is read through
 * TransactionExecutor running an AutoUploadSettingTransaction built from this controller, and the
 * pause flag lives in the AutoUploadPauseHolder passed in as pauseStateHolder.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.NisAutoUploadSetting;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class NisAutoUploadController implements SolreZaMarkerA {

    public final BackendCallback pauseStateHolder;
    public final EmptyHolder taskRunner;
    public final ResidenceSettingChecker settingsRepository;

    static {
        new BackendLogger(NisAutoUploadController.class);
    }

    public NisAutoUploadController(
            BackendCallback pauseStateHolder,
            EmptyHolder taskRunner,
            ResidenceSettingChecker settingsRepository
    ) {
        this.pauseStateHolder = pauseStateHolder;
        this.taskRunner = taskRunner;
        this.settingsRepository = settingsRepository;
    }

    public final NisAutoUploadSetting getAutoUploadSetting() {
        return (NisAutoUploadSetting) TransactionExecutor.execute(
                new AutoUploadSettingTransaction(
                    this
                )
        );
    }

    public final boolean isAutoUploadPaused() {
        // pauseStateHolder must be an AutoUploadPauseHolder; any other BackendCallback makes both
        // pause methods throw ClassCastException.
        AutoUploadPauseHolder holder = (AutoUploadPauseHolder) pauseStateHolder;
        // Reads and writes both hold holder.lock, so a pause set on one thread is seen by the next
        // read on another.
        synchronized (holder.lock) {
            AutoUploadPauseHolder.logger.t("isAutoUploadPause %b", holder.paused);
            return holder.paused;
        }
    }

    public final void setAutoUploadPaused(boolean isPaused) {
        AutoUploadPauseHolder holder = (AutoUploadPauseHolder) pauseStateHolder;
        synchronized (holder.lock) {
            holder.paused = isPaused;
            AutoUploadPauseHolder.logger.t("setNisAutoUploadPauseEnable %b", isPaused);
        }
    }

}
