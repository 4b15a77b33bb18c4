/*
 * Sends a single zoom step to the camera as a StatusEventCommand. The step's sign comes from the
 * ZoomType fixed at construction, and its size comes from setZoomPosition, which defaults to 1.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import android.support.annotation.NonNull;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.StatusEventCommand;
import solreza.ptpclient.PtpTransaction;

/**
 * スマートデバイス側処理
 * LiveView ズームアクション
 */
public class ZoomAction extends SyncSimpleAction {
    @NonNull
    private static final String TAG = ZoomAction.class.getSimpleName();

    public enum ZoomType{
        WIDE,
        TELE
    }

    @NonNull
    private final ZoomType zoomType;

    /**
     * Kept non-negative by setZoomPosition, so the sign of each step comes only from zoomType.
     */
    private int stepSize = 1; // sets by setZoomPosition()

    @NonNull
    @Override
    public PtpTransaction createCommand(@NonNull final PtpSession session) {
        return new StatusEventCommand(session, toStep(this.zoomType));
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }

    public ZoomAction(@NonNull final CameraController controller,  @NonNull final ZoomType zoomType) {
        super(controller);
        this.zoomType = zoomType;
    }

    /**
     * WIDE gives a negative step and TELE a positive one. With stepSize 3, WIDE yields -3 and TELE
     * yields 3.
     */
    private int toStep(@NonNull final ZoomType type){
        switch (type){
            case WIDE:
                return -stepSize;
            case TELE:
            default:
                return stepSize;
        }
    }

    public static boolean isSupportAction(@NonNull final CameraController controller){
        // コマンド一覧比較
        @NonNull final Set<Short> codes = new HashSet<>();
        codes.addAll(StatusEventCommand.getSupportedCodes());
        return controller.isSupportOperation(codes);
    }

    @Override
    public boolean isParamValid() {
        // Always true, because setZoomPosition already normalizes the only adjustable value.
        return true;
    }


    /**
     * コマンドのズームポジションを設定する
     * @param position コマンドのズームポジション
     */
    public void setZoomPosition(final int position){
        // Stores the absolute value, so -4 and 4 both give a step size of 4. Negating
        // Integer.MIN_VALUE overflows, so that input stays Integer.MIN_VALUE.
        if (position >= 0){
            this.stepSize = position;
        } else {
            this.stepSize = -position;
        }
    }

}
