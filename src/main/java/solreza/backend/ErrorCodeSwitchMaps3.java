/*
 * Builds ten lookup tables, one for each result or error enum used by the camera image-management
 * and storage-check use cases. Each table is sized to its enum's constant count and indexed by a
 * constant's ordinal. The value at an ordinal is a case number, counted from 1 in the order the
 * constants are listed here; any constant the table does not list reads 0. All tables are filled
 * once, during class initialization: the first is created by its field initializer, which runs
 * before the static block, and the other nine are created inside the block just before their
 * entries are written.
 */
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
     * Sized from ReceiveErrorCode.values().length, so every ordinal of that enum is an in-range
     * index. The array starts as all zeros, and the static block then overwrites the twenty listed
     * slots with 1 through 20.
     */
    public static final int[] receiveErrorCodeSwitchMap = new int[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.values().length];

    /**
     * This blank final is assigned exactly once, in the static block, and the language forbids
     * reading it there before that assignment. It maps the three storage-related constants listed
     * below to 1, 2 and 3.
     */
    public static final int[] cameraReceiveImageImmediatelyErrorCodeSwitchMap;

    /**
     * SUCCESS takes case number 1 here. A value of 0 therefore means the constant is not one of
     * the eight listed; it does not mean success.
     */
    public static final int[] cameraImageReceiveResultCodeSwitchMap;

    public static final int[] cameraImageDetailUseCaseErrorCodeSwitchMap;

    public static final int[] cameraLargeThumbnailUseCaseErrorCodeSwitchMap;

    public static final int[] cameraThumbnailUseCaseErrorCodeSwitchMap;

    public static final int[] cameraImageUseCaseErrorCodeSwitchMap;

    public static final int[] cameraDirectoryUseCaseErrorCodeSwitchMap;

    public static final int[] cameraStorageUseCaseErrorCodeSwitchMap;

    /**
     * Despite the generic name, this table is sized from and indexed by
     * StorageSizeCheckUseCase.ResultCode. Only two of that enum's constants are given numbers.
     */
    public static final int[] resultCodeSwitchMap;

    static {
        // Each assignment sits in its own try. If the enum loaded at run time has no constant of
        // that name, resolving it throws NoSuchFieldError; the catch drops the error, that slot
        // keeps its default 0, and the later entries are still written. Without the per-entry try,
        // one missing constant would end the static block with an error and make initialization of
        // the whole class fail.
        try {
            // Worked example: if CANCEL were declared first, with ordinal 0, this line would set
            // receiveErrorCodeSwitchMap[0] = 1. The slot written follows the constant's declared
            // position in its enum, while the stored number follows the order of this list.
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_IMAGE_DETAIL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // FAILED_COMMUNICATION_TO_CAMERA gets 5 here but gets 1 in each of the six use-case
            // ErrorCode tables below. Numbers are local to each table, so a reader must interpret
            // a value against the same table it was read from.
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.DISABLED_BLUETOOTH.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.SESSION_NOT_OPEN.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RECONNECTION.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FAILED_RETRY_RECEIVE.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Worked example: TIMEOUT.ordinal() selects the slot, which then holds 15. Reading the
            // table with TIMEOUT yields 15, while an unlisted ReceiveErrorCode constant yields 0.
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.TIMEOUT.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.CAMERA_ERROR.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.FILE_TOO_LARGE.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.ACCESS_DENIED.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.UNSUPPORTED_ACTION.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // THUMBNAIL_GENERATE_BUSY takes 20, the highest number in this table. Because the
            // array length comes from values(), any constant not listed above still has an
            // in-range slot; it simply reads 0.
            receiveErrorCodeSwitchMap[CameraReceiveImageImmediatelyUseCase.ReceiveErrorCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        // The static block runs top to bottom, so this table is created only after the first one
        // is completely filled. All ten tables are complete by the time class initialization
        // finishes.
        cameraReceiveImageImmediatelyErrorCodeSwitchMap = new int[CameraReceiveImageImmediatelyErrorCode.values().length];
        try {
            // NOT_ENOUGH_STORAGE maps to 1 in this table, 3 in the receive-error and
            // receive-result tables, and 1 in resultCodeSwitchMap. Each of these belongs to a
            // different enum, so the values cannot be compared across tables.
            cameraReceiveImageImmediatelyErrorCodeSwitchMap[CameraReceiveImageImmediatelyErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraReceiveImageImmediatelyErrorCodeSwitchMap[CameraReceiveImageImmediatelyErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // WRITE_STORAGE_PERMISSION_DENIED is listed only in this table among the ten, and it
            // takes the last number, 3.
            cameraReceiveImageImmediatelyErrorCodeSwitchMap[CameraReceiveImageImmediatelyErrorCode.WRITE_STORAGE_PERMISSION_DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // This table is created only after the three entries above are written, and it is sized
        // from CameraImageReceiveResultCode.values().length, so all of that enum's ordinals are
        // valid indexes.
        cameraImageReceiveResultCodeSwitchMap = new int[CameraImageReceiveResultCode.values().length];
        try {
            cameraImageReceiveResultCodeSwitchMap[CameraImageReceiveResultCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageReceiveResultCodeSwitchMap[CameraImageReceiveResultCode.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageReceiveResultCodeSwitchMap[CameraImageReceiveResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageReceiveResultCodeSwitchMap[CameraImageReceiveResultCode.FAILED_SAVE_IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageReceiveResultCodeSwitchMap[CameraImageReceiveResultCode.ACCESS_DENIED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageReceiveResultCodeSwitchMap[CameraImageReceiveResultCode.FILE_TOO_LARGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageReceiveResultCodeSwitchMap[CameraImageReceiveResultCode.THUMBNAIL_GENERATE_BUSY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // SYSTEM_ERROR closes this table at 8. Entries 3 to 7 reuse constant names that also
            // appear in the receive-error table, but under different numbers: for example,
            // ACCESS_DENIED is 5 here and 18 there.
            cameraImageReceiveResultCodeSwitchMap[CameraImageReceiveResultCode.SYSTEM_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // The image-detail table numbers thirteen constants. INTERRUPTED_ACTION (9) and
        // UNEXPECTED_OBJECT_INFO (11) appear in no other table here.
        cameraImageDetailUseCaseErrorCodeSwitchMap = new int[CameraImageDetailUseCase.ErrorCode.values().length];
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // STORE_NOT_AVAILABLE is 7 in this table, in the large-thumbnail table and in the
            // thumbnail table, but it is 9 in the image, directory and storage tables.
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.INTERRUPTED_ACTION.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.UNEXPECTED_OBJECT_INFO.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageDetailUseCaseErrorCodeSwitchMap[CameraImageDetailUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // The large-thumbnail table gives the same numbers 1 to 12 to the same constant names as
        // the thumbnail table that follows. The two tables differ only in their entry 13.
        cameraLargeThumbnailUseCaseErrorCodeSwitchMap = new int[CameraLargeThumbnailUseCase.ErrorCode.values().length];
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // In this table, 13 stands for HEVC. In the thumbnail table, 13 stands for NCC_STALL,
            // so the same number marks different constants in the two tables.
            cameraLargeThumbnailUseCaseErrorCodeSwitchMap[CameraLargeThumbnailUseCase.ErrorCode.HEVC.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // This table is created after the large-thumbnail entries are all written, and it is sized
        // from CameraThumbnailUseCase.ErrorCode, a separate enum whose ordinals need not match
        // those of CameraLargeThumbnailUseCase.ErrorCode.
        cameraThumbnailUseCaseErrorCodeSwitchMap = new int[CameraThumbnailUseCase.ErrorCode.values().length];
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.NO_THUMBNAIL_PRESENT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // NCC_STALL takes 13 and is listed only in this table.
            cameraThumbnailUseCaseErrorCodeSwitchMap[CameraThumbnailUseCase.ErrorCode.NCC_STALL.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // The image table numbers 1 to 6 like the other use-case tables. From 7 on it differs:
        // SPECIFICATION_BY_FORMAT_UNSUPPORTED (listed only here) is 7, then CAMERA_ERROR 8,
        // STORE_NOT_AVAILABLE 9, INVALID_OBJECT_HANDLE 10, ACCESS_DENIED 11 and UNSUPPORTED_ACTION
        // 12.
        cameraImageUseCaseErrorCodeSwitchMap = new int[CameraImageUseCase.ErrorCode.values().length];
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.SPECIFICATION_BY_FORMAT_UNSUPPORTED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraImageUseCaseErrorCodeSwitchMap[CameraImageUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // The directory table and the storage table below agree on 1 to 9, with
        // INVALID_OBJECT_HANDLE at 7, CAMERA_ERROR at 8 and STORE_NOT_AVAILABLE at 9. The
        // directory table then inserts NOT_EXIST_DCIM_DIRECTORY at 10, which shifts its last two
        // entries to 11 and 12.
        cameraDirectoryUseCaseErrorCodeSwitchMap = new int[CameraDirectoryUseCase.ErrorCode.values().length];
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // NOT_EXIST_DCIM_DIRECTORY is listed only in this table. Its 10 pushes ACCESS_DENIED
            // to 11 here, against 10 in the storage table.
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.NOT_EXIST_DCIM_DIRECTORY.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraDirectoryUseCaseErrorCodeSwitchMap[CameraDirectoryUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // The storage table lists eleven constants, numbered 1 to 11, with no number of its own
        // beyond those it shares with the directory table.
        cameraStorageUseCaseErrorCodeSwitchMap = new int[CameraStorageUseCase.ErrorCode.values().length];
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.SESSION_NOT_OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.INVALID_TRANSACTION_ID.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.INCOMPLETE_TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.INVALID_OBJECT_HANDLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.CAMERA_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.STORE_NOT_AVAILABLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // ACCESS_DENIED takes 10 here because this table has no directory-specific entry
            // before it. UNSUPPORTED_ACTION then ends the table at 11.
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.ACCESS_DENIED.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cameraStorageUseCaseErrorCodeSwitchMap[CameraStorageUseCase.ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        // This last table is created after the storage entries are done and is indexed by
        // StorageSizeCheckUseCase.ResultCode ordinals. Only NOT_ENOUGH_STORAGE (1) and NOT_EXISTS
        // (2) are listed; every other constant of that enum reads 0.
        resultCodeSwitchMap = new int[StorageSizeCheckUseCase.ResultCode.values().length];
        try {
            resultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_ENOUGH_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // NOT_EXISTS takes 2. This is the final write of the static block, so once it returns,
            // all ten tables hold their full contents.
            resultCodeSwitchMap[StorageSizeCheckUseCase.ResultCode.NOT_EXISTS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
