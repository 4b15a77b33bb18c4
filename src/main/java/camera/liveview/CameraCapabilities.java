/*
 * Default camera profile that answers capability questions through many getters, plus two decoders
 * that turn status bit fields into single result codes. The final category field holds a
 * CameraCategory whose integer is set to 10 at construction. The capture mode, RAW type, fixed
 * exposure and two X mode getters branch on whether that integer is 12 or 13, while most other
 * getters return constants. ModelSelector stores an instance of this class or of a subclass chosen
 * by model code, so subclasses change behaviour by overriding these methods.
 */
package camera.liveview;

/**
 * CameraのCategoryの値に応じて変わる差分を実装する。
 */
public class CameraCapabilities  {

    // AFエリア表示有効フラグ取得
    public boolean isVisibleAfArea() {
        return true;
    }

    // カメラカテゴリ管理オブジェクト
    //====================================================================
    public final CameraCategory category;
    //====================================================================

    /**
     * カメラ状態の判定結果およびマスク値
     */
    public static final int LiveViewCondition_InvalidLens = 0x82;
    /**
     * Result codes of checkLiveviewProhibitionCondition. LiveviewCondition_OK (0) is returned when
     * no tested bit is set, and the remaining codes are declared near the end of the class, which
     * static final constants allow.
     */
    public static final int LiveviewCondition_OK = 0x00;
    public static final int LiveviewCondition_ErrorSequence = 0x66;
    public static final int LiveviewCondition_ErrorAllButton = 0x68;
    public static final int LiveviewCondition_CanNotSetModeP = 0x7d;

    /**
     * Masks named Mask_Warning_ all lie in the low 8 bits and are tested by checkWarningStatus.
     * The rest apply to the status word in checkLiveviewProhibitionCondition, partly through
     * literals equal to them.
     */
    public static final int Mask_CanNotSetModeP = 0x02000000;
    public static final int Mask_Warning_BulbWarning = 0x40;
    public static final int Mask_Warning_MinFnumberWarning = 0x20;

    public static final int Mask_Warning_EmptyBattery = 0x02;
    public static final int Mask_EmptyBattery = 0x00000100;
    public static final int Mask_Warning_SequenceError = 0x01;
    public static final int Mask_InvalidLens = 0x40000000;
    public static final int Mask_Warning_Reserve2 = 0x04;
    public static final int Mask_Warning_Reserve1 = 0x08;
    public static final int Mask_Warning_ChecksumError = 0x80;
    public static final int Mask_Warning_iTtlError = 0x10;
    public static final int Mask_ErrorAllButton = 0x00000010;
    public static final int Mask_FnumberSettingNow = 0x00000020;
    public static final int Mask_ExistSdramImage = 0x00001000;
    public static final int	Mask_NotExposureModeM = 0x00000800;
    public static final int Mask_TtlError = 0x00000200;
    public static final int Mask_ErrorSequence = 0x00000004;
    public static final int Mask_ZoomRingLocked = 0x01000000;
    public static final int Mask_RecordingImage = 0x04000000;
    public static final int Mask_PanoramaMode = 0x08000000;
    public static final int Mask_TempertureError = 0x00020000;
    public static final int Mask_CardProtected = 0x00040000;
    public static final int Mask_CardError = 0x00080000;
    public static final int Mask_CardUnformated = 0x00100000;

    public static final int Mask_CardNonInsert = 0x00004000;
    public static final int Mask_ProcessingCommand = 0x00008000;

    public static final int LiveviewCondition_NotSupportBulb = 201;
    public static final int LiveviewCondition_NotSupportBulbSMode = 202;
    public static final int LiveviewCondition_NotSupportTime = 203;

    /**
     * 0x01f5 to 0x01f8 are 501 to 504 in decimal, above every code the two check methods return,
     * whose maximum is 0x83 (131).
     */
    public static final int LiveviewCondition_DisconnectedCamera = 0x01f5;
    public static final int LiveviewCondition_ProbremDetected = 0x01f8;
    public static final int LiveviewCondition_InvalidStatus = 0x01f6;
    public static final int LiveviewCondition_NotLiveView = 0x01f7;

    public static final int LiveviewCondition_ConfirmBulb = 0x01;


    /**
     * コンストラクタ
     */
    public CameraCapabilities() {
        // Category 10 is written here and again by CameraCategoryInit. Because that method is
        // public and not final, a subclass override runs from this constructor before the
        // subclass's own field initializers.
        CameraCategory category = new CameraCategory();
        category.value = 10;
        this.category = category;
        this.CameraCategoryInit();
    }

    // Category初期化
    public void CameraCategoryInit() {
        // Categoryの初期値を設定する
        this.category.value = 10;
    }

    // Category取得
    public int getCameraCategory() {
        // category.value is public and mutable, so this getter and the category-based ones read
        // whatever value is current at call time, not necessarily the constructor's 10.
        return this.category.value;
    }



    // キャプチャモード有効判定
    public boolean isEnabledCameraCaptureMode() {
        // Capture mode is off only for categories 12 and 13; the default 10 and any other value
        // enable it.
        int category = this.category.value;
        return !(category == 12 || category == 13);

    }

    // 出力するISO値
    public String  getIso(int iso, ListAction action)
    {
        // The base profile formats no ISO label and returns an empty string for every iso and
        // action.
        return "";
    }

    // Af面選択可否判断
    public boolean isAfAreaChange() { return false; }

    // GetShutterSpeed Bulb対応可否
    public int checkShutterSpeed(ListAction action)
    {
        // Delegates to unsupportedBulbCapture, so a subclass that overrides either method changes
        // this result.
        return unsupportedBulbCapture(action);
    }

    // bulbキャプチャ timeout
    public int getCaptureTimeout(ListAction action)
    {
        throw null;
    }

    // isNoNotifyCaptureCompleteEvent
    public boolean isNoNotifyCaptureCompleteEvent() {
        // From here through isMovCheck each flag returns a constant independent of category; among
        // them only isLiveviewAutoRestart and isAddNullToEndSSIDCamera return true.
        return false;
    }

    // isUnFocusingCapture
    public boolean isUnFocusingCapture() {
        return false;
    }

    // isNotSetFnumber
    public boolean isNotSetFnumber() {
        return false;
    }

    // isNotSetIso
    public boolean isNotSetIso() {
        return false;
    }

    // isNotSetShutterSpeed
    public boolean isNotSetShutterSpeed() {
        return false;
    }

    // isNotSetProgramMode
    public boolean isNotSetProgramMode() {
        return false;
    }

    // isNonLiveviewMode
    public boolean isNonLiveviewMode() {
        return false;
    }

    // isCanNotLvOff
    public boolean isCanNotLvOff() {
        return false;
    }

    // isCaptureWithAfDrive
    public boolean isCaptureWithAfDrive() {
        return false;
    }

    // isLiveviewAutoRestart
    public boolean isLiveviewAutoRestart() {
        return true;
    }

    // isLiveviewCaptureWithAfDrive
    public boolean isLiveviewCaptureWithAfDrive() {
        return false;
    }
    // isAddNullToEndSSIDCamera
    public boolean isAddNullToEndSSIDCamera() {
        return true;
    }

    // isSupportedGetEventCommand
    public boolean isSupportedGetEventCommand() {
        return false;
    }

    // isMovCheck
    public boolean isMovCheck() {
        return false;
    }

    // getGetSpecificSizeObjectParam2
    public int getGetSpecificSizeObjectParam2(int registrationNum) {
        // Maps registration number 2 to 0 and 1 to 1; anything else, for example 0, 3 or 5, falls
        // through both tests and keeps the initial 2.
        int retValue = 2;
        if (registrationNum == 0x02) {
            retValue = 0;
        } else if (registrationNum == 0x01) {
            retValue = 1;
        }
        return retValue;
    }

    // getGetSpecificSizeObjectParam3
    public int getGetSpecificSizeObjectParam3(int registrationNum) {
        // All three returns give 0, so the result is 0 for any registration number unless a
        // subclass overrides it.
        if (registrationNum == 0x02) {
            return 0;
        } else if (registrationNum == 0x03) {
            return 0;
        }
        return 0;
    }

    // getRAWtype
    public int getRAWtype() {
        // Only category 13 yields RAW type 1; the default category 10 yields 0.
        int retValue = 0;
        if (category.value == 13) {
            retValue = 1;
        }
        return retValue;
    }

    // isSupportedGetSpecificSizeObject
    public boolean isSupportedGetSpecificSizeObject() {
        // From here through isExposureBiasCompSettingEnabled the answers are fixed:
        // isVisibleWMASettingModel and isEnabledWMASetting return true, the others false.
        return false;
    }

    // isEnabledZoomControlOperation
    public boolean isEnabledZoomControlOperation() {
        return false;
    }

    // isSupportedPicupTransfer
    public boolean isSupportedPicupTransfer() {
        return false;
    }

    // isNotSupportedAutoTransfer
    public boolean isNotSupportedAutoTransfer() {
        return false;
    }

    // isVisibleWMASettingModel
    public boolean isVisibleWMASettingModel() {
        return true;
    }

    // isWMAInternalModel
    public boolean isWMAInternalModel() {
        return false;
    }

    // isEnabledWMASetting
    public boolean isEnabledWMASetting() {
        return true;
    }

    // isExposureBiasCompSettingEnabled
    public boolean isExposureBiasCompSettingEnabled() {
        return false;
    }

    // isFixedExposureMode
    public boolean isFixedExposureMode() {
        // Category 12 alone turns this flag on. isUseXFocusMode and isUseXExposureProgramMode
        // repeat the same test, so the three always agree for a given category.
        boolean retValue = false;
        if (category.value == 12) {
            retValue = true;
        }
        return retValue;
    }

    // isUseXFocusMode
    public boolean isUseXFocusMode() {
        boolean retValue = false;
        if (category.value == 12) {
            retValue = true;
        }
        return retValue;
    }

    // isUseXExposureProgramMode
    public boolean isUseXExposureProgramMode() {
        boolean retValue = false;
        if (category.value == 12) {
            retValue = true;
        }
        return retValue;
    }

    // isNotSetExposureBiasCompensation
    public boolean isNotSetExposureBiasCompensation() {
        return false;
    }

    // isUseExposureIndex
    public boolean isUseExposureIndex() {
        return true;
    }

    // isCheckCaptureOutOfFocus
    public boolean isCheckCaptureOutOfFocus() {
        return true;
    }

    // Bulb対応
    public int supportedBulbCapture(ListAction action) {
        throw null;
    }

    // Bulb非対応
    public int unsupportedBulbCapture(ListAction action) {
        throw null;
    }

    /**
     * カメラの状態チェック
     * ※基本的なカメラ状態のチェック
     */
    public int checkLiveviewProhibitionCondition(int cameraStatus) {
        // Only one code comes back even when several bits are set, because the first matching test
        // in this chain wins. For example, status 0x00104000 carries both 0x00100000 and the
        // no-card bit 0x00004000. It returns LiveviewCondition_CardUnformated (0x78), since that
        // test comes first. Status 0 matches nothing and returns LiveviewCondition_OK.
        int retValue = LiveviewCondition_OK; // 最初にリターンコード初期化

        // SceneMode
        if ((cameraStatus & 0x80000000) != 0) {
            retValue = LiveviewCondition_SceneMode;
            // InvalidLens
        } else if ((cameraStatus & 0x40000000) > 0) {
            retValue = LiveViewCondition_InvalidLens;
            // CanNotSetModeP
        } else if ((cameraStatus & 0x02000000) > 0) {
            retValue = LiveviewCondition_CanNotSetModeP;
            // ZoomRingLocked
        } else if ((cameraStatus & 0x01000000) > 0) {
            retValue = LiveviewCondition_ZoomRingLocked;
            // RecordingImage
        } else if ((cameraStatus & 0x04000000) > 0) {
            retValue = LiveviewCondition_RecordingImage;
            // CardUnformated
        } else if ((cameraStatus & 0x00100000) > 0) {
            retValue = LiveviewCondition_CardUnformated;
            // CardError
        } else if ((cameraStatus & 0x00080000) > 0) {
            retValue = LiveviewCondition_CardError;
            // CardProtected
        } else if ((cameraStatus & 0x00040000) > 0) {
            retValue = LiveviewCondition_CardProtected;
            // TempertureError
        } else if ((cameraStatus & 0x00020000) > 0) {
            retValue = LiveviewCondition_TempertureError;
            // ProcessingCommand
        } else if ((cameraStatus & 0x00008000) > 0) {
            retValue = LiveviewCondition_ProcessingCommand;
            // CardNonInsert
        } else if ((cameraStatus & Mask_CardNonInsert) > 0) {
            retValue = LiveviewCondition_CardNonInsert;
            // ExistSdramImage
        } else if ((cameraStatus & Mask_ExistSdramImage) > 0) {
            retValue = LiveviewCondition_ExistSdramImage;
            // NotExposureModeM
        } else if ((cameraStatus & Mask_NotExposureModeM) > 0) {
            retValue = LiveviewCondition_NotExposureModeM;
            // TtlError
        } else if ((cameraStatus & Mask_TtlError) > 0) {
            retValue = LiveviewCondition_TtlError;
            // EmptyBattery
        } else if ((cameraStatus & Mask_EmptyBattery) > 0) {
            retValue = LiveviewCondition_EmptyBattery;
            // FnumberSettingNow
        } else if ((cameraStatus & Mask_FnumberSettingNow) > 0) {
            retValue = LiveviewCondition_FnumberSettingNow;
            // ErrorAllButton
        } else if ((cameraStatus & Mask_ErrorAllButton) > 0) {
            retValue = LiveviewCondition_ErrorAllButton;
            // ErrorSequence
        } else if ((cameraStatus & Mask_ErrorSequence) > 0) {
            retValue = LiveviewCondition_ErrorSequence;
        }

        // Bits with no test in this chain, such as 0x00002000 or 0x00000001, leave the result at
        // LiveviewCondition_OK.
        return retValue;
    }

    /*
     * カメラの状態チェック(Warningに判定される内容)
     */
    public int checkWarningStatus(int capabilityType) {
        // Same first-match rule over the warning bits, tested from 0x80 down to 0x01 but skipping
        // the reserve masks 0x08 and 0x04. For example, 0x41 holds the bulb bit 0x40 and the
        // sequence bit 0x01 and returns WarningStatus_BulbWarning (102), while 0x0C matches no
        // test and returns WarningStatus_OK.
        int retValue = WarningStatus_OK;

        // CheckSumError
        if ((capabilityType & Mask_Warning_ChecksumError) > 0) {
            retValue = WarningStatus_ChecksumError;
            // Bulbエラー
        } else if ((capabilityType & Mask_Warning_BulbWarning) > 0) {
            retValue = WarningStatus_BulbWarning;
            // 最小F値 エラー
        } else if ((capabilityType & Mask_Warning_MinFnumberWarning) > 0) {
            retValue = WarningStatus_MinFnumberWarning;
            // iTTL_Error エラー
        } else if ((capabilityType & Mask_Warning_iTtlError) > 0) {
            retValue = WarningStatus_iTtlError;
            // EmptyBattery
        } else if ((capabilityType & Mask_Warning_EmptyBattery) > 0) {
            retValue = WarningStatus_EmptyBattery;
            // SequenceError
        } else if ((capabilityType & Mask_Warning_SequenceError) > 0) {
            retValue = MWarningStatus_SequenceError;
        }

        return retValue;
    }

    /**
     * Warning codes run from 101 to 106 in the order the tests are made, so a lower code means a
     * higher-priority warning, and 0 means none.
     */
    public static final int WarningStatus_OK = 0;
    public static final int WarningStatus_ChecksumError = 101;
    public static final int WarningStatus_BulbWarning = 102;
    public static final int WarningStatus_MinFnumberWarning = 103;
    public static final int WarningStatus_iTtlError = 104;
    public static final int WarningStatus_EmptyBattery = 105;
    public static final int MWarningStatus_SequenceError = 106;

    /**
     * The chain returns codes from 0x66 up to 0x83, but their numeric order does not follow test
     * priority. For example, ZoomRingLocked 0x7C is tested before RecordingImage 0x7E, and
     * CardUnformated 0x78 before CardNonInsert 0x72, so callers cannot rank conditions by
     * comparing codes.
     */
    public static final int LiveviewCondition_CardNonInsert = 0x72;
    public static final int LiveviewCondition_ProcessingCommand = 0x73;
    public static final int LiveviewCondition_CardProtected = 0x76;
    public static final int LiveviewCondition_TempertureError = 0x75;
    public static final int LiveviewCondition_CardError = 0x77;
    public static final int LiveviewCondition_CardUnformated = 0x78;
    public static final int LiveviewCondition_ZoomRingLocked = 0x7C;
    public static final int LiveviewCondition_RecordingImage = 0x7E;
    public static final int LiveviewCondition_PanoramaMode = 0x7F;
    public static final int LiveviewCondition_SceneMode = 0x83;
    public static final int LiveviewCondition_WithoutRens = 150;

    public static final String UnkownIso = "----";
    public static final int LiveviewCondition_NotExposureModeM = 0x6F;
    public static final int LiveviewCondition_EmptyBattery = 0x6C;
    public static final int LiveviewCondition_TtlError = 0x6D;
    public static final int LiveviewCondition_FnumberSettingNow = 0x69;
    public static final int LiveviewCondition_ExistSdramImage = 0x70;
    /**
     * Same bit as the 0x80000000 literal tested first in checkLiveviewProhibitionCondition; as an
     * int it equals Integer.MIN_VALUE.
     */
    public static final int MaskResult_SceneMode = 0x80000000;
}
