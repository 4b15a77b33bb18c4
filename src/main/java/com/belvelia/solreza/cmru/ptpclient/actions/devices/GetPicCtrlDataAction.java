/*
 * Reads a Picture Control data record from the camera through ReadDataAction. The record is keyed
 * by the active item, the default flag and, optionally, the shooting mode. The caller sets these
 * through the setters before running, and isParamValid rejects the run while the item or flag is
 * still UNKNOWN. createCommand encodes them into a CodeSource key, and handleSuccess maps the
 * returned data buffer into the PictureControl that getPictureControl returns. Support depends on
 * the camera reporting ReadDataAction's operation codes.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActivePicCtrlItem;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.DefaultFlag;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PictureControl;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShootingMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.CodeSource;
import solreza.ptpclient.DefaultFlagMapper;
import solreza.ptpclient.PictureControlCodec;
import solreza.ptpclient.PictureControlMapper;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ReadDataAction;
import solreza.ptpclient.ShootingModeMapper;
import solreza.ptpclient.PtpTransaction;

/**
 * [GetPicCtrlDataAction]<br>
 * Get the Picture Control data<br>
 * [ParamCondition]<br>
 * - activePicCtrlItem: the Active Piccontrol Item.<br>
 * - defaultFlag: the Default flag.
 * - shootingMode: the Shooting mode.
 */
public class GetPicCtrlDataAction extends SyncSimpleAction {

    private static final String actionName = "GetPicCtrlDataAction";

    /**
     * Holds a default-constructed PictureControl until a successful ReadDataAction reply is
     * mapped.
     */
    private PictureControl pictureControl = new PictureControl();

    private ActivePicCtrlItem activePicCtrlItem = ActivePicCtrlItem.UNKNOWN;
    private DefaultFlag defaultFlag = DefaultFlag.UNKNOWN;
    /**
     * Optional: when left UNKNOWN it is not part of the request key, unlike the item and flag,
     * which isParamValid requires.
     */
    private ShootingMode shootingMode = ShootingMode.UNKNOWN;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        CodeSource key;
        // With shooting mode UNKNOWN the key has two codes, item and default flag; otherwise the
        // shooting mode code is added as a third.
        if (shootingMode == ShootingMode.UNKNOWN) {
            key = new CodeSource(PictureControlCodec.toCode(activePicCtrlItem),
                    DefaultFlagMapper.flagToByte(defaultFlag));
        } else {
            key = new CodeSource(PictureControlCodec.toCode(activePicCtrlItem),
                    DefaultFlagMapper.flagToByte(defaultFlag),
                    ShootingModeMapper.toCode(shootingMode));
        }
        return new ReadDataAction(session, key);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetPicCtrlDataAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Method to verify if this command is supported.
     * For this command, the operation code must be supported.
     * @return true if supported; otherwise false.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        // All of ReadDataAction's codes are passed together as one set, so the result depends on
        // how isSupportOperation judges the whole set.
        return cameraController.isSupportOperation(new HashSet<>(ReadDataAction.getSupportedCodes()));
    }

    @Override
    public boolean isParamValid() {
        // Both the item and the flag must be something other than UNKNOWN; shooting mode is not
        // checked, since UNKNOWN is a valid choice for it.
        return !activePicCtrlItem.equals(ActivePicCtrlItem.UNKNOWN)
                && !defaultFlag.equals(DefaultFlag.UNKNOWN);
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if(command instanceof ReadDataAction) {
            ReadDataAction readData = (ReadDataAction) command;
            this.pictureControl = PictureControlMapper.toPictureControl(readData.getDataBuffer());
        }
        return super.handleSuccess(command);
    }

    /**
     * Returned Data
     * @return the pictureControl record
     */
    public PictureControl getPictureControl(){
        return this.pictureControl;
    }

    public void setActivePicCtrlItem(ActivePicCtrlItem active) {
        this.activePicCtrlItem = active;
    }
    public void setDefaultFlag(DefaultFlag flag) {
        this.defaultFlag = flag;
    }
    public void setShootingMode(ShootingMode mode) {
        this.shootingMode = mode;
    }
}
