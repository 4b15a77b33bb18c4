package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.WiFiStationRegisteredCameraInfo;

import java.util.HashSet;

/**
 * 카메라 연결 해제 시 등록 카메라를 삭제하고 세션을 정리하는 컨트롤러.
 *
 * 실제 삭제는 트랜잭션 안에서 처리.
 */

public final class CameraDisconnectController {
    /**
     * Observers are iterated while holding this set's monitor, so other code that changes the set
     * should lock the same object.
     */
    public final WiFiStationRegistry session;
    public final BackendEmptyHolder dispatcher;

    public CameraDisconnectController(
            WiFiStationRegistry session,
            BackendEmptyHolder dispatcher
    ) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    /**
     * 연결 해제 트랜잭션 수행.
     *
     * 1) 현재 세션 붙어있던 리스너들에게 "disconnect 예정"을 알리고
     * 2) 트랜잭션에서 name으로 StoredEntity 찾아서 delete
     * 3) updated / disconnected 신호 날리고 성공 여부 반환
     */

    public final boolean disconnectCamera(WiFiStationRegisteredCameraInfo connectionInfo) {
        // A one-element array lets the transaction lambda report failure back to this method,
        // because a lambda cannot assign a local variable.
        boolean[] success = new boolean[1];
        success[0] = true;
        // willDisconnect 알리기
        synchronized (session.observers) {
            // Every listener hears onWillDisconnect before the registered camera is deleted and
            // before any updated or disconnected signal.
            for (ConnectionStateListener2 observer : (HashSet<ConnectionStateListener2>) session.observers) {
                observer.onWillDisconnect();
            }
        }

        // 트랜잭션으로 등록 정보에서 카메라 이름으로 찾아서 지우기
        dispatcher.getClass();
        // The success flag is read only after this call returns, so it must run the lambda before
        // returning for the result to mean anything.
        DatabaseTransactions.executeTransaction(data -> deleteRegisteredCamera(success, connectionInfo, data));
        // Updated and then disconnected are signalled whether or not the deletion succeeded; only
        // the return value tells the two apart.
        session.notifyUpdated();
        session.notifyDisconnected();
        return success[0];
    }

    /**
     * Runs inside the transaction. A camera that is not found becomes success[0] = false instead
     * of an exception leaving the transaction.
     */
    public final Boolean deleteRegisteredCamera(
            boolean[] success,
            WiFiStationRegisteredCameraInfo connectionInfo,
            TransactionData rawTx
    ) {
        // 트랜잭션 데이터 형변환 - 기존 데이터 가져옴
        String name = connectionInfo.getName();

        // Reset here so a flag left false by an earlier run is not carried over.
        success[0] = true;
        try {
            TypedTransactionData tx = TypedTransactionData.cast(rawTx);

            // Looks up at most one stored camera whose name column equals the name from the
            // connection info.
            StoredEntity camera = new QueryBuilder<>(
                    new QueryBuilderOptions(),
                    StoredEntity.class
            )
                    .where(CameraDeviceColumns.name.equalTo(name))
                    .querySingle();

            // No row with this name is treated as a failed disconnect.
            if (camera == null) {
                throw new BackendException(
                        "Registered camera was not found [name=" + name + "]"
                );
            }

            camera.delete(tx.data);
            return Boolean.TRUE;
        } catch (BackendException e) {
            success[0] = false;
            return Boolean.TRUE;
        }
    }
}
