/*
 * Chains two token requests. When the admin token arrives, it asks the web service for an app
 * member token for adminId, and a listener wrapping callback receives the outcome. When the
 * admin-token request fails, a task carrying the error code is posted toward callback.
 */
package app.ui

import android.os.RemoteException
import app.camera.control.AppGlobals
import app.camera.control.CallbackTask
import com.belvelia.solreza.cmru.backend.data.entities.web.ncas.WebNcasAuthErrorResponse
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAdminTokenListener
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAdminTokenErrorCode
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAppMemberTokenErrorCode
import com.belvelia.solreza.cmru.frontend.controller.regist.AppMemberTokenListener
import logging.AppLogger

class AdminTokenCallback(val callback: TokenCallback, val adminId: String) : IWebGetAdminTokenListener.Stub()
{
	override fun onCompleted(adminAccessToken: String)
	{
		AppLogger.tag("n").log("getAdminToken onCompleted.")
		
		val listener = AppMemberTokenListener(callback)
		try
		{
			val ms = AppGlobals.serviceHolder.webService
			// With no web service available, the member-token listener gets SYSTEM_ERROR and a
			// null response.
			if (ms == null)
			{
				listener.onError(WebGetAppMemberTokenErrorCode.SYSTEM_ERROR, null)
			} else
			{
				ms.getAppMemberToken(adminAccessToken, adminId, listener)
			}
		} catch (e: RemoteException)
		{
			// a failed remote call is reported to the listener as SYSTEM_ERROR
			listener.onError(WebGetAppMemberTokenErrorCode.SYSTEM_ERROR, null)
		}
	}
	
	override fun onError(
		errorCode: WebGetAdminTokenErrorCode,
		response: WebNcasAuthErrorResponse?
	)
	{
		AppLogger.tag("n").log("getAdminToken onError. errorCode: $errorCode, response: $response")
		// The failure reaches callback through a task posted via AppGlobals, not through a direct
		// call.
		AppGlobals.postTask(CallbackTask(15, errorCode, callback))
	}
}
