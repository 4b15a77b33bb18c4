/*
 * Drives a camera through a PTP request library for a list of Android Handlers. Most request
 * methods check mPtpRequestState, where 100 means idle, set a code for their request and send it
 * through mPtpRequest. responseResult and notifyResult then route each reply by event and by that
 * state, update the cached handle lists, restore 100 when a request ends and post a Message to
 * every Handler. Requests made while the session opens (state 122) are saved and replayed when the
 * open reply comes. Thumbnail collection, directory object info and the bad-file check chain
 * several replies, and getObjectInfo and getTransferList block until their reply is handed over.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLLanConnection;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCamera;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLRequest;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLStringCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLAddObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLssList;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLThumbnail;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * One request is in flight at a time: mPtpRequestState holds the code of the request awaiting its
 * reply, and most request methods refuse to send unless it is 100.
 */
public class CameraModelController {

    /**
     *  Enum to define connection type.
     */
    enum ConnectionType {
        /**
         *  No connection.
         */
        NONE,
        /**
         *  Bluetooth.
         */
        BLUETOOTH,
        /**
         *  Wifi.
         */
        WI_FI,
    }

    /* connection status */
    private ConnectionType mConnectionType = ConnectionType.NONE;     // connection type

    //-----------------------
    // Constant
    //-----------------------

    private static final String TAG = "CameraModelController";

    /**
     * Caps the passes of the DHCP wait loop in reqConnectWiFi() spent while the server address
     * reads 127 in its low byte; a zero address is bounded instead by the loop's own counter of 16
     * passes.
     */
    private static final int MAXRETRY = 10;
    /**
     * Milliseconds slept before each DHCP re-read in reqConnectWiFi(); with the further 500 ms
     * pause each pass takes about 3.5 seconds, so 16 passes can hold the calling thread for about
     * 56 seconds.
     */
    private static final int RETRYINTERVAL = 3000;

    //-----------------------
    // Variable
    //-----------------------

    /* handlers */
    private ArrayList<Handler> mHandlers = null;

    /* for camera model library */
    private CameraModel mCameraModel = null;
    /**
     * This is static, so every instance shares one session flag. Disconnect events and responses
     * clear it. NKL_RES_OPEN_SESSION sets it on success and clears it on failure.
     */
    private static boolean mIsSessionOpened = false;
    /**
     * Request side of the library, taken from mCameraModel in the constructor; each req* call
     * returns 1 when the request was accepted for sending, and the callers here treat any other
     * value as a refusal.
     */
    private NkLRequest mPtpRequest = null;

    /* request state: 100 is idle, 122 is opening the session */
    int mPtpRequestState = 100;
    /**
     * Needed for every database open, for the Wi-Fi system service and for the preferences that
     * hold the firmware-check date.
     */
    Context mContext = null;

    /* directory */
    private ArrayList<NkLObjectHandle> mDirectoryHandle = null;

    /* picture in directory */
    private ArrayList<NkLObjectInfo> mDirectoryObjectInfo = new ArrayList<NkLObjectInfo>();
    /**
     * Cleared at the start of each directory-list reply in state 105 and given a new copy of each
     * directory handle whose object count was positive and whose info request was accepted.
     */
    private ArrayList<NkLObjectHandle> mDirectoryHandleTmp = new ArrayList<NkLObjectHandle>();

    /* thumbnail */
    private ArrayList<NkLObjectHandle> mThumbnailHandle = new ArrayList<NkLObjectHandle>();

    /* thumbnail  slot2 */
    private ArrayList<NkLObjectHandle> mThumbnailHandle2Slot = new ArrayList<NkLObjectHandle>();

    /* object info */
    private Hashtable<Integer, NkLObjectInfo> mObjectInfos = new Hashtable<Integer, NkLObjectInfo>();
    /**
     * responseResult files the state 144 reply in mObjectInfos under this key, so it must be set
     * before the request is sent, as getThumbnailInfo does.
     */
    private int mObjectNum;          // handle of the thumbnail whose info is requested
    /**
     * Position in mDirectoryHandle matched to the next object-count reply in state 105; the
     * replies are taken to arrive in the order the counts were requested.
     */
    private int mNumObjectIndex = 0;
    /**
     * Directory count of the slot being walked during thumbnail collection (state 140), set from
     * each directory-list reply.
     */
    private int mDirectoryNum = 0;
    /**
     * Number of directories of the current slot whose image list has arrived, and so also the
     * index of the next one to request; it is raised once more when the slot's last directory is
     * done.
     */
    private int mDirectoryIndex = 0;
    /**
     * Compared with mObjectInfoIndex to find the end of a state 105 pass: the pass ends when the
     * two are equal.
     */
    private int mGetObjectNum = 0;   // number of directories holding objects
    /**
     * Counts object info replies during a state 105 pass, successful or not.
     */
    private int mObjectInfoIndex = 0;

    /* pending request */
    private int mPtpRequestStateTmp = 100;  // tmp condition

    /**
     * These fields keep the arguments of a request made while the session opens, for replay in
     * NKL_RES_OPEN_SESSION. mPtpRequestStateTmp holds only one request code, so a later queued
     * call takes the place of an earlier one, and fields such as mTmpWhich and mTmpImageHandle are
     * shared by several request kinds.
     */
    private int mTmpCameraMode = 0;         // camera mode
    private int mTmpDirectoryHandle = 0;    // directory handle
    private NkLObjectHandle mTmpImageHandle = null;
    private ArrayList<NkLObjectHandle> mTmpSelectImageHandles = null;
    private int mTmpWhich = 0;              // which
    private int mTmpShootType = 0;          // shootType
    private int mTmpAfX = 0;                // af X
    private int mTmpAfY = 0;                // af Y
    private boolean mTmpAfMode = false;       // af mode
    private int mTmpZoomVale = 0;           // zoom value
    private int mTmpLiveViewImgMode = 0;    // live view image mode
    private int mTmpPosImgIdx = 0;          // image index
    private int mTmpTransferMode = 0;       // transfer mode
    /**
     * Maps an image handle number to a list of its object info followed by its transfer mode.
     * getImage fills it for non-negative indexes, and ADD_OBJECT notifications fill it with
     * NKL_REMOTE while camera mode 1 is recorded; a later entry for the same handle replaces the
     * earlier one.
     */
    HashMap<Integer, ArrayList<Object>> mTransferModeInfo = new HashMap<Integer, ArrayList<Object>>();

    /* device info cache */
    private NkLObjectInfo mObjectInfo = null;

    /* data base */
    private NkLDatabase mNkLDatabase = null;

    /* image remote transfer */
    boolean mIsImageRcvd = false;
    /**
     * Once true, every NKL_RES_GET_IMAGE reply ends the request at once; getImage (on its idle
     * path) and resizeImage clear it, and onReceivedImageSucceed sets it from the save result.
     */
    boolean mIsImageFailed = false;
    /**
     * Positions in mThumbnailHandle found bad in the current check; each is inserted at the front,
     * and since replies are counted upward the list ends in descending order, e.g. [4, 1].
     */
    private ArrayList<Integer> mBadFileIndexs = new ArrayList<>();
    /**
     * Number of handles the bad-file check covers; the check finishes when mBadFileCheckIndex,
     * which counts replies, reaches it.
     */
    private int mBadFileCheckNum = 0;
    /**
     * Count of bad-file replies received so far; after its increment, the reply being handled is
     * taken to be at position mBadFileCheckIndex-1.
     */
    private int mBadFileCheckIndex = 0;
    /**
     * Set when a request of the bad-file check could not be sent; the next successful reply then
     * ends the check with the handles examined so far.
     */
    private boolean mIsBadFileCheckCancel = false;
    /**
     * Bluetooth state taken once when the check starts; while it is true, three further object
     * formats also count as bad.
     */
    private boolean mIsBadFileCheckBTConnected = false;

    /**
     * Handoff between responseResult and the blocked getTransferList: null means the reply has not
     * arrived yet, which is why getTransferList resets it before sending.
     */
    private NkLLssList mLssList = null;

    String mCamDeviceName = "";

    /**
     * Slot ids accepted from the last slot-list reply in state 140; when it holds two, the second
     * is the slot the walk moves to after slot 1.
     */
    private ArrayList<Integer> mSlotList = new ArrayList<>();
    /**
     * Image handles of the directory last listed in state 140, sorted by the pair of object info
     * replies that follows before being appended to a thumbnail list; reset to null at every
     * image-list reply.
     */
    private ArrayList<NkLObjectHandle> mImageHandleList;

    /* Slot */
    private boolean isSlot1;
    /**
     * Which slot's directories the state 140 walk is reading; both are reset at every slot-list
     * reply, and the walk moves from slot 1 to slot 2 by clearing one flag and setting the other.
     */
    private boolean isSlot2;
    /**
     * Chooses what a state 140 object info reply sorts: true for the first and last image of a
     * directory (by modification date), false for the first and last directory of a slot (by
     * filename).
     */
    private boolean isConfirmDirectoryInfoGetting;
    /**
     * Counts the replies of the current first-and-last pair: 1 after the first, reset to 0 once
     * the second has been handled.
     */
    private int mSortCheckCount;
    /**
     * First reply of the pair; mObjectInfo2 holds the second, and a null in either skips the sort.
     */
    private NkLObjectInfo mObjectInfo1;
    private NkLObjectInfo mObjectInfo2;

    /**
     * Monitor on which getObjectInfo waits and which the state 124 object info reply notifies.
     */
    private final Object mLockBt;
    /**
     * Monitor on which getTransferList waits for mLssList and which the transfer-list reply
     * notifies.
     */
    private final Object mLockTransferList;

    /**
     * Constructor.
     * @param context application context
     */
    public CameraModelController(Context context) {
        mContext = context;
        // CameraModel is given this controller; mPtpRequest and the response object passed to
        // every connect and disconnect call both come from it, so it must be built before them.
        mCameraModel = new CameraModel(this);
        mPtpRequest = mCameraModel.getRequest();
        // One database helper serves both database files; each accessor opens the file it needs
        // before every use.
        mNkLDatabase = new NkLDatabase();
        mLockBt = new Object();
        mLockTransferList = new Object();
    }

    /**
     * Sends a new Message to each Handler, since one Message cannot be queued twice; all copies
     * carry the same payload reference, and arg1 is the camera's result code. Nothing is sent
     * before setHandlers is called or when it was given null.
     */
    final void notifyHandlers(int msgWhat, int responseCode, Object payload) {

        if (mHandlers != null) {
            int num = mHandlers.size();
            for (int i = 0; i < num; i++) {
                Message msg = Message.obtain();
                msg.what = msgWhat;
                msg.arg1 = responseCode;
                msg.obj = payload;
                Handler handler = mHandlers.get(i);
                handler.sendMessage(msg);
            }

        }
    }

    /**
     * Like notifyHandlers but without a result: Message.obtain returns a cleared Message, so arg1
     * arrives as 0.
     */
    private void notifyHandlersWithData(int msgWhat, Object payload) {

        if (mHandlers != null) {
            int num = mHandlers.size();
            for (int i = 0; i < num; i++) {
                Message msg = Message.obtain();
                msg.what = msgWhat;
                msg.obj = payload;
                Handler handler = mHandlers.get(i);
                handler.sendMessage(msg);
            }

        }
    }

    /**
     * Set only from the NKL_RES_CONNECT reply.
     */
    private void setConnectionType(ConnectionType ct) {
        mConnectionType = ct;
    }


    /**
     *  check image to be bad file
     */
    private void checkBadFiles() {
        // State 147 sends every object info reply to the bad-file branch of responseResult, which
        // counts the replies and filters mThumbnailHandle once all have arrived.
        mPtpRequestState = 147;

        // メモリー1の画面リストとメモリー2の画面リストが混在しているので、
        // 全てのリストを一緒にして調査
        // Slot 2's list is emptied once merged, so a later check does not append it again.
        mThumbnailHandle.addAll(mThumbnailHandle2Slot);
        mThumbnailHandle2Slot.clear();

        // An empty list reports completion (148, result 1) and idle at once; the counters below
        // are still reset, and with zero handles no request is sent.
        if (mThumbnailHandle.size() == 0) {
            mPtpRequestState = 100;
            notifyHandlers(148, 1, null);
        }

        mBadFileCheckNum = 0;
        mBadFileCheckIndex = 0;
        mIsBadFileCheckCancel = false;
        mIsBadFileCheckBTConnected = false;
        if (null != mBadFileIndexs) {
            mBadFileIndexs.clear();
        }

        if (null != mThumbnailHandle) {
            mBadFileCheckNum = mThumbnailHandle.size();
            // Captured once, so every reply in this check uses the same rule for the extra
            // formats.
            mIsBadFileCheckBTConnected = reqIsConnectedBT();
            int ret;
            // All requests are sent back to back without waiting; the replies are matched to
            // positions only by their order of arrival.
            for (int i = 0; i < mBadFileCheckNum; i++) {
                ret = mPtpRequest.reqGetObjectInfo(mThumbnailHandle.get(i));
                // If a send fails, no more are sent. With none sent yet no reply will come, so the
                // state goes back to idle here; otherwise the cancel flag lets the next reply end
                // the check. Example: five handles and the third send fails, so two replies are
                // pending and the first of them finishes the check.
                if (1 != ret) {
                    mIsBadFileCheckCancel = true;
                    if (0 == i) {
                        mPtpRequestState = 100;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Posts 132 before emptying mDirectoryObjectInfo, so handlers hear of the clear first.
     */
    private void clearDirectoryObjectInfos() {
        notifyHandlersWithData(132, null);
        if (null != mDirectoryObjectInfo) {
            mDirectoryObjectInfo.clear();
        }
    }

    /**
     * Posts 131, then empties mDirectoryHandle; the list object itself is kept.
     */
    private void clearDirectoryHandles() {
        notifyHandlersWithData(131, null);
        if (null != mDirectoryHandle) {
            mDirectoryHandle.clear();
        }
    }

    /**
     * save date of successful connection
     * @param camera_name camera name
     * @param date successful connection date
     * @return 0
     */
    protected final int saveLssDate(String camera_name, Date date) {
        // The date is stored as milliseconds since the epoch; the return value is always 0.
        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        long time = date.getTime();
        mNkLDatabase.updateLastConnectedDate(camera_name, time);
        return 0;
    }

    /**
     * Blocks the caller until responseResult stores the transfer list. Unless the state is idle it
     * returns null with arg1 0; when the request cannot be sent it returns null with arg1 holding
     * the refusal code; otherwise arg1 is 1 and the stored list is returned.
     */
    protected final NkLLssList getTransferList(Message mes) {
        NkLLssList lssList = null;
        mes.arg1 = 0;
        if (mPtpRequestState == 100) {
            mPtpRequestState = 139;

            // Cleared first so the wait below cannot return the list of an earlier call.
            mLssList = null;

            mes.arg1 = mPtpRequest.reqGetTransferList();

            if (1 != mes.arg1) {
                mPtpRequestState = 100;
            } else {
                // wait until responseResult delivers the list, unless it already has
                synchronized (mLockTransferList) {
                    try {
                        // Looping on null covers a reply that arrived before the wait started and
                        // any wake-up that brings no list.
                        while (null == mLssList) {
                            mLockTransferList.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait; mLssList may then still be null and is
                        // returned as it is.
                        NkLExceptionUtil.log(TAG, e);
                    }
                }
                // The state returns to idle here, not in responseResult, which leaves it at 139
                // while it stores the reply.
                mPtpRequestState = 100;
                lssList = mLssList;
            }
        }
        return lssList;
    }

    protected final String getCameraString(NkLStringCode id) {
        return mPtpRequest.reqGetString(id);
    }

    /**
     * Empties every cached list and posts, in order, 131 for the directory handles, 134 before and
     * 135 after the thumbnail lists are emptied, and 132 for the directory infos. The object info
     * cache is dropped too, so getImage finds no cached info until it is fetched again.
     */
    protected final void clearAllLists() {
        clearDirectoryHandles();
        notifyHandlersWithData(134, null);

        if (null != mThumbnailHandle) {
            mThumbnailHandle.clear();
        }

        if (null != mThumbnailHandle2Slot) {
            mThumbnailHandle2Slot.clear();
        }
        notifyHandlersWithData(135, null);

        // Clear object info cache.
        if (null != mObjectInfos) {
            mObjectInfos.clear();
        }
        clearDirectoryObjectInfos();
    }

    /**
     * set message handler.
     * @param handlers handler
     */
    protected final void setHandlers(ArrayList<Handler> handlers) {
        // The list is kept by reference, so Handlers added to it later are also notified.
        mHandlers = handlers;
    }

    /**
     * Request to change camera mode.
     * @param which camera mode
     * @return true if request accepted, false if failed.
     */
    protected final boolean changeCameraMode(int which) {
        // Shared request pattern: from idle with the session open it sets its state (here 102),
        // sends, and on a refused send restores 100; while the session opens (state 122) it only
        // records the request for replay and reports success; in any other state, or with the
        // session closed, it returns false without sending. Example: changeCameraMode(1) during
        // opening stores 102 and 1, and NKL_RES_OPEN_SESSION calls it again.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 102;
                if (mPtpRequest.reqChangeCameraMode(which) != 1) {
                    mPtpRequestState = 100;
                } else {
                    // mTmpCameraMode also tracks the current mode: notifyResult records added
                    // objects only while it is 1.
                    mTmpCameraMode = which;
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 102;
            mTmpCameraMode = which;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Command shoot image.
     * @param which release format
     * @param shootType release mode
     * @return true if request accepted, false if request got failed.
     */
    protected final boolean executeRelease(int which, int shootType) {
        // Same pattern with state 112; which is not sent on the idle path, it is only stored for a
        // replay, which passes it back here.
        boolean bRet = false;

        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 112;
                if (mPtpRequest.reqExecuteRelease(shootType) != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 112;
            mTmpWhich = which;
            mTmpShootType = shootType;
            bRet = true;
        }
        return bRet;
    }

    /**
     * get image specified handle.
     * @param imgIndex image index; a negative index skips recording the transfer mode.
     * @param handle image handle
     * @return true if request accepted, false otherwise.
     */
    protected final boolean getImage(int imgIndex, NkLObjectHandle handle, int which, int transferMode) {

        // Same pattern with state 121, but the reply to an accepted request does not end it:
        // NKL_RES_GET_IMAGE only marks the image received, and the state stays 121 until
        // onReceivedImageSucceed or onPostViewStop. The received and failed flags are reset only
        // on the idle path.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            mIsImageRcvd = false;
            mIsImageFailed = false;
            if (mIsSessionOpened) {
                mPtpRequestState = 121;
                ArrayList<Object> TransferModeInfo = new ArrayList<Object>();
                // Get NkLObject info from hashtable
                NkLObjectInfo objectInfo = mObjectInfos.get(Integer.valueOf(handle.getHandle()));
                // objectInfo above comes only from the cache that getObjectInfo and the state 144
                // reply fill; when it is absent it is null, the list then holds null, and which is
                // left as the caller gave it.
                if (imgIndex >= 0) {
                    TransferModeInfo.add(objectInfo);
                    // Mode 1 maps to NKL_AUTO, 2 to NKL_MANUAL and 3 to NKL_REMOTE; any other
                    // value leaves the list holding the info alone.
                    switch (transferMode) {
                        case 1:
                            TransferModeInfo.add(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO);
                            break;
                        case 2:
                            TransferModeInfo.add(NkLImageInfo.NKL_TRANSFER_MODE.NKL_MANUAL);
                            break;
                        case 3:
                            TransferModeInfo.add(NkLImageInfo.NKL_TRANSFER_MODE.NKL_REMOTE);
                            break;
                        default:
                            break;
                    }
                    // Keyed by the handle number, so a second request for the same image replaces
                    // the earlier entry.
                    mTransferModeInfo.put(Integer.valueOf(handle.getHandle()), TransferModeInfo);
                }
                // these object formats are always requested with which 16
                if (objectInfo != null && (objectInfo.getObjectFormat() == 12301
                        || objectInfo.getObjectFormat() == 12299
                        || objectInfo.getObjectFormat() == -18046)) {
                    // The override is applied only here, so a request queued during opening stores
                    // the caller's value and gets the override when it is replayed.
                    which = 16;
                }
                int ret = mPtpRequest.reqGetImage(handle, which);
                if (ret != 1) {
                    mPtpRequestState = 100;
                    bRet = false;
                } else {
                    bRet = true;
                }
            } else {
                bRet = false;
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 121;
            mTmpPosImgIdx = imgIndex;
            mTmpImageHandle = handle;
            mTmpWhich = which;
            mTmpTransferMode = transferMode;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Same pattern with state 123; the reply replaces mThumbnailHandle, sorts it by the first and
     * last images' dates and then starts the bad-file check.
     */
    protected final boolean getImageList(NkLObjectHandle handle) {

        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 123;
                if (mPtpRequest.reqGetImageList(handle) != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 123;
            mTmpImageHandle = handle;
            bRet = true;
        }
        return bRet;
    }

    /**
     * has Lss Entry
     * @param camera_name camera name
     * @return true or false
     */
    protected final boolean hasLssEntry(String camera_name) {
        // Opens the authentication database before each lookup.
        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        return mNkLDatabase.hasCameraEntry(camera_name);
    }

    /** startSelectImageTransfer.
     * @param handles Image handle List.
     * @param posImg value passed on with the request.
     **/
    protected final boolean startSelectImageTransfer(ArrayList<NkLObjectHandle> handles, int posImg) {
        // Unlike most requests, the idle path sends without setting a state, so other requests are
        // not blocked while the transfer runs; during opening it queues 107 with posImg stored in
        // mTmpWhich.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                int ret = mPtpRequest.reqStartSelectImageTransfer(handles, posImg);
                if (ret == 1) {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 107;
            mTmpSelectImageHandles = handles;
            mTmpWhich = posImg;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Despite the name, it stores d through setLastUpdateDate and returns that call's result.
     */
    protected final boolean hasLastUpdateDate(Date d) {
         mNkLDatabase.openDb(mContext, "nkl_last_update_date.db");
         return mNkLDatabase.setLastUpdateDate(d);
    }

    /**
     * Set AF mode.
     * @param mode AF mode
     * @return true if request accepted, false if request got failed.
     */
    protected final boolean changeAfMode(boolean mode) {
        // Same pattern with state 114.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 114;
                if (mPtpRequest.reqChangeAfMode(mode) != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 114;
            mTmpAfMode = mode;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Calls ensureCameraEntry for the name and returns 0 whatever it does.
     */
    protected final int clearLssEntry(String camera_name) {

        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        mNkLDatabase.ensureCameraEntry(camera_name);
        return 0;
    }

    /**
     * Blocks until the reply arrives. It sets state 124 without checking the current state, so it
     * replaces any request in flight, and sets 100 when done whether or not the request was
     * accepted. Only a non-null reply is cached in mObjectInfos.
     */
    protected final NkLObjectInfo getObjectInfo(NkLObjectHandle handle) {
        NkLObjectInfo result = null;
        // Cleared so that an interrupted wait cannot return the info of an earlier call.
        mObjectInfo = null;
        // state and lock are taken before the request, so a quick reply (a refusal) cannot pass before the wait
        synchronized (mLockBt) {
            mPtpRequestState = 124;
            int ret = mPtpRequest.reqGetObjectInfo(handle);
            if (ret == 1) {
                // wait until responseResult delivers the object info
                try {
                    // A single wait with no loop: it counts on the state 124 reply being the
                    // notify that wakes it.
                    mLockBt.wait();
                } catch (InterruptedException e) {
                    NkLExceptionUtil.log(TAG, e);
                }
                if (null != mObjectInfo) {
                    mObjectInfos.put(Integer.valueOf(handle.getHandle()), mObjectInfo);
                }
                result = mObjectInfo;
            }
            mPtpRequestState = 100;
        }
        return result;
    }

    /**
     * Asks the library directly, which can differ from the static mIsSessionOpened flag that
     * replies and events keep.
     */
    protected final boolean isSessionOpen () {
        return mPtpRequest.isSessionOpen();
    }

    /**
     * Get thumbnail attribute for the specified index.
     * @param idx index in the array of image handle
     */
    protected final boolean getThumbnailInfo(int idx) {

        // Has no queued path: during opening, or in any state but idle, it returns false. idx must
        // index mThumbnailHandle, else get throws IndexOutOfBoundsException.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 144;
                // Recorded before the send because the state 144 reply is cached under this
                // number.
                mObjectNum = mThumbnailHandle.get(idx).getHandle();

                int ret = mPtpRequest.reqGetObjectInfo(mThumbnailHandle.get(idx));
                if (ret != 1) {
                    mPtpRequestState = 100;
                    bRet = false;
                } else {
                    bRet = true;
                }
            } else {
                bRet = false;
            }
        }
        return bRet;
    }

    /**
     * Request to change focus area.
     * @param x x position
     * @param y y position
     * @return true if request got accepted, false if request got failed.
     */
    protected final boolean changeAfArea(int x, int y) {
        // Same pattern with state 113; both coordinates are stored for a replay.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 113;
                if (mPtpRequest.reqChangeAfArea(x, y) != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 113;
            mTmpAfX = x;
            mTmpAfY = y;
            bRet = true;
        }
        return bRet;
    }

    /**
     * With fromAnyState true the request is sent whatever the state, replacing it with 119;
     * otherwise it is sent only from idle. Both need the session open, and neither path queues
     * during opening.
     */
    protected final boolean endLiveView(boolean fromAnyState) {
        boolean bRet = false;
        if (mIsSessionOpened) {
            if (fromAnyState) {
                mPtpRequestState = 119;
                if (mPtpRequest.reqEndLiveView() != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            } else {
                if (mPtpRequestState == 100) {
                    mPtpRequestState = 119;
                    if (mPtpRequest.reqEndLiveView() != 1) {
                        mPtpRequestState = 100;
                    } else {
                        bRet = true;
                    }
                }
            }
        }
        return bRet;
    }

    /** get last connected date
    *@param camera_name cameraName.
    **/
    protected final Date getLssDate(String camera_name) {

        // Turns the stored milliseconds back into a Date.
        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        long date = mNkLDatabase.getLastConnectedDate(camera_name);
        return new Date(date);
    }


    /**
     * Request to open session.
     */
    protected final boolean openSession() {

        // If the library already has a session, it only sets the flag, goes idle and posts 122
        // with result 1, sending nothing. Otherwise it sends only from idle or 122, holding 122
        // until NKL_RES_OPEN_SESSION; a refused send returns to idle and false, and any other
        // state returns false. The connect and init replies also call it.
        boolean bRet = true;

        if (mPtpRequest.isSessionOpen()) {
            mPtpRequestState = 100;
            mIsSessionOpened = true;
            notifyHandlers(122, 1, null);
        } else if (mPtpRequestState == 100 ||
                 mPtpRequestState == 122) {
            // Update State
            mPtpRequestState = 122;

            int ret = mPtpRequest.reqOpenSession();
            if (ret != 1) {
                mPtpRequestState = 100;
                bRet = false;
            }
        } else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * get ThumbnailBody
     * @param idx idx of thumbnail.
     */
    protected final boolean getThumbnailBody(int idx) {
        // Shares state 144 with getThumbnailInfo; the small thumbnail (second argument 0) comes
        // back as NKL_RES_GET_THUMBNAIL and is posted as 143 with its image. No queued path.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 144;
                int ret = mPtpRequest.reqGetThumbnail(mThumbnailHandle.get(idx), 0);
                if (ret != 1) {
                    mPtpRequestState = 100;
                    bRet = false;
                } else {
                    bRet = true;
                }
            } else {
                bRet = false;
            }
        }
        return bRet;
    }

    /**
     * Request to change zoom ratio.
     * @param which which
     * @param value zoom ratio
     * @return true if request accepted, false if request got failed.
     */
    protected final boolean changeZoomRatio(int which, int value) {
        // Same pattern with state 115; which and value are stored for a replay.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 115;
                if (mPtpRequest.reqChangeZoomRatio(which, value) != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 115;
            mTmpWhich = which;
            mTmpZoomVale = value;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Get large thumbnail image.
     * @param handle image handle
     * @return true if accepted, false if request got failed.
     */
    protected final boolean getLargeThumbnail(NkLObjectHandle handle) {
        // Same pattern with state 106; the thumbnail (second argument 1) is posted as 106 with its
        // image object, or with null when the reply has none.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 106;
                int ret = mPtpRequest.reqGetThumbnail(handle, 1);
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 106;
            mTmpImageHandle = handle;
            bRet = true;
        }
        return bRet;
    }

    public boolean changeReceiveSetting(int setting) {

        // Goes straight to the LAN connection singleton without checking the request state or the
        // session.
        NkLLanConnection lanconnection = NkLPTPCamera.getInstance().getLanConnection();

        return lanconnection.changeReceiveSetting(setting);
    }

    protected final int cancelGetImage(NkLObjectHandle mImageHandle) {
        // Sends the cancel outside the state machine and returns the library's code; the state is
        // not touched.
        return mPtpRequest.reqCancelGetImage(mImageHandle);
    }

    /** close Session
    *
    **/
    protected final boolean closeSession() {
        // With the session closed it posts 145 with result 1 and returns true, sending nothing.
        // With it open it sends only from idle, under state 145, and the close reply returns to
        // idle and posts 145.
        boolean bRet = false;

        if (mIsSessionOpened) {
            if (mPtpRequestState == 100) {
                mPtpRequestState = 145;
                int ret = mPtpRequest.reqCloseSession();
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else {
            notifyHandlers(145, 1, null);
            bRet = true;
        }
        return bRet;
    }


    /**
     * Get a list of files recorded in a memory slot specified.
     * @param dirHandle slot handle
     * @return true if request accepted, false if request got failed.
     */
    protected final boolean getDirectoryList(int dirHandle) {
        // Same pattern with state 104; the reply replaces mDirectoryHandle and posts 131, 126 with
        // the raw reply, and 104.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 104;
                int ret = mPtpRequest.reqGetDirectoryList(dirHandle);
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 104;
            mTmpDirectoryHandle = dirHandle;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Splits the text on colons, hyphens or whitespace into six numbers read as year, month, day,
     * hour, minute and second in GMT, and returns epoch milliseconds; any other count of parts
     * gives 0. A part that is not a number throws NumberFormatException. Example: text shaped like
     * YYYY:MM:DD hh:mm:ss splits into six parts.
     */
    public long decodeTimeDate( String date) {
        long Date = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT"));
        Pattern pattern = Pattern.compile(":|-|\\s");
        String[] list = pattern.split(date,0);

        // 0:YEAR 1:MONTH 2:DAY 3:HOUR 4:MINUTE 5:SECOND
        if (list.length == 6) {
            // Calendar months start at 0, hence the minus one.
            cal.set(Integer.parseInt(list[0]), Integer.parseInt(list[1]) - 1,
                    Integer.parseInt(list[2]), Integer.parseInt(list[3]),
                    Integer.parseInt(list[4]), Integer.parseInt(list[5]));
            Date = cal.getTimeInMillis();
        }

        return Date;
    }

    /**
     * Get device info additional.
     * @return true if request accepted, false if request got failed.
     */
    protected final boolean getDscInfo() {
        // Same pattern with state 120; no argument needs storing.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 120;

                int ret = mPtpRequest.reqGetDscInfo();
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 120;
            bRet = true;
        }

        return bRet;
    }

    /**
     * Get information of files recorded in a memory slot specified.
     * @return true if request accepted, false if failed.
     * @param dirHandle slot handle
     */
    protected final boolean getDirectoryObjectInfo(int dirHandle) {
        // Same pattern with state 105, which sends the directory-list reply down a different path
        // from getDirectoryList: the directories are reversed, their object counts requested, and
        // one object info per non-empty directory posted as 127 until 105 ends the pass.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 105;

                // Posts 132 and empties the info list before sending, so handlers start from an
                // empty list.
                clearDirectoryObjectInfos();

                int ret = mPtpRequest.reqGetDirectoryList(dirHandle);
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 105;
            mTmpDirectoryHandle = dirHandle;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Get the handles of thumbnail images.
     * @return true if the request accepted, false if failed.
     */
    protected final boolean getThumbnailHandles() {
        // Starts thumbnail collection under state 140: slot list, then for slot 1 and then slot 2
        // its directory list, a first-and-last sort check, each directory's image list with its
        // own sort check, and finally the bad-file check that posts 148. Every step after the
        // first is sent from responseResult.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 140;
                int ret = mPtpRequest.reqGetSlotList();
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 140;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Start live view streaming.
     * @param mode live view image mode
     * @return true if request accepted, false if request failed.
     */
    protected final boolean startLiveViewImage(int mode) {
        // The idle path sends without setting a state; during opening it queues 111 with the mode.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                int ret = mPtpRequest.reqStartLiveViewImage(mode);
                if (ret == 1) {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 111;
            mTmpLiveViewImgMode = mode;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Returns an unfinished thumbnail request (144 or 106) to idle; other states are left alone,
     * and true is returned in every case.
     */
    protected final boolean resetThumbnailState() {
        if (mPtpRequestState == 144
                || mPtpRequestState == 106) {
            mPtpRequestState = 100;
        }
        return true;
    }

    /**
     * Get connection type.
     * @return Bluetooth，Wi-Fi
     */
    public ConnectionType getConnectionType() {
        return mConnectionType;
    }

    /**
     * Get slot list.
     * @return true if request got accepted, false if failed
     */
    protected final boolean getSlotList() {
        // Same pattern with state 103; outside state 140 the slot-list reply is posted as 103.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 103;
                int ret = mPtpRequest.reqGetSlotList();
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 103;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Request to cancel select image.
     * @return true if request got accepted, false if failed.
     */
    protected final boolean cancelSelectImageTransfer() {
        // Same pattern with state 108.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 108;
                if (mPtpRequest.reqCancelSelectImageTransfer() != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 108;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Get device status.
     * @return true if request got accepted, false if failed.
     */
    protected final boolean getDscCondition() {
        // Same pattern with state 109.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 109;
                int ret = mPtpRequest.reqGetDscCondition();
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 109;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Start live view.
     * @return true if accepted, false otherwise.
     */
    protected final boolean startLiveView() {
        // Same pattern with state 110.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 110;
                int ret = mPtpRequest.reqStartLiveView();
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 110;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Request to check release condition.
     * @return true if request got accepted, false if failed.
     */
    protected final boolean checkReleaseMode() {
        // Same pattern with state 149.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 149;
                if (mPtpRequest.reqCheckReleaseMode() != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 149;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Check if zoom is supported.
     * @return <code>true</code> if zoom is supported, <code>false</code> otherwise.
     */
    protected final boolean supportsZoom() {
        return mPtpRequest.checkSupportZoom();
    }

    /**
     * Pause LiveView streaming.
     * @return true if request got accepted, false if failed.
     */
    protected final boolean pauseLiveViewImage() {
        // The idle path sends without setting a state; during opening it queues 116.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                int ret = mPtpRequest.reqPauseLiveViewImage();
                if (ret == 1) {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 116;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Called from library to notify an event.
     * @param eventID <code>NkLEventCode</code>
     * @param data Any additional object, null, when not provided from library.
     */
    public void notifyResult(NkLEventCode eventID, Object data) {
        // Relays unsolicited library events to the handlers as codes 10001 to 10013 with the event
        // data; only the disconnect and added-object events change anything here.
        switch (eventID) {
            case NKL_NOTIFY_DISCONNECT:
                mIsSessionOpened = false;
                mPtpRequestState = 100;
                notifyHandlersWithData(10001, data);
                break;

            case NKL_NOTIFY_EXTERNAL_DC_IN:
                notifyHandlersWithData(10002, data);
                break;
            case NKL_NOTIFY_BATTERY_REMAINING:
                notifyHandlersWithData(10003, data);
                break;
            case NKL_NOTIFY_EXCEED_TEMPERATURE:
                notifyHandlersWithData(10004, data);
                break;
            case NKL_NOTIFY_LIVE_VIEW_STATUS:
                notifyHandlersWithData(10005, data);
                break;
            case NKL_NOTIFY_ADD_OBJECT:
                // Added objects are handled only while camera mode 1 is recorded; in other modes
                // the event is dropped and nothing is posted.
                if (1 == mTmpCameraMode) {
                    NkLAddObject addObj = (NkLAddObject) data;
                    if (null != addObj) {
                        NkLObjectInfo objInf = addObj.getObjectInfo();
                        if (null != objInf) {
                            int fmt = objInf.getObjectFormat();
                            // These two formats get no transfer-mode entry, but the event is still
                            // posted.
                            if ((fmt != 12288) && (fmt != 14349)) {
                                ArrayList<Object> listInfo = new ArrayList<Object>();
                                listInfo.add(addObj.getObjectInfo());
                                listInfo.add(NkLImageInfo.NKL_TRANSFER_MODE.NKL_REMOTE);
                                // Keyed by the handle number, like the entries getImage makes.
                                mTransferModeInfo.put(addObj.getObjectHandle().getHandle(), listInfo);
                            }
                            notifyHandlersWithData(10006, data);
                        }
                    }
                }
                break;
            case NKL_NOTIFY_SAVE_IMAGE_TRANSFER:
                notifyHandlersWithData(10007, data);
                break;
            case NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER:
                notifyHandlersWithData(10008, data);
                break;
            case NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE:
                notifyHandlersWithData(10009, data);
                break;
            case NOTIFY_START_TRANSFER:
                notifyHandlersWithData(10010, data);
                break;
            case NOTIFY_END_TRANSFER:
                notifyHandlersWithData(10011, data);
                break;
            case NKL_NOTIFY_STORE_REMOVED:
                notifyHandlersWithData(10012, data);
                break;
            case NKL_NOTIFY_LIVE_VIEW_POWER_OFF:
                notifyHandlersWithData(10013, data);
                break;
            default:
                break;
        }
    }

    /**
     * Needs only an open session: it ignores the request state and has no queued path.
     */
    protected final boolean stopLiveViewImage() {
        boolean bRet = false;
        if (mIsSessionOpened) {
            int ret = mPtpRequest.reqStopLiveViewImage();
            if (ret == 1) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * The idle path sends without setting a state; during opening it queues 118.
     */
    protected final boolean restartLiveViewImage() {
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                int ret = mPtpRequest.reqRestartLiveViewImage();
                if (ret == 1) {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 118;
            bRet = true;
        }
        return bRet;
    }

    /**
     * Request to terminate capture.
     * @return true if request got accepted, false if failed.
     */
    protected final boolean terminateCapture() {
        // Same pattern with state 150.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 150;
                if (mPtpRequest.reqTerminateCapture() != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 150;
            bRet = true;
        }
        return bRet;
    }

    protected final Date getLastUpdateDate() {

        // Opens the last-update database before reading.
        mNkLDatabase.openDb(mContext, "nkl_last_update_date.db");
        return mNkLDatabase.getLastUpdateDate();
    }

    public boolean reqConnectBT(
            BluetoothDevice mDevice,
            int mProfile,
            int mMajor,
            byte[] mArray) {

        // Connects only from idle. State 122 is set before the call so that requests made during
        // connection are queued for replay, and NKL_RES_CONNECT then goes on to init and session
        // open. Returns false and keeps the state when there is no LAN connection.
        boolean result = false;
        if(mPtpRequestState == 100){

            NkLLanConnection lanconnection = NkLPTPCamera.getInstance().getLanConnection();
            if (null != lanconnection) {
                mPtpRequestState = 122;
                lanconnection.reqConnectBT(mCameraModel.getResponse(), mDevice, mProfile, mMajor, mArray);

                result = true;
            }
        }
        return result;
    }

    /** reqConnectWiFi
    *
    */
    public boolean reqConnectWiFi() {
        // Starts like reqConnectBT, but first waits for the DHCP server address, which is used as
        // the camera's address.
        boolean result = false;
        if(mPtpRequestState == 100) {

            NkLLanConnection lanconnection = NkLPTPCamera.getInstance().getLanConnection();
            if (null != lanconnection) {
                mPtpRequestState = 122;

                //get wifi manager
                WifiManager manager =
                        (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                // DhcpInfo keeps an IPv4 address with its first octet in the lowest byte.
                int ipl = manager.getDhcpInfo().serverAddress;
                int[] ips = new int[4];
                int cnt = 0;
                // The loop below runs while the address is zero, or reads 127 in its low byte and
                // fewer than MAXRETRY retries are used; it breaks as soon as a nonzero address not
                // made only of 127s is read, and its pass counter stops it after 16 passes.
                int retryCount = 0;
                // wait until the DHCP server address is valid
                while (ipl == 0 || ((ipl & 0x000000ff) == 127 && retryCount < MAXRETRY)) {
                    // sleep
                    try {
                        Thread.sleep(RETRYINTERVAL);
                    } catch (InterruptedException e) {
                        NkLExceptionUtil.log(TAG, e);
                    }

                    DhcpInfo dhcp = manager.getDhcpInfo();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        NkLExceptionUtil.log(TAG, e);
                    }

                    ipl = dhcp.serverAddress;
                    // Bytes are taken highest first, so ips[3] is the lowest byte, the first
                    // octet.
                    ips[0] = (ipl >>> 24);
                    ips[1] = (ipl >> 16 & 0xFF);
                    ips[2] = (ipl >> 8 & 0xFF);
                    ips[3] = (ipl & 0xFF);
                    if ((ips[0] != 0 || ips[1] != 0 || ips[2] != 0 || ips[3] != 0)
                            && !(ips[0] == 127 && ips[1] == 127 && ips[2] == 127 && ips[3] == 127)) {
                        break;
                    }
                    retryCount++;
                    if (++cnt > 15) {
                        break;
                    }
                }

                //ip address translation for camera library
                int address = ((ipl & 0xFF)<<24) |
                        ((ipl >> 8 & 0xFF) << 16) |
                        ((ipl >> 16 & 0xFF) << 8) |
                        ((ipl >>> 24));

                // The swap above moves the first octet to the highest byte, which this format
                // prints first; masking each shift with 0xFF keeps a negative int from printing
                // sign bits. Example: ipl 0x0101A8C0 gives address 0xC0A80101, printed as
                // 192.168.1.1.
                String port = String.format("%d.%d.%d.%d",((address>>24)&0xFF),((address>>16)&0xFF),
                        ((address>>8)&0xFF),((address>>0)&0xFF));
                // A fixed GUID is sent as this client's identity; the overload below takes it from
                // the caller.
                UUID guid = UUID.fromString("00112233-4455-6677-8899-AABBCCDDEEFF");

                // 15740 is the PTP/IP port
                lanconnection.reqConnectWiFi(mCameraModel.getResponse(), port, 15740, guid, "iOS Device");
                result = true;
            }
        }
        return result;
    }


    /** reqConnectWiFi
     *
     */
    public boolean reqConnectWiFi(String strguid) {
        // Reads the server address once, with no wait, and formats it lowest byte first, giving
        // the same dotted text as the conversion in the overload above.
        boolean result = false;
        if(mPtpRequestState == 100) {

            NkLLanConnection lanconnection = NkLPTPCamera.getInstance().getLanConnection();
            if (null != lanconnection) {
                mPtpRequestState = 122;

                //get wifi manager
                WifiManager manager =
                        (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                DhcpInfo dhcp = manager.getDhcpInfo();
                int ipl = dhcp.serverAddress;

                //ip address translation for camera library
                String port =
                        String.format("%d.%d.%d.%d", (ipl & 0xFF), (ipl >> 8 & 0xFF), (ipl >> 16 & 0xFF), (ipl >>> 24));
                // UUID.fromString throws IllegalArgumentException for text that is not a UUID,
                // after the state has already been set to 122.
                UUID guid = UUID.fromString(strguid);


                lanconnection.reqConnectWiFi(mCameraModel.getResponse(), port, 15740, guid, "iOS Device");
                result = true;
            }
        }
        return result;
    }

    /**
     * Sends regardless of state; NKL_RES_DISCONNECT then clears the session flag, returns to idle
     * and posts 146.
     */
    public boolean reqDisconnect() {

        boolean result = false;
        NkLLanConnection lanconnection = NkLPTPCamera.getInstance().getLanConnection();
        if (null != lanconnection) {
            lanconnection.reqDisconnect(mCameraModel.getResponse());
            result = true;
        }

        return result;
    }

    /** check registration result of CLM
    *
    */
    public boolean reqGetCLMregistrationResult(String camera_name) {

         // Each database accessor from here on opens the authentication file before its call.
         mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
         return mNkLDatabase.reqGetCLMregistrationResult(camera_name);
    }

    /** Get registered results of CLM
    *
    */
    public List<String> reqGetCLMregistrationResults() {

        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        return mNkLDatabase.reqGetCLMregistrationResults();
    }

    /** Get ObjectInfo
    *
    */
    public NkLObjectInfo reqGetCachedObjectInfo(NkLObjectHandle handle) {
        // Uses the cached info when present; otherwise calls the blocking getObjectInfo, which
        // caches a non-null result.
        NkLObjectInfo ret = mObjectInfos.get(Integer.valueOf(handle.getHandle()));
        if (null == ret) {
            ret = getObjectInfo(handle);
        }
        return ret;
    }

    /** Get cameraNameList
     *
     */
    public List<String> reqGetCameraNameList() {

        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        return mNkLDatabase.reqGetCameraNameList();
    }

    /** Get ModelNumber
    *
    */
    public String reqGetProductModelNumber( String camera_name ) {

        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        return mNkLDatabase.reqGetProductModelNumber( camera_name );
    }

    /** Get serial number
    *
    */
    public String reqGetProductSerialNumber( String camera_name ) {

        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        return mNkLDatabase.reqGetProductSerialNumber( camera_name );
    }

    /** confirm connect Bluetooth
    *
    */
    public boolean reqIsConnectedBT() {
        // False when there is no LAN connection.
        boolean result = false;
        NkLLanConnection lanconnection = NkLPTPCamera.getInstance().getLanConnection();
        if (null != lanconnection) {
            result = lanconnection.isConnectedBT();
        }
        return result;
    }

    public boolean reqIsConnectedWiFi() {
        boolean result = false;
        NkLLanConnection lanconnection = NkLPTPCamera.getInstance().getLanConnection();
        if (null != lanconnection) {
            result = lanconnection.isConnectedWiFi();
        }

        return result;
    }

    public boolean reqSaveStorage(final NkLImageObject nkImageObject, final NkLObjectHandle file, final int mode) {
        // Saving runs on a new thread per call, so true only means the thread was started, not
        // that anything was saved.
        Thread thread = new Thread(new SaveReceivedImageTask(this, file, mode, nkImageObject));

        thread.start();
        return true;
    }

    /** save movie on a worker thread.
    **/
    public boolean reqSaveStorageForMovie(final String fileName, final NkLObjectHandle handle) {
        Thread thread = new Thread(new SaveReceivedMovieTask(this, handle, fileName));

        thread.start();
        return true;
    }

    /** Progress of saving a received file; nothing is done with it. */
    final void onTransferingProcess(int percent) {
    }

    /** A received file was saved (result 1) or not (0): the request is over. */
    final void onReceivedImageSucceed(int msgWhat, int result, NkLObjectHandle handle) {
        // Any result but 1 marks the image failed, which makes later NKL_RES_GET_IMAGE replies end
        // their request at once.
        mIsImageFailed = (result != 1);
        mPtpRequestState = 100;
        notifyHandlers(msgWhat, result, handle);
    }

    /** The file was saved while no received image was pending: the request is over. */
    final void onPostViewStop(boolean stopped) {
        // stopped is not read; the state goes idle either way.
        mPtpRequestState = 100;
    }

    /** The current PTP request state (100 is idle). */
    public int getControllerState() {
        // Same value as getRequestState.
        return mPtpRequestState;
    }

    /** True when the camera is registered (has an LSS entry). */
    public boolean isCameraModel(String cameraName) {
        return cameraName != null && hasLssEntry(cameraName);
    }

    /** Date of the last firmware information check, kept in the preferences. */
    public void setFirmwareCheckDate(Date date) {
        // Stored as epoch milliseconds under a fixed key.
        NkLPreferences.Editor editor = new NkLPreferences(mContext, "admiral").edit();
        editor.putLong("key_firmware_check_date", date.getTime());
        editor.apply();
    }

    /** The last firmware information check; the epoch when there was none. */
    public Date getLatestDetectDate() {
        return new Date(new NkLPreferences(mContext, "admiral").getLong("key_firmware_check_date", 0L));
    }

    /** set CLM registration results
     *
    */
    public void reqSetCLMregistrationResult(String camera_name, boolean result) {

        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        mNkLDatabase.reqSetCLMregistrationResult(camera_name, result);
    }

    /** set model name
    *
    */
    public void reqSetProductModelNumber(String camera_name, String model_name ) {

        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        mNkLDatabase.reqSetProductModelNumber(camera_name, model_name );
    }

    /** SetProductSerialNumber
    *
    */
    public void reqSetProductSerialNumber(String camera_name, String sirial_number ) {

        mNkLDatabase.openDb(mContext, "nkl_lss_authentication.db");
        mNkLDatabase.reqSetProductSerialNumber(camera_name, sirial_number );
    }

    /** resizeImage
    *
    **/
    public NkLImageObject resizeImage( NkLImageObject imgObj,int type) {
        // Decodes the image, scales it by type and re-encodes it as JPEG at quality 100; returns
        // null when the bytes do not decode or type is neither 1 nor 2. It also clears the
        // received and failed image flags.
        NkLImageObject resize_imgObj = null;

        mIsImageRcvd = false;
        mIsImageFailed = false;

            //get large pictures
            byte[] data = imgObj.getByteObject();
            Bitmap image = null;
            BitmapFactory.Options option = new BitmapFactory.Options();
            // Decoding with default options loads the full-size image into memory.
            image = BitmapFactory.decodeByteArray(data, 0, data.length, option);
            byte[] byteData = null;

            if (null == image) {
                return resize_imgObj;
            }

            // scaling
            if (type == 1) {  // 700 pixels wide, aspect ratio kept
                // Width is fixed at 700 and height scaled to keep the aspect ratio. Example:
                // 4000x3000 gives scale 0.175 and 700x525; 3000x4000 gives 700x933 after
                // truncation.
                int width = image.getWidth();
                int height = image.getHeight();
                float scale = (float) 700 / (float) width;
                width = 700;
                height = (int) (height * scale);
                // With filtering off the scaling samples nearest pixels.
                image = Bitmap.createScaledBitmap(image, width, height, false);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byteData = null;
                if (image != null) {
                    //get stream
                    image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byteData = baos.toByteArray();
                }
                resize_imgObj = new NkLImageObject(byteData);

            } else if (type == 2) { // 1920x1080
                // Type 2 stretches to exactly 1920x1080, so an image of another aspect ratio is
                // distorted.
                int width = 1920;
                int height = 1080;

                image = Bitmap.createScaledBitmap(image, width, height, false);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byteData = null;
                if (image != null) {
                    image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byteData = baos.toByteArray();
                }
                resize_imgObj = new NkLImageObject(byteData);

            } else {
                return resize_imgObj;
            }
            return resize_imgObj;
    }


  /** a response to a camera library request.
   *@eventID id
   *@result
   *@reply
  **/
    public void responseResult(final NkLEventCode eventID, final int result, final Object reply) {

        // Entry point for the library's replies: the event picks the case, and for shared events
        // such as object info or directory lists mPtpRequestState picks the flow the reply belongs
        // to. Most finished requests return the state to 100 and post their code with the result
        // and reply.
        switch (eventID) {
            case NKL_RES_CONNECT:

                if (result == 1) {

                    // Bluetooth is checked first, so when both links report connected the type is
                    // BLUETOOTH.
                    if (reqIsConnectedBT()) {
                        setConnectionType(ConnectionType.BLUETOOTH);
                    } else if (reqIsConnectedWiFi()) {
                        setConnectionType(ConnectionType.WI_FI);
                    } else {
                        setConnectionType(ConnectionType.NONE);
                    }

                    // A session flag still set from before skips init: openSession then either
                    // confirms the library's session at once or sends a new open.
                    if(mIsSessionOpened){
                        openSession();
                    } else {
                        // Init is sent only while still in connect state 122 and with the
                        // connection reporting itself connected; its reply opens the session.
                        if (mPtpRequestState == 122 &&
                                NkLPTPCamera.getInstance().getLanConnection().isConnected()) {
                            int ret = mPtpRequest.reqInit();

                            if( ret != 1 ){
                                // Going to 100 first lets openSession accept the call and set 122
                                // again.
                                mPtpRequestState = 100;

                                // fall back to opening the session directly
                                openSession();
                            }
                        }
                    }
                } else {

                    // A failed connect is posted with the open-session code 122, so handlers
                    // waiting for the session learn of it the same way as a failed open.
                    setConnectionType( ConnectionType.NONE);

                    mPtpRequestState = 100;
                    notifyHandlers(122, result, reply);
                }
                break;
            case NKL_RES_DISCONNECT:
                // Same effect as the disconnect event, but posted as 146 with the reply.
                mIsSessionOpened = false;
                mPtpRequestState = 100;
                notifyHandlers(146, result, reply);
                break;
            case NKL_RES_INIT:

                if (result == 1) {

                    // After a successful init the session is opened; a failure ends the connection
                    // attempt and is posted as 122.
                    openSession();

                } else {
                    mPtpRequestState = 100;
                    notifyHandlers(122, result, reply);
                }
                break;

            case NKL_RES_OPEN_SESSION:
                // The session is marked open only on success, and the state set to 100 before the
                // queued request is replayed. Without this, the replayed method would see state 122
                // and queue itself again; after a failed open it sees the session closed and sends
                // nothing.
                mIsSessionOpened = (result == 1);
                mPtpRequestState = 100;
                // Posted before the replay, so handlers receive the open result ahead of any
                // message from the replayed request.
                notifyHandlers(122, result, reply);

                // run the request that was queued while the session was opening
                switch (mPtpRequestStateTmp) {
                    // Each replay calls the public request method again with the stored arguments:
                    // from idle with the session open it sends, otherwise it returns false. Codes
                    // not listed, such as 100 when nothing was queued, do nothing.
                    case 102:
                        changeCameraMode(mTmpCameraMode);
                        break;
                    case 103:
                        getSlotList();
                        break;
                    case 104:
                        getDirectoryList(mTmpDirectoryHandle);
                        break;
                    case 105:
                        getDirectoryObjectInfo(mTmpDirectoryHandle);
                        break;
                    case 106:
                        getLargeThumbnail(mTmpImageHandle);
                        break;
                    case 107:
                        startSelectImageTransfer(mTmpSelectImageHandles, mTmpWhich);
                        break;
                    case 108:
                        cancelSelectImageTransfer();
                        break;
                    case 109:
                        getDscCondition();
                        break;
                    case 110:
                        startLiveView();
                        break;
                    case 111:
                        startLiveViewImage(mTmpLiveViewImgMode);
                        break;
                    case 112:
                        executeRelease(mTmpWhich, mTmpShootType);
                        break;
                    case 113:
                        changeAfArea(mTmpAfX, mTmpAfY);
                        break;
                    case 114:
                        changeAfMode(mTmpAfMode);
                        break;
                    case 115:
                        changeZoomRatio(mTmpWhich, mTmpZoomVale);
                        break;
                    case 116:
                        pauseLiveViewImage();
                        break;
                    case 117:
                        stopLiveViewImage();
                        break;
                    case 118:
                        restartLiveViewImage();
                        break;
                    case 120:
                        getDscInfo();
                        break;
                    case 121:
                        getImage(mTmpPosImgIdx, mTmpImageHandle, mTmpWhich, mTmpTransferMode);
                        break;
                    case 123:
                        getImageList(mTmpImageHandle);
                        break;
                    case 137:
                        startTransfer();
                        break;
                    case 138:
                        endTransfer();
                        break;
                    case 140:
                        getThumbnailHandles();
                        break;
                    default:
                        break;
                }
                // the queued request runs once; a later session open does not replay it
                mPtpRequestStateTmp = 100;
                break;
            // These cases, except END_LIVE_VIEW, each end a one-step request: idle again, and the
            // request's own code is posted with the result and reply.
            case NKL_RES_CLOSE_SESSION:
                mPtpRequestState = 100;
                notifyHandlers(145, result, reply);
                break;
            case NKL_RES_CHANGE_CAMERA_MODE:
                mPtpRequestState = 100;
                notifyHandlers(102, result, reply);
                break;
            case NKL_RES_CHECK_RELEASE_MODE:
                mPtpRequestState = 100;
                notifyHandlers(149, result, reply);
                break;
            case NKL_RES_GET_DSC_INFO:
                mPtpRequestState = 100;
                notifyHandlers(120, result, reply);
                break;
            case NKL_RES_START_LIVE_VIEW:
                mPtpRequestState = 100;
                notifyHandlers(110, result, reply);
                break;
            // Ending live view always asks the camera to go back to mode 0. The state is left
            // unchanged here, and the response to that mode change sets it back to idle; if the
            // mode change cannot be sent, the state goes back to idle here.
            case NKL_RES_END_LIVE_VIEW:
                notifyHandlers(119, result, reply);
                final int retmode = mPtpRequest.reqChangeCameraMode(0);
                if(retmode != 1){
                    mPtpRequestState = 100;
                    new StringBuilder("[IN] NKL_RES_END_LIVE_VIEW after reqChangeCameraMode ret=").append(retmode);
                }
                else{
                    // Recording mode 0 stops notifyResult from recording added objects, which it
                    // does only in mode 1.
                    mTmpCameraMode = 0;
                }
                break;
            case NKL_RES_EXECUTE_RELEASE:
                mPtpRequestState = 100;
                notifyHandlers(112, result, reply);
                break;
            case NKL_RES_CHANGE_AF_AREA:
                mPtpRequestState = 100;
                notifyHandlers(113, result, reply);
                break;
            case NKL_RES_CHANGE_AF_MODE:
                mPtpRequestState = 100;
                notifyHandlers(114, result, reply);
                break;
            case NKL_RES_CHANGE_ZOOM_RATIO:
                mPtpRequestState = 100;
                notifyHandlers(115, result, reply);
                break;
            case NKL_RES_TERMINATE_CAPTURE:
                mPtpRequestState = 100;
                notifyHandlers(150, result, reply);
                break;
            case NKL_RES_GET_SLOT_LIST: {
                // The walk flags and the sort pair are reset on every slot-list reply, even
                // outside state 140.
                isSlot1 = false;
                isSlot2 = false;
                isConfirmDirectoryInfoGetting = false;
                mSortCheckCount = 0;
                mObjectInfo1 = null;
                mObjectInfo2 = null;
                // Only inside thumbnail collection does this reply start the slot walk; otherwise
                // it answers getSlotList as 103.
                if (mPtpRequestState == 140) {
                    mSlotList.clear();
                    isSlot1 = false;
                    isSlot2 = false;
                    List<Integer> slotList;
                    if (reply instanceof ArrayList) {
                        ArrayList<?> list = (ArrayList<?>) reply;
                        // A camera reporting no slots ends the collection at once with 148 and
                        // result 1.
                        if (list != null && list.size() == 0) {
                            mPtpRequestState = 100;
                            notifyHandlers(148, 1, null);
                            break;
                        }
                        slotList = new ArrayList<>();
                        // Entries that are not Integer are skipped.
                        for (Object obj : list) {
                            if (obj instanceof Integer) {
                                slotList.add((Integer) obj);
                            }
                        }
                    } else {
                        slotList = null;
                    }
                    // slot 1
                    if (slotList != null && ( (slotList.size() == 1 && slotList.get(0) == 65537)
                            || (slotList.size() == 2 && slotList.get(0) == 65537))) {

                        // Slot 1 is taken when the first id is 65537 and there are one or two ids,
                        // and its directory list is requested first.
                        if ((slotList.size() == 1 && slotList.get(0) == 65537)
                                || (slotList.size() == 2 && slotList.get(0) == 65537)) {
                            mSlotList.add(slotList.get(0));
                        } else if ((slotList.size() == 2 && slotList.get(1) == 65537)) {
                            mSlotList.add(slotList.get(1));
                        }
                        isSlot1 = true;
                        // A refused send ends the collection with 148.
                        if (mPtpRequest.reqGetDirectoryList(65537) != 1) {
                            mPtpRequestState = 100;
                            notifyHandlers(148, 1, null);
                        }
                    }
                    // slot 2
                    if (slotList != null && ( (slotList.size() == 1 && slotList.get(0) == 131073)
                            || (slotList.size() == 2 && slotList.get(1) == 131073))) {
                        // Slot 2 is taken when 131073 is the only id or the second of two.
                        // Example: [65537, 131073] gives mSlotList [65537, 131073] with slot 1
                        // walked first; [131073] gives mSlotList [131073] and the walk starts on
                        // slot 2.
                        if ((slotList.size() == 1 && slotList.get(0) == 131073)) {
                            mSlotList.add(slotList.get(0));
                        } else if ((slotList.size() == 2 && slotList.get(1) == 131073)) {
                            mSlotList.add(slotList.get(1));
                        }
                        // With slot 1 already being walked, slot 2 is only recorded in mSlotList
                        // for later.
                        if (!isSlot1) {
                            isSlot2 = true;
                            if (mPtpRequest.reqGetDirectoryList(131073) != 1) {
                                mPtpRequestState = 100;
                                notifyHandlers(148, 1, null);
                            }
                        }
                    }
                } else {
                    mPtpRequestState = 100;
                    notifyHandlers(103, result, reply);
                }
                break;
            }
            // Object info replies are shared by several flows, so the state decides what each one
            // means.
            case NKL_RES_GET_OBJECT_INFO:
                switch (mPtpRequestState) {
                    case 105:
                        // Counted and stored even on failure, with null in the list, so positions
                        // stay in step with the requests.
                        mObjectInfoIndex++;
                        if (result == 1) {
                            notifyHandlersWithData(127, reply);
                            mDirectoryObjectInfo.add((NkLObjectInfo) reply);
                        } else {
                            notifyHandlersWithData(127, null);
                            mDirectoryObjectInfo.add(null);
                        }
                        // The pass ends when as many replies have arrived as directories held
                        // objects; 105 is posted with the last reply's result.
                        if (mObjectInfoIndex == mGetObjectNum) {
                            mObjectInfoIndex++;
                            mPtpRequestState = 100;
                            notifyHandlers(105, result, null);
                        }
                        break;
                    case 123:
                        // the first and last infos decide the sort order
                        mSortCheckCount++;
                        // The first of the two replies requested by the state 123 image-list
                        // branch is held; the second decides the order.
                        if (mSortCheckCount == 1) {
                            mObjectInfo1 = (NkLObjectInfo) reply;
                            break;
                        }
                        mSortCheckCount = 0;
                        mObjectInfo2 = (NkLObjectInfo) reply;
                        if (null != mObjectInfo1 && null != mObjectInfo2) {
                            // compareTo below 0 means the first image is dated earlier than the
                            // last, and the list is reversed so the later end comes first.
                            if (mObjectInfo1.getModificationDate().compareTo(mObjectInfo2.getModificationDate()) < 0) {
                                Collections.reverse(mThumbnailHandle);
                            }
                        }
                        // Posts the sorted list as 129, then 141, and starts the bad-file check,
                        // which moves the state to 147.
                        notifyHandlersWithData(129, mThumbnailHandle);
                        notifyHandlers(141, result, null);
                        checkBadFiles();
                        break;
                    case 124:
                        // Hands the info to the blocked getObjectInfo; notify must be called while
                        // holding the monitor.
                        mObjectInfo = (NkLObjectInfo) reply;
                        synchronized (mLockBt) {
                            mLockBt.notify();
                        }
                        break;
                    case 140:

                        // True: this pair is the first and last image of a directory; false (the
                        // outer else): the first and last directory of the slot.
                        if (isConfirmDirectoryInfoGetting) {
                            if (isSlot1) {
                                mSortCheckCount++;
                                if (mSortCheckCount == 1) {    // first of the pair
                                    mObjectInfo1 = (NkLObjectInfo) reply;
                                } else {
                                    // A failed second reply ends the whole collection with 148.
                                    if (result != 1) {
                                        mPtpRequestState = 100;
                                        notifyHandlers(148, result, null);
                                        break;
                                    }
                                    mSortCheckCount = 0;
                                    isConfirmDirectoryInfoGetting = false;
                                    mObjectInfo2 = (NkLObjectInfo) reply;
                                    if (null != mObjectInfo1 && null != mObjectInfo2) {
                                        if (mObjectInfo1.getModificationDate().compareTo(mObjectInfo2.getModificationDate()) < 0) {
                                            // Same date rule as state 123: reversed when the first
                                            // image is the earlier one.
                                            Collections.reverse(mImageHandleList);
                                        }
                                    }

                                    notifyHandlersWithData(130, mImageHandleList);
                                    // Slot 1 images go to mThumbnailHandle and slot 2 images to
                                    // mThumbnailHandle2Slot; checkBadFiles merges them.
                                    mThumbnailHandle.addAll(mImageHandleList);

                                    // repeat for next element
                                    if (mDirectoryIndex < mDirectoryNum) {
                                        // With directories left in the slot, the next image list
                                        // is requested; a refused send ends with 141 and result 0
                                        // and checks what has been gathered.
                                        int ret = mPtpRequest.reqGetImageList(mDirectoryHandle.get(mDirectoryIndex));
                                        if (ret != 1) {
                                            notifyHandlers(141, 0, null);
                                            checkBadFiles();
                                        }
                                    } else {
                                        // Slot 1 finished: move to the second recorded slot if
                                        // there is one, otherwise finish.
                                        isSlot1 = false;
                                        ++mDirectoryIndex;
                                        if (mSlotList.size() > 1) {
                                            isSlot2 = true;
                                            if (mPtpRequest.reqGetDirectoryList(mSlotList.get(1)) != 1) {
                                                mPtpRequestState = 100;
                                                notifyHandlers(148, 1, null);
                                            }
                                        } else {
                                            notifyHandlers(141, result, null);
                                            checkBadFiles();
                                        }
                                    }
                                }
                            } else if (isSlot2) {
                                mSortCheckCount++;
                                if (mSortCheckCount == 1) {    // first of the pair
                                    mObjectInfo1 = (NkLObjectInfo) reply;
                                } else {
                                    if (result != 1) {
                                        mPtpRequestState = 100;
                                        notifyHandlers(148, result, null);
                                        break;
                                    }
                                    mSortCheckCount = 0;
                                    isConfirmDirectoryInfoGetting = false;
                                    mObjectInfo2 = (NkLObjectInfo) reply;
                                    if (null != mObjectInfo1 && null != mObjectInfo2) {
                                        if (mObjectInfo1.getModificationDate().compareTo(mObjectInfo2.getModificationDate()) < 0) {
                                            Collections.reverse(mImageHandleList);
                                        }
                                    }
                                    notifyHandlersWithData(130, mImageHandleList);

                                    // Slot 2 images are kept apart until checkBadFiles appends
                                    // them after slot 1's.
                                    mThumbnailHandle2Slot.addAll(mImageHandleList);
                                    if (mDirectoryIndex < mDirectoryNum) {

                                        int ret = mPtpRequest.reqGetImageList(mDirectoryHandle.get(mDirectoryIndex));
                                        if (ret != 1) {
                                            notifyHandlers(141, 0, null);
                                            checkBadFiles();
                                        }
                                    } else {
                                        // Slot 2 is the last slot, so finishing its directories
                                        // finishes the collection.
                                        ++mDirectoryIndex;
                                        notifyHandlers(141, result, null);
                                        checkBadFiles();
                                    }
                                }
                            }

                        } else {
                            // sort order of the directories in the slot
                            mSortCheckCount++;
                            if (mSortCheckCount == 1) {    // first of the pair
                                mObjectInfo1 = (NkLObjectInfo) reply;
                            } else {
                                if (result != 1) {
                                    mPtpRequestState = 100;
                                    notifyHandlers(148, result, null);
                                    break;
                                }
                                mSortCheckCount = 0;
                                // Directory walking restarts at the first directory after the
                                // sort.
                                mDirectoryIndex = 0;
                                mObjectInfo2 = (NkLObjectInfo) reply;
                                if (null != mObjectInfo1 && null != mObjectInfo2) {
                                    // Compares filenames: if the first directory's name sorts
                                    // before the last's, the list is reversed so names run from
                                    // highest to lowest.
                                    if (mObjectInfo1.getFilename().compareTo(mObjectInfo2.getFilename()) < 0) {
                                        Collections.reverse(mDirectoryHandle);
                                    }
                                }

                                // The first directory's image list continues the walk; its reply
                                // raises mDirectoryIndex.
                                int ret = mPtpRequest.reqGetImageList(mDirectoryHandle.get(mDirectoryIndex));
                                if (ret != 1) {
                                    notifyHandlers(141, 0, null);
                                    checkBadFiles();
                                }
                            }
                        }
                        break;
                    case 142:
                        mPtpRequestState = 100;
                        notifyHandlers(142, result, reply);
                        break;
                    case 144:
                        // On success the info is cached under mObjectNum, which getThumbnailInfo
                        // set; either way it is posted as 142.
                        mPtpRequestState = 100;
                        // save info
                        if (result == 1) {
                            mObjectInfos.put(Integer.valueOf(mObjectNum), (NkLObjectInfo) reply);
                        }
                        notifyHandlers(142, result, reply);
                        break;
                    // Bad file check. Responses are counted in arrival order, so index
                    // mBadFileCheckIndex-1 is taken to be the position in mThumbnailHandle of the
                    // handle that was asked about. Example: the third response has index 2. A failed
                    // response ends the check at once and the state goes back to idle.
                    case 147:
                        if (result != 1) {
                            mPtpRequestState = 100;
                            notifyHandlers(148, result, null);
                            break;
                        } else {
                            // Raised before use, so the reply just received is at position
                            // mBadFileCheckIndex-1.
                            mBadFileCheckIndex ++;

                            // Extract respond data
                            NkLObjectInfo objectInfo = (NkLObjectInfo) reply;

                            if (null != objectInfo){
                                int extension =  objectInfo.getObjectFormat();
                                // Two formats are always bad; three more are bad only while the
                                // check runs over Bluetooth.
                                if((extension == 12288) ||
                                    (extension == 14349) ||
                                    (mIsBadFileCheckBTConnected &&
                                    ( (extension == 12301) ||
                                    (extension == 12299) ||
                                    (extension == -18046) ))){
                                        // Front insertion keeps the list in descending order.
                                        mBadFileIndexs.add(0, Integer.valueOf(mBadFileCheckIndex-1));
                                        notifyHandlersWithData(147, Integer.valueOf(mBadFileCheckIndex-1));
                                }
                            }

                            // finishing to check
                            if(mIsBadFileCheckCancel || (mBadFileCheckIndex == mBadFileCheckNum)) {
                                // Reached on the reply that brings the count to the number of
                                // requests, or on the first reply after a failed send.
                                mBadFileCheckIndex ++;
                                // drop the bad files from the handle list
                                if (null != mBadFileIndexs && mBadFileIndexs.size() > 0) {
                                    ArrayList<NkLObjectHandle> handleListTmp = new ArrayList<NkLObjectHandle>();
                                    for (int i=0;i < mThumbnailHandle.size();i++){
                                        // contains(i) boxes i, so it tests for the value, not a
                                        // position in mBadFileIndexs. Example: five handles with
                                        // bad [3, 1] keep positions 0, 2 and 4.
                                        if (!mBadFileIndexs.contains(i)){
                                            handleListTmp.add(mThumbnailHandle.get(i));
                                        }
                                    }
                                    // A new list replaces the old one, so a list earlier posted as
                                    // 129 stays unfiltered.
                                    mThumbnailHandle = handleListTmp;
                                }

                                mPtpRequestState = 100;
                                // 148 with result 1 reports the end of the whole collection.
                                notifyHandlers(148, result, null);

                            }
                        }
                        break;
                    default:
                        break;
                }

                break;

            case NKL_RES_GET_THUMBNAIL:
                // Thumbnail replies are posted by the requesting state: 106 for a large thumbnail,
                // 143 for a small one; in other states the reply is dropped.
                switch (mPtpRequestState) {
                    case 106:
                        mPtpRequestState = 100;
                        if (null != reply) {
                            notifyHandlers(106, result, ((NkLThumbnail) reply).getImageObject());
                        } else {
                            notifyHandlers(106, result, null);
                        }
                        break;
                    case 144:
                        mPtpRequestState = 100;
                        if (null != reply) {
                            notifyHandlers(143, result, ((NkLThumbnail) reply).getImageObject());
                        } else {
                            notifyHandlers(143, result, null);
                        }
                        break;
                    default:
                        break;
                }
                break;


            case NKL_RES_GET_IMAGE:

                // once an image has failed, every further response completes the request
                if (mIsImageFailed) {
                    mPtpRequestState = 100;
                    notifyHandlers(121, result, reply);
                    break;
                }

                // A failed reply ends the request, posts 121, and marks failure so later replies
                // for this image end it too.
                if (result != 1) {
                    mPtpRequestState = 100;
                    notifyHandlers(121, result, reply);
                    mIsImageFailed = true;
                    break;
                }

                // Success only marks the image received; the state stays 121 and nothing is posted
                // here.
                mIsImageRcvd = true;
                break;
            case NKL_RES_GET_DSC_CONDITION:

                mPtpRequestState = 100;
                notifyHandlers(109, result, reply);
                break;
            case NKL_RES_GET_IMAGE_LIST:
                // Reset at every image-list reply; the state 140 branch sets a new list when the
                // reply is a list.
                mImageHandleList = null;

                switch (mPtpRequestState) {
                    case 123: { // thumbnail list
                        // Only NkLObjectHandle entries are kept; a reply that is not a list gives
                        // an empty list.
                        ArrayList<NkLObjectHandle> handleList = new ArrayList<NkLObjectHandle>();
                        if (reply instanceof ArrayList) {
                            ArrayList<?> list = (ArrayList<?>) reply;
                            for (Object obj : list) {
                                if (obj instanceof NkLObjectHandle) {
                                    handleList.add((NkLObjectHandle) obj);
                                }
                            }
                        }
                        mThumbnailHandle = handleList;

                        // With two or more images the first and last infos are requested to decide
                        // the order; if the first cannot be sent the second is not tried, and the
                        // check runs on the list as it is.
                        if (mThumbnailHandle.size() > 1) {
                            mSortCheckCount = 0;
                            if (mPtpRequest.reqGetObjectInfo(mThumbnailHandle.get(0)) != 1) {
                                notifyHandlers(141, 0, null);
                                checkBadFiles();
                            } else if (mPtpRequest.reqGetObjectInfo(mThumbnailHandle.get(mThumbnailHandle.size() - 1)) != 1) {
                                notifyHandlers(141, 0, null);
                                checkBadFiles();
                            }
                        } else {
                            // One image or none needs no sort; 129 carries the raw reply here, not
                            // mThumbnailHandle.
                            notifyHandlersWithData(129, reply);
                            notifyHandlers(141, result, null);
                            checkBadFiles();
                        }
                        break;
                    }
                    case 140: { // directory thumbnail
                        // Counts this directory as listed before its reply is read.
                        mDirectoryIndex++;
                        if (result == 1) {
                            // A successful reply that is not a list finishes the collection with
                            // what has been gathered.
                            if (reply == null || !(reply instanceof ArrayList)) {
                                notifyHandlers(141, result, null);
                                checkBadFiles();
                                break;
                            }
                            ArrayList<?> list = (ArrayList<?>) reply;
                            // A slot whose only directory is empty moves on to slot 2 if one is
                            // recorded, or ends with 148.
                            if (1 == mDirectoryNum && list.size() == 0) {
                                if (isSlot1) {
                                    if (mSlotList.size() > 1) {
                                        isSlot1 = false;
                                        isSlot2 = true;
                                        if (mPtpRequest.reqGetDirectoryList(mSlotList.get(1)) != 1) {
                                            mPtpRequestState = 100;
                                            notifyHandlers(148, 1, null);
                                        }
                                    } else {
                                        // could not get thumbnail from any slots
                                        mPtpRequestState = 100;
                                        notifyHandlers(148, result, null);
                                    }
                                } else {
                                    // could not get thumbnail from any slots
                                    mPtpRequestState = 100;
                                    notifyHandlers(148, result, null);
                                }
                            } else {
                                ArrayList<NkLObjectHandle> imageHandles = new ArrayList<NkLObjectHandle>();
                                for (Object obj : list) {
                                    if (obj instanceof NkLObjectHandle) {
                                        imageHandles.add((NkLObjectHandle) obj);
                                    }
                                }
                                mImageHandleList = imageHandles;

                                // The object info replies that follow now sort this directory's
                                // images.
                                isConfirmDirectoryInfoGetting = true;

                                if (mImageHandleList.size() > 1) {
                                    int ret = mPtpRequest.reqGetObjectInfo(mImageHandleList.get(0));
                                    if (ret != 1) {
                                        notifyHandlers(141, 0, null);
                                        checkBadFiles();
                                    } else if (mPtpRequest.reqGetObjectInfo(mImageHandleList.get(mImageHandleList.size() - 1)) != 1) {
                                        notifyHandlers(141, 0, null);
                                        checkBadFiles();
                                    }
                                } else {
                                    // One image or none: appended without a sort to the current
                                    // slot's list and posted as 130, then the walk goes on as it
                                    // does after a sort.
                                    if (isSlot1) {

                                        mThumbnailHandle.addAll(mImageHandleList);
                                    } else if (isSlot2) {
                                        mThumbnailHandle2Slot.addAll(mImageHandleList);

                                    }

                                    notifyHandlersWithData(130, reply);
                                    if (mDirectoryIndex < mDirectoryNum) {
                                        int ret = mPtpRequest.reqGetImageList(mDirectoryHandle.get(mDirectoryIndex));
                                        if (ret != 1) {
                                            notifyHandlers(141, 0, null);
                                            checkBadFiles();
                                        }
                                    } else {
                                        ++mDirectoryIndex;
                                        // After slot 1's last directory, slot 2 follows if it was
                                        // recorded; otherwise the collection finishes.
                                        if (isSlot1 && mSlotList.size() > 1) {
                                            isSlot1 = false;
                                            isSlot2 = true;
                                            if (mPtpRequest.reqGetDirectoryList(mSlotList.get(1)) != 1) {
                                                mPtpRequestState = 100;
                                                notifyHandlers(148, 1, null);
                                            }
                                        } else {
                                            notifyHandlers(141, result, null);
                                            checkBadFiles();
                                        }
                                    }

                                }
                            }
                        } else {
                            // A failed listing of a slot's single empty directory ends with 148
                            // and result 1; other failures finish with 141 and the failure code.
                            if (reply instanceof ArrayList) {
                                ArrayList<?> list = (ArrayList<?>) reply;
                                if (1 == mDirectoryNum && list != null && list.size() == 0) {
                                    mPtpRequestState = 100;
                                    notifyHandlers(148, 1, null);
                                } else {
                                    notifyHandlers(141, result, null);
                                    checkBadFiles();
                                }
                            } else {
                                notifyHandlers(141, result, null);
                                checkBadFiles();
                            }
                        }

                        break;
                    }
                    default:
                        break;
                }

                break;
            case NKL_RES_GET_DIRECTORY_LIST:
                switch (mPtpRequestState) {
                    case 105:
                        // On success the previous results are cleared and announced (132, 133) and
                        // the raw list posted as 126 before the handles are read.
                        if (result == 1) {
                            if (null != reply && (reply instanceof ArrayList)) {
                                clearDirectoryObjectInfos();
                                notifyHandlersWithData(133, null);
                                if (null != mDirectoryHandleTmp) {
                                    mDirectoryHandleTmp.clear();
                                }
                                notifyHandlersWithData(126, reply);

                                ArrayList<?> list = (ArrayList<?>) reply;
                                ArrayList<NkLObjectHandle> handleList = new ArrayList<NkLObjectHandle>();
                                for (Object obj : list) {
                                    if (obj instanceof NkLObjectHandle) {
                                       handleList.add((NkLObjectHandle) obj);
                                    }
                                }

                                mDirectoryHandle = handleList;
                                // Reversed without any check, unlike the filename comparison in
                                // state 140.
                                Collections.reverse(mDirectoryHandle);
                                // Counters for the count and info replies that follow start again
                                // at 0.
                                mNumObjectIndex = 0;
                                mGetObjectNum = 0;
                                mObjectInfoIndex = 0;
                                // confirm directory number
                                int cnt = mDirectoryHandle.size();
                                if (cnt == 0) {
                                    // stop process of getting object list
                                    mPtpRequestState = 100;
                                    notifyHandlers(105, result, null);
                                } else {
                                    // request object count of each directory
                                    for (int i = 0; i < cnt ; i++) {

                                        // Counts for all directories are requested at once; the
                                        // first refused send ends the pass with 105 and result 0.
                                        int ret = mPtpRequest.reqGetNumObject(mDirectoryHandle.get(i));
                                        if (ret != 1) {
                                            mPtpRequestState = 100;
                                            notifyHandlers(105, 0, null);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                mPtpRequestState = 100;
                                notifyHandlers(105, result, null);
                            }
                        } else {
                            mPtpRequestState = 100;
                            notifyHandlers(105, result, null);
                        }
                        break;
                    case 104: {

                        // Idle first, then the old handles are cleared (131), the raw reply posted
                        // (126), the new list stored and 104 posted.
                        mPtpRequestState = 100;
                        clearDirectoryHandles();
                        notifyHandlersWithData(126, reply);
                        ArrayList<NkLObjectHandle> handleList = new ArrayList<NkLObjectHandle>();
                        if (reply instanceof ArrayList) {
                            ArrayList<?> list = (ArrayList<?>) reply;
                            for (Object obj : list) {
                                if (obj instanceof NkLObjectHandle) {
                                    handleList.add((NkLObjectHandle) obj);
                                }
                            }
                        }
                        mDirectoryHandle = handleList;
                        notifyHandlers(104, result, reply);
                        break;
                    }
                    case 140:
                        if (result == 1) {
                            if (reply != null && reply instanceof ArrayList) {
                                ArrayList<?> directoryList = (ArrayList<?>) reply;
                                ArrayList<NkLObjectHandle> directoryHandles = new ArrayList<NkLObjectHandle>();
                                for (Object obj : directoryList) {
                                    if (obj instanceof NkLObjectHandle) {
                                        directoryHandles.add((NkLObjectHandle) obj);
                                    }
                                }
                                // Starting slot 1 clears all lists; starting slot 2 clears them
                                // only when it is the sole slot, so slot 1's thumbnails survive.
                                if (isSlot1) {
                                    clearAllLists();
                                } else if (isSlot2) {
                                    if (mSlotList.size() == 1) {
                                        clearAllLists();
                                    }
                                }
                                mDirectoryHandle = directoryHandles;

                                // Per-slot counters restart with each directory list.
                                mDirectoryNum = directoryHandles.size();
                                mDirectoryIndex = 0;  //init after response
                                mSortCheckCount = 0;
                                isConfirmDirectoryInfoGetting = false;

                                // An empty slot ends the collection when it is the only slot,
                                // moves from slot 1 to slot 2, or finishes after slot 2 with what
                                // slot 1 gave.
                                if (mDirectoryNum == 0) {
                                    // empty slot
                                    if(mSlotList.size() == 1){
                                        mPtpRequestState = 100;
                                        notifyHandlers(148, result, null);
                                    }else{
                                        if(isSlot1){
                                            isSlot1 = false;
                                            isSlot2 = true;
                                            if (mPtpRequest.reqGetDirectoryList(mSlotList.get(1)) != 1) {
                                                mPtpRequestState = 100;
                                                notifyHandlers(148, 1, null);
                                            }
                                        } else if (isSlot2) {
                                            notifyHandlers(141, result, null);
                                            checkBadFiles();
                                        }
                                    }
                                } else {
                                    // Confirm directory sort order
                                    if (mDirectoryNum > 1) {
                                        // Two or more directories: the first and last infos are
                                        // requested for the filename sort, whose reply starts the
                                        // image lists; a single directory has its image list
                                        // requested at once.
                                        int ret = mPtpRequest.reqGetObjectInfo(directoryHandles.get(0));
                                        if (ret != 1) {
                                            // notify if error
                                            notifyHandlers(141, 0, null);
                                            checkBadFiles();
                                        } else if (mPtpRequest.reqGetObjectInfo(directoryHandles.get(directoryHandles.size() - 1)) != 1) {
                                            // notify if error
                                            notifyHandlers(141, 0, null);
                                            checkBadFiles();
                                        }
                                    } else {
                                        // one directory only
                                        int ret = mPtpRequest.reqGetImageList(mDirectoryHandle.get(0));
                                        if (ret != 1) {
                                            // notify if error
                                            notifyHandlers(141, 0, null);
                                            checkBadFiles();
                                        }
                                    }
                                }
                            } else {
                                // if response is not a list, handle error
                                mPtpRequestState = 100;
                                notifyHandlers(148, result, null);
                            }
                        } else {
                            // if response is not 1, handle error
                            mPtpRequestState = 100;
                            notifyHandlers(148, result, null);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case NKL_RES_GET_NUM_OBJECT:
                switch (mPtpRequestState) {
                    case 105:
                        // The reply is cast to Integer, so a successful count must carry one.
                        if (result == 1 && reply != null) {
                            // confirm object number, get object When 1 or more
                            if (0 < ((Integer) reply).intValue()) {
                                // A directory holding objects has its own object info requested;
                                // when accepted, its handle is posted as 128 and a copy recorded
                                // in mDirectoryHandleTmp.
                                ++mGetObjectNum;
                                int ret = mPtpRequest.reqGetObjectInfo(mDirectoryHandle.get(mNumObjectIndex));
                                if (ret != 1) {
                                    mPtpRequestState = 100;
                                    notifyHandlers(105, 0, null);
                                } else {
                                    notifyHandlersWithData(128,
                                            mDirectoryHandle.get(mNumObjectIndex));
                                    // add dir handle
                                    mDirectoryHandleTmp.add(new NkLObjectHandle(
                                            mDirectoryHandle.get(mNumObjectIndex).getHandle()));

                                }
                            }
                        } else {
                            mPtpRequestState = 100;
                            notifyHandlers(105, result, null);
                        }
                        // Advances on every reply, so the counts must arrive in request order.
                        ++mNumObjectIndex;
                        // After the last count, a pass in which no directory held objects ends
                        // here; otherwise the info replies end it.
                        if (mNumObjectIndex == mDirectoryHandle.size()) {
                            // finish to get object info when no files included in directory
                            if (mGetObjectNum == 0) {
                                mPtpRequestState = 100;
                                notifyHandlers(105, result, null);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case NKL_RES_START_TRANSFER:
                // Transfer start and end replies finish their requests as 137 and 138.
                mPtpRequestState = 100;
                notifyHandlers(137, result, reply);
                break;
            case NKL_RES_END_TRANSFER:
                mPtpRequestState = 100;
                notifyHandlers(138, result, reply);
                break;
            case NKL_RES_GET_TRANSFER_LIST:
                // mLssList is never left null here, so the waiting loop in getTransferList ends on
                // this reply; a null reply gives an empty NkLLssList holding only the result code.
                if (null != reply) {
                    mLssList = (NkLLssList) reply;
                    mLssList.setResponse(result);
                } else {

                            mLssList = null;
                            mLssList = new NkLLssList();
                            mLssList.setResponse(result);
                }
                // notify needs the monitor; the state is left at 139 for getTransferList to reset.
                synchronized (mLockTransferList) {
                    mLockTransferList.notify();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Get current state.
     * @return State of camera operation.
     */
    protected final int getRequestState() {
        // Same value as getControllerState.
        return mPtpRequestState;
    }

    public void setCameraName(String deviceName) {
        mCamDeviceName = deviceName;
    }

    /**
     * Request to start transfer.
     * @return true if accepted, false if failed.
     */
    protected final boolean startTransfer() {
        // Same pattern with state 137.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 137;
                int ret = mPtpRequest.reqStartTransfer();
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 137;
            bRet = true;
        }
        return bRet;

    }

    /** request end Transfer
    *
    * @return true when accept, false when fail
    */
    protected final boolean endTransfer() {
        // Same pattern with state 138.
        boolean bRet = false;
        if (mPtpRequestState == 100) {
            if (mIsSessionOpened) {
                mPtpRequestState = 138;
                int ret = mPtpRequest.reqEndTransfer();
                if (ret != 1) {
                    mPtpRequestState = 100;
                } else {
                    bRet = true;
                }
            }
        } else if (mPtpRequestState == 122) {
            mPtpRequestStateTmp = 138;
            bRet = true;
        }
        return bRet;

    }

    /**
     *  check enable WiFi
     * @return true if enabled and false if not enabled
     */
    protected final boolean isWifiEnabled2() {

        WifiManager wifiManager =
                (WifiManager) mContext.getSystemService(
                        Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     *  get SSID name
     * @return String of SSID name
     */
    protected final String getWifiSsid() {
        WifiManager wifiManager =(WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // getSSID returns the name in double quotes when it decodes as UTF-8; the quotes are
        // stripped, e.g. "MyNet" becomes MyNet.
        Object ssid = wifiManager.getConnectionInfo().getSSID();
        if(ssid != null){
            return ssid.toString().replace("\"","");
        }
        else {
            return null;
        }
    }
}
