/*
 * Builds, once when the class is initialized, five int arrays. Each array turns an enum constant's
 * ordinal into a fixed case number counting from 1. Every array is sized from its enum's values(),
 * so any ordinal indexes in range, and constants that are not listed keep the default 0. Callers
 * index an array with ordinal() and branch on the number it returns; the static block fills every
 * array before any caller can read it.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.CameraAutoTransferImageForRemoteUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;

// Ordinal-to-case lookup tables used by switch statements over these enums.
public abstract class CameraEnumSwitchMaps {
	/**
	 * This table is sized at its declaration, while the other four are created in the static
	 * block. Its seven codes get 1 to 7 in the order listed.
	 */
	public static final int[] cameraImageManagementRepositoryReceiveImageErrorCodeSwitchMap = new int[CameraImageManagementRepository.ReceiveImageErrorCode.values().length];
	public static final int[] cameraImageAutoTransferImageSizeSwitchMap;
	public static final int[] cameraAutoTransferImageForRemoteUseCaseReceiveImageErrorCodeSwitchMap;
	public static final int[] errorCodeSwitchMap;
	public static final int[] storageSizeCheckUseCaseResultCodeSwitchMap;

	static {
		// Each assignment has its own try so that a constant missing from the enum at run time
		// throws NoSuchFieldError for that entry alone. Its slot stays 0 and the remaining entries
		// are still filled.
		try {
			// CANCEL reads back as 1 wherever its ordinal falls, so a case on 1 keeps meaning
			// CANCEL even if the enum's constants are reordered.
			cameraImageManagementRepositoryReceiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			cameraImageManagementRepositoryReceiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			cameraImageManagementRepositoryReceiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.TIMEOUT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			cameraImageManagementRepositoryReceiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			cameraImageManagementRepositoryReceiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_IMAGE_DETAIL.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			cameraImageManagementRepositoryReceiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			cameraImageManagementRepositoryReceiveImageErrorCodeSwitchMap[CameraImageManagementRepository.ReceiveImageErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		// Only IMAGE_2MP (1) and IMAGE_8MP (2) are listed; any other size reads 0.
		cameraImageAutoTransferImageSizeSwitchMap = new int[CameraImageAutoTransferImageSize.values().length];
		try {
			cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_2MP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_8MP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// A separate enum gets its own numbering. FAILED_COMMUNICATION_TO_CAMERA is 1 here but 2
		// in the repository table, so the two tables are not interchangeable.
		cameraAutoTransferImageForRemoteUseCaseReceiveImageErrorCodeSwitchMap = new int[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.values().length];
		try {
			cameraAutoTransferImageForRemoteUseCaseReceiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			cameraAutoTransferImageForRemoteUseCaseReceiveImageErrorCodeSwitchMap[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Despite its generic name, this table indexes only CameraImageDetailUseCase.ErrorCode
		// ordinals.
		errorCodeSwitchMap = new int[CameraImageDetailUseCase.ErrorCode.values().length];
		try {
			errorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.INTERRUPTED_ACTION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			errorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.UNEXPECTED_OBJECT_INFO.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// NOT_ENOUGH_STORAGE gives 1 and NOT_EXISTS gives 2; any other result code reads 0.
		storageSizeCheckUseCaseResultCodeSwitchMap = new int[StorageSizeCheckUseCase.ResultCode.values().length];
		try {
			storageSizeCheckUseCaseResultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			storageSizeCheckUseCaseResultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_EXISTS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
