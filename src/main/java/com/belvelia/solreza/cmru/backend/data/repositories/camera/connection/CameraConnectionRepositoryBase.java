package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

import com.belvelia.solreza.cmru.backend.data.entities.camera.events.PtpAutoTransferInstructionLssEvent;

/**
 * Every callback is an empty default, so subclasses override only the events they care about and
 * ignore the rest.
 */
public abstract class CameraConnectionRepositoryBase {
    public void onConnectFinished() {
    }

    public void onConnectStarted() {
    }

    public void onModeChanged(int i) {
    }

    public void onRecordingInterrupted(CameraControllerRepository.RecordingInterruptedErrorCode recordingInterruptedErrorCode) {
    }

    public void onStateChanged(int i) {
    }

    public void onStatusChanged(int i) {
    }

    public void onTransferInstruction(PtpAutoTransferInstructionLssEvent ptpAutoTransferInstructionLssEvent) {
    }
}
