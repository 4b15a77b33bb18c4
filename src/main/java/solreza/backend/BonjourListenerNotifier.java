/*
 * Forwards Bonjour discovery events to a remote IBonjourServiceListener across IPC. Stop reasons
 * and error codes from the use-case layer are translated through the lookup maps held on
 * BonjourServiceController before delivery, while service lists pass through unchanged. A
 * RemoteException from the listener is logged and swallowed, so callers never see delivery
 * failures.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourUseCase$ErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourUseCase$StopReason;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.IBonjourServiceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.BonjourServiceErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.DiscoveryStopReason;

import java.util.ArrayList;

/**
 * A utility class to perform a notification of BonJour event on IPC layer.
 *
 */
public final class BonjourListenerNotifier
{
	
	/**
	 * A BonJour listener.
	 */
	public final IBonjourServiceListener listener;
	
	/**
	 * Construction.
	 * 
	 * @param listener A BonJour listener.
	 */
	public BonjourListenerNotifier(IBonjourServiceListener listener)
	{
		this.listener = listener;
	}
	
	public final void notifyDiscoveryStopped(boolean stopSuccess, CameraBonjourUseCase$StopReason stopReason)
	{
		try
		{
			IBonjourServiceListener ourListener = this.listener;
			// The value sent is exactly the map's lookup result, so a new StopReason needs an
			// entry in bonjourStopReasonMap to arrive as a DiscoveryStopReason.
			DiscoveryStopReason bonjourStopReason = (DiscoveryStopReason) BonjourServiceController.bonjourStopReasonMap.get(stopReason);
			ourListener.onDiscoveryStopped(stopSuccess, bonjourStopReason);
		}
		catch (RemoteException e)
		{
			BonjourServiceController.logger.e(e, "Encountered RemoteException.");
		}
	}
	
	public final void notifyDiscoveryError(CameraBonjourUseCase$ErrorCode error)
	{
		try
		{
			IBonjourServiceListener ourListener = this.listener;
			// Same lookup rule as for stop reasons, using bonjourServiceErrorMap.
			BonjourServiceErrorCode bonjourServiceErrorCode = (BonjourServiceErrorCode) BonjourServiceController.bonjourServiceErrorMap.get(error);
			ourListener.onDiscoveryError(bonjourServiceErrorCode);
		}
		catch(RemoteException e)
		{
			BonjourServiceController.logger.e(e, "Encountered RemoteException.");
		}
	}
	
	public final void notifyServicesFound(ArrayList cameraDiscoveryInfos)
	{
		try
		{
			IBonjourServiceListener ourListener = this.listener;
			// The list object is handed to the listener as it is, with no copy or conversion here.
			ourListener.foundServiceList(cameraDiscoveryInfos);
		}
		catch(RemoteException e)
		{
			BonjourServiceController.logger.e(e, "Encountered RemoteException.");
		}
	}
}
