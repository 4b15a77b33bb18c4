/*
 * Forwards live-view autofocus events from the repository layer to the listener held by the owning
 * StartAutoFocusTask, logging each one. onStarted passes straight through, and errors are first
 * converted by StartAutoFocusTask.toCameraErrorCode.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewAutoFocusRepository;

/**
 * Live view AF コールバック
 */
public final class LiveViewAutoFocusCallback implements LiveViewAutoFocusListener {
    public final StartAutoFocusTask taskHolder;

    public LiveViewAutoFocusCallback(final StartAutoFocusTask taskHolder) {
        super();
        this.taskHolder = taskHolder;
    }

    @Override
    public final void onStarted() {
        try {
            StartAutoFocusTask.logger.t("Live view AF started");
            // A RemoteException from the remote listener is logged and swallowed, so the caller of
            // this callback never sees it.
            this.taskHolder.listener.onStarted();
        } catch (RemoteException e) {
            StartAutoFocusTask.logger.e("Live view AF onStarted error[RemoteException]");
        }
    }

    @Override
    public final void onLiveViewAutoFocusError(LiveViewAutoFocusRepository.ErrorCode errorCode) {
        try {
            StartAutoFocusTask.logger.e("Live view AF error:%s", errorCode.name());
            // An IllegalArgumentException raised while converting or delivering the error is
            // logged with its message rather than rethrown, just like a RemoteException.
            this.taskHolder.listener.onError(StartAutoFocusTask.toCameraErrorCode(errorCode));
        } catch (IllegalArgumentException e) {
            StartAutoFocusTask.logger.e("Live view AF onError error:%s", e.toString());
        } catch (RemoteException e) {
            StartAutoFocusTask.logger.e("Live view AF onError error[RemoteException]");
        }
    }
}
