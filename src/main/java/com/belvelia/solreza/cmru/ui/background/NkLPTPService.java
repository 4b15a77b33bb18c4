/*
 * Manages image transfers from a camera over PTP in two modes: automatic transfers take their
 * queue from a list the camera supplies, and manual transfers take the handles a caller adds. A
 * caller peeks at the head of a queue, starts it with reqCommonTransferGetImage, then reports the
 * outcome through resCommonAutoGetImage or resCommonManualGetImage, which update the progress
 * counters and pop the head. The instance monitor guards queue access. A separate lock pairs
 * reqPtpSyncWaitEvent with resPtpSyncWaitEvent so one thread can block until another delivers a
 * response with the matching event id. The forced-end methods reset the service state to 1 and
 * post a completion message carrying the current progress.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLEntryData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLssList;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.ui.common.LSApplicationConst;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NkLPTPService extends NkLBaseSubService
{
    public static final int NKL_GETWiFiIPADDRESS_RETRY_COUNT = 100;
    public static final int NKL_GETWiFiIPADDRESS_RETRY_TIME = 300;
    public static final int NKL_TRANSFER_COMP_ALL = 2;
    public static final int NKL_TRANSFER_COMP_ONE = 1;
    public static final int NKL_TRANSFER_STORAGE_SIZE = 100;
    public static final int NKL_WiFiCONNECT_RETRY_COUNT = 10;
    public static final int NKL_WiFiCONNECT_RETRY_TIME = 300;
    /**
     * Retry ceiling for forced manual ends. The counter must exceed it, so the fourth forced end
     * over Bluetooth is the first one reported as over the limit.
     */
    private static int maxRetryCount = 3;
    public boolean mIsNotificationDisp;
    public boolean mIsManualTransferGetImageResponse = false;
    public boolean mIsManualTransferImageInfoDBNotify = false;
    /**
     * Reset to 1 when each image request starts and after each response, together with the two
     * flags above.
     */
    public int mManualTransferGetImageRet = 1;
    /**
     * Parallel to mManualTransferSizeList: index i of that list holds the requested size for
     * handle i, and the two lists are always popped together from index 0.
     */
    public List<NkLObjectHandle> mManualTransferList = null;
    public List<Integer> mManualTransferSizeList = null;
    public NkLLssList mAutoTransferLss = null;
    public NkLManualTransferProgress mManualTransferProgres = null;
    public NkLManualTransferProgress mAutoTransferProgres = null;
    private int autoTransferSize;
    private int transferFileFormat = 0;
    /**
     * These are volatile because resPtpSyncWaitEvent and reqPtpSyncWaitEvent read or write them
     * outside syncWaitLock.
     */
    private volatile int syncWaitResult = 0;
    private volatile int syncWaitEventId;
    private volatile int syncWaitResEventId;
    private NkLObjectHandle currentTransferHandle = null;
    /**
     * Keyed by the integer handle and filled from cached object info when handles are queued.
     * Entries are dropped only by clearManualTransferList, not when a single item is popped.
     */
    private HashMap<Integer, NkLObjectInfo> objectInfoMap;
    /**
     * Entry list taken from mAutoTransferLss; transfers consume it head-first.
     */
    private ArrayList<NkLEntryData> autoTransferEntryList;
    private NkLObjectInfo currentTransferInfo = null;
    private boolean manualTransferRetryFlag = false;
    private int manualTransferRetryCount = 0;
    private final Object syncWaitLock;

    /**
     * Both progress objects are created here, so their getters never return null. The manual lists
     * stay null until setManualTransferList runs for the first time.
     */
    public NkLPTPService(LSBackgroundService service, NkLServiceEventTableID id, int i) {
        super(service, id, i);
        this.mIsNotificationDisp = false;
        this.mManualTransferProgres = new NkLManualTransferProgress();
        this.mAutoTransferProgres = new NkLManualTransferProgress();
        this.syncWaitLock = new Object();
    }

    /**
     * Setting the flag to true takes effect only while the manual queue has items; setting it to
     * false always applies.
     */
    public void setManualTransferRetry(boolean flag) {
        if (!flag || isManualTransferList()) {
            this.manualTransferRetryFlag = flag;
        }
    }

    public boolean isManualTransferRetry() {
        return this.manualTransferRetryFlag;
    }

    /**
     * When the limit is exceeded, this drops the whole manual queue. That also resets the flag and
     * the counter through clearManualTransferRetry, so an immediate second call returns false.
     */
    public boolean isManualTransferRetryMaxCount() {
        if (this.manualTransferRetryCount > maxRetryCount) {
            clearManualTransferList();
            return true;
        }
        return false;
    }

    public void clearManualTransferRetry() {
        setManualTransferRetry(false);
        this.manualTransferRetryCount = 0;
    }

    public void setTransferFileFormat(int format) {
        this.transferFileFormat = format;
    }

    public int getTransferFileFormat() {
        return this.transferFileFormat;
    }

    /**
     * Appends a batch in which every handle shares the same size. The total file count grows by
     * the batch length and accumulates across calls; for example, batches of 3 and then 2 raise a
     * total of 0 to 5. A duplicate handle is queued twice but keeps a single map entry.
     */
    public void setManualTransferList(List<NkLObjectHandle> transList, int size) {
        synchronized(this) {
            if (mManualTransferList == null) {
                mManualTransferList = new ArrayList<>();
                mManualTransferSizeList = new ArrayList<>();
                objectInfoMap = new HashMap<>();
            }
            for (NkLObjectHandle handle : transList) {
                mManualTransferList.add(handle);
                mManualTransferSizeList.add(size);
                objectInfoMap.put(handle.getHandle(), mMainServie.mBackgroundCameraModelCtrl.reqGetCachedObjectInfo(handle));
            }
            int totalFiles = this.mManualTransferProgres.getTotalFile() + transList.size();
            this.mManualTransferProgres.setTotalFile(totalFiles);
        }
    }

    /**
     * Expects setManualTransferList to have run at least once. Handles without cached info are
     * skipped. The first queued object whose format matches one of the three listed codes ends the
     * scan.
     */
    public boolean hasMovie() {
        boolean movie = false;
        synchronized(this) {
            Iterator<NkLObjectHandle> it = mManualTransferList.iterator();
            while (it.hasNext()) {
                NkLObjectHandle hand = it.next();
                NkLObjectInfo objinfo = objectInfoMap.get(hand.getHandle());
                if (objinfo == null)
                    continue;
                int objectFormat = objinfo.getObjectFormat();
                if (objectFormat == 12299
                        || objectFormat == 12301
                        || objectFormat == -18046) {
                    movie = true;
                    break;
                }
            }
        }

        return movie;
    }

    /**
     * Returns the size requested for the head item, so the manual queue must be non-empty.
     */
    public int getManualTransferSize() {
        return mManualTransferSizeList.get(0);
    }

    public void setAutoTransferSize(int size) {
        this.autoTransferSize = size;
    }

    public int getAutoTransferSize() {
        return this.autoTransferSize;
    }

    /**
     * A size of 0 selects the original size; resCommonAutoGetImage maps size 0 to NKL_ORI_JPEG and
     * size 1 to NKL_2MP_JPEG.
     */
    public boolean hasOriginalSizePicManual() {
        boolean isExist = false;
        synchronized (this) {
            for (int size : mManualTransferSizeList) {
                if (0 == size) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    public boolean hasOriginalSizePicAuto() {
        boolean retVal = false;
        if (0 == getAutoTransferSize()) {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Peeks at the head without removing it. Returns null when the list was never created or is
     * empty.
     */
    public NkLObjectHandle getManualTransferListObject() {
        synchronized (this) {
            if (this.mManualTransferList == null || getManualTransferListObjectNum() <= 0) {
                return null;
            }
            return this.mManualTransferList.get(0);
        }
    }

    /**
     * Removes the head of both parallel lists together so their indices stay aligned. Does nothing
     * on an empty queue.
     */
    public void deleteManualTransferListObject() {
        synchronized (this) {
            if (this.mManualTransferList != null && this.mManualTransferList.size() > 0) {
                this.mManualTransferList.remove(0);
                this.mManualTransferSizeList.remove(0);
            }
        }
    }

    /**
     * Progress counters are not reset here; only the queue, the cached info and the retry state
     * are cleared.
     */
    public void clearManualTransferList() {
        synchronized (this) {
            if (this.mManualTransferList != null) {
                this.mManualTransferList.clear();
                this.mManualTransferSizeList.clear();
                objectInfoMap.clear();
                clearManualTransferRetry();
            }
        }
    }

    public int getManualTransferListObjectNum() {
        synchronized (this) {
            if (this.mManualTransferList != null) {
                return this.mManualTransferList.size();
            }
            return 0;
        }
    }

    public boolean isManualTransferList() {
        new StringBuilder().append("isManualTransferList lisnum:").append(getManualTransferListObjectNum());
        // True only when the list exists and holds at least one handle; the count is read under
        // the monitor.
        return this.mManualTransferList != null && getManualTransferListObjectNum() > 0;
    }

    /**
     * The entry list is replaced only when lss is non-null. A null argument clears the stored list
     * object but keeps the previous entry list.
     */
    public void setAutoTransferList(NkLLssList lss) {
        synchronized (this) {
            this.mAutoTransferLss = null;
            if (lss != null) {
                this.mAutoTransferLss = lss;
                this.autoTransferEntryList = this.mAutoTransferLss.getEntryData();
            }
        }
    }

    /**
     * Expects a non-null list to be non-empty, because get(0) is called directly;
     * isAutoTransferList checks both conditions.
     */
    public NkLObjectHandle getAutoTransferListObject() {
        synchronized (this) {
            if (this.autoTransferEntryList != null) {
                return this.autoTransferEntryList.get(0).getObjectHandle();
            }
            return null;
        }
    }

    public void deleteAutoTransferListObject() {
        synchronized (this) {
            if (this.autoTransferEntryList != null && getAutoTransferListObjectNum() > 0) {
                this.autoTransferEntryList.remove(0);
            }
        }
    }

    /**
     * After this runs, getAutoTransferListObjectNum returns 0 and isAutoTransferList returns false
     * until a new list is set.
     */
    public void clearAutoTransferList() {
        synchronized (this) {
            this.autoTransferEntryList = null;
        }
    }

    public int getAutoTransferListObjectNum() {
        int size;
        synchronized (this) {
            size = this.autoTransferEntryList != null ? this.autoTransferEntryList.size() : 0;
        }
        return size;
    }

    public boolean isAutoTransferList() {
        if (this.autoTransferEntryList != null) {
            new StringBuilder().append("isAutoTransferList num:").append(getAutoTransferListObjectNum());
            if (getAutoTransferListObjectNum() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Message serves as an out-parameter. arg1 is preset to 0, and only an arg1 of 1 accepts
     * the returned list. Otherwise, a list carrying response code 29 raises the main service's
     * mAutoTransferListWaitflg, and any other outcome leaves the current list untouched.
     */
    public void reqAutoTransferList() {
        synchronized (this) {
            Message msg = Message.obtain();
            msg.arg1 = 0;
            NkLLssList lss = mMainServie.mBackgroundCameraModelCtrl.getTransferList(msg);
            if (1 == msg.arg1) {
                setAutoTransferList(lss);
            } else if (lss != null && 29 == lss.getResponse()) {
                mMainServie.mAutoTransferListWaitflg = true;
            }
        }
    }

    /**
     * Stores the event id before taking the lock so resPtpSyncWaitEvent can match an incoming
     * message against it. On return both ids are zeroed for the next exchange. If the wait is
     * interrupted, the ids are not reset and whatever syncWaitResult already holds is returned.
     */
    public int reqPtpSyncWaitEvent(int eventid) {
        this.syncWaitEventId = eventid;
        synchronized (this.syncWaitLock) {
            try {
                // Only blocks when the matching response has not already arrived;
                // resPtpSyncWaitEvent records the result and syncWaitResEventId under the lock, so a
                // response that lands first is not lost and the wait is skipped.
                if (this.syncWaitResEventId != this.syncWaitEventId) {
                    this.syncWaitLock.wait();
                }
                this.syncWaitResEventId = 0;
                this.syncWaitEventId = 0;
            } catch (InterruptedException e) {
                NkLExceptionUtil.log("NkLPTPServiceEventTbl", e);
            }
        }
        return this.syncWaitResult;
    }

    /**
     * Arms the id and clears any earlier response id ahead of sending a request. For example,
     * after setPtpSyncWaitEvent(5), a response with what 5 stores its arg1 and sets the response
     * id to 5, so reqPtpSyncWaitEvent(5) returns that arg1 without waiting.
     */
    public void setPtpSyncWaitEvent(int eventid) {
        this.syncWaitEventId = eventid;
        this.syncWaitResEventId = 0;
    }

    /**
     * Returns false, and touches nothing, for messages whose what differs from the armed id so
     * other handlers can take them. On a match it stores arg1 and wakes one waiter.
     */
    public Boolean resPtpSyncWaitEvent(Message msg) {
        if (msg.what != this.syncWaitEventId) {
            return false;
        }
        synchronized (this.syncWaitLock) {
            this.syncWaitResult = msg.arg1;
            this.syncWaitResEventId = msg.what;
            this.syncWaitLock.notify();
        }
        return true;
    }

    /**
     * Only has an effect once an image request has started, because currentTransferHandle is
     * assigned only on a successful start.
     */
    public void reqCancelTransferImage() {
        int ret = 0;
        if (this.currentTransferHandle != null) {
            ret = mMainServie.mBackgroundCameraModelCtrl.cancelGetImage(this.currentTransferHandle);
        }
    }

    /**
     * Returns 0 when the camera accepted the image request, 6 when it did not, and 1 for remote
     * mode, which is left untouched. For auto and manual modes, the state is set to 8 (auto) or 2
     * (manual) whatever the outcome, and a null handle counts as a failed start without touching
     * progress.
     */
    public int reqCommonTransferGetImage(NkLImageInfo.NKL_TRANSFER_MODE transMode, NkLObjectHandle objHandle, NkLServiceState svstate) {
        int retProcess = 1;
        NkLManualTransferProgress imageProgress = null;
        int transSize = 0;
        this.mManualTransferGetImageRet = 1;
        this.mIsManualTransferGetImageResponse = false;
        this.mIsManualTransferImageInfoDBNotify = false;
        if (NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO == transMode) {
            retProcess = 8;
            imageProgress = this.mAutoTransferProgres;
            transSize = this.mMainServie.mNkLPTPService.getAutoTransferSize();
        } else if (NkLImageInfo.NKL_TRANSFER_MODE.NKL_MANUAL == transMode) {
            retProcess = 2;
            imageProgress = this.mManualTransferProgres;
            transSize = this.mMainServie.mNkLPTPService.getManualTransferSize();
        }
        boolean ret = false;
        int retProcess2 = 1;
        if (NkLImageInfo.NKL_TRANSFER_MODE.NKL_REMOTE != transMode) {
            if (objHandle != null) {
                NkLObjectInfo objinfo = this.mMainServie.mBackgroundCameraModelCtrl.getObjectInfo(objHandle);
                long aftersize = 0;
                long objckusize = 0;
                if (objinfo != null) {
                    // Size code 1 is budgeted as a fixed 2097152 bytes; other codes use the
                    // object's compressed size. Dividing by 1048576 turns the bytes into MiB
                    // before subtracting from free storage. For example, with free storage 150 and
                    // size code 1, aftersize is 148.
                    objckusize = transSize == 1 ? 2097152 : objinfo.getObjectCompressedSize();
                    aftersize = mMainServie.getFreeStorage() - (objckusize / 1048576L);
                    StringBuilder append = new StringBuilder().append("reqCommonTransferGetImage getFreeStorage:");
                    append.append(this.mMainServie.getFreeStorage());
                    this.currentTransferInfo = objinfo;
                } else {
                    this.currentTransferInfo = null;
                }
                // The request starts only when at least 100 units would remain, the same value as
                // NKL_TRANSFER_STORAGE_SIZE; with 148 it proceeds.
                if (objinfo != null && aftersize >= 100) {
                    objinfo.getObjectFormat();
                    int transferType = 0;
                    // The transfer type passed to getImage is 1 for auto and 2 for manual.
                    switch (transMode) {
                        case NKL_AUTO:
                            transferType = 1;
                            break;
                        case NKL_MANUAL:
                            transferType = 2;
                            break;
                        default:
                            break;
                    }
                    ret = this.mMainServie.mBackgroundCameraModelCtrl.getImage(0, objHandle, transSize, transferType);
                } else {
                    if (imageProgress != null) {
                        // The last two terms cancel, so the failure count becomes total minus
                        // transferred. For example, with total 10, transferred 4 and failures 2,
                        // the count becomes 6, marking every pending file as failed.
                        imageProgress.setFailureFile((imageProgress.getTotalFile() - imageProgress.getTransferredFile()) - imageProgress.getFailureFile() + imageProgress.getFailureFile());
                    }
                    if (NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO != transMode) {
                        clearManualTransferList();
                    } else if (!(objinfo == null || aftersize >= 100)) {
                        mMainServie.mNkLPTPService.stopAutoTransferShortageStrage();
                    }
                    ret = false;
                }
            }
            if (!ret) {
                retProcess2 = 6;
            } else {
                this.currentTransferHandle = objHandle;
                retProcess2 = 0;
            }
            svstate.setState(retProcess);
            retProcess = retProcess2;
        } else {
            retProcess = 1;
        }
        return retProcess;
    }

    public void reqEndCommonAutoTransferImage(NkLServiceState svstate, int newstate) {
        // On success the state moves to the caller's newstate. On failure it falls back to state 1
        // and posts the auto-transfer completion message with the current progress.
        boolean ret = this.mMainServie.mBackgroundCameraModelCtrl.endTransfer();
        if (ret) {
            svstate.setState(newstate);
        } else {
            svstate.setState(1);
            this.mMainServie.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 0, 0, this.mMainServie.mNkLPTPService.getAutoTransferProgress());
        }
    }

    /**
     * The head entry is popped whatever the outcome, so a failed item is not retried from this
     * queue. A success also updates the stored transfer count and the notification settings.
     */
    public void resCommonAutoGetImage(int ret) {
        if (ret == 0) {
            int int_data = this.mAutoTransferProgres.getTransferredFile();
            this.mAutoTransferProgres.setTransferredFile(int_data + 1);
            this.mMainServie.setSharedPrefAutoTransferaCount();
            int compcount = this.mMainServie.getSettingValue("key_auto_transfer_guinotify_compcount");
            this.mMainServie.setSettingValue("key_auto_transfer_guinotify_compcount", compcount + 1);
            this.mMainServie.reserveNotificationTimepass();
        } else {
            int fail_data = this.mAutoTransferProgres.getFailureFile();
            this.mAutoTransferProgres.setFailureFile(fail_data + 1);
            // The failed-transfer record is written only when object info was available when the
            // request started.
            if (this.currentTransferInfo != null) {
                NkLImageInfo ii = new NkLImageInfo();
                NkLImageModel mImageModel = new NkLImageModel();
                mImageModel.initializeImageModel(this.mMainServie);
                ii.setSaveFileName(this.currentTransferInfo.getFilename());
                ii.setTransferMode(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO);
                // Size codes other than 0 and 1 leave the size format unset.
                if (this.autoTransferSize == 1) {
                    ii.setSizeFormat(NkLImageInfo.NKL_SIZE_FORMAT.NKL_2MP_JPEG);
                } else if (this.autoTransferSize == 0) {
                    ii.setSizeFormat(NkLImageInfo.NKL_SIZE_FORMAT.NKL_ORI_JPEG);
                }
                ii.setIsTransferFailed(true);
                ii.setCameraName(this.mMainServie.mNklBackgroundSServiceIf.getBleDeviceInfoString(2));
                NkLImageInfo err_ii = mImageModel.getImageInfo(NkLImageInfo.NKL_FILE_PATH, 0, 0);
                if (err_ii != null) {
                    int group = err_ii.getTimeGroup();
                    String timedate = err_ii.getTransferDateTime();
                    // Integer division truncates to whole hours. A gap of 90 minutes gives 5400000
                    // / 1000 / 3600 = 1, so the failed entry opens the next group; a gap of 59
                    // minutes gives 0 and the entry shares the existing group. With no existing
                    // record the group is 0.
                    long groupDiff = ((System.currentTimeMillis() - this.mMainServie.mBackgroundCameraModelCtrl.decodeTimeDate(timedate)) / 1000) / 3600;
                    if (groupDiff > 0) {
                        group++;
                    }
                    ii.setTimeGroup(group);
                } else {
                    ii.setTimeGroup(0);
                }
                mImageModel.saveTransferFailedImageInfo(ii);
                // A fresh image model is opened for each failure and closed here after saving.
                mImageModel.terminateImageModel();
            }
        }
        deleteAutoTransferListObject();
        this.mManualTransferGetImageRet = 1;
        this.mIsManualTransferGetImageResponse = false;
        this.mIsManualTransferImageInfoDBNotify = false;
    }

    /**
     * Unlike auto mode, a manual failure only increments the counter and writes no failed-transfer
     * record.
     */
    public void resCommonManualGetImage(int ret) {
        if (ret == 0) {
            int int_data = this.mManualTransferProgres.getTransferredFile();
            this.mManualTransferProgres.setTransferredFile(int_data + 1);
        } else {
            int fail_data = this.mManualTransferProgres.getFailureFile();
            this.mManualTransferProgres.setFailureFile(fail_data + 1);
        }
        deleteManualTransferListObject();
        this.mManualTransferGetImageRet = 1;
        this.mIsManualTransferGetImageResponse = false;
        this.mIsManualTransferImageInfoDBNotify = false;
    }

    /**
     * A comInt of 1 means one item finished; any other value means all items finished, which also
     * sets key_transfer_all_comp to 1. The mode's live progress object travels with the intent.
     * Modes other than auto and manual leave ev empty, so nothing is sent.
     */
    public void sendBroadcastCompTransfer(NkLImageInfo.NKL_TRANSFER_MODE transMode, int comInt) {
        int msgid = 0;
        NkLManualTransferProgress nkLManualTransferProgress = null;
        String ev = "";
        if (NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO == transMode) {
            if (1 == comInt) {
                ev = "service_notify_auto_transfer_one_comp";
                msgid = LSApplicationConst.NKL_SERVICE_NOTIFY_AUTO_TRANSFER_ONE_COMP;
            } else {
                ev = "service_notify_auto_transfer_all_comp";
                msgid = LSApplicationConst.NKL_SERVICE_NOTIFY_AUTO_TRANSFER_ALL_COMP;
                this.mMainServie.setSettingValue("key_transfer_all_comp", 1);
            }
            nkLManualTransferProgress = this.mAutoTransferProgres;
        } else if (NkLImageInfo.NKL_TRANSFER_MODE.NKL_MANUAL == transMode) {
            if (1 == comInt) {
                ev = "service_notify_manual_transfer_one_comp";
                msgid = LSApplicationConst.NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_ONE_COMP;
            } else {
                ev = "service_notify_manual_transfer_all_comp";
                msgid = LSApplicationConst.NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_ALL_COMP;
                this.mMainServie.setSettingValue("key_transfer_all_comp", 1);
            }
            nkLManualTransferProgress = this.mManualTransferProgres;
        }
        if (!ev.equals("")) {
            Intent broadintent = new Intent(ev);
            broadintent.putExtra("service_key_transfer_prog", nkLManualTransferProgress);
            broadintent.putExtra("service_key_message_id", msgid);
            broadintent.putExtra("service_key_ret", 0);
            this.mMainServie.sendBroadcast(broadintent);
        }
    }

    /**
     * Unlike the completion broadcast, this one attaches no progress object.
     */
    public void sendBroadcastStartTransfer(NkLImageInfo.NKL_TRANSFER_MODE transMode) {
        int msgid = 0;
        String ev = "";
        if (NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO == transMode) {
            ev = "service_notify_auto_transfer_start";
            msgid = LSApplicationConst.NKL_SERVICE_NOTIFY_AUTO_TRANSFER_START;
        } else if (NkLImageInfo.NKL_TRANSFER_MODE.NKL_MANUAL == transMode) {
            ev = "service_notify_manual_transfer_start";
            msgid = LSApplicationConst.NKL_SERVICE_NOTIFY_MANUAL_TRANSFER_START;
        }
        if (!ev.equals("")) {
            Intent broadintent = new Intent(ev);
            broadintent.putExtra("service_key_message_id", msgid);
            broadintent.putExtra("service_key_ret", 0);
            this.mMainServie.sendBroadcast(broadintent);
        }
    }

    /**
     * Leftover entries are discarded and mAutoTransferListWaitflg is raised. The state returns to
     * 1 and the completion message is posted in every case.
     */
    public void forcEndAutoTransfer(NkLServiceState svstate) {
        if (isAutoTransferList()) {
            mMainServie.mAutoTransferListWaitflg = true;
            clearAutoTransferList();
        }
        svstate.setState(1);
        this.mMainServie.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 0, 0, this.mMainServie.mNkLPTPService.getAutoTransferProgress());
    }

    /**
     * Over Bluetooth with items left, the queue is kept for a retry. While the retry count stays
     * at or below 3, the failure counter resets to 0; on the fourth forced end failures are kept
     * and isManualTransferRetryMaxCount then reports true. Any other connection, or an empty
     * queue, drops the queue.
     */
    public void forcEndManualTransfer(NkLServiceState svstate) {
        CameraModelController.ConnectionType wifimode = mMainServie.mBackgroundCameraModelCtrl.getConnectionType();
        if (wifimode == CameraModelController.ConnectionType.BLUETOOTH) {
            if (isManualTransferList()) {
                setManualTransferRetry(true);
                manualTransferRetryCount = manualTransferRetryCount + 1;
                if (manualTransferRetryCount <= maxRetryCount) {
                    this.mManualTransferProgres.setFailureFile(0);
                }
            } else {
                clearManualTransferList();
            }
        } else {
            clearManualTransferList();
        }
        svstate.setState(1);
        this.mMainServie.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_MANUAL_TRANSFER, 0, 0, this.mMainServie.mNkLPTPService.getManualTransferProgress());
    }

    /**
     * When the app is in the foreground, a broadcast with ret 1 is sent; in the background a
     * notification is shown instead. Either way the shortage flag is raised and
     * key_auto_import_picture is set to 0.
     */
    public void stopAutoTransferShortageStrage() {
        if (this.mMainServie.checkCurrentGround()) {
            String ev = "service_notify_storage_shortage";
            Intent broadintent = new Intent(ev);
            broadintent.putExtra("service_key_message_id", LSApplicationConst.NKL_SERVICE_NOTIFY_STORAGE_SHORTAGE);
            broadintent.putExtra("service_key_ret", 1);
            this.mMainServie.sendBroadcast(broadintent);
        } else {
            this.mMainServie.sendNotificationMessageWhenBackground("service_notify_storage_shortage", null);
        }
        this.mMainServie.setShortageNotifyFlag(true);
        this.mMainServie.setSettingValue("key_auto_import_picture", 0);
    }

    /**
     * Returns the instance the response handlers update, not a snapshot.
     */
    public NkLManualTransferProgress getManualTransferProgress() {
        return this.mManualTransferProgres;
    }

    public NkLManualTransferProgress getAutoTransferProgress() {
        return this.mAutoTransferProgres;
    }
}
