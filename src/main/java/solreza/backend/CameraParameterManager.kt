/*
 * Pushes a CameraParameter to the connected camera and reads initial values back, both through
 * CameraDeviceManager. sendParameters writes each present setting item in a fixed order and skips
 * items the current model cannot receive. When asked to restore, it collects what setSettings
 * records in a RestoreCameraParameterSet and turns that set into a SendCameraParameterResult.
 * initializeCameraParameters picks a default item set by model, reads each item through
 * getSettings into a fresh restore set, and builds its result from that set. The camera model is
 * looked up from the current device's connection settings on each use, not cached.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.camera.CameraModelType
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.CameraParameter
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.SendCameraParameterResult
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameradevicevalues.RestoreCameraParameterSet
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureBiasCompensation
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ExposureProgramMode
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.Iso
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.cameraparamitem.ShutterSpeed
import com.belvelia.solreza.cmru.backend.presentation.u2220.datasources.entity.error.CameraException

internal class CameraParameterManager(
    private val cameraConnectionDataSource: CameraDeviceManager
) {

    /**
     * Returns null whenever restore is false. With restore true it returns a result even if no
     * item was sent, built from whatever the restore set holds.
     */
    fun sendParameters(
        cameraParameter: CameraParameter,
        restore: Boolean
    ): SendCameraParameterResult? {
        // A single set shared by every setSettings call below. It is null when restore is false,
        // so nothing is collected and the method returns null.
        val restoreCameraParameterSet = if (restore) RestoreCameraParameterSet() else null

        // Null items are dropped, and the rest are sent one at a time in this list order, ending
        // with fNumber, shutterSpeed, exposure bias and iso. exposureProgramMode is not in this
        // list, so it is never sent here.
        listOfNotNull(
            cameraParameter.toneMode,
            cameraParameter.pictureControl,
            cameraParameter.whiteBalance,
            cameraParameter.activeDLighting,
            cameraParameter.autoIso,
            cameraParameter.focusMode,
            cameraParameter.afAreaMode,
            cameraParameter.vibrationReduction,
            cameraParameter.lowLightAf,
            cameraParameter.noiseReduction,
            cameraParameter.noiseReductionHiIso,
            cameraParameter.stillCaptureMode,
            cameraParameter.flickerReduction,
            cameraParameter.fNumber,
            cameraParameter.shutterSpeed,
            cameraParameter.exposureBiasCompensation,
            cameraParameter.iso
        )
            .filter { set ->
                set.modelsNotSupportedSending
                    .contains(
                        cameraConnectionDataSource.getCameraDevice()?.connectionSettingData?.modelName?.let {
                            // The model is resolved again for every item. With no device or no
                            // model name the lookup yields null, and an item is then skipped only
                            // if its unsupported collection contains null.
                            CameraModelType.fromModelName(
                                it
                            )
                        }
                    )
                    .not()
            }
            .forEach { set ->
                cameraConnectionDataSource.setSettings(
                    set.toCameraDeviceSettingValueSet(),
                    restoreCameraParameterSet
                )
            }

        CameraDeviceManager.logger.d("Sending finished")

        // On the restore path the caller's exposureProgramMode replaces whatever the restore set
        // yields for that item.
        return restoreCameraParameterSet?.let {
            SendCameraParameterResult(
                CameraParameter.fromRestoreCameraParameterSet(it).copy(
                    exposureProgramMode = cameraParameter.exposureProgramMode
                ).let {
                    val cameraModelType = cameraConnectionDataSource.getCameraDevice()?.connectionSettingData?.modelName?.let {
                        CameraModelType.fromModelName(it)
                    }
                    // For Zf-series models the caller's shutter speed, exposure bias and ISO also
                    // replace the restored ones, even when the caller's values are null. Any other
                    // or unknown model keeps the restored values.
                    if (cameraModelType != null && cameraModelType.isZfSeries) {
                        it.copy(
                            shutterSpeed = cameraParameter.shutterSpeed,
                            exposureBiasCompensation = cameraParameter.exposureBiasCompensation,
                            iso = cameraParameter.iso
                        )
                    } else {
                        it
                    }
                }
            )
        }
    }

    /**
     * The returned parameters are built only from the restore set passed to getSettings, not from
     * initialCameraParameters directly.
     */
    fun initializeCameraParameters(): CameraParameter {
        val exposureProgramMode =
            ExposureProgramMode(ExposureProgramMode.ExposureProgramModeValue.AUTO_MODE)

        val initialCameraParameters: CameraParameter
        val cameraModelType = cameraConnectionDataSource.getCameraDevice()?.connectionSettingData?.modelName?.let {
            CameraModelType.fromModelName(it)
        }
        // Zf series: AUTO mode plus a 1/100 s shutter, 0 EV bias and ISO 100, so four items are
        // read. Other or unknown models read only the exposure program mode.
        initialCameraParameters = if (cameraModelType != null && cameraModelType.isZfSeries) {
            val shutterSpeed =
                ShutterSpeed(ShutterSpeed.ShutterSpeedValue.SHUTTER_SPEED_1_100)
            val exposureBiasCompensation =
                ExposureBiasCompensation(ExposureBiasCompensation.ExposureBiasCompensationValue.ZERO_EV)
            val iso = Iso(Iso.IsoValue.ISO_100)
            CameraParameter(
                exposureProgramMode = exposureProgramMode,
                shutterSpeed = shutterSpeed,
                exposureBiasCompensation = exposureBiasCompensation,
                iso = iso
            )
        } else {
            CameraParameter(
                exposureProgramMode = exposureProgramMode
            )
        }

        val restoreCameraParameterSet = RestoreCameraParameterSet()

        // Unlike sendParameters, this list includes exposureProgramMode, placed before fNumber.
        listOfNotNull(
            initialCameraParameters.toneMode,
            initialCameraParameters.pictureControl,
            initialCameraParameters.whiteBalance,
            initialCameraParameters.activeDLighting,
            initialCameraParameters.autoIso,
            initialCameraParameters.focusMode,
            initialCameraParameters.afAreaMode,
            initialCameraParameters.vibrationReduction,
            initialCameraParameters.lowLightAf,
            initialCameraParameters.noiseReduction,
            initialCameraParameters.noiseReductionHiIso,
            initialCameraParameters.stillCaptureMode,
            initialCameraParameters.flickerReduction,
            initialCameraParameters.exposureProgramMode,
            initialCameraParameters.fNumber,
            initialCameraParameters.shutterSpeed,
            initialCameraParameters.exposureBiasCompensation,
            initialCameraParameters.iso,
        )
            .forEach { set ->
                try {
                    // A CameraException skips only this item and the loop continues with the next,
                    // so that item may be missing from the result. Other exception types propagate
                    // out of the method.
                    cameraConnectionDataSource.getSettings(
                        set.toCameraDeviceSettingValueSet(),
                        restoreCameraParameterSet
                    )
                } catch (e: CameraException) {
                    // a parameter that cannot be read is skipped
                }
            }

        return CameraParameter.fromRestoreCameraParameterSet(restoreCameraParameterSet)
    }
}
