/*
 * Sets ISO sensitivity through one of two property codes: -12108, which is read with the 32-bit
 * dataset, or 20495, which is read with the 16-bit one. getPropCode falls back to 20495 when the
 * controller reports -12108 unsupported. generateGetDevicePropDescCommand picks the dataset width
 * that matches the code. createCommand builds an Int32ParamCommand or an Int16ParamCommand on the
 * same basis, or always the 16-bit one when the WMU flag is set. Values from the camera are
 * widened to int, and 16-bit ones are read as unsigned. On success the requested iso goes to the
 * ClientEventNotifier, and failures on the 32-bit path lead to a state refresh or another run.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc32Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.Int16ParamCommand;
import solreza.ptpclient.Int32ParamCommand;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * ISO感度設定
 */
public class SetIsoAction extends SyncSetDevicePropAction<Integer> {

    private final static String LOG_TAG = SetIsoAction.class.getSimpleName();
    /**
     * ISO感度値
     */
    private int iso = 0;

    /**
     * WMUカメラフラグ
     */
    private boolean wmuFlg = false;

    /**
     * イベントハンドラ
     */
    private final ClientEventNotifier propStore;

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // Only ENUMERATION is accepted. Each entry is widened to int: an Integer is used as it is,
        // a Short is masked so it counts as unsigned, and any other type is skipped. True is
        // returned even when the form is not an EnumerationForm.
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    int valueInt = 0;
                    if (value instanceof Integer) {
                        valueInt = ((Integer) value).intValue();
                    } else if (value instanceof Short) {
                        // The mask keeps the low 16 bits after sign extension. For example, a
                        // Short of -1 becomes 65535, and (short) 0x8000, which is -32768, becomes
                        // 32768.
                        valueInt = 0xFFFF & (((Short) value).shortValue());
                    } else {
                        continue;
                    }
                    addConfigurableValue(valueInt);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Integer convertValue(Object value) {
        // Uses the same widening as isDatasetValid, so current values and configurable values are
        // on the same unsigned scale. Any other type maps to the outlier 0.
        if (value instanceof Integer) {
            return (int) value;
        } else if (value instanceof Short) {
            // 16bit値を符号なしとして扱う
            return 0xFFFF & (((Short) value).shortValue());
        } else {
            return getOutlier();
        }
    }

    @Override
    public short getPropCode() {
        Set<Short> supportedPtpOps = new HashSet<>();
        supportedPtpOps.addAll(GenericDataCommand.getSupportedCodes());
        supportedPtpOps.addAll(PayloadCommand.supportedCodes());
        // The controller is asked, against the merged operation codes, whether -12108 is
        // unsupported. If it is, 20495 is used instead, so the result depends on the controller's
        // current state.
        if (getController().isUnSupportPropertyCode(supportedPtpOps, (short) -12108)) {
            return 20495;
        }
        return -12108;
    }

    @Override
    public boolean isDataTypeSupported(PropDataType type) {
        // Both widths are allowed because the property may be read under either code.
        return PropDataType.UINT32.equals(type) || PropDataType.UINT16.equals(type);

    }

    @Override
    public GenericDataCommand generateGetDevicePropDescCommand(PtpSession session, short propCode) {
        // プロパティコードに応じたデータセットの選択
        Class datasetClass;
        // propCode is expected to be one of the two codes from getPropCode. -12108 is read with
        // the 32-bit dataset and 20495 with the 16-bit one. Any other code is logged and yields
        // null.
        if (propCode != -12108) {
            if (propCode != 20495) {
                PtpLogger.error(LOG_TAG, "coding error");
                return null;
            }
            datasetClass = DevicePropDesc16Dataset.class;
        } else {
            datasetClass = DevicePropDesc32Dataset.class;
        }
        // A failure while building the command is logged and turned into null instead of being
        // thrown.
        try {
            return new GenericDataCommand(session, propCode, datasetClass);
        } catch (Exception e) {
            PtpLogger.error(LOG_TAG, "program error", e);
            return null;
        }
    }

    @Override
    public Integer getOutlier() {
        return 0;
    }

    @Override
    public boolean isParamValid() {
        // 0 is the initial value, so the check fails until setIso stores a non-zero value.
        // getOutlier also returns 0.
        return iso != 0;
    }

    @Override
    public String getTag() {
        return LOG_TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        // The requested iso, not a value read back, is sent to the notifier with the operation
        // code of whichever command succeeded. super.handleSuccess decides the return value.
        if (command instanceof Int32ParamCommand) {
            propStore.notifyPropertyChanged(((Int32ParamCommand) command).getOperationCode(), iso);
        } else if (command instanceof Int16ParamCommand) {
            propStore.notifyPropertyChanged(((Int16ParamCommand) command).getOperationCode(), iso);
        }
        return super.handleSuccess(command);
    }

    @Override
    public boolean markUnsupportedPropCode(GenericDataCommand command) {
        // The base marking runs first. Only a failed -12108 request leads to updateLatestState,
        // whose result is returned; a failure on any other code returns false.
        super.markUnsupportedPropCode(command);
        if (command.getOpCode() == -12108 && updateLatestState()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean markUnsupportedProperty(PtpTransaction command) {
        super.markUnsupportedProperty(command);
        // After the base marking, a failed Int32ParamCommand runs the action again through call()
        // and returns that result. A failed 16-bit command returns false without running again.
        if (command instanceof Int32ParamCommand && call()) {
            return true;
        }
        return false;
    }


    @Override
    public PtpTransaction createCommand(PtpSession session) {

        // WMU
        if (this.wmuFlg == true) {
            return new Int16ParamCommand(session, iso);
        }

        // 変更プロパティの選択
        if (getController().isUnSupportPropertyCode(PayloadCommand.supportedCodes(), (short) -12108)) {
            return new Int16ParamCommand(session, iso);
        }
        return new Int32ParamCommand(session, iso);
    }

    /**
     * ISO感度を設定します
     *
     * @param iso 設定するISO感度
     */
    public void setIso(int iso) {
        this.iso = iso;
    }

    /**
     * WMUカメラかどうかを設定します
     *
     * @param flg 設定値
     */
    public void setWmuFlg(boolean flg) {
        this.wmuFlg = flg;
    }

    public SetIsoAction(CameraController controller, ClientEventNotifier propStore) {
        super(controller);
        this.propStore = propStore;
    }

    /**
     * 本アクションをサポートしているかどうかを判定します
     *
     * @param controller カメラコントローラ
     * @return true=サポート, false=未サポート
     */
    public static boolean isSupportAction(CameraController controller) {
        Set<Short> supportedPtpOps = new HashSet<>();
        supportedPtpOps.addAll(GenericDataCommand.getSupportedCodes());
        supportedPtpOps.addAll(PayloadCommand.supportedCodes());

        // The action is supported when the merged operations are supported and at least one of
        // 20495 and -12108 is not reported unsupported. It is rejected only when both are
        // unsupported.
        return controller.isSupportOperation(supportedPtpOps)
                && !(controller.isUnSupportPropertyCode(supportedPtpOps, (short) 20495)
                && controller.isUnSupportPropertyCode(supportedPtpOps, (short) -12108));
    }
}
