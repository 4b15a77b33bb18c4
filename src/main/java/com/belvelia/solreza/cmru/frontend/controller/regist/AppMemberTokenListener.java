/*
 * Receives the result of an app-member token request from the web service and turns it into a
 * posted callback. Success posts ActionCallback code 1 without using the stored callback, while an
 * error posts CallbackTask 14 carrying the error code and that callback. Both paths log under tag
 * n first.
 */
package com.belvelia.solreza.cmru.frontend.controller.regist;

import control.AppGlobals;
import app.camera.control.CallbackTask;

import app.ui.ActionCallback;
import app.ui.TokenCallback;

import logging.AppLogger;

import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasFaapiErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAppMemberTokenListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAppMemberTokenErrorCode;

/**
 * アプリ会員トークン取得リスナ
 */
public final class AppMemberTokenListener extends IWebGetAppMemberTokenListener.Stub {

    /**
     * Used only on the error path.
     */
    public final TokenCallback callback;

    public AppMemberTokenListener(final TokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted() {

        AppLogger.forTag("n").log("getAppMemberToken onCompleted");

        AppGlobals.postCallback(new ActionCallback(1));
    }

    @Override
    public final void onError(final WebGetAppMemberTokenErrorCode errorCode, final WebNcasFaapiErrorResponse response) {

        AppLogger.forTag("n").log("getAppMemberToken onError. errorCode: " + errorCode + ", response: " + response);

        AppGlobals.postCallback(new CallbackTask(14, errorCode, callback));
    }
}
