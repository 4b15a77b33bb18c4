package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraDirectoryUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraLargeThumbnailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraReceiveImageImmediatelyUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraStorageUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraThumbnailUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageReceiveResultCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageImmediatelyErrorCode;

/* Switch lookup tables mapping enum ordinals to case indices. */
public abstract class ErrorCodeSwitchMaps3 {

    /**
     * Holds one int per constant of the receive error enum, indexed by ordinal(). Sizing it from
     * values().length at load time means a constant added later gets a slot holding 0 rather than
     * causing an ArrayIndexOutOfBoundsException. A 0 entry means no case matches, so a switch on
     * that constant takes its default branch.
     */
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode = new int[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.values().length];

    /**
     * Declared without an initializer because it is assigned in the static block below. Being
     * final, it must be assigned exactly once, before any entry is written.
     */
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraReceiveImageImmediatelyErrorCode;

    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode;

    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode;

    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode;

    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode;

    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode;

    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode;

    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode;

    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$smartdevice$StorageSizeCheckUseCase$ResultCode;

    static {
        // Each store sits in its own try so that a constant missing from the enum at run time
        // (NoSuchFieldError) leaves only that slot at 0. Without this, one missing constant would
        // make this class fail to initialize and break every table here. The remaining entries are
        // still filled.
        try {
            // The stored number is a case index, not an error value. Switches that read this table
            // branch on 1 to 20 in this order. Renumbering an entry without changing the matching
            // switch would send that constant to a different branch.
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_IMAGE_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.DISABLED_BLUETOOTH.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.SESSION_NOT_OPEN.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RECONNECTION.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RETRY_RECEIVE.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.TIMEOUT.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CAMERA_ERROR.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FILE_TOO_LARGE.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.ACCESS_DENIED.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.UNSUPPORTED_ACTION.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraReceiveImageImmediatelyUseCase$ReceiveErrorCode[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        // This array must be allocated before its three stores run. Writing to it first would
        // throw NullPointerException, which the NoSuchFieldError handlers do not catch. Constants
        // of this enum not listed here, if any exist, stay 0 and reach the default branch.
        $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraReceiveImageImmediatelyErrorCode = new int[CameraReceiveImageImmediatelyErrorCode.values().length];
        try {
            // Case indices restart at 1 in every table. The same name, such as NOT_ENOUGH_STORAGE,
            // can carry a different index in another table: 3 in the receive error table and 3
            // again in the result code table, but 1 here.
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraReceiveImageImmediatelyErrorCode[CameraReceiveImageImmediatelyErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraReceiveImageImmediatelyErrorCode[CameraReceiveImageImmediatelyErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraReceiveImageImmediatelyErrorCode[CameraReceiveImageImmediatelyErrorCode.WRITE_STORAGE_PERMISSION_DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Result code table. SUCCESS is mapped like any failure code, so a switch on this enum
        // handles the success path through case index 1.
        $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode = new int[CameraImageReceiveResultCode.values().length];
        try {
            // Because lookups go through ordinal() at run time, reordering the constants of the
            // enum does not break this mapping. Only removing or renaming a constant does, and
            // that case is absorbed by the catch.
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode[CameraImageReceiveResultCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode[CameraImageReceiveResultCode.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode[CameraImageReceiveResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode[CameraImageReceiveResultCode.FAILED_SAVE_IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode[CameraImageReceiveResultCode.ACCESS_DENIED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode[CameraImageReceiveResultCode.FILE_TOO_LARGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode[CameraImageReceiveResultCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$presentation$services$camera$entities$CameraImageReceiveResultCode[CameraImageReceiveResultCode.SYSTEM_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // Image detail error table, with indices 1 to 13. INTERRUPTED_ACTION and
        // UNEXPECTED_OBJECT_INFO appear only in this table, so they sit at positions 9 and 11. The
        // shared codes after them shift relative to the thumbnail tables. For example,
        // INVALID_OBJECT_HANDLE is 10 here but 9 in the thumbnail tables.
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode = new int[CameraImageDetailUseCase.ErrorCode.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.INTERRUPTED_ACTION.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.UNEXPECTED_OBJECT_INFO.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageDetailUseCase$ErrorCode[CameraImageDetailUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // Large thumbnail table. Its first twelve entries line up with the thumbnail table below,
        // except that index 13 is HEVC here and NCC_STALL there. Code written against one table
        // cannot reuse the other's index 13.
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode = new int[CameraLargeThumbnailUseCase.ErrorCode.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraLargeThumbnailUseCase$ErrorCode[CameraLargeThumbnailUseCase.ErrorCode.HEVC.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // Thumbnail error table. The layout is the same as the large thumbnail table up to index
        // 12, so only index 13 differs between the two.
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode = new int[CameraThumbnailUseCase.ErrorCode.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraThumbnailUseCase$ErrorCode[CameraThumbnailUseCase.ErrorCode.NCC_STALL.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // Image error table. SPECIFICATION_BY_FORMAT_UNSUPPORTED takes index 7. That pushes
        // CAMERA_ERROR to 8 and STORE_NOT_AVAILABLE to 9, which is the reverse of their order in
        // the detail and thumbnail tables, where STORE_NOT_AVAILABLE is 7 and CAMERA_ERROR is 8.
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode = new int[CameraImageUseCase.ErrorCode.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.SPECIFICATION_BY_FORMAT_UNSUPPORTED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraImageUseCase$ErrorCode[CameraImageUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // Directory error table. Here INVALID_OBJECT_HANDLE is 7, CAMERA_ERROR is 8 and
        // STORE_NOT_AVAILABLE is 9. NOT_EXIST_DCIM_DIRECTORY, found only in this table, is 10,
        // ahead of ACCESS_DENIED at 11 and UNSUPPORTED_ACTION at 12.
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode = new int[CameraDirectoryUseCase.ErrorCode.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.NOT_EXIST_DCIM_DIRECTORY.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraDirectoryUseCase$ErrorCode[CameraDirectoryUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // Storage error table, with 11 entries. It matches the directory table through index 9 but
        // has no directory-specific code, so ACCESS_DENIED is 10 and UNSUPPORTED_ACTION is 11
        // instead of 11 and 12.
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode = new int[CameraStorageUseCase.ErrorCode.values().length];
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$imagemanagement$CameraStorageUseCase$ErrorCode[CameraStorageUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        // Table for the smart device storage size check. Only NOT_ENOUGH_STORAGE (1) and
        // NOT_EXISTS (2) are mapped. Every other result code of that enum keeps 0 and falls to the
        // default branch of any switch that reads this table.
        $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$smartdevice$StorageSizeCheckUseCase$ResultCode = new int[StorageSizeCheckUseCase.ResultCode.values().length];
        try {
            // This is allocated last, so the static block has finished filling every other table
            // by the time it runs. All tables are therefore complete before any other class can
            // read a field of this one, because class initialization runs the whole static block
            // first.
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$smartdevice$StorageSizeCheckUseCase$ResultCode[StorageSizeCheckUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$smartdevice$StorageSizeCheckUseCase$ResultCode[StorageSizeCheckUseCase.ResultCode.NOT_EXISTS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
