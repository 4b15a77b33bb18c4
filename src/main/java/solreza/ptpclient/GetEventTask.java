/*
 * Polls the camera for events on each periodic run and passes every returned response to the
 * camera's onReceive. Each run picks an event command by what the camera supports and runs it
 * through the camera's executor. Every failure becomes an empty list, so that round simply
 * delivers nothing. A missing connection or no usable command stops the task. A disconnect or
 * timeout reply on an IP connection resets its data socket.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.Collection;

/**
 * カメラのイベントを定期的に取得し、CameraControllerに通知する。
 *
 */
public abstract class GetEventTask extends PeriodicTask {

    private static final String logTag = "y2";

    /** 非対応の場合でもGetEventコマンドを使用するかどうか */
    private boolean eventSupported = false;

    private final CameraController camera;

    /**
     * 非対応の場合でもGetEventコマンドを使用するかどうかを設定する。
     *
     * @param isEventSupported GetEventコマンドを使用するかどうかを示す真偽値
     */
    public void setEventSupported(final boolean isEventSupported) {
        // createEventCommand reads this flag on every run, so setting it lets the next poll fall
        // back to the plain event transaction even when the camera does not list its codes.
        this.eventSupported = isEventSupported;
    }

    private boolean isEventSupported() {
        return this.eventSupported;
    }

    public GetEventTask(final CameraController camera, final long delay, final long endMillis) {
        super(delay, endMillis);
        this.camera = camera;

    }

    /** カメラのイベントを取得して通知する */
    @Override
    public void execute() {

        // 中断フラグがtrueの場合は終了する。
        if (this.camera.isStopGetEventEx()) {
            // This skips only the current run without stopping the task, so later runs check the
            // flag again.
            return;
        }

        final Collection<DataResponse> responses = this.fetchEvents();

        for (final DataResponse response : responses) {
            this.camera.onReceive(response);
        }

    }

    /**
     * GetEvent コマンドを実行し、受信したイベントを取得する。
     *
     * @return イベントデータのリスト
     */
    private Collection<DataResponse> fetchEvents() {

        // 接続情報が無い場合、空のリストを返す。
        final PtpSession connection = this.camera.getConnection();

        if (connection == null) {

            PtpLogger.info(logTag, "uninitialized connection error");

            // Stopping here and returning an empty list means the current execute call delivers no
            // events.
            this.stop();

            return new ArrayList<DataResponse>();
        }

        final PtpObjectListTransaction command = this.createEventCommand(connection);

        if (command == null) {

            PtpLogger.info(logTag, "Device don't support GetEvent Command.");

            this.stop();
            return new ArrayList<DataResponse>();

        }

        // Only SUCCESS returns the command's items; every other outcome yields a fresh empty list.
        switch (this.camera.getExecutor().execute(command)) {

            case SUCCESS: {
                return command.getItems();
            }
            case FAILED: {
                PtpLogger.info(logTag, String.format("failed command of GetEvent (ResponseCode = 0x%04X)", command.getResponseCode()));

                // 0xF001または0xF002の場合、コネクションをリセットする。
                if ((command.getResponseCode() == ResponseCodes.EX_DISCONNECT ||
                        command.getResponseCode() == ResponseCodes.EX_TIMEOUT) &&
                        connection instanceof IpConnection) {

                    // The reset applies only when the session is an IpConnection; other session
                    // types just get the empty list.
                    IpConnection x7Connection = (IpConnection) connection;
                    x7Connection.resetDataSocket();

                }

                return new ArrayList<DataResponse>();
            }
            default: {
                PtpLogger.info(logTag, "thread error GetEvent command");
                return new ArrayList<DataResponse>();
            }
        }

    }

    private PtpObjectListTransaction createEventCommand(final PtpSession connection) {

        // ListOperation is checked first and returned as a PtpObjectListTransaction, so it is
        // preferred whenever it is supported. eventSupported only matters when ListOperation is
        // not supported.
        if (this.camera.isSupportOperation(ListOperation.getSupportedCodes())) {
            return new ListOperation(connection);
        } else if (this.camera.isSupportOperation(PtpObjectListTransaction.getSupportedCodes()) || this.isEventSupported()) {
            return new PtpObjectListTransaction(connection);
        } else {
            return null;
        }

    }

}
