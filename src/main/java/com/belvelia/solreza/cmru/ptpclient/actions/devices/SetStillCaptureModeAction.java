/*
 * Sets the camera's still capture mode through the set-device-property flow inherited from
 * SyncSimpleSetDevicePropAction. The caller stores a StillCaptureMode with setStillCaptureMode.
 * The overrides then give that flow what it needs: whether the value can be sent, the 16-bit
 * dataset class and data type, the modes the camera lists as settable, and the command to send.
 * After a successful send, handleSuccess pushes the value to the property store.
 * StillCaptureModeCodec converts between the enum and the 16-bit code in both directions, and
 * UNKNOWN marks a code with no mapping.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.StillCaptureMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortParamRequest;
import solreza.ptpclient.StillCaptureModeCodec;
import solreza.ptpclient.PtpTransaction;

public class SetStillCaptureModeAction extends SyncSimpleSetDevicePropAction<StillCaptureMode, Short> {
    /** ログ出力用タグ */
    private static final String logTag = SetStillCaptureModeAction.class.getSimpleName();

    /** スチルキャプチャモード */
    private StillCaptureMode stillCaptureMode = StillCaptureMode.UNKNOWN;
    /** プロパティストア */
    private final ClientEventNotifier propertyStore;

    /**
     * コンストラクタ。
     * インスタンス生成
     *
     * @param controller CameraController
     * @param propertyStore プロパティストア
     */
    public SetStillCaptureModeAction(CameraController controller, ClientEventNotifier propertyStore) {
        super(controller);
        this.propertyStore = propertyStore;
    }

    /**
     * 対応アクション確認処理。
     * 対応アクションを判定する
     *
     * @param controller CameraController
     * @return true(対応), false(非対応)
     */
    static public boolean isSupportAction(CameraController controller) {

        // Both sets must be accepted for the action to count as supported: the union of the
        // operation codes of both command classes, and the property code below.
        Set<Short> operationCodes = new HashSet<>();
        operationCodes.addAll(GenericDataCommand.getSupportedCodes());
        operationCodes.addAll(PayloadCommand.supportedCodes());

        Set<Short> propertyCodes = new HashSet<>();
        // This code must stay equal to the value returned by getPropCode, or support would be
        // checked for a different property than the one being set.
        propertyCodes.add((short) 20499);

        return controller.isSupportOperation(operationCodes) && controller.isSupportPropertyCode(propertyCodes);
    }

    /**
     * Stillキャプチャモード設定用
     *
     * @param stillCaptureMode Stillキャプチャモード
     */
    public void setStillCaptureMode(StillCaptureMode stillCaptureMode){
        // カメラコマンドで使用するパラメータ
        this.stillCaptureMode = stillCaptureMode;
    }

    @Override
    public boolean isParamValid() {
        // 設定パラメータが有効値かを判定
        return !StillCaptureMode.UNKNOWN.equals(stillCaptureMode);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // 想定したデータセットの場合、対応アクションとして設定可能なデータから取得範囲を取得
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                DevicePropDesc.EnumerationForm enumerationForm = (DevicePropDesc.EnumerationForm) form;
                // Only Short entries are decoded, and codes that decode to UNKNOWN are dropped.
                // For example, a list of three codes where one has no mapping yields two
                // configurable modes.
                for (Object val : enumerationForm.getValues()) {
                    if (val instanceof Short) {
                        StillCaptureMode curValue = StillCaptureModeCodec.fromCode(((Short) val).shortValue());
                        if (!StillCaptureMode.UNKNOWN.equals(curValue)) {
                            addConfigurableValue(curValue);
                        }
                    }
                }
            }
            // Returns true for any ENUMERATION form type, even when the form object is not an
            // EnumerationForm; in that case no values are added. Every other form type returns
            // false.
            return true;
        }
        return false;
    }

    @Override
    public PtpTransaction createCommand(PtpSession controlSession) {
        // Encodes the field as it stands when the command is built, so a later setter call does
        // not change this command.
        return new ShortParamRequest(controlSession, StillCaptureModeCodec.toCode(stillCaptureMode));
    }

    @Override
    public boolean handleSuccess(PtpTransaction command){
        // 設定成功時にはPropertyStoreに値を格納する
        if (command instanceof ShortParamRequest) {
            ShortParamRequest actionTran = (ShortParamRequest) command;
            // Reports the command's operation code with the field value, not with the value
            // decoded from the command. The field therefore has to stay unchanged between
            // createCommand and this call.
            propertyStore.notifyPropertyChanged(actionTran.getOperationCode(), stillCaptureMode);
        }
        // The base class handling runs after the property store has been notified.
        return super.handleSuccess(command);
    }

    @Override
    public short getPropCode() {
        return 20499;
    }

    @Override
    public Class getDatasetClass() {
        // The 16-bit dataset class pairs with the UINT16 check in isDataTypeSupported.
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public StillCaptureMode convertCurrentValue(Short value) {
        // A current camera value with no mapping becomes UNKNOWN, which is the same value
        // getOutlier returns.
        return StillCaptureModeCodec.fromCode(value.shortValue());
    }

    @Override
    public StillCaptureMode getOutlier() {
        return StillCaptureMode.UNKNOWN;
    }

    @Override
    public String getTag() {
        return logTag;
    }
}
