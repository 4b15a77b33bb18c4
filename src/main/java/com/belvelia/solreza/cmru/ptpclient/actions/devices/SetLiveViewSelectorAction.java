/*
 * Sets the live view selector through property -11866 as an unsigned 8-bit value.
 * LiveViewSelectorMapper converts between bytes and LiveViewSelector in both directions.
 * toLiveViewSelector handles descriptor entries and current values, and toByte encodes the field
 * for the PtpUInt8Command. UNKNOWN marks values that cannot be used: it is dropped from
 * configurable values, serves as the outlier, and is rejected as a parameter. Because the field
 * starts at UNKNOWN, setLiveViewSelector must store a known selector before isParamValid passes.
 * After success, the requested selector goes to the ClientEventNotifier.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LiveViewSelector;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.LiveViewSelectorMapper;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpUInt8Command;
import solreza.ptpclient.PtpTransaction;

/**
 * ライブビューセレクター設定
 */
public class SetLiveViewSelectorAction extends SyncSimpleSetDevicePropAction<LiveViewSelector, Byte> {

    private final static String LOG_TAG = SetLiveViewSelectorAction.class.getSimpleName();

    /**
     * ライブビューセレクタ設定値
     */
    private LiveViewSelector liveViewSelector = LiveViewSelector.UNKNOWN;

    private final ClientEventNotifier propStore;

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType type, DevicePropDesc.Form form) {
        // Only ENUMERATION is accepted, and true is returned even when the form is not an
        // EnumerationForm.
        if (type.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    if (value instanceof Byte) {
                        // Byte entries are mapped to selectors, and any that map to UNKNOWN are
                        // left out of the configurable values. Entries of other types are skipped.
                        LiveViewSelector liveViewSelector = LiveViewSelectorMapper.toLiveViewSelector((Byte) value);
                        if (!LiveViewSelector.UNKNOWN.equals(liveViewSelector)) {
                            addConfigurableValue(liveViewSelector);
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public LiveViewSelector convertCurrentValue(Byte value) {
        // Uses the same mapper as the descriptor entries, so current values and configurable
        // values share one enum.
        return LiveViewSelectorMapper.toLiveViewSelector(value);
    }

    @Override
    public short getPropCode() {
        // Must match the property code checked in isSupportAction.
        return -11866;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType type) {
       // UINT8 data pairs with the 8-bit dataset class returned by getDatasetClass.
       return SyncSetDevicePropAction.PropDataType.UINT8.equals(type);
   }

    @Override
    public LiveViewSelector getOutlier() {
        return LiveViewSelector.UNKNOWN;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public boolean isParamValid() {
        // The field starts at UNKNOWN, so this check fails until a known selector is set.
        return !LiveViewSelector.UNKNOWN.equals(liveViewSelector);
    }

    @Override
    public String getTag() {
        return LOG_TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof PtpUInt8Command) {
            // The requested selector, not one read back, is passed with the command's operation
            // code.
            propStore.notifyPropertyChanged(((PtpUInt8Command) command).getOperationCode(), liveViewSelector);
        }
        return super.handleSuccess(command);
    }


    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The field is encoded at this point, so the command carries the value set last before
        // this call.
        return new PtpUInt8Command(session, LiveViewSelectorMapper.toByte(liveViewSelector));
    }

    /**
     * ライブビューセレクタ設定値を設定します
     *
     * @param liveViewSelector ライブビューセレクタ設定値
     */
    public void setLiveViewSelector(LiveViewSelector liveViewSelector) {
        this.liveViewSelector = liveViewSelector;
    }

    public SetLiveViewSelectorAction(CameraController controller, ClientEventNotifier propStore) {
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
        // Only the PayloadCommand codes are required here. The other actions in this package also
        // add the GenericDataCommand codes.
        supportedPtpOps.addAll(PayloadCommand.supportedCodes());
        return controller.isSupportOperation(supportedPtpOps)
                && !controller.isUnSupportPropertyCode(supportedPtpOps, (short) -11866);
    }
}
