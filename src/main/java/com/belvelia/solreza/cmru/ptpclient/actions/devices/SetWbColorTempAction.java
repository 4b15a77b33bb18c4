/*
 * Sets the white balance colour temperature as a raw 16-bit device property through the flow
 * inherited from SyncSimpleSetDevicePropAction. Both type parameters are Short, so no enum
 * conversion takes place: the value given to setWbColorTemp is validated, sent in a
 * SetWbColorTempCommand, and reported unchanged to the property store on success. The settable
 * values come from a range form, with every step of the range added.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetWbColorTempCommand;
import solreza.ptpclient.PtpTransaction;

public class SetWbColorTempAction extends SyncSimpleSetDevicePropAction<Short, Short> {
    /** ログ出力用タグ */
    private static final String logTag = SetWbColorTempAction.class.getSimpleName();

    /** 色温度 */
    private short wbColorTemp = 0;
    /** プロパティストア */
    private final ClientEventNotifier propertyStore;

    /**
     * コンストラクタ。
     * インスタンス生成
     *
     * @param controller CameraController
     * @param propertyStore プロパティストア
     */
    public SetWbColorTempAction(CameraController controller, ClientEventNotifier propertyStore) {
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
        // Always true; no operation or property codes are consulted.
        return true;
    }

    /**
     * 色温度設定
     * 色温度のパラメータを設定する
     *
     * @param wbColorTemp 色温度
     */
    public void setWbColorTemp(short wbColorTemp){
        // カメラコマンドで使用するパラメータ
        this.wbColorTemp = wbColorTemp;
    }

    /**
     * Passes if the value is 2500 to 10000 and a multiple of 10; for example 12000 fails, and so
     * does the default 0.
     */
    @Override
    public boolean isParamValid() {
        // 色温度(2500-10000K かつ 10の倍数)
        short value = wbColorTemp;

        return (2500 <= value && value <= 10000) && value % 10 == 0;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // 想定したデータセットの場合、対応アクションとして設定可能なデータから取得範囲を取得
        if (formType.equals(DevicePropDesc.FormType.RANGE)) {
            if (form instanceof DevicePropDesc.RangeForm) {
                DevicePropDesc.RangeForm rangeForm = (DevicePropDesc.RangeForm) form;
                // The Short values unbox as signed numbers, so range limits above 32767 would
                // arrive as negatives.
                int maxValue = (Short) rangeForm.getMaxValue();
                int minValue = (Short) rangeForm.getMinValue();
                int step = (Short) rangeForm.getStepValue();

                // A step of 0 or less adds nothing. For example, min 2500, max 10000 and step 10
                // add (10000 - 2500) / 10 + 1 = 751 values, each cast back to short.
                if (0 < step) {
                    for (int i = minValue; i <= maxValue; i += step) {
                        addConfigurableValue((short) i);
                    }
                }
            }
            // True for any RANGE form type, even if the form is not a RangeForm. Other form types
            // give false.
            return true;
        }
        return false;
    }

    @Override
    public PtpTransaction createCommand(PtpSession controlSession) {
        // Sends the stored short as it is.
        return new SetWbColorTempCommand(controlSession, wbColorTemp);
    }

    @Override
    public boolean handleSuccess(PtpTransaction command){
        // 設定成功時にはPropertyStoreに値を格納する
        if (command instanceof SetWbColorTempCommand) {
            // The field, boxed as a Short, goes to the property store with the command's operation
            // code, and then the base class handling runs.
            propertyStore.notifyPropertyChanged(((SetWbColorTempCommand) command).getOperationCode(), wbColorTemp);
        }
        return super.handleSuccess(command);
    }

    @Override
    public short getPropCode() {
        // A negative short literal holds the 16-bit code because a short only reaches 32767.
        return -12258;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public Short convertCurrentValue(Short value) {
        // Passes the camera's current value through unchanged.
        return value;
    }

    @Override
    public Short getOutlier() {
        return 0;
    }

    @Override
    public String getTag() {
        return logTag;
    }
}
