package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.CameraAutoTransferImageForRemoteUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;

// Ordinal-to-case lookup tables used by switch statements over these enums.
public abstract class CameraEnumSwitchMaps {
	/**
	 * Each table is indexed by an enum constant's ordinal() and sized to values().length, so every
	 * constant has a slot; constants with no explicit case keep the default 0, which a switch
	 * reading the table treats as "no matching case".
	 */
	public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$imagemanagement$CameraImageManagementRepository$ReceiveImageErrorCode = new int[CameraImageManagementRepository.ReceiveImageErrorCode.values().length];
	public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraImageAutoTransferImageSize;
	public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$CameraAutoTransferImageForRemoteUseCase$ReceiveImageErrorCode;
	public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode;
	public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$smartdevice$StorageSizeCheckUseCase$ResultCode;

	static {
		// Each assignment sits in its own try so that a constant absent from the enum at run time
		// throws NoSuchFieldError for that entry alone; the remaining entries are still filled and
		// that slot stays 0.
		try {
			// Case numbers start at 1 because 0 is reserved for constants without a case; the
			// numbers are the switch's own labels, not the enum's ordinals, so reordering the enum
			// needs no change here.
			$SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$imagemanagement$CameraImageManagementRepository$ReceiveImageErrorCode[CameraImageManagementRepository.ReceiveImageErrorCode.CANCEL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$imagemanagement$CameraImageManagementRepository$ReceiveImageErrorCode[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$imagemanagement$CameraImageManagementRepository$ReceiveImageErrorCode[CameraImageManagementRepository.ReceiveImageErrorCode.TIMEOUT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			// NOT_ENOUGH_STORAGE gets 4 in this table and 1 in the StorageSizeCheckUseCase table;
			// the numbers are local to each table and never compared across tables.
			$SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$imagemanagement$CameraImageManagementRepository$ReceiveImageErrorCode[CameraImageManagementRepository.ReceiveImageErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$imagemanagement$CameraImageManagementRepository$ReceiveImageErrorCode[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_IMAGE_DETAIL.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$imagemanagement$CameraImageManagementRepository$ReceiveImageErrorCode[CameraImageManagementRepository.ReceiveImageErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$data$repositories$camera$imagemanagement$CameraImageManagementRepository$ReceiveImageErrorCode[CameraImageManagementRepository.ReceiveImageErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		// Unlike the first table, the remaining tables are created inside the static block, so
		// each array exists before its entries are written in the tries that follow.
		$SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraImageAutoTransferImageSize = new int[CameraImageAutoTransferImageSize.values().length];
		try {
			// Only IMAGE_2MP and IMAGE_8MP get cases; any other size constant reads 0 and falls to
			// the switch's default branch.
			$SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraImageAutoTransferImageSize[CameraImageAutoTransferImageSize.IMAGE_2MP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$data$entities$camera$CameraImageAutoTransferImageSize[CameraImageAutoTransferImageSize.IMAGE_8MP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// This enum shares constant names with
		// CameraImageManagementRepository.ReceiveImageErrorCode but is a separate type with its
		// own ordinals, so it needs its own table; FAILED_COMMUNICATION_TO_CAMERA is case 1 here
		// and case 2 in the first table.
		$SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$CameraAutoTransferImageForRemoteUseCase$ReceiveImageErrorCode = new int[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.values().length];
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$CameraAutoTransferImageForRemoteUseCase$ReceiveImageErrorCode[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$CameraAutoTransferImageForRemoteUseCase$ReceiveImageErrorCode[CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Only INTERRUPTED_ACTION and UNEXPECTED_OBJECT_INFO get cases; every other ErrorCode
		// reads 0 and goes to the default branch.
		$SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode = new int[CameraImageDetailUseCase.ErrorCode.values().length];
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.INTERRUPTED_ACTION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.UNEXPECTED_OBJECT_INFO.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Only NOT_ENOUGH_STORAGE and NOT_EXISTS get cases; every other ResultCode reads 0 and
		// takes the default path.
		$SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$smartdevice$StorageSizeCheckUseCase$ResultCode = new int[StorageSizeCheckUseCase.ResultCode.values().length];
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$smartdevice$StorageSizeCheckUseCase$ResultCode[StorageSizeCheckUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$smartdevice$StorageSizeCheckUseCase$ResultCode[StorageSizeCheckUseCase.ResultCode.NOT_EXISTS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
