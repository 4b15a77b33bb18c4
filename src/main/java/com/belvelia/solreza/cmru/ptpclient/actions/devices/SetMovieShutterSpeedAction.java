/*
 * Writes the movie shutter speed, held as a ShutterSpeed numerator and denominator pair, to the
 * camera under property code 0xd1a8, described by a 32-bit dataset. The setter stores the pair,
 * isParamValid requires it to be non-null, and createCommand sends numerator and denominator as
 * two arguments of an IntPairCommand. Going the other way, isDatasetValid and convertCurrentValue
 * decode raw 32-bit values into ShutterSpeed through ShutterSpeedCodec. No notifier is held and
 * handleSuccess is not overridden, so a successful write sends no property-change notice from this
 * class.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc32Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.IntPairCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShutterSpeedCodec;
import solreza.ptpclient.PtpTransaction;

public class SetMovieShutterSpeedAction extends SyncSimpleSetDevicePropAction<ShutterSpeed, Integer> {
    private static final  String TAG = SetMovieShutterSpeedAction.class.getSimpleName();
    /**
     * Null until setMovieShutterSpeed is called, and isParamValid stays false while it is null.
     */
    private ShutterSpeed shutterSpeed;

    public SetMovieShutterSpeedAction(CameraController controller) {
        super(controller);
    }

    /**
     * Same gate as the other movie actions: the merged operation codes must be supported and
     * property 0xd1a8 must not be flagged as unsupported.
     */
    public static boolean isSupportAction(CameraController controller) {
        Set<Short> opCodes = new HashSet<>();
        opCodes.addAll(GenericDataCommand.getSupportedCodes());
        opCodes.addAll(PayloadCommand.supportedCodes());
        return controller.isSupportOperation(opCodes) && !controller.isUnSupportPropertyCode(opCodes, (short)0xd1a8);
    }

    @Override
    public boolean isParamValid() {
        return shutterSpeed != null;
    }

    @Override
    public short getPropCode() {
        return (short)0xd1a8;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc32Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT32.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public ShutterSpeed getOutlier() {
        // A 0/0 pair, built anew on each call, matching what createCommand sends when no speed is
        // set.
        return new ShutterSpeed(0, 0);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // ENUMERATION形式の場合は判定をスルー
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            // Each Integer entry is decoded and added without filtering; entries of other types
            // are skipped.
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm)form).getValues()) {
                    if (value instanceof Integer) {
                        addConfigurableValue(ShutterSpeedCodec.fromRaw((Integer)value));
                    }
                }
            }
        } else {
            // Only ENUMERATION is accepted; every other form type fails the check.
            return false;
        }

        return true;
    }

    @Override
    public ShutterSpeed convertCurrentValue(Integer value) {
        return ShutterSpeedCodec.fromRaw(value);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // When no speed is set, the command carries 0 and 0.
        if (null != shutterSpeed) {
            // Each part is cast to short, so only its low 16 bits reach the command; a denominator
            // of 8000 passes unchanged, while 70000 would arrive as 4464.
            return new IntPairCommand(session, (short)shutterSpeed.getNumerator(), (short)shutterSpeed.getDenominator());
        } else {
            return new IntPairCommand(session, 0, 0);
        }
    }

    public void setMovieShutterSpeed(ShutterSpeed shutterSpeed) {
        this.shutterSpeed = shutterSpeed;
    }
}
