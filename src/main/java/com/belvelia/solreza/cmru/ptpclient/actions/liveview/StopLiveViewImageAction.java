/*
 * Turns off live view image fetching by disabling every LiveViewPoller registered on the
 * controller, without removing or stopping any of them and without sending a camera command.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import android.support.annotation.NonNull;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.LiveViewNotStartedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.LiveViewPoller;
import solreza.ptpclient.Startable;

/**
 * スマートデバイス側処理
 * LiveView 画像取得停止アクション
 */
public class StopLiveViewImageAction extends SyncAction {
    public StopLiveViewImageAction(@NonNull final CameraController controller) {
        super(controller);
    }

    @Override
    public boolean call(){
        // The result starts as not-started and becomes success once any LiveViewPoller is found.
        // With no such poller, for example an empty scheduler set, call returns false.
        this.setResult2(LiveViewNotStartedActionResult.obtain());
        for (@NonNull final Startable poller : this.getController().getSchedulers()) {
            if (poller instanceof LiveViewPoller) {

                ((LiveViewPoller) poller).setEnabled(false);
                this.setResult2(SuccessActionResult.obtain());
            }
        }
        return (this.getResult() instanceof SuccessActionResult);
    }
}
