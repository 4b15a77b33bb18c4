/*
 * Provides do-nothing default handlers for connect, mode, recording-interruption, state, status
 * and transfer-instruction events, so a subclass overrides only the events it needs, since every
 * body here is empty.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

import com.belvelia.solreza.cmru.backend.data.entities.camera.events.PtpAutoTransferInstructionLssEvent;

public abstract class CameraConnectionRepositoryBase {
    public void onConnectFinished() {
    }

    public void onConnectStarted() {
    }

    public void onModeChanged(int mode) {
    }

    public void onRecordingInterrupted(CameraControllerRepository.RecordingInterruptedErrorCode recordingInterruptedErrorCode) {
    }

    public void onStateChanged(int state) {
    }

    public void onStatusChanged(int status) {
    }

    public void onTransferInstruction(PtpAutoTransferInstructionLssEvent ptpAutoTransferInstructionLssEvent) {
    }
}
