/*
 * Sets the camera's white balance as a 16-bit device property through the flow inherited from
 * SyncSimpleSetDevicePropAction. The caller stores a WhiteBalance with setWhiteBalance. The
 * overrides check that it is not UNKNOWN, read the settable values from an enumeration form, and
 * build a ShortCommand. After success, handleSuccess reports the value to the property store.
 * WhiteBalanceConverter maps between the enum and the 16-bit code in both directions. Unlike most
 * of the other set actions here, isSupportAction checks the controller for operation and property
 * support.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortCommand;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.WhiteBalanceConverter;

public class SetWhiteBalanceAction extends SyncSimpleSetDevicePropAction<WhiteBalance, Short> {
    /** ログ出力用タグ */
    private static final String logTag = SetWhiteBalanceAction.class.getSimpleName();

    /** ホワイトバランス */
    private WhiteBalance whiteBalance = WhiteBalance.UNKNOWN;
    /** プロパティストア */
    private final ClientEventNotifier propertyStore;

    /**
     * コンストラクタ。
     * インスタンス生成
     *
     * @param controller CameraController
     * @param propertyStore プロパティストア
     */
    public SetWhiteBalanceAction(CameraController controller, ClientEventNotifier propertyStore) {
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

        // Support requires every listed operation code, taken from the union of both command
        // classes, together with the property code below.
        Set<Short> operationCodes = new HashSet<>();
        operationCodes.addAll(GenericDataCommand.getSupportedCodes());
        operationCodes.addAll(PayloadCommand.supportedCodes());

        Set<Short> propertyCodes = new HashSet<>();
        // Must match getPropCode, so that support is checked for the same property that is set.
        propertyCodes.add((short) 20485);

        return controller.isSupportOperation(operationCodes) && controller.isSupportPropertyCode(propertyCodes);
    }

    /**
     * ホワイトバランス設定
     * ホワイトバランスのパラメータを設定する
     *
     * @param whiteBalance ホワイトバランス
     */
    public void setWhiteBalance(WhiteBalance whiteBalance){
        // カメラコマンドで使用するパラメータ
        this.whiteBalance = whiteBalance;
    }

    @Override
    public boolean isParamValid() {
        // 設定パラメータが有効値かを判定
        return !WhiteBalance.UNKNOWN.equals(whiteBalance);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // 想定したデータセットの場合、対応アクションとして設定可能なデータから取得範囲を取得
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                DevicePropDesc.EnumerationForm enumerationForm = (DevicePropDesc.EnumerationForm) form;
                // Skips entries that are not Short and codes that decode to UNKNOWN. A list of
                // four codes with one unmapped code offers three white balance values.
                for (Object val : enumerationForm.getValues()) {
                    if (val instanceof Short) {
                        WhiteBalance curValue = WhiteBalanceConverter.fromShort(((Short) val).shortValue());
                        if (!WhiteBalance.UNKNOWN.equals(curValue)) {
                            addConfigurableValue(curValue);
                        }
                    }
                }
            }
            // True for any ENUMERATION form type, even when the form is not an EnumerationForm and
            // nothing is added. Other form types give false.
            return true;
        }
        return false;
    }

    @Override
    public PtpTransaction createCommand(PtpSession controlSession) {
        // Encodes the field at the moment the command is built.
        return new ShortCommand(controlSession, WhiteBalanceConverter.toShort(whiteBalance));
    }

    @Override
    public boolean handleSuccess(PtpTransaction command){
        // 設定成功時にはPropertyStoreに値を格納する
        if (command instanceof ShortCommand) {
            // Notifies with the field and the command's operation code, so the field must not
            // change between createCommand and this call. The base handling then runs.
            propertyStore.notifyPropertyChanged(((ShortCommand) command).getOperationCode(), whiteBalance);
        }
        return super.handleSuccess(command);
    }

    @Override
    public short getPropCode() {
        // Must stay equal to the property code checked in isSupportAction.
        return 20485;
    }

    @Override
    public Class getDatasetClass() {
        // The 16-bit dataset class pairs with the UINT16 check below.
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public WhiteBalance convertCurrentValue(Short value) {
        // An unmapped current code becomes UNKNOWN, which matches getOutlier.
        return WhiteBalanceConverter.fromShort(value.shortValue());
    }

    @Override
    public WhiteBalance getOutlier() {
        return WhiteBalance.UNKNOWN;
    }

    @Override
    public String getTag() {
        return logTag;
    }
}
