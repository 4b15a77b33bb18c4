/*
 * Sets the camera's auto white balance type as an 8-bit device property through the flow inherited
 * from SyncSimpleSetDevicePropAction. The caller stores a WbAutoType with setWbAutoType. The
 * overrides validate it, list the settable types by walking a range form rather than an
 * enumeration, and build a BytePayloadRequest. After success, handleSuccess reports the value to
 * the property store. WbAutoTypeConverter maps between the enum and the byte, with UNKNOWN for a
 * byte with no mapping. isSupportAction always returns true.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WbAutoType;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.BytePayloadRequest;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.WbAutoTypeConverter;

public class SetWbAutoTypeAction extends SyncSimpleSetDevicePropAction<WbAutoType, Byte> {
    /** ログ出力用タグ */
    private static final String logTag = SetWbAutoTypeAction.class.getSimpleName();

    /** Auto WB分類 */
    private WbAutoType wbAutoType = WbAutoType.UNKNOWN;
    /** プロパティストア */
    private final ClientEventNotifier propertyStore;

    /**
     * コンストラクタ。
     * インスタンス生成
     *
     * @param controller カメラコントローラ
     * @param propertyStore プロパティストア
     */
    public SetWbAutoTypeAction(CameraController controller, ClientEventNotifier propertyStore) {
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
     * Auto WB分類設定
     * Auto WB分類のパラメータを設定する
     *
     * @param wbAutoType Auto WB分類
     */
    public void setWbAutoType(WbAutoType wbAutoType){
        // カメラコマンドで使用するパラメータ
        this.wbAutoType = wbAutoType;
    }

    @Override
    public boolean isParamValid() {
        // 設定パラメータが有効値かを判定
        return !WbAutoType.UNKNOWN.equals(wbAutoType);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // 想定したデータセットの場合、対応アクションとして設定可能なデータから取得範囲を取得
        if (formType.equals(DevicePropDesc.FormType.RANGE)) {
            if (form instanceof DevicePropDesc.RangeForm) {
                DevicePropDesc.RangeForm rangeForm = (DevicePropDesc.RangeForm) form;
                // The Byte values unbox as signed numbers, so camera values from 128 to 255 arrive
                // here as negatives from -128 to -1 and the loop walks those signed values.
                int maxValue = (Byte) rangeForm.getMaxValue();
                int minValue = (Byte) rangeForm.getMinValue();
                int step = (Byte) rangeForm.getStepValue();

                // A zero or negative step skips the loop, which would otherwise never end or never
                // run. For example, min 0, max 4 and step 2 try 0, 2 and 4.
                if (0 < step) {
                    for (int i = minValue; i <= maxValue; i += step) {
                        // Each candidate byte is decoded, and those that decode to UNKNOWN are not
                        // offered as configurable.
                        WbAutoType curValue = WbAutoTypeConverter.fromByte((byte) i);
                        if (!WbAutoType.UNKNOWN.equals(curValue)) {
                            addConfigurableValue(curValue);
                        }
                    }
                }
            }
            // True for any RANGE form type, even when the form is not a RangeForm and nothing was
            // added. Other form types give false.
            return true;
        }
        return false;
    }

    @Override
    public PtpTransaction createCommand(PtpSession controlSession) {
        return new BytePayloadRequest(controlSession, WbAutoTypeConverter.toByte(wbAutoType));
    }

    @Override
    public boolean handleSuccess(PtpTransaction command){
        // 設定成功時にはPropertyStoreに値を格納する
        if (command instanceof BytePayloadRequest) {
            // Reports the field with the command's operation code, so the field must stay
            // unchanged between createCommand and this call. The base class handling then runs.
            propertyStore.notifyPropertyChanged(((BytePayloadRequest) command).getOperationCode(), wbAutoType);
        }
        return super.handleSuccess(command);
    }

    @Override
    public short getPropCode() {
        // A negative short literal holds the 16-bit property code because a short only reaches
        // 32767.
        return -11967;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public WbAutoType convertCurrentValue(Byte value) {
        // An unmapped current byte becomes UNKNOWN, which is also the outlier value.
        return WbAutoTypeConverter.fromByte(value.byteValue());
    }

    @Override
    public WbAutoType getOutlier() {
        return WbAutoType.UNKNOWN;
    }

    @Override
    public String getTag() {
        return logTag;
    }
}
