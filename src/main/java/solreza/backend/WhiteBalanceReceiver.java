/*
 * Callback that receives the camera's current white balance and stores its PTP-model equivalent in
 * index 0 of a caller-supplied array, which serves as the result. On error, only the error code
 * name is logged and the array is left untouched. The caller then finds whatever value the slot
 * held before.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.WhiteBalanceRepository;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance;

import java.util.ArrayList;

public final class WhiteBalanceReceiver implements WhiteBalanceGetCallback {

    /**
     * Caller-owned out-parameter: only index 0 is written, and only when a value is received.
     */
    public final WhiteBalance[] whiteBalances;

    public final CameraShootingSettingsRepository repository;

    public WhiteBalanceReceiver(CameraShootingSettingsRepository cameraShootingSettingsRepository, WhiteBalance[] whiteBalanceArr) {
        this.repository = cameraShootingSettingsRepository;
        this.whiteBalances = whiteBalanceArr;
    }

    @Override
    public final void onWhiteBalanceGet(CameraWhiteBalance cameraWhiteBalance, ArrayList arrayList) {
        CameraShootingSettingsRepository.logger.d("first property WhiteBalance:%s", cameraWhiteBalance);
        // Map the camera setting to the PTP white balance model.
        WhiteBalance whiteBalance;
        // A null value throws NullPointerException at the switch, before any mapping is done.
        switch (cameraWhiteBalance) {
            case UNKNOWN:
                whiteBalance = WhiteBalance.UNKNOWN;
                break;
            case AUTO:
                whiteBalance = WhiteBalance.AUTO;
                break;
            case DIRECT_SUNLIGHT:
                // Some names differ between the two enums: DIRECT_SUNLIGHT maps to FINE,
                // FLUORESCENT to FLUORESCENT_LAMP, and INCANDESCENT to LIGHT_BULB. Every other
                // case keeps its name.
                whiteBalance = WhiteBalance.FINE;
                break;
            case FLUORESCENT:
                whiteBalance = WhiteBalance.FLUORESCENT_LAMP;
                break;
            case INCANDESCENT:
                whiteBalance = WhiteBalance.LIGHT_BULB;
                break;
            case FLASH:
                whiteBalance = WhiteBalance.FLASH;
                break;
            case CLOUDY:
                whiteBalance = WhiteBalance.CLOUDY;
                break;
            case SHADE:
                whiteBalance = WhiteBalance.SHADE;
                break;
            default:
                // Any CameraWhiteBalance constant not listed above throws here, and the array slot
                // is left unchanged.
                throw new IllegalArgumentException("unknown cameraWhite balance type");
        }
        this.whiteBalances[0] = whiteBalance;
    }

    @Override
    public final void onWhiteBalanceGetError(WhiteBalanceRepository.CameraGetWhiteBalanceErrorCode whiteBalanceRepository$CameraGetWhiteBalanceErrorCode) {
        // No value is written on error, so the array keeps its previous content.
        CameraShootingSettingsRepository.logger.e("get first WhiteBalance error", whiteBalanceRepository$CameraGetWhiteBalanceErrorCode.name());
    }
}
