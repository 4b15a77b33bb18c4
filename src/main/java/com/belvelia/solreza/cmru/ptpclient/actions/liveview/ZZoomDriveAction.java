/*
 * Builds a zoom drive command for the camera from a start or stop state, a direction and a
 * position held in fields. setStartParameters or setStopParameters fills those fields, and
 * createCommand reads them when the inherited action runs. Until either setter is called, the
 * action describes a stop toward WIDE at position 0.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import android.support.annotation.NonNull;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.ZoomCommand;

/**
 * LiveView ズーム駆動アクション
 */
public class ZZoomDriveAction extends SyncSimpleAction {
    @NonNull private static final String TAG = ZZoomDriveAction.class.getSimpleName();


    @NonNull
    private ZoomCommand.StartStopState mode = ZoomCommand.StartStopState.STOP;

    @NonNull
    private ZZoomDriveAction.Direction direction = ZZoomDriveAction.Direction.WIDE;

    /**
     * Accepted by isParamValid only from 0 to 10 inclusive. The 0 written by setStopParameters
     * always passes.
     */
    private int position = 0;

    public enum Direction{
        WIDE,
        TELE,
        UNKNOWN // サポート外方向
    }

    @NonNull
    @Override
    public PtpTransaction createCommand(@NonNull final PtpSession session) {
        // The fields are read at build time, so parameters must be set before the command is
        // created.
        return new ZoomCommand(session, this.mode, this.toOperationDirection(this.direction), this.position);
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }

    public ZZoomDriveAction(@NonNull final CameraController controller) {
        super(controller);
    }

    /**
     * Each Direction maps to the ZoomRange of the same name. UNKNOWN, which setStopParameters
     * always sets, maps to ZoomRange.UNKNOWN.
     */
    private ZoomCommand.ZoomRange toOperationDirection(@NonNull final ZZoomDriveAction.Direction direction){
        switch (direction){
            case WIDE:
                return ZoomCommand.ZoomRange.WIDE;
            case TELE:
                return ZoomCommand.ZoomRange.TELE;
            case UNKNOWN:
            default:
                return ZoomCommand.ZoomRange.UNKNOWN;
        }
    }

    public static boolean isSupportAction(@NonNull final CameraController controller){
        // コマンド一覧比較
        @NonNull final Set<Short> codes = new HashSet<>();
        codes.addAll(ZoomCommand.supportedCodes());
        return controller.isSupportOperation(codes);
    }

    @Override
    public boolean isParamValid() {
        // Only position is checked, so mode and direction are never rejected here. For example, 11
        // or -1 fails and 10 passes.
        return this.position >= 0 && this.position <= 10;
    }

    public void setStartParameters(@NonNull final ZZoomDriveAction.Direction direction, final int position){
        this.mode = ZoomCommand.StartStopState.START;
        this.direction = direction;
        this.position = position;
    }

    public void setStopParameters(){
        this.mode = ZoomCommand.StartStopState.STOP;
        this.direction = ZZoomDriveAction.Direction.UNKNOWN;
        this.position = 0;
    }
}
