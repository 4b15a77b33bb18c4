/*
 * Validates a picture control setting and sends it to the camera. Callers fill the fields through
 * the setters, and most of those setters write into one PictureControl. call then checks the
 * connection and the required fields, and asks the camera for the capability of the chosen item
 * with an AccumulatingCommand. It hands over to the base class only when that step returns true.
 * The fetched capability is kept in a field that the capability check reads. isParamValid combines
 * that check, the custom curve check and a range table chosen by the base picture control.
 * createCommand sends the serialized picture control as the data of a ReceiveDataCommand.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActivePicCtrlItem;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.BasePictureControl;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.Capability;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CustomCurveFlag;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FilterEffects;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ModifiedFlag;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PictureControl;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PictureControlCapability;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.QuickSharpFlag;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShootingMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.Toning;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.AccumulatingCommand;
import solreza.ptpclient.FilterEffectsCodec;
import solreza.ptpclient.IntParams;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.ModifiedFlagConverter;
import solreza.ptpclient.OptionalTripleParams;
import solreza.ptpclient.PictureControlCapabilityFactory;
import solreza.ptpclient.PictureControlCodec;
import solreza.ptpclient.PictureControlMapper;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ReceiveDataCommand;
import solreza.ptpclient.ShootingModeMapper;
import solreza.ptpclient.ToningMapper;
import solreza.ptpclient.PtpTransaction;

public class SetPicCtrlDataAction extends SyncSimpleAction {

    private static final String TAG = SetPicCtrlDataAction.class.getSimpleName();

    /**
     * Defaults to AUTO, so an item is present even if the caller never sets one; UNKNOWN would
     * make isRequiredParamSet fail.
     */
    private ActivePicCtrlItem   activePicCtrlItem = ActivePicCtrlItem.AUTO;
    /**
     * Final and owned by this action; every picture-control setter writes into it, and
     * createCommand serializes its current content through PictureControlMapper.
     */
    private final PictureControl  pictureControl  = new PictureControl();
    /**
     * Starts as UNKNOWN, so setModifiedFlag must be called before call, or the required-parameter
     * check returns false.
     */
    private ModifiedFlag          modifiedFlag    = ModifiedFlag.UNKNOWN;
    /**
     * UNKNOWN is not rejected here: it means the shooting-mode parameter is left out of both the
     * capability request and the set command.
     */
    private ShootingMode          shootingMode    = ShootingMode.UNKNOWN;
    /**
     * Holds a default-constructed capability until fetchCapability replaces it with the one built
     * from the camera's reply; no other code assigns it.
     */
    private PictureControlCapability pictureControlCapability = new PictureControlCapability();

    /**
     * Returns true when a value breaks its capability. UNKNOWN always does, NOT_SELECTABLE for any
     * nonzero value, SELECTABLE for -128, and AUTO for any value except -128.
     */
    private boolean violatesCapability(Capability capability, byte currentValue) {
        // An UNKNOWN capability rejects every value, so any field still UNKNOWN in the fetched
        // capability blocks the whole request.
        if (capability.equals(Capability.UNKNOWN)) {
            return true;
        }
        if (capability.equals(Capability.NOT_SELECTABLE) && currentValue != 0) {
            return true;
        }
        // -128 (Byte.MIN_VALUE) is the auto marker, which a plainly selectable field may not hold.
        if (capability.equals(Capability.SELECTABLE) && currentValue == -128) {
            return true;
        }
        // Example: AUTO with 5 returns true and AUTO with -128 returns false, while NOT_SELECTABLE
        // with 0 and SELECTABLE with 5 pass all four tests and return false.
        return capability.equals(Capability.AUTO) && currentValue != -128;
    }

    public SetPicCtrlDataAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Requests the capability of activePicCtrlItem, adding the shooting mode as a second parameter
     * only when one was set. On SUCCESS the accumulated buffer is parsed into
     * pictureControlCapability and true is returned. On any other status the matching base handler
     * supplies the return value, and the field keeps its previous content.
     */
    private boolean fetchCapability(PtpSession ptpSession) {
        IntParams params;
        if (this.shootingMode == ShootingMode.UNKNOWN) {
            params = new IntParams(PictureControlCodec.toCode(this.activePicCtrlItem));
        } else {
            params = new IntParams(PictureControlCodec.toCode(this.activePicCtrlItem), ShootingModeMapper.toCode(this.shootingMode));
        }
        AccumulatingCommand accumulatingCommand = new AccumulatingCommand(ptpSession, params);
        switch (getController().getExecutor().execute(accumulatingCommand)) {
            case SUCCESS:
                this.pictureControlCapability = PictureControlCapabilityFactory.buildCapability(accumulatingCommand.getBuffer());
                return true;
            case FAILED:
                return handleFailedResponse(accumulatingCommand);
            case INTERRUPTED:
                return handleInterrupted(accumulatingCommand);
            default:
                // Any status other than the three named ones goes to the exception handler.
                return handleException(accumulatingCommand);
        }
    }

    /**
     * Builds the set command from the item code and the modified flag as a short, plus the
     * shooting-mode code as a third parameter only when it is not UNKNOWN. Example: with
     * shootingMode UNKNOWN two parameters are sent; with a mode set, three are sent. The picture
     * control, serialized by PictureControlMapper, is the data sent with the command.
     */
    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        OptionalTripleParams optionalTripleParams;
        if (this.shootingMode == ShootingMode.UNKNOWN) {
            optionalTripleParams = new OptionalTripleParams(PictureControlCodec.toCode(this.activePicCtrlItem), ModifiedFlagConverter.toShort(this.modifiedFlag));
        } else {
            optionalTripleParams = new OptionalTripleParams(PictureControlCodec.toCode(this.activePicCtrlItem), ModifiedFlagConverter.toShort(this.modifiedFlag), ShootingModeMapper.toCode(this.shootingMode));
        }
        return new ReceiveDataCommand(ptpSession, optionalTripleParams, PictureControlMapper.fromPictureControl(this.pictureControl));
    }

    /**
     * Returns true when the value is not one of from..to in steps of step,
     * optionally also accepting -128 (auto).
     */
    private boolean isOutOfRange(int from, int to, int step, boolean allowAuto, byte value) {
        // Rebuilds the allowed set on each call. Example: from -8 to 8 with step 4 gives {-8, -4,
        // 0, 4, 8}, so 2 is out of range; from 0 to 0 with any step gives only {0}. Each value is
        // cast to byte, so the bounds must stay within -128..127 to match the written range.
        HashSet allowedValues = new HashSet();
        while (from <= to) {
            allowedValues.add((byte) from);
            from += step;
        }
        if (allowAuto) {
            // Byte.MIN_VALUE is -128, the auto marker used throughout this class.
            allowedValues.add(Byte.MIN_VALUE);
        }
        return !allowedValues.contains(value);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Returns false at once on a capability or curve problem, then applies the range table of the
     * group that the base picture control belongs to. A base value not listed in the switch, such
     * as UNKNOWN, reaches default and is rejected.
     */
    @Override
    public boolean isParamValid() {
        if (isCapabilityMismatch() || isCustomCurveInvalid()) {
            return false;
        }
        switch (this.pictureControl.getBasePictureControl()) {
            case AUTO:
                return isParamValidForAuto();
            case STANDARD:
            case VIVID:
            case PORTRAIT:
            case SCENERY:
            case NEUTRAL:
            case FLAT:
                return isParamValidForStandard();
            case MONOCHROME:
                return isParamValidForMonochrome();
            case DREAM:
            case MORNING:
            case POP:
            case SUNDAY:
                return isParamValidForDreamGroup();
            case SOMBER:
            case DRAMA:
            case SILENCE:
            case BLEACH:
            case MELANCHOLIC:
            case PURE:
            case DENIM:
            case TOY:
                return isParamValidForSomberGroup();
            case SEPIA:
            case BLUE:
            case RED:
            case PINK:
                return isParamValidForSepiaGroup();
            case CHARCOAL:
            case GRAPHITE:
            case BINARY:
            case CARBON:
                return isParamValidForCharcoalGroup();
            default:
                return false;
        }
    }

    /**
     * Asks the controller about the union of the set command's operation codes and the codes the
     * capability query uses, so both commands that call executes are covered.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        HashSet operationCodes = new HashSet(ReceiveDataCommand.getOperationCodes());
        operationCodes.addAll(AccumulatingCommand.getSupportedProperties());
        return cameraController.isSupportOperation(operationCodes);
    }

    /**
     * Returns true as soon as any field breaks its capability. It returns false only when every
     * field is consistent with its capability.
     */
    private boolean isCapabilityMismatch() {
        if (violatesCapability(this.pictureControlCapability.getApplyLevelCapability(), this.pictureControl.getApplyLevel())) {
            return true;
        }
        if (violatesCapability(this.pictureControlCapability.getQuickSharpCapability(), this.pictureControl.getQuickSharp())) {
            return true;
        }
        if (violatesCapability(this.pictureControlCapability.getSharpeningCapability(), this.pictureControl.getSharpening())) {
            return true;
        }
        if (violatesCapability(this.pictureControlCapability.getMiddleRangeSharpeningCapability(), this.pictureControl.getMiddleRangeSharpening())) {
            return true;
        }
        if (violatesCapability(this.pictureControlCapability.getClarityCapability(), this.pictureControl.getClarity())) {
            return true;
        }
        if (violatesCapability(this.pictureControlCapability.getContrastCapability(), this.pictureControl.getContrast())) {
            return true;
        }
        if (violatesCapability(this.pictureControlCapability.getBrightnessCapability(), this.pictureControl.getBrightness())) {
            return true;
        }
        if (violatesCapability(this.pictureControlCapability.getSaturationCapability(), this.pictureControl.getSaturation())) {
            return true;
        }
        if (violatesCapability(this.pictureControlCapability.getHueCapability(), this.pictureControl.getHue())) {
            return true;
        }
        // Enum fields are compared by their byte codes, so the same -128 auto rule applies to
        // them.
        if (violatesCapability(this.pictureControlCapability.getFilterEffectsCapability(), FilterEffectsCodec.toByte(this.pictureControl.getFilterEffects()))) {
            return true;
        }
        if (violatesCapability(this.pictureControlCapability.getToningCapability(), ToningMapper.toByte(this.pictureControl.getToning()))) {
            return true;
        }
        return violatesCapability(this.pictureControlCapability.getToningDensityCapability(), this.pictureControl.getToningDensity());
    }

    /**
     * OFF requires an empty curve array and ON requires exactly 578 bytes; this check does not
     * test any other flag value, and isRequiredParamSet rejects UNKNOWN in call.
     */
    private boolean isCustomCurveInvalid() {
        CustomCurveFlag customCurveFlag = this.pictureControl.getCustomCurveFlag();
        byte[] customCurveData = this.pictureControl.getCustomCurveData();
        return (customCurveFlag.equals(CustomCurveFlag.OFF) && customCurveData.length != 0) || (customCurveFlag.equals(CustomCurveFlag.ON) && customCurveData.length != 578);
    }

    /**
     * Auto accepts only narrow values. Apply level is 0 and quick sharp is -2..2. Sharpening,
     * mid-range sharpening, clarity, contrast and saturation take -8, -4, 0, 4 or 8. Brightness,
     * hue, filter effects, toning and toning density must be 0. No field may be -128 here.
     */
    private boolean isParamValidForAuto() {
        return !isOutOfRange(0, 0, 10, false, this.pictureControl.getApplyLevel()) && !isOutOfRange(-2, 2, 1, false, this.pictureControl.getQuickSharp()) && !isOutOfRange(-8, 8, 4, false, this.pictureControl.getSharpening()) && !isOutOfRange(-8, 8, 4, false, this.pictureControl.getMiddleRangeSharpening()) && !isOutOfRange(-8, 8, 4, false, this.pictureControl.getClarity()) && !isOutOfRange(-8, 8, 4, false, this.pictureControl.getContrast()) && !isOutOfRange(0, 0, 1, false, this.pictureControl.getBrightness()) && !isOutOfRange(-8, 8, 4, false, this.pictureControl.getSaturation()) && !isOutOfRange(0, 0, 1, false, this.pictureControl.getHue()) && !isOutOfRange(0, 0, 1, false, FilterEffectsCodec.toByte(this.pictureControl.getFilterEffects())) && !isOutOfRange(0, 0, 1, false, ToningMapper.toByte(this.pictureControl.getToning())) && !isOutOfRange(0, 0, 1, false, this.pictureControl.getToningDensity());
    }

    /**
     * Apply level must be 0. Quick sharp is -2..2, or -128 only when the quick sharp flag is ON.
     * Sharpening (-12..36), mid-range sharpening and clarity (-20..20) may be -128 only when quick
     * sharp itself is -128. Contrast and saturation (-12..12) always accept -128; brightness is
     * -6..6 and hue -12..12, and filter effects, toning and toning density must be 0. Example:
     * flag ON, quick sharp -128 and sharpening -128 passes, but flag OFF with quick sharp -128
     * fails at the first test.
     */
    private boolean isParamValidForStandard() {
        if (isOutOfRange(0, 0, 10, false, this.pictureControl.getApplyLevel())) {
            return false;
        }
        byte quickSharp = this.pictureControl.getQuickSharp();
        if (isOutOfRange(-2, 2, 1, this.pictureControl.getQuickSharpFlag().equals(QuickSharpFlag.ON), quickSharp) || isOutOfRange(-12, 36, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getMiddleRangeSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getClarity()) || isOutOfRange(-12, 12, 1, true, this.pictureControl.getContrast()) || isOutOfRange(-6, 6, 1, false, this.pictureControl.getBrightness()) || isOutOfRange(-12, 12, 1, true, this.pictureControl.getSaturation()) || isOutOfRange(-12, 12, 1, false, this.pictureControl.getHue()) || isOutOfRange(0, 0, 1, false, FilterEffectsCodec.toByte(this.pictureControl.getFilterEffects())) || isOutOfRange(0, 0, 1, false, ToningMapper.toByte(this.pictureControl.getToning())) || isOutOfRange(0, 0, 1, false, this.pictureControl.getToningDensity())) {
            return false;
        }
        return true;
    }

    /**
     * Matches the standard table for apply level, the sharpening fields, contrast and brightness.
     * Saturation and hue must be 0, while filter effects may be 0..4, toning 0..9 and toning
     * density 0..28.
     */
    private boolean isParamValidForMonochrome() {
        if (isOutOfRange(0, 0, 10, false, this.pictureControl.getApplyLevel())) {
            return false;
        }
        byte quickSharp = this.pictureControl.getQuickSharp();
        if (isOutOfRange(-2, 2, 1, this.pictureControl.getQuickSharpFlag().equals(QuickSharpFlag.ON), quickSharp) || isOutOfRange(-12, 36, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getMiddleRangeSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getClarity()) || isOutOfRange(-12, 12, 1, true, this.pictureControl.getContrast()) || isOutOfRange(-6, 6, 1, false, this.pictureControl.getBrightness()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getSaturation()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getHue()) || isOutOfRange(0, 4, 1, false, FilterEffectsCodec.toByte(this.pictureControl.getFilterEffects())) || isOutOfRange(0, 9, 1, false, ToningMapper.toByte(this.pictureControl.getToning())) || isOutOfRange(0, 28, 1, false, this.pictureControl.getToningDensity())) {
            return false;
        }
        return true;
    }

    /**
     * Apply level runs 0..100 in steps of 10, which is eleven values. Quick sharp must be -2..2
     * whatever the flag, and contrast loses its -128 option. Brightness is 0, saturation and hue
     * are -12..12, and filter effects, toning and toning density must be 0.
     */
    private boolean isParamValidForDreamGroup() {
        if (isOutOfRange(0, 100, 10, false, this.pictureControl.getApplyLevel())) {
            return false;
        }
        byte quickSharp = this.pictureControl.getQuickSharp();
        if (isOutOfRange(-2, 2, 1, false, quickSharp) || isOutOfRange(-12, 36, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getMiddleRangeSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getClarity()) || isOutOfRange(-12, 12, 1, false, this.pictureControl.getContrast()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getBrightness()) || isOutOfRange(-12, 12, 1, false, this.pictureControl.getSaturation()) || isOutOfRange(-12, 12, 1, false, this.pictureControl.getHue()) || isOutOfRange(0, 0, 1, false, FilterEffectsCodec.toByte(this.pictureControl.getFilterEffects())) || isOutOfRange(0, 0, 1, false, ToningMapper.toByte(this.pictureControl.getToning())) || isOutOfRange(0, 0, 1, false, this.pictureControl.getToningDensity())) {
            return false;
        }
        return true;
    }

    /**
     * Same table as the dream group except that hue must be 0.
     */
    private boolean isParamValidForSomberGroup() {
        if (isOutOfRange(0, 100, 10, false, this.pictureControl.getApplyLevel())) {
            return false;
        }
        byte quickSharp = this.pictureControl.getQuickSharp();
        if (isOutOfRange(-2, 2, 1, false, quickSharp) || isOutOfRange(-12, 36, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getMiddleRangeSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getClarity()) || isOutOfRange(-12, 12, 1, false, this.pictureControl.getContrast()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getBrightness()) || isOutOfRange(-12, 12, 1, false, this.pictureControl.getSaturation()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getHue()) || isOutOfRange(0, 0, 1, false, FilterEffectsCodec.toByte(this.pictureControl.getFilterEffects())) || isOutOfRange(0, 0, 1, false, ToningMapper.toByte(this.pictureControl.getToning())) || isOutOfRange(0, 0, 1, false, this.pictureControl.getToningDensity())) {
            return false;
        }
        return true;
    }

    /**
     * Apply level is 0..100 in steps of 10, saturation and hue must be 0, filter effects may be
     * 0..4 and toning density 0..28, but toning itself must be 0.
     */
    private boolean isParamValidForSepiaGroup() {
        if (isOutOfRange(0, 100, 10, false, this.pictureControl.getApplyLevel())) {
            return false;
        }
        byte quickSharp = this.pictureControl.getQuickSharp();
        if (isOutOfRange(-2, 2, 1, false, quickSharp) || isOutOfRange(-12, 36, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getMiddleRangeSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getClarity()) || isOutOfRange(-12, 12, 1, false, this.pictureControl.getContrast()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getBrightness()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getSaturation()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getHue()) || isOutOfRange(0, 4, 1, false, FilterEffectsCodec.toByte(this.pictureControl.getFilterEffects())) || isOutOfRange(0, 0, 1, false, ToningMapper.toByte(this.pictureControl.getToning())) || isOutOfRange(0, 28, 1, false, this.pictureControl.getToningDensity())) {
            return false;
        }
        return true;
    }

    /**
     * Same as the sepia group except that toning may also be 0..9. It differs from monochrome in
     * the wider apply level and in refusing -128 for quick sharp and contrast.
     */
    private boolean isParamValidForCharcoalGroup() {
        if (isOutOfRange(0, 100, 10, false, this.pictureControl.getApplyLevel())) {
            return false;
        }
        byte quickSharp = this.pictureControl.getQuickSharp();
        if (isOutOfRange(-2, 2, 1, false, quickSharp) || isOutOfRange(-12, 36, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getMiddleRangeSharpening()) || isOutOfRange(-20, 20, 1, quickSharp == Byte.MIN_VALUE, this.pictureControl.getClarity()) || isOutOfRange(-12, 12, 1, false, this.pictureControl.getContrast()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getBrightness()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getSaturation()) || isOutOfRange(0, 0, 1, false, this.pictureControl.getHue()) || isOutOfRange(0, 4, 1, false, FilterEffectsCodec.toByte(this.pictureControl.getFilterEffects())) || isOutOfRange(0, 9, 1, false, ToningMapper.toByte(this.pictureControl.getToning())) || isOutOfRange(0, 28, 1, false, this.pictureControl.getToningDensity())) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when none of the enum fields read here is UNKNOWN and the registration
     * name is exactly 20 bytes with byte 19 equal to 0. Example: a 19-byte name, or a 20-byte name
     * with a nonzero last byte, makes call return false before any command is executed.
     */
    private boolean isRequiredParamSet() {
        return (this.activePicCtrlItem.equals(ActivePicCtrlItem.UNKNOWN) || this.modifiedFlag.equals(ModifiedFlag.UNKNOWN) || this.pictureControl.getBasePictureControl().equals(BasePictureControl.UNKNOWN) || this.pictureControl.getRegistrationName().length != 20 || this.pictureControl.getRegistrationName()[19] != 0 || this.pictureControl.getQuickSharpFlag().equals(QuickSharpFlag.UNKNOWN) || this.pictureControl.getFilterEffects().equals(FilterEffects.UNKNOWN) || this.pictureControl.getCustomCurveFlag().equals(CustomCurveFlag.UNKNOWN)) ? false : true;
    }

    /**
     * Runs its steps in a fixed order: connection, required fields, capability fetch, then the
     * base action. Being synchronized on the action, two calls on the same instance do not
     * interleave.
     */
    @Override
    public synchronized boolean call() {
        PtpLogger.warn(getTag(), "call action");
        PtpSession connection = getController().getConnection();
        // A missing connection is reported through the disconnected result; the other early exit
        // in this method returns false without setting a result here.
        if (connection == null) {
            PtpLogger.info(getTag(), "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
            return false;
        } else if (!isRequiredParamSet() || !fetchCapability(connection)) {
            return false;
        } else {
            return super.call();
        }
    }

    /**
     * Selects the item used both for the capability request and for the set command.
     */
    public void setActivePicCtrlItem(ActivePicCtrlItem activePicCtrlItem) {
        this.activePicCtrlItem = activePicCtrlItem;
    }

    public void setModifiedFlag(ModifiedFlag modifiedFlag) {
        this.modifiedFlag = modifiedFlag;
    }

    /**
     * Leaving this UNKNOWN drops the shooting-mode parameter from both requests.
     */
    public void setShootingMode(ShootingMode shootingMode) {
        this.shootingMode = shootingMode;
    }

    /**
     * None of the setters from here on checks its value; the checks happen in isRequiredParamSet
     * and isParamValid.
     */
    public void setBasePictureControl(BasePictureControl basePictureControl) {
        this.pictureControl.setBasePictureControl(basePictureControl);
    }

    /**
     * Must be 20 bytes ending in a 0 byte to pass isRequiredParamSet.
     */
    public void setRegistrationName(byte[] registrationName) {
        this.pictureControl.setRegistrationName(registrationName);
    }

    public void setQuickSharpFlag(QuickSharpFlag quickSharpFlag) {
        this.pictureControl.setQuickSharpFlag(quickSharpFlag);
    }

    public void setApplyLevel(byte applyLevel) {
        this.pictureControl.setApplyLevel(applyLevel);
    }

    /**
     * -128 is accepted only where the group table and the quick sharp flag allow it, and in those
     * tables it also permits -128 for sharpening, mid-range sharpening and clarity.
     */
    public void setQuickSharp(byte quickSharp) {
        this.pictureControl.setQuickSharp(quickSharp);
    }

    public void setSharpening(byte sharpening) {
        this.pictureControl.setSharpening(sharpening);
    }

    public void setMiddleRangeSharpening(byte middleRangeSharpening) {
        this.pictureControl.setMiddleRangeSharpening(middleRangeSharpening);
    }

    public void setClarity(byte clarity) {
        this.pictureControl.setClarity(clarity);
    }

    public void setContrast(byte contrast) {
        this.pictureControl.setContrast(contrast);
    }

    public void setBrightness(byte brightness) {
        this.pictureControl.setBrightness(brightness);
    }

    public void setSaturation(byte saturation) {
        this.pictureControl.setSaturation(saturation);
    }

    public void setHue(byte hue) {
        this.pictureControl.setHue(hue);
    }

    public void setFilterEffects(FilterEffects filterEffects) {
        this.pictureControl.setFilterEffects(filterEffects);
    }

    public void setToning(Toning toning) {
        this.pictureControl.setToning(toning);
    }

    public void setToningDensity(byte toningDensity) {
        this.pictureControl.setToningDensity(toningDensity);
    }

    public void setCustomCurveFlag(CustomCurveFlag customCurveFlag) {
        this.pictureControl.setCustomCurveFlag(customCurveFlag);
    }

    /**
     * Length must agree with the custom curve flag: empty for OFF, 578 bytes for ON.
     */
    public void setCustomCurveData(byte[] customCurveData) {
        this.pictureControl.setCustomCurveData(customCurveData);
    }
}
