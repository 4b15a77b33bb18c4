/*
 * Builds five int tables, each indexed by an enum constant's ordinal, that turn constants of
 * camera-related enums into case numbers 1, 2, 3 and so on, in the order listed here. A switch can
 * then branch on table[value.ordinal()] instead of on the constant itself. The tables are filled
 * once, in the static initializer, when the class is first initialized. A slot that is never
 * assigned keeps the array default 0. The class is abstract and holds only these shared static
 * arrays.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionModeErrorCode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.CameraAutoTransferImageForRemoteUseCase;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class RemoteEnumSwitchMaps {
    /**
     * Sized from values().length so every FileType ordinal is a valid index; for example, if JPEG
     * has ordinal 2, then slot 2 holds 3.
     */
    public static final int[] fileTypeSwitchMap = new int[CameraCompressionMode.FileType.values().length];
    /**
     * These four final tables have no initializer and are each assigned exactly once in the static
     * block below, before any of their entries are written.
     */
    public static final int[] receiveResultCodeSwitchMap;
    public static final int[] cameraCompressionModeErrorCodeSwitchMap;
    public static final int[] connectionTypeSwitchMap;
    public static final int[] receiveImageErrorCodeSwitchMap;

    static {
        // Each write has its own try, so a NoSuchFieldError skips only that entry. That error
        // occurs when the enum loaded at run time lacks the constant. The skipped slot stays 0,
        // and the writes after it still run.
        try {
            fileTypeSwitchMap[CameraCompressionMode.FileType.RAW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fileTypeSwitchMap[CameraCompressionMode.FileType.RAW_AND_JPEG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fileTypeSwitchMap[CameraCompressionMode.FileType.JPEG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fileTypeSwitchMap[CameraCompressionMode.FileType.TIFF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow the order listed below, not the enum's own ordinals.
        // FAILED_COMMUNICATION_TO_CAMERA reads 1 wherever it sits in ReceiveResultCode, and
        // POWER_OFF reads 13. A constant not named below reads 0.
        receiveResultCodeSwitchMap = new int[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.values().length];
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.TIMEOUT_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.FAILED_IMAGE_DETAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.FAILED_SAVE_IMAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.INVALID_FORMAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.WRITE_STORAGE_PERMISSION_DENIED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.CANCEL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // SUCCESS is case 9 in this table, so code reading it must treat 9, not 1, as the success
        // case.
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.SUCCESS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.UNEXPECTED_OBJECT_INFO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.DISABLED_BLUETOOTH.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.ALREADY_RECEIVED_JPG.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            receiveResultCodeSwitchMap[BaseRemoteShootingUseCaseImpl.ReceiveResultCode.POWER_OFF.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Only two codes are mapped, so FAILED_COMMUNICATION_TO_CAMERA reads 1 and TIMEOUT reads
        // 2. Any CameraCompressionModeErrorCode constant not listed reads 0 and matches no case
        // numbered from 1.
        cameraCompressionModeErrorCodeSwitchMap = new int[CameraCompressionModeErrorCode.values().length];
        try {
            cameraCompressionModeErrorCodeSwitchMap[CameraCompressionModeErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraCompressionModeErrorCodeSwitchMap[CameraCompressionModeErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // BTC reads 1 and WIFI reads 2. Because the length comes from values(), any other
        // ConnectionType constant still has a slot, and that slot holds 0.
        connectionTypeSwitchMap = new int[CameraControllerRepository.ConnectionType.values().length];
        try {
            connectionTypeSwitchMap[CameraControllerRepository.ConnectionType.BTC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            connectionTypeSwitchMap[CameraControllerRepository.ConnectionType.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Uses the same 1-based numbering as receiveResultCodeSwitchMap but in a different order:
        // CANCEL is 1 here and 8 there, and INVALID_FORMAT is 8 here and 6 there. Numbers from the
        // two tables are therefore not interchangeable.
        receiveImageErrorCodeSwitchMap = new int[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.values().length];
        try {
            receiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.UNEXPECTED_OBJECT_INFO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_IMAGE_DETAIL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            receiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.INVALID_FORMAT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // The last mapped code reads 9, so values 1 to 9 are in use in this table.
        try {
            receiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.WRITE_STORAGE_PERMISSION_DENIED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
