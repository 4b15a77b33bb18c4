/*
 * Builds seven lookup tables, one per error or warning enum, that turn a constant's ordinal into a
 * small fixed case number counting up from 1 in the order the constants are listed. Each table is
 * sized from its enum's values().length, so every ordinal of that enum is a valid index. The
 * static initializer fills the slots once, when the class is first initialized. Code that switches
 * on table[code.ordinal()] then matches these fixed numbers rather than raw ordinals, so its
 * branches stay tied to constant names even if an enum's constants are reordered. Slots for
 * constants not listed keep Java's default 0, and each table keeps its own numbering.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository.ErrorCode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository.RestartErrorCode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository.WarningCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCase.BulbErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCase.StartErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.RemoteShootingUseCase.RemoteShootingErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl.ReceiveErrorCode;

// Maps enum ordinals to switch case indices for the remote shooting error codes.
public abstract class ErrorCodeSwitchMap {

    /**
     * Allocated in its declaration, unlike the other six tables, which get their arrays inside the
     * static block. Field initializers and the static block run in textual order, so this array
     * already exists when the first assignment below writes into it.
     */
    public static final int[] RESTART_ERROR_CODE_SWITCH_MAP = new int[RestartErrorCode.values().length];

    /**
     * A blank final: it is assigned exactly once in the static block, before any slot is written.
     * Reading a blank final by name before that assignment would not compile, so the allocation
     * cannot move below its fills.
     */
    public static final int[] WARNING_CODE_SWITCH_MAP;

    /**
     * Holds four BulbErrorCode numbers, 1 to 4, indexed only by BulbErrorCode ordinals.
     */
    public static final int[] BULB_ERROR_CODE_SWITCH_MAP;

    /**
     * Holds thirteen StartErrorCode numbers, 1 to 13.
     */
    public static final int[] START_ERROR_CODE_SWITCH_MAP;

    /**
     * Holds ten ReceiveErrorCode numbers, 1 to 10.
     */
    public static final int[] RECEIVE_ERROR_CODE_SWITCH_MAP;

    /**
     * Holds thirteen RemoteShootingErrorCode numbers, 1 to 13.
     */
    public static final int[] REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP;

    /**
     * Largest table, with thirty ErrorCode numbers. It shares many constant names with
     * RESTART_ERROR_CODE_SWITCH_MAP but not their numbers: BATTERY_SHORTAGE is 6 there and 7 here.
     * A switch written against one table must therefore never read the other.
     */
    public static final int[] ERROR_CODE_SWITCH_MAP;

    static {
        // Each assignment sits in its own try. If a named constant is missing from the enum class
        // loaded at run time, the resulting NoSuchFieldError skips only that slot and leaves it 0.
        // The remaining assignments still run instead of class initialization failing.
        try {
            // Stores the case number at the constant's ordinal. If NOT_STARTED_LIVE_VIEW had
            // ordinal 4, slot 4 would hold 1, and a switch reading
            // RESTART_ERROR_CODE_SWITCH_MAP[code.ordinal()] would take case 1.
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.NOT_STARTED_LIVE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // FAILED_COMMUNICATION_TO_CAMERA is 2 here, but 3 in START_ERROR_CODE_SWITCH_MAP and
            // ERROR_CODE_SWITCH_MAP and 1 in REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP. The number
            // depends on the table, not on the name.
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.UNSUPPORTED_ACTION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.SEQUENCE_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.MINIMUM_APERTURE_WARNING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.BATTERY_SHORTAGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // TTL_ERROR is 7 here and 9 in ERROR_CODE_SWITCH_MAP, where two extra names sit before
            // it.
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.TTL_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.CPU_LENS_NOT_MOUNTED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.IMAGE_IN_SDRAM.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.NO_CARD_RELEASE_DISABLED.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.DURING_SHOOTING_COMMAND.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.TEMPERATURE_RISE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.CARD_PROTECTED.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.CARD_ERROR.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.CARD_UNFORMATTED.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.SHUTTER_SPEED_IS_TIME_SHOOTING.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.DURING_MIRROR_UP.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // POWER_OFF is 18 in this table; the same name is 4 for bulb errors, 10 for receive
            // errors, 13 for remote shooting and 20 for ErrorCode.
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.POWER_OFF.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.LENS_IN_THE_RETRACTED.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.INCOMPATIBLE_EXPOSURE_MODE.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.CHANGE_CAMERA_MODE_FAILED.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.COULD_NOT_GET_LIVE_VIEW_IMAGE.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.FOCUS_SHIFT_SHOOTING.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.TIME_LAPSE_SHOOTING.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.INTERVAL_TIMER_SHOOTING.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // CANCEL closes this table at 26, after the three shooting-mode names. In
            // ERROR_CODE_SWITCH_MAP it is 25 and comes before them, so case numbers cannot be
            // copied from one switch to the other.
            RESTART_ERROR_CODE_SWITCH_MAP[RestartErrorCode.CANCEL.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        // Allocated only after every RESTART slot is set. Calling values() also initializes
        // WarningCode if it has not been, so its constants exist before the ordinal lookups; only
        // the array's length is kept.
        WARNING_CODE_SWITCH_MAP = new int[WarningCode.values().length];
        try {
            // Only four WarningCode constants get numbers. Any other constant in that enum stays
            // 0, which no numbered case here uses because numbering starts at 1.
            WARNING_CODE_SWITCH_MAP[WarningCode.UNSUPPORTED_WHITE_BALANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            WARNING_CODE_SWITCH_MAP[WarningCode.UNSUPPORTED_EXPOSURE_INDEX.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            WARNING_CODE_SWITCH_MAP[WarningCode.UNSUPPORTED_EXPOSURE_INDEX_LO_OVER_100.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            WARNING_CODE_SWITCH_MAP[WarningCode.UNSUPPORTED_MOVIE_SHUTTER_MODE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Indexed by BulbErrorCode ordinals alone. A POWER_OFF from another enum would point at
        // whatever slot its own ordinal names, not at the 4 set below.
        BULB_ERROR_CODE_SWITCH_MAP = new int[BulbErrorCode.values().length];
        try {
            BULB_ERROR_CODE_SWITCH_MAP[BulbErrorCode.NOT_STARTED_LIVE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            BULB_ERROR_CODE_SWITCH_MAP[BulbErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // NOT_COMPATIBLE_BULB is 3 here but 10 in START_ERROR_CODE_SWITCH_MAP, because each
            // table counts its own listed constants from 1.
            BULB_ERROR_CODE_SWITCH_MAP[BulbErrorCode.NOT_COMPATIBLE_BULB.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            BULB_ERROR_CODE_SWITCH_MAP[BulbErrorCode.POWER_OFF.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Thirteen StartErrorCode constants are numbered below, in the order listed.
        START_ERROR_CODE_SWITCH_MAP = new int[StartErrorCode.values().length];
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.NOT_STARTED_LIVE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // DEVICE_BUSY is 2 here and 3 in REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP, where
            // FAILED_COMMUNICATION_TO_CAMERA takes 1 and NOT_STARTED_LIVE_VIEW moves to 2.
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.DEVICE_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.OUT_OF_FOCUS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.NOT_ENOUGH_CAMERA_STORAGE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.NOT_AVAILABLE_CAMERA_STORAGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.CAMERA_STORAGE_READ_ONLY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.STORE_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.ALREADY_STARTED_BULB.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.NOT_COMPATIBLE_BULB.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.OTHER_CAMERA_ERROR.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // NOT_STILL_SHOOTING_MODE closes this table at 13, one above its number 12 in
            // REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP.
            START_ERROR_CODE_SWITCH_MAP[StartErrorCode.NOT_STILL_SHOOTING_MODE.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // ReceiveErrorCode numbering starts with CANCEL at 1 and runs to POWER_OFF at 10.
        RECEIVE_ERROR_CODE_SWITCH_MAP = new int[ReceiveErrorCode.values().length];
        try {
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.TIMEOUT_TO_CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // FAILED_IMAGE_DETAIL and FAILED_SAVE_IMAGE take 5 and 6. A constant that fails to
            // resolve keeps 0 without shifting these numbers, since each value is written
            // explicitly rather than counted.
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.FAILED_IMAGE_DETAIL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.INVALID_FORMAT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.WRITE_STORAGE_PERMISSION_DENIED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.NOT_FOUND_IMAGE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            RECEIVE_ERROR_CODE_SWITCH_MAP[ReceiveErrorCode.POWER_OFF.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        // RemoteShootingErrorCode gets thirteen numbers, from FAILED_COMMUNICATION_TO_CAMERA at 1
        // to POWER_OFF at 13.
        REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP = new int[RemoteShootingErrorCode.values().length];
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.NOT_STARTED_LIVE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.DEVICE_BUSY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.OUT_OF_FOCUS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.NOT_ENOUGH_CAMERA_STORAGE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.NOT_AVAILABLE_CAMERA_STORAGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.CAMERA_STORAGE_READ_ONLY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.STORE_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // FAILED_TRANSFER_INFO at 9 has no counterpart in START_ERROR_CODE_SWITCH_MAP. As a
            // result, CAMERA_MODE_NOT_ADJUST_F_NUMBER is 10 here against 11 there, while the
            // earlier shared names are offset the other way.
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.FAILED_TRANSFER_INFO.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.CAMERA_MODE_NOT_ADJUST_F_NUMBER.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.OTHER_CAMERA_ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.NOT_STILL_SHOOTING_MODE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            REMOTE_SHOOTING_ERROR_CODE_SWITCH_MAP[RemoteShootingErrorCode.POWER_OFF.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        // ErrorCode gets the widest numbering, 1 to 30. Its first two entries,
        // ALREADY_STARTED_LIVE_VIEW and NOT_CONNECTED_BY_WIFI, do not appear in
        // RESTART_ERROR_CODE_SWITCH_MAP.
        ERROR_CODE_SWITCH_MAP = new int[ErrorCode.values().length];
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.ALREADY_STARTED_LIVE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.NOT_CONNECTED_BY_WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.UNSUPPORTED_ACTION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.SEQUENCE_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.MINIMUM_APERTURE_WARNING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.BATTERY_SHORTAGE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // OLD_FTZ_FIRMWARE takes 8, which pushes every later name shared with the RESTART
            // table two above its number there. For example, CPU_LENS_NOT_MOUNTED is 10 here
            // against 8 there.
            ERROR_CODE_SWITCH_MAP[ErrorCode.OLD_FTZ_FIRMWARE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.TTL_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.CPU_LENS_NOT_MOUNTED.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.IMAGE_IN_SDRAM.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.NO_CARD_RELEASE_DISABLED.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.DURING_SHOOTING_COMMAND.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.TEMPERATURE_RISE.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.CARD_PROTECTED.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.CARD_ERROR.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.CARD_UNFORMATTED.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.SHUTTER_SPEED_IS_TIME_SHOOTING.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.DURING_MIRROR_UP.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // POWER_OFF at 20 sits two above its RESTART number 18, following the offset set by
            // the two extra names before it.
            ERROR_CODE_SWITCH_MAP[ErrorCode.POWER_OFF.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.LENS_IN_THE_RETRACTED.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.INCOMPATIBLE_EXPOSURE_MODE.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.CHANGE_CAMERA_MODE_FAILED.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.COULD_NOT_GET_LIVE_VIEW_IMAGE.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // CANCEL at 25 and IMAGING_ERROR at 26 come before the three shooting-mode names, so
            // FOCUS_SHIFT_SHOOTING lands on 27 here instead of 23 as in RESTART.
            ERROR_CODE_SWITCH_MAP[ErrorCode.CANCEL.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.IMAGING_ERROR.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.FOCUS_SHIFT_SHOOTING.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.TIME_LAPSE_SHOOTING.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ERROR_CODE_SWITCH_MAP[ErrorCode.INTERVAL_TIMER_SHOOTING.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // SYSTEM_ERROR closes the table at 30. A constant added to ErrorCode later still gets
            // a slot through values().length, but that slot stays 0 until an assignment like this
            // one gives it a number.
            ERROR_CODE_SWITCH_MAP[ErrorCode.SYSTEM_ERROR.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
