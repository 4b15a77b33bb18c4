/*
 * Reads the compression setting as a status byte and converts it to a CompressionSetting using a
 * setting type fixed at construction. Support needs the single-value query operations and the
 * compression setting property. The converted value is cached by handleSuccess and returned by
 * getCompressionSetting.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.CompressionSetting;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.GetCompressionSettingCommand;
import solreza.ptpclient.CompressionSettingConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;

public class GetCompressionSettingAction extends SyncSimpleAction {
    private static final String TAG = GetCompressionSettingAction.class.getSimpleName();
    /**
     * Set once in the constructor and passed to the converter with each decoded byte, so the same
     * byte can map differently per setting type.
     */
    private final String settingType;
    /**
     * UNKNOWN stays in place until a matching reply has been converted.
     */
    private CompressionSetting compressionSetting = CompressionSetting.UNKNOWN;

    public GetCompressionSettingAction(CameraController cameraController, String settingType) {
        super(cameraController);
        this.settingType = settingType;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> supportedOperationCodes = new HashSet<>();
        supportedOperationCodes.addAll(SingleValueQuery.supportedCodes());

        Set<Short> supportedPropertyCodes = new HashSet<>();
        // 20484: compression setting property code
        supportedPropertyCodes.add((short) 20484);

        return cameraController.isSupportOperation(supportedOperationCodes) && cameraController.isSupportPropertyCode(supportedPropertyCodes);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Overrides call only to delegate, so the base class behaviour applies unchanged.
     */
    @Override
    public boolean call() {
        return super.call();
    }

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        return new GetCompressionSettingCommand(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction valueCommand) {
        if (valueCommand instanceof GetCompressionSettingCommand) {
            byte value = ((GetCompressionSettingCommand) valueCommand).getStatus();
            // The raw byte and settingType together decide the result.
            compressionSetting = CompressionSettingConverter.toCompressionSetting(value, settingType);
        }
        return super.handleSuccess(valueCommand);
    }

    public CompressionSetting getCompressionSetting() {
        return compressionSetting;
    }
}
