/*
 * Relays the progress, success and error events of a BTC connect attempt to a remote result
 * listener, translating use-case values into the service's progress and error codes through maps
 * held on BackendComponent. On success or error it first clears the component's current task and
 * pending future under the component's lock, and only then notifies. A RemoteException from the
 * remote side is logged rather than passed on.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByBtcUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraBtcConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraBtcConnectProgress;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Map;

/**
 * BTC接続進捗結果通知リスナークラス
 */
public final class BtcConnectProgressListener implements CameraConnectByBtcListener {

    /**
     * コンポーネント
     */
    public final BackendComponent connection;

    /**
     * 接続結果通知リスナー
     */
    public final ICameraBtcConnectResultListener resultListener;


    /**
     * コンストラクタ
     *
     * @param connection   コンポーネント
     * @param resultListener 接続結果通知リスナー
     */
    public BtcConnectProgressListener(final BackendComponent connection,
                               final ICameraBtcConnectResultListener resultListener) {
        this.connection = connection;
        this.resultListener = resultListener;
    }

    @Override
    public final void onProgress(final CameraConnectByBtcUseCase.Progress progress) {
        BackendComponent.logger.d("BTC connect onProgress: %s",
                progress.toString());
        try {
            final Map progressMap = BackendComponent.btcConnectProgressMap;
            // Progress values with no entry in the map are not forwarded, so the remote listener
            // only sees mapped steps.
            if (progressMap.containsKey(progress)) {
                final CameraBtcConnectProgress theBtcProgress =
                        (CameraBtcConnectProgress) progressMap.get(progress);
                this.resultListener.onProgress(theBtcProgress);
            }
        } catch (final RemoteException e) {
            BackendComponent.logger.e(e, "Encountered RemoteException.");
        }
    }

    @Override
    public final void onSuccess() {
        // Both fields are cleared together inside the component lock, so code synchronizing on
        // that lock never sees one cleared without the other. This happens before any notification
        // goes out.
        synchronized (this.connection.lock) {
            connection.currentTask = null;
            connection.pendingFuture = null;
        }
        try {
            // Both calls share one try block, so if the state notifier throws RemoteException,
            // onConnected is never sent.
            connection.connectionStateNotifier.notifyConnected();
            resultListener.onConnected();
        } catch (final RemoteException e) {
            BackendComponent.logger.e(e, "Encountered RemoteException.");
        }
    }

    @Override
    public final void onError(final CameraConnectByBtcUseCase.ErrorCode error) {
        synchronized (this.connection.lock) {
            connection.currentTask = null;
            connection.pendingFuture = null;
        }
        try {
            // An error code with no map entry falls back to SYSTEM_ERROR, so the remote listener
            // always receives some code.
            final CameraBtcConnectErrorCode theBtcError =
                    MapUtil.getOrDefault(BackendComponent.btcConnectErrorMap, error,
                            CameraBtcConnectErrorCode.SYSTEM_ERROR);
            this.resultListener.onError(theBtcError);
        } catch (final RemoteException e) {
            BackendComponent.logger.e(e, "Encountered RemoteException.");
        }
    }
}
