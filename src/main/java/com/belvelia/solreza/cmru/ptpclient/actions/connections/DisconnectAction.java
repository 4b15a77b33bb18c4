/*
 * Closes the controller's current connection, if there is one, and then sets the controller's
 * connection to null. It always stores a success result and returns true, including when no
 * connection was set.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.connections;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;

public class DisconnectAction extends SyncAction {
	private static final String TAG = DisconnectAction.class.getSimpleName();

	public DisconnectAction(CameraController controller) {
		super(controller);
	}

	/**
	 * アクションを呼び出す
	 */
	@Override
	public boolean call() {
		PtpLogger.warn(TAG, "call action");
		PtpSession session = getController().getConnection();
		if (session != null) {
			session.disconnect();
		}
		getController().setConnection(null);
		PtpLogger.warn(TAG, "disconnect ptp");
		setResult2(SuccessActionResult.obtain());
		return true;
	}
}
