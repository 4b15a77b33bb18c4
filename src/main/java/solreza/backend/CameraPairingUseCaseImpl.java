/*
 * Holds the collaborators of the camera pairing process. The pairing use case, helper and store
 * are taken from their providers once, at construction. The connect use case, Btc connect use
 * case, result mapper and BLE connection repository are stored as given. A static map translates
 * BLE scan result codes into pairing error codes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BtcConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingProcess;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingHelper;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingStore;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairingUseCase;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class CameraPairingUseCaseImpl
	implements CameraPairingProcess
{
	public final PairingUseCase pairingUseCase;
	public final PairingHelper pairingHelper;
	public final ConnectUseCase connectUseCase;
	public final PairingStore pairingStore;
	public final BtcConnectUseCase btcUseCase;
	public final BleLibConnectionRepository connectionRepository;
	public final BackendMarker5 resultMapper; 

	public static final BackendLogger LOGGER = new BackendLogger(CameraPairingUseCaseImpl.class);
	/**
	 * Only two scan results have a pairing code: NOT_FOUND_CAMERA maps to BLE_NOT_FOUND and CANCEL
	 * maps to CANCEL; looking up any other scan result returns null from the map.
	 */
	public static final HashMap ERROR_CODE_MAP = MapUtil.newHashMap(
		Arrays.asList(new Map.Entry[]{
			MapUtil.newEntry(BleScanUseCase.ResultCode.NOT_FOUND_CAMERA, CameraPairingUseCase.ErrorCode.BLE_NOT_FOUND),
			MapUtil.newEntry(BleScanUseCase.ResultCode.CANCEL, CameraPairingUseCase.ErrorCode.CANCEL)
		})
	);

	public CameraPairingUseCaseImpl(
		CameraConnectionFactory pairingUseCase,
		DefaultV1Provider pairingHelper,
		PairingStoreProvider pairingStore,
		ConnectUseCase connectUseCase,
		BackendMarker5 resultMapper,
		BtcConnectUseCase btcUseCase,
		BleLibConnectionRepository connectionRepository
	)
	{
		this.connectionRepository = connectionRepository;
		// Each provider's get is called only here, so the instance keeps the object returned at
		// construction; a cast throws ClassCastException if a provider returns another type.
		this.pairingUseCase = (PairingUseCase)pairingUseCase.get();
		this.pairingHelper = (PairingHelper)pairingHelper.get();
		this.pairingStore = (PairingStore)pairingStore.get();
		this.connectUseCase = connectUseCase;
		this.resultMapper = resultMapper;
		this.btcUseCase = btcUseCase;
	}
}
