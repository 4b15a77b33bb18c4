/*
 * Turns pairing progress events from the BLE library into progress callbacks on the shared pairing
 * session, and when stage 1 completes it reads a chain of device characteristics into that
 * session. The reads run in a fixed order: Wi-Fi config flag, model number, serial number,
 * firmware revision, then the camera control, firmware update transfer and BTC cooperation flags.
 * Each later read runs only if the one before stored a non-null value. A failed read records an
 * error code on the session instead. COMPLETE is reported only when all seven values are stored,
 * and the connection is closed after the chain whatever its outcome.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.BlePairingProgress;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.IBleCharacteristic;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleFirmwareRevisionString;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.IBleModelNumberString;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleFirmwareRevisionStringData;
import com.belvelia.solreza.cmru.bleclient.characteristics.device.datas.BleModelNumberStringData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssFeature;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssSerialNumberString;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssFeatureData;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssSerialNumberStringData;

/**
 * A listener notified of the pairing sequence.
 */
public final class PairingProgressListener implements BleConnection.BlePairingProgressCallback {

    /**
     * Temporary session and result storage.
     */
    public final BlePairingState session;

    /**
     * Constructor
     * @param session an instance of {@link BlePairingState}
     */
    public PairingProgressListener(final BlePairingState session) {
        // The session is shared with whoever created this listener: this class reads bleConnection
        // and callback from it and writes the result fields and errorCode back, which the creator
        // reads after pairing.
        this.session = session;
    }

    /**
     * {@inheritDoc}
     * @param progress {@inheritDoc}
     */
    @Override
    public final void onNotifyProgress(final BlePairingProgress progress) {
        // Only PAIRING_STAGE1_COMPLETED does real work here; the other handled stages are
        // forwarded one-to-one to the repository progress enum, and any other progress value falls
        // to default and is ignored.
        switch (progress) {
            case PAIRING_STAGE1_COMPLETED: {
                this.session.bleConnection.getDeviceName();

                /* Each value is read only if the previous one succeeded */
                this.session.wifiConfig = null;
                // Declared outside the first read block because the same variable is reused for
                // the three later LSS_FEATURE reads further down.
                IBleLssFeature lssFeature = null;
                // wifiConfig was reset to null just above, so a value left from an earlier pairing
                // cannot let the check below pass when this read fails.
                IBleCharacteristic characteristic = this.session.bleConnection.getCharacteristic(BleCharacteristicType.LSS_FEATURE);
                // instanceof is also false when getCharacteristic returns null, so a missing
                // characteristic and one of an unexpected type both take the else branch and give
                // READ_WRITE_ERROR.
                if (characteristic instanceof IBleLssFeature) {
                    lssFeature = (IBleLssFeature)characteristic;
                    // A null result means the read failed; the cause is then taken from the
                    // connection's last error for this characteristic type.
                    final BleLssFeatureData data = lssFeature.read();
                    if (data != null) {
                        this.session.wifiConfig = data.isConfigWiFi();
                    } else {
                        BleLibPairing.logger.d("bleLssFeatureData is null");
                        final BleErrorCodes errorCode = this.session.bleConnection.getLastError(BleCharacteristicType.LSS_FEATURE);
                        // Only a library CANCEL maps to the repository CANCEL code; every other
                        // last error, including none, maps to READ_WRITE_ERROR.
                        if (errorCode == BleErrorCodes.CANCEL) {
                            this.session.errorCode = BleLibPairingRepository.ErrorCode.CANCEL;
                        } else {
                            this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                        }
                    }
                } else {
                    BleLibPairing.logger.d("bleCharacteristic is null");
                    this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                }

                // On any failure above, wifiConfig stays null, so the whole chain is skipped and
                // control goes straight to the disconnect. At most one errorCode assignment can
                // happen per stage-1 event, because a failing step always leaves its own value
                // null.
                if (this.session.wifiConfig != null) {
                    /* ModelNumber */
                    this.session.modelNumber = null;
                    IBleModelNumberString modelNumberString = null;
                    // The characteristic variable is reused for each lookup; it now holds the
                    // model number characteristic in place of LSS_FEATURE.
                    characteristic = this.session.bleConnection.getCharacteristic(BleCharacteristicType.MODEL_NUMBER_STRING);
                    if (characteristic instanceof IBleModelNumberString) {
                        modelNumberString = (IBleModelNumberString)characteristic;
                        final BleModelNumberStringData data = modelNumberString.read();
                        // If data is non-null but getModelNumber returns null, no errorCode is
                        // set, yet the chain still stops at the check below without an error.
                        if (data != null) {
                            this.session.modelNumber = data.getModelNumber();
                        } else {
                            BleLibPairing.logger.d("bleModelNumberStringData is null");
                            final BleErrorCodes errorCode = this.session.bleConnection.getLastError(BleCharacteristicType.MODEL_NUMBER_STRING);
                            if (errorCode == BleErrorCodes.CANCEL) {
                                this.session.errorCode = BleLibPairingRepository.ErrorCode.CANCEL;
                            } else {
                                this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                            }
                        }
                    } else {
                        BleLibPairing.logger.d("bleCharacteristic is null");
                        this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                    }

                    // For example, if the serial number read below returns null and the last error
                    // is CANCEL, errorCode becomes CANCEL and serialNumber stays null. The
                    // firmware and feature reads are skipped, no COMPLETE is sent, and the
                    // connection is still closed.
                    if (this.session.modelNumber != null) {
                        /* SerialNumber */
                        this.session.serialNumber = null;
                        IBleLssSerialNumberString serialNumberString = null;
                        characteristic = this.session.bleConnection.getCharacteristic(BleCharacteristicType.LSS_SERIAL_NUMBER_STRING);
                        if (characteristic instanceof IBleLssSerialNumberString) {
                            serialNumberString = (IBleLssSerialNumberString)characteristic;
                            final BleLssSerialNumberStringData data = serialNumberString.read();
                            if (data != null) {
                                this.session.serialNumber = data.getSerialNumber();
                            } else {
                                BleLibPairing.logger.d("bleLssSerialNumberStringData is null");
                                // The error is looked up under the serial number characteristic
                                // type, matching the read that failed, so the code reflects this
                                // step and not an earlier one.
                                final BleErrorCodes errorCode = this.session.bleConnection.getLastError(BleCharacteristicType.LSS_SERIAL_NUMBER_STRING);
                                if (errorCode == BleErrorCodes.CANCEL) {
                                    this.session.errorCode = BleLibPairingRepository.ErrorCode.CANCEL;
                                } else {
                                    this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                }
                            }
                        } else {
                            BleLibPairing.logger.d("bleCharacteristic is null");
                            this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                        }

                        // Reached only after the Wi-Fi flag, model number and serial number are
                        // all non-null.
                        if (this.session.serialNumber != null) {
                            /* FirmwareRevisionString */
                            this.session.firmwareRevision = null;
                            IBleFirmwareRevisionString firmwareRevisionString = null;
                            characteristic = this.session.bleConnection.getCharacteristic(BleCharacteristicType.FIRMWARE_REVISION_STRING);
                            if (characteristic instanceof IBleFirmwareRevisionString) {
                                firmwareRevisionString = (IBleFirmwareRevisionString)characteristic;
                                final BleFirmwareRevisionStringData data = firmwareRevisionString.read();
                                if (data != null) {
                                    this.session.firmwareRevision = data.getFirmwareRevision();
                                } else {
                                    BleLibPairing.logger.d("bleFirmwareRevisionStringData is null");
                                    // Same mapping as the earlier steps: CANCEL from the library
                                    // becomes CANCEL, and anything else becomes READ_WRITE_ERROR.
                                    final BleErrorCodes errorCode = this.session.bleConnection.getLastError(BleCharacteristicType.FIRMWARE_REVISION_STRING);
                                    if (errorCode == BleErrorCodes.CANCEL) {
                                        this.session.errorCode = BleLibPairingRepository.ErrorCode.CANCEL;
                                    } else {
                                        this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                    }
                                }
                            } else {
                                BleLibPairing.logger.d("bleCharacteristic is null");
                                this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                            }

                            // The next three steps each fetch and read LSS_FEATURE again instead
                            // of keeping the first result. Each flag therefore comes from a fresh
                            // read, and a failure on any of these re-reads stops the chain even
                            // though the first LSS_FEATURE read succeeded.
                            if (this.session.firmwareRevision != null) {
                                // Reset before the read so that the null check below reflects only
                                // this read.
                                this.session.cameraControl = null;
                                characteristic = this.session.bleConnection.getCharacteristic(BleCharacteristicType.LSS_FEATURE);
                                if (characteristic instanceof IBleLssFeature) {
                                    lssFeature = (IBleLssFeature)characteristic;
                                    final BleLssFeatureData data = lssFeature.read();
                                    if (data != null) {
                                        this.session.cameraControl = data.isCameraControl();
                                    } else {
                                        BleLibPairing.logger.d("bleLssFeatureData is null");
                                        final BleErrorCodes errorCode = this.session.bleConnection.getLastError(BleCharacteristicType.LSS_FEATURE);
                                        if (errorCode == BleErrorCodes.CANCEL) {
                                            this.session.errorCode = BleLibPairingRepository.ErrorCode.CANCEL;
                                        } else {
                                            this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                        }
                                    }
                                } else {
                                    BleLibPairing.logger.d("bleCharacteristic is null");
                                    this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                }

                                // Same pattern again: reset the field, re-read LSS_FEATURE, and
                                // store the flag only if the read returned data.
                                if (this.session.cameraControl != null) {
                                    this.session.firmwareUpdateTransfer = null;
                                    characteristic = this.session.bleConnection.getCharacteristic(BleCharacteristicType.LSS_FEATURE);
                                    if (characteristic instanceof IBleLssFeature) {
                                        lssFeature = (IBleLssFeature)characteristic;
                                        final BleLssFeatureData data = lssFeature.read();
                                        if (data != null) {
                                            this.session.firmwareUpdateTransfer = data.canFirmwareUpdateTransfer();
                                        } else {
                                            BleLibPairing.logger.d("bleLssFeatureData is null");
                                            final BleErrorCodes errorCode = this.session.bleConnection.getLastError(BleCharacteristicType.LSS_FEATURE);
                                            if (errorCode == BleErrorCodes.CANCEL) {
                                                this.session.errorCode = BleLibPairingRepository.ErrorCode.CANCEL;
                                            } else {
                                                this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                            }
                                        }
                                    } else {
                                        BleLibPairing.logger.d("bleCharacteristic is null");
                                        this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                    }

                                    // Last gate before BTC cooperation; firmwareUpdateTransfer is
                                    // non-null only if its re-read succeeded.
                                    if (this.session.firmwareUpdateTransfer != null) {
                                        this.session.btcCooperation = null;
                                        characteristic = this.session.bleConnection.getCharacteristic(BleCharacteristicType.LSS_FEATURE);
                                        if (characteristic instanceof IBleLssFeature) {
                                            lssFeature = (IBleLssFeature)characteristic;
                                            final BleLssFeatureData data = lssFeature.read();
                                            if (data != null) {
                                                this.session.btcCooperation = data.canBtcCooperation();
                                            } else {
                                                BleLibPairing.logger.d("bleLssFeatureData is null");
                                                final BleErrorCodes errorCode = this.session.bleConnection.getLastError(BleCharacteristicType.LSS_FEATURE);
                                                if (errorCode == BleErrorCodes.CANCEL) {
                                                    this.session.errorCode = BleLibPairingRepository.ErrorCode.CANCEL;
                                                } else {
                                                    this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                                }
                                            }
                                        } else {
                                            BleLibPairing.logger.d("bleCharacteristic is null");
                                            this.session.errorCode = BleLibPairingRepository.ErrorCode.READ_WRITE_ERROR;
                                        }

                                        // All seven session values are non-null here, so this is
                                        // the only path in this method that sends COMPLETE, and no
                                        // errorCode was set on the way.
                                        if (this.session.btcCooperation != null) {
                                            // COMPLETE is sent before the disconnect below, so the
                                            // callback runs while the connection is still open.
                                            this.session.callback.onProgress(BleLibPairingRepository.Progress.COMPLETE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs on every stage-1 completion, whether the chain succeeded, failed on a read,
                // or found a characteristic missing.
                this.session.bleConnection.disconnect();
                break;
            }
            // The remaining stages carry no data. Each maps to the Progress constant of the same
            // stage name, in whatever order the library delivers them.
            case PAIRING_STAGE1_CURRENT_TIME_END:
                this.session.callback.onProgress(BleLibPairingRepository.Progress.CURRENT_TIME_END);
                break;
            case PAIRING_STAGE1_CURRENT_TIME_START:
                this.session.callback.onProgress(BleLibPairingRepository.Progress.CURRENT_TIME_START);
                break;
            case PAIRING_STAGE1_CLIENT_DEVICE_NAME_END:
                this.session.callback.onProgress(BleLibPairingRepository.Progress.CLIENT_DEVICE_NAME_END);
                break;
            case PAIRING_STAGE1_CLIENT_DEVICE_NAME_START:
                this.session.callback.onProgress(BleLibPairingRepository.Progress.CLIENT_DEVICE_NAME_START);
                break;
            case PAIRING_STAGE1_SERVER_DEVICE_NAME_END:
                this.session.callback.onProgress(BleLibPairingRepository.Progress.SERVER_DEVICE_NAME_END);
                break;
            case PAIRING_STAGE1_SERVER_DEVICE_NAME_START:
                this.session.callback.onProgress(BleLibPairingRepository.Progress.SERVER_DEVICE_NAME_START);
                break;
            // Progress values not listed above, including other pairing stages, produce no
            // callback.
            default:
                break;
        }
    }
}
