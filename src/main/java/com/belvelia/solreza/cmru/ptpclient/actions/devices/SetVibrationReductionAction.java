/*
 * Sets the camera's vibration reduction mode as an 8-bit device property through the flow
 * inherited from SyncSimpleSetDevicePropAction. The caller picks a VibrationReduction with
 * setVibrationReduction. The overrides report whether it can be sent, read the settable values
 * from an enumeration form, and build a BytePropCommand. After success, handleSuccess reports the
 * value to the property store. VibrationReductionMapper converts between the enum and the byte in
 * both directions, and UNKNOWN marks a byte with no mapping. isSupportAction always returns true.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.VibrationReduction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.BytePropCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.VibrationReductionMapper;

public class SetVibrationReductionAction extends SyncSimpleSetDevicePropAction<VibrationReduction, Byte> {
    /** ログ出力用タグ */
    private static final String logTag = SetVibrationReductionAction.class.getSimpleName();

    /** 手ぶれ補正 */
    private VibrationReduction vibrationReduction = VibrationReduction.NORMAL;
    /** プロパティストア */
    private final ClientEventNotifier propertyStore;

    /**
     * コンストラクタ。
     * 手ぶれ補正設定アクションを生成します
     *
     * @param controller カメラコントローラ
     * @param propertyStore プロパティストア
     */
    public SetVibrationReductionAction(CameraController controller, ClientEventNotifier propertyStore) {
        super(controller);
        this.propertyStore = propertyStore;
    }

    /**
     * 対応アクション確認処理。
     * 対応アクションを判定する
     *
     * @param controller カメラコントローラ
     * @return true(対応), false(非対応)
     */
    static public boolean isSupportAction(CameraController controller) {
        // Always true; no operation or property codes are consulted.
        return true;
    }

    /**
     * 手ぶれ補正設定
     * 手ぶれ補正のパラメータを設定する
     *
     * @param vibrationReduction 手ぶれ補正
     */
    public void setVibrationReduction(VibrationReduction vibrationReduction){
        // カメラコマンドで使用するパラメータ
        this.vibrationReduction = vibrationReduction;
    }

    @Override
    public boolean isParamValid() {
        // 設定パラメータが有効値かを判定
        return !VibrationReduction.UNKNOWN.equals(vibrationReduction);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // 想定したデータセットの場合、対応アクションとして設定可能なデータから取得範囲を取得
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                DevicePropDesc.EnumerationForm enumerationForm = (DevicePropDesc.EnumerationForm) form;
                // Only Byte entries are mapped, and bytes that map to UNKNOWN are not added. A
                // list of two known bytes and one unknown byte yields two configurable values.
                for (Object val : enumerationForm.getValues()) {
                    if (val instanceof Byte) {
                        VibrationReduction curValue = VibrationReductionMapper.toVibrationReduction(((Byte) val).byteValue());
                        if (!VibrationReduction.UNKNOWN.equals(curValue)) {
                            addConfigurableValue(curValue);
                        }
                    }
                }
            }
            // True for any ENUMERATION form type, even if the form object is not an
            // EnumerationForm, in which case nothing is added. Other form types give false.
            return true;
        }
        return false;
    }

    @Override
    public PtpTransaction createCommand(PtpSession controlSession) {
        // Uses the field's value at the time the command is built.
        return new BytePropCommand(controlSession, VibrationReductionMapper.toByte(vibrationReduction));
    }

    @Override
    public boolean handleSuccess(PtpTransaction command){
        // 設定成功時にはPropertyStoreに値を格納する
        if (command instanceof BytePropCommand) {
            // Sends the field, not the byte in the command, to the property store, so the field
            // must stay unchanged between createCommand and this call. The base class handling
            // follows.
            propertyStore.notifyPropertyChanged(((BytePropCommand) command).getOperationCode(), vibrationReduction);
        }
        return super.handleSuccess(command);
    }

    @Override
    public short getPropCode() {
        // The code is written as a negative short because a short only reaches 32767. The 16 bits
        // sent are the same as those of the unsigned code.
        return -11976;
    }

    @Override
    public Class getDatasetClass() {
        // The 8-bit dataset class matches the UINT8 check in isDataTypeSupported.
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public VibrationReduction convertCurrentValue(Byte value) {
        // A current camera byte with no mapping becomes UNKNOWN.
        return VibrationReductionMapper.toVibrationReduction(value.byteValue());
    }

    @Override
    public VibrationReduction getOutlier() {
        // Returns NORMAL, the same value the field starts with.
        return VibrationReduction.NORMAL;
    }

    @Override
    public String getTag() {
        return logTag;
    }
}
