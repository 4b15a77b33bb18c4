/*
 * Runs one worker thread that takes camera events from a blocking queue and moves process objects
 * through per-table handler tables. An event with a table ID and a code below
 * NKL_EXTERNAL_EVENT_MAX may create a new NkLProcState subclass chosen by that ID, and its first
 * handler runs at once. The same event is then offered to the processes already running, and the
 * new process joins procStateList only after that, unless its first handler already finished it.
 * Handlers get this object back, so they can reach the PTP core, the shared NkLMainData, the main
 * state, the queue and the registered camera interfaces, which receive results through
 * executeNotify. Other threads post work with putQueue and may call checkEventFeasible first;
 * procStateList is changed only under its own monitor, while mainState and the interface list have
 * no lock.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCameraEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeCameraMode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeZoomRatio;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckDeviceInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCloseSession;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLExecuteRelease;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImageAndCheckFocus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetThumbnail;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLSetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLStartLiveView;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.main.NkLMainTable;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTable;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api.NkLPTPCore;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *
 *  @brief 処理スレッド<BR>
 *  キューからイベントを取り出し、イベントテーブルを参照して、次の処理へ遷移します
 *
 ****************************************************************************/
public class NkLMainThread extends Thread
{

/**
* ログ用のタグ
**/
public static final String TAG = "P_CA NkLMainThread";
/** PTP Core モジュールのインスタンス **/
private NkLPTPCore ptpCore;
/** PTPCameraIFのリスト **/
private List<NkLPTPCameraIF> ptpCameraIFList;
/** 実行中のプロセスのリスト **/
private final List<NkLProcState> procStateList;
/** 現在のメインスレッドの状態 **/
private int mainState;
/** プロセスで共通的なデータ **/
private NkLMainData mainData;
/** キュー **/
public LinkedBlockingQueue<NkLEventData> mQueue;

/** LSS非対応フラグ **/
public static final boolean NKL_LSS_NOT_SUPPORT = false;

/**
 *
 * 処理スレッドを初期化します
 *
 * @param[in] argPtpCore モジュールCoreのインスタンス
 *
 ************************************************************************/
public NkLMainThread(NkLPTPCore argPtpCore)
{
    ptpCore = argPtpCore;
    // The state starts at 0, which isLiveViewMode reports as not live view; the value selects the
    // NkLMainTable row used by checkEventFeasible and getProcTableID.
    mainState = 0;
    ptpCameraIFList = new ArrayList<>();
    procStateList = new ArrayList<>();
    // Created without a capacity bound, so put in putQueue only has to wait once Integer.MAX_VALUE
    // events are pending.
    mQueue = new LinkedBlockingQueue<>();
    // setMainData can replace this instance later; the timer cleanup at the end of run acts on
    // whichever instance is set when the loop ends.
    mainData = new NkLMainData();
    
    // シャットダウン時に終了イベント(NKL_THREAD_END)をキューへ格納する
    Runtime.getRuntime().addShutdownHook(new Thread()
    {
        @Override
        public void run()
        {
            // If the worker has already stopped, this event simply stays in the queue, because
            // putQueue only enqueues and never checks whether run is still looping.
            final NkLEventData data = new NkLEventData(
                    0,
                    NkLCameraEventCode.NKL_THREAD_END,
                    null,
                    null);
            // Runs on the JVM shutdown thread, so it only enqueues NKL_THREAD_END and leaves the loop
            // in run() to stop and release the timers on its own thread.
            NkLMainThread.this.putQueue(data);
        }
    });
}

/***************************************************************************
@brief    メイン処理スレッド
処理スレッドのメイン処理です.<BR>
+ キューを監視し、イベントを検出します。
+ テーブルを参照し、必要なプロセスの実行、または実行中のプロセスの更新を行います。
****************************************************************************/
    @Override
    public void run()
    {
        // Only InterruptedException from take() ends the loop besides NKL_THREAD_END. Either way the
        // timer cleanup after the try block still runs.
        try
        {
            // Each event passes three steps in this order: optional creation of a new process,
            // delivery to the running processes, then appending the new process. run is the only
            // reader of the queue, so events are handled strictly one at a time.
            while (true)
            {
                // キュー待ち、イベントを検出
                final NkLEventData data = mQueue.take();

                // 終了イベント
                if (NkLCameraEventCode.NKL_THREAD_END == data.getEventCode())
                {
                    // NKL_THREAD_END leaves before any process sees it. Anything still queued behind
                    // it is never handled.
                    break;
                }

                // proc stays null unless a new process is created and its first handler does not
                // finish it; a null value at the end of the pass means nothing is added to the
                // list.
                NkLProcState proc = null;

                // テーブルからの直接実行
                if (data.getTableID() != null)
                {
                    // Only codes below NKL_EXTERNAL_EVENT_MAX may start a new process. Codes from
                    // there up with a table ID are dropped here, but NKL_NOTIFY_DEVICE_READY_TIMEOUT,
                    // NKL_RES_OK and NKL_RES_NG still reach the running processes below.
                    if (NkLCameraEventCode.NKL_EXTERNAL_EVENT_MAX > data.getEventCode())
                    {
                        // A running process with the same event code blocks a new one unless
                        // isFilteredEventCode allows duplicates. For example, a second
                        // NKL_REQ_GET_IMAGE while one is running still starts a process, but a
                        // repeated code outside that list is dropped here.
                        boolean is_skip_exec = false;

                        // 実行中のプロセスとチェック
                        for (final Iterator<NkLProcState> it = procStateIterator(); it.hasNext(); )
                        {
                            final NkLProcState tmp_proc = it.next();

                            // Only the first process with a matching code decides, because the
                            // loop breaks on a match whether or not the code is filtered.
                            if (data.getEventCode() == tmp_proc.getEventCode())
                            {
                                if (!isFilteredEventCode(data.getEventCode()))
                                {
                                    // フィルタリング以外のイベントは重複実行しない
                                    is_skip_exec = true;
                                }
                                break;
                            }
                        }

                        // 重複実行スキップ
                        if (!is_skip_exec)
                        {
                            // 新規プロセス
                            final int event_code = data.getEventCode();
                            final NkLProcTableID id = data.getTableID();

                            if (null == id)
                            {
                                proc = new NkLProcState(data.getPtpCameraIFID(), event_code, null);
                            }
                            else
                            {
                                // Several IDs share one class: both image IDs map to NkLGetImage,
                                // the three transfer IDs map to NkLImageTransfer, and each pair of
                                // on and off live view IDs maps to one class. The ID is always
                                // passed to the constructor, and the handler table used below is
                                // read back through proc.getTableID().
                                switch (id)
                                {
                                    case NKL_GET_DSC_INFO:
                                        proc = new NkLGetDscInfo(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_GET_IMAGE:
                                        proc = new NkLGetImage(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_GET_IMAGE_LSS_NOT_SUPPORT:
                                        proc = new NkLGetImage(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_GET_THUMBNAIL:
                                        proc = new NkLGetThumbnail(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_GET_DSC_CONDITION:
                                        proc = new NkLGetDscCondition(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_GET_WMA_INFO:
                                        proc = new NkLGetWmaInfo(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_SET_WMA_INFO:
                                        proc = new NkLSetWmaInfo(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_EXECUTE_RELEASE:
                                        proc = new NkLExecuteRelease(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_START_LIVE_VIEW:
                                        proc = new NkLStartLiveView(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_GET_LIVE_VIEW_IMAGE:
                                        proc = new NkLGetLiveViewImage(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_GET_LIVE_VIEW_IMAGE_AND_CHECK_FOCUS:
                                        proc = new NkLGetLiveViewImageAndCheckFocus(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_CHECK_DEVICE_INFO:
                                        proc = new NkLCheckDeviceInfo(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_CHECK_EVENT:
                                        proc = new NkLCheckEvent(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_CHECK_LIVE_VIEW_EVENT:
                                    case NKL_CHECK_OFF_LIVE_VIEW_EVENT:
                                        proc = new NkLCheckLiveViewEvent(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_CHECK_LIVE_VIEW_RELEASE_EVENT:
                                    case NKL_CHECK_OFF_LIVE_VIEW_RELEASE_EVENT:
                                        proc = new NkLCheckLiveViewReleaseEvent(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_CHECK_RELEASE_EVENT:
                                        proc = new NkLCheckReleaseEvent(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_CHANGE_CAMERA_MODE:
                                        proc = new NkLChangeCameraMode(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_START_SELECT_IMAGE_TRANSFER:
                                        proc = new NkLImageTransfer(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_START_SELECT_IMAGE_TRANSFER_LSS_NOT_SUPPORT:
                                        proc = new NkLImageTransfer(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_START_RESERVED_IMAGE_TRANSFER:
                                        proc = new NkLImageTransfer(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_CHANGE_ZOOM_RATIO:
                                        proc = new NkLChangeZoomRatio(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    case NKL_CLOSE_SESSION:
                                        proc = new NkLCloseSession(data.getPtpCameraIFID(), event_code, id);
                                        break;

                                    default:
                                        // IDs without a class of their own get the base
                                        // NkLProcState, which still runs the handlers of that ID's
                                        // table.
                                        proc = new NkLProcState(data.getPtpCameraIFID(), event_code, id);
                                        break;
                                }
                            }

                            // プロセスの実行
                            final NkLProcTable proc_table = proc.getTableID().getTable();
                            // When the ID has no table, no handler runs and the process is still
                            // appended to the list at the end of this pass.
                            if (null != proc_table)
                            {
                                // The handler is chosen by the event code together with the
                                // process's current state.
                                final NkLEventProc cur_proc = proc_table.getProc(data.getEventCode(), proc.getState());

                                if (null != cur_proc)
                                {
                                    // A true result means the process completed in this single
                                    // step, so it is never added to the list.
                                    if (cur_proc.proc(this, proc, data.getEventCode(), data.getData()))
                                    {
                                        // 処理を終了させるためnullを設定
                                        proc = null;
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // Event codes from NKL_EXTERNAL_EVENT_MAX up never create a process from a table ID.
                        proc = null;
                    }
                }

                // 実行中プロセスの更新
                final int event_code = data.getEventCode();
                // Every event below NKL_RES_MAX, including one that just started a process, is also
                // offered to the running processes. The new process is not in the list yet, so it cannot
                // get the same event twice.
                if (NkLCameraEventCode.NKL_RES_MAX > event_code)
                {
                    // Finished processes are only recorded by index during the loop and removed
                    // afterwards, so the loop index keeps pointing at the right entries while the
                    // handlers run.
                    final List<Integer> remove_process = new ArrayList<>();

                    // 実行中の各プロセスの処理
                    for (int cnt = 0; cnt < procStateList.size(); ++cnt)
                    {
                        try
                        {
                            final NkLProcState tmp_proc = procStateList.get(cnt);
                            final NkLProcTable proc_table = tmp_proc.getTableID().getTable();
                            // A listed process whose ID yields no table never gets an update and
                            // is never removed from the list.
                            if (null != proc_table)
                            {
                                // For NKL_RES_OK and NKL_RES_NG only the process whose wait code
                                // and transaction ID match gets the event. All other codes go to
                                // every process.
                                if (checkEventResponse(event_code, tmp_proc, data))
                                {
                                    // The lookup uses the same code and state rule as the first
                                    // step of a new process.
                                    final NkLEventProc cur_proc = proc_table.getProc(event_code, tmp_proc.getState());

                                    if (null != cur_proc)
                                    {
                                        // Handlers receive this thread, so they can enqueue
                                        // follow-up events and notify the interfaces during their
                                        // step.
                                        if (cur_proc.proc(this, tmp_proc, event_code, data.getData()))
                                        {
                                            // 処理終了時にListから削除
                                            remove_process.add(cnt);
                                        }
                                    }
                                }
                            }
                        }
                        catch (final IndexOutOfBoundsException e)
                        {
                            // The failure is logged and the loop moves on to the next index.
                            NkLExceptionUtil.log(TAG, e);
                        }
                    }

                    // 完了したプロセスの削除
                    if (remove_process.size() > 0)
                    {
                        // The lock keeps checkEventFeasible, which iterates under the same
                        // monitor, from seeing the list halfway through removal. For example, with
                        // recorded indices [1, 3], removing 3 first leaves index 1 valid; removing
                        // 1 first would shift the old entry 3 down to 2.
                        synchronized (procStateList)
                        {
                            // 大きなインデックスから処理し、インデックス番号にずれが生じないようにする
                            for (final ListIterator<Integer> remove_it = remove_process.listIterator(remove_process.size()); remove_it.hasPrevious();)
                            {
                                try
                                {
                                    final Integer remove_index = remove_it.previous();
                                    // intValue() is needed: remove(Integer) would resolve to
                                    // remove(Object) and search for an equal element instead of
                                    // removing by position.
                                    procStateList.remove(remove_index.intValue());
                                }
                                catch (final IndexOutOfBoundsException e)
                                {
                                    NkLExceptionUtil.log(TAG, e);
                                }
                            }
                        }
                    }
                }

                // 追加プロセス
                if (null != proc)
                {
                    // The new process is appended only after the update step, so its first
                    // delivered event is the next one taken from the queue.
                    synchronized (procStateList)
                    {
                        procStateList.add(proc);
                    }
                }
            }
        }
        catch (final InterruptedException e)
        {
            // An interrupt while waiting in take() is logged, and control falls through to the
            // same timer cleanup as a normal end.
            NkLExceptionUtil.log(TAG, e);
        }

        // デバイス準備タイマーの削除
        mainData.deleteDeviceReadyTimer();
        // デバイス情報ポーリングタイマーの削除
        mainData.deleteCheckDeviceInfoTimer();
        // イベントポーリングタイマーの削除
        mainData.deleteCheckEventTimer();
        // Live Viewイメージ ポーリングタイマーの停止
        mainData.stopUpdateLiveViewTimer();
    }

    /**
     *
     * プロセス実行結果の受信イベントを受け取るPTPCameraIFの追加
     *
     * @param[in] 更新を希望するPTPCameraIF
     *
     */
    public boolean addPtpCameraIFList(final NkLPTPCameraIF argPtpCameraIF)
    {
        // Returns the result of ArrayList.add, which is always true; nothing stops duplicates, and
        // getPtpCameraIF returns the first entry with a matching index.
        return ptpCameraIFList.add(argPtpCameraIF);
    }

    /**
     * 現在の状態で実行可能なイベントかどうかを判断します
     *
     * @param[in] チェック対象のイベントコード
     *
     */
    public int checkEventFeasible(final int argEventCode)
    {
        // Only a table result of 1 triggers the duplicate check, and the check can lower it to 0;
        // any other value is returned unchanged. For example, a 1 for a code that is already
        // running stays 1 if isFilteredEventCode accepts the code, and becomes 0 otherwise.
        int result = NkLMainTable.getResult(mainState, argEventCode);
        if (1 == result)
        {
            // Holding the list's monitor keeps run's add and remove from changing the list during
            // this iteration.
            synchronized (procStateList)
            {
                // 処理実行中か
                boolean proc_result = false;
                final Iterator<NkLProcState> it = procStateIterator();
                while (it.hasNext())
                {
                    final NkLProcState proc = it.next();

                    // This applies the same duplicate rule as run's creation step; if one of the
                    // two changes, the other should change with it.
                    if (argEventCode == proc.getEventCode())
                    {
                        // 同じプロセスの実行中
                        // フィルタリングイベント以外は実行不可とする
                        if (!isFilteredEventCode(argEventCode))
                        {
                            proc_result = true;
                        }
                        break;
                    }
                }

                // 実行中なら実行不可
                if (proc_result)
                {
                    result = 0;
                }
            }
        }

        return result;
    }

    /**
     * 実行結果イベントが対象プロセスへの応答かどうかをチェックします
     * @param[in] チェック対象のイベントコード
     * @param[in] 対象のプロセス情報
     * @param[in] キューから取得したデータ
     *
     */
    public boolean checkEventResponse(final int argEventCode, final NkLProcState argProcState, final NkLEventData argEventData)
    {
        // Defaults to true, so every event other than the two response codes reaches every running
        // process.
        boolean result = true;
        // Only NKL_RES_OK and NKL_RES_NG carry an NkLCoreEventData payload. The cast fails with
        // ClassCastException if another type is queued with them, and a null payload throws
        // NullPointerException.
        if (NkLCameraEventCode.NKL_RES_OK == argEventCode || NkLCameraEventCode.NKL_RES_NG == argEventCode)
        {
            final NkLCoreEventData data = (NkLCoreEventData) argEventData.getData();
            // Both the code the process is waiting for and its transaction ID must match. For
            // example, a process waiting with transaction ID 7 ignores an NKL_RES_OK that carries
            // transaction ID 8.
            result = data.getEventCode() == argProcState.getWaitEventCode()
                    && data.getTransactionID() == argProcState.getTransactionID();
        }

        return result;
    }

    /**
     * 各PTPCameraIFへ結果を通知します
     *
     * @param[in] argEventCode 通知するイベントコード
     * @param[in] argData 通知するデータ
     *
     */
    public void executeNotify(final NkLEventCode argEventCode, final Object argData)
    {
        // 各PTPCameraIFのコールバックを呼び出す
        final Iterator<NkLPTPCameraIF> it = ptpCameraIFIterator();
        // Runs on the calling thread, usually inside a handler on this worker; every non-null
        // interface gets the same code and data, in the order they were registered.
        while (it.hasNext())
        {
            final NkLPTPCameraIF ptp_camera_if = it.next();

            if (null != ptp_camera_if)
            {
                ptp_camera_if.getNotify().notifyResult(argEventCode, argData);
            }
        }
    }

    /**
     * プロセスで共通的なデータを返します
     *
     * @return プロセスで共通的なデータ
     *
     */
    public NkLMainData getMainData()
    {
        return mainData;
    }

    /**
     * 現在のメインスレッドの状態を返します
     *
     * @return 現在のメインスレッドの状態
     *
     */
    public int getMainState()
    {
        return mainState;
    }

    /**
     * PTPCoreを返します
     *
     * @return PTPCoreのインスタンス
     *
     */
    public NkLPTPCore getPTPCore()
    {
        return ptpCore;
    }

    /**
     * イベントコードから処理用のテーブルIDを返します
     *
     * @param[in] イベントコード
     *
     * @return 処理用のテーブルID
     *
     */
    public NkLProcTableID getProcTableID(final int argEventCode)
    {
        // The result depends on the current mainState, so the same event code can map to a
        // different table ID after setMainState.
        return NkLMainTable.getProcTable(mainState, argEventCode);
    }

    /**
     * プロセス管理IDに対応するPTPCameraIFを返します
     *
     * @param[in] プロセス管理ID
     *
     * @return PTPCameraIF
     *
     */
    public NkLPTPCameraIF getPtpCameraIF(final int argPtpCameraIFID)
    {
        // Linear search in which the first match wins; returns null when no registered interface
        // has that index.
        NkLPTPCameraIF result = null;
        for (int cnt = 0; cnt < ptpCameraIFList.size(); ++cnt)
        {
            if (ptpCameraIFList.get(cnt).getIFIndex() == argPtpCameraIFID)
            {
                result = ptpCameraIFList.get(cnt);
                break;
            }
        }
        return result;
    }

    /**
     * Live Viewモード確認
     *
     * @return Live Viewモードかどうか
     *
     */
    public boolean isLiveViewMode()
    {
        // Every other state value, including the initial 0, is reported as not live view.
        return 5 == mainState || 6 == mainState || 7 == mainState;
    }

    /**
     * プロセスリストのIteratorを返します
     *
     * @return プロセスリストのiterator
     *
     */
    public Iterator<NkLProcState> procStateIterator()
    {
        // Returns an iterator over the live ArrayList, not a copy, so a structural change by run
        // during the iteration can make next() throw ConcurrentModificationException;
        // checkEventFeasible holds the list's monitor, which run also takes when it adds or
        // removes.
        return procStateList.iterator();
    }

    /**
     * PTPCameraIFListのIteratorを返します
     *
     * @return PTPCameraIFListのIterator
     *
     */
    public Iterator<NkLPTPCameraIF> ptpCameraIFIterator()
    {
        // Returns an iterator over the live interface list with no lock; add and remove calls on
        // other threads are not coordinated with it.
        return ptpCameraIFList.iterator();
    }

    /**
     * イベントをキューに格納します
     *
     * @param[in] 格納したいイベントデータ
     *
     * @return 処理結果
     *
     */
    public boolean putQueue(final NkLEventData argEventData)
    {
        // Returns false when the event is null, because LinkedBlockingQueue.put throws
        // NullPointerException for it, or when the caller is interrupted while waiting.
        boolean result = false;

        try
        {
            mQueue.put(argEventData);
            result = true;
        }
        catch (InterruptedException | NullPointerException e)
        {
            NkLExceptionUtil.log(TAG, e);
        }

        return result;
    }

    /**
     * キューのイテレータを返します
     *
     * @return キューのイテレータ
     *
     */
    public Iterator<NkLEventData> queueIterator()
    {
        // The LinkedBlockingQueue iterator is weakly consistent: it never throws
        // ConcurrentModificationException and may or may not show events added after it was
        // created.
        return mQueue.iterator();
    }

    /**
     * プロセス管理IDに対応するPTPCameraIFを削除します
     *
     * @param[in] プロセス管理ID
     *
     * @return 削除できたかどうか
     *
     */
    public boolean removePtpCameraIFList(final int argPtpCameraIFID)
    {
        boolean result = false;
        for (int cnt = 0; cnt < ptpCameraIFList.size(); ++cnt)
        {
            if (ptpCameraIFList.get(cnt).getIFIndex() == argPtpCameraIFID)
            {
                // Only the first matching entry is removed, by position, because the loop breaks
                // right after it.
                ptpCameraIFList.remove(cnt);
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * プロセスで共通的なデータを設定します
     *
     * @param[in] 設定したいプロセスで共通的なデータ
     *
     */
    public void setMainData(final NkLMainData argMainData)
    {
        // Replaces the shared data for every later handler call; the cleanup at the end of run
        // uses whichever instance is set at that time.
        mainData = argMainData;
    }

    /**
     * 処理スレッドの状態を設定します
     *
     * @param[in] 処理スレッドの状態
     *
     */
    public void setMainState(final int argMainState)
    {
        // The new value selects the NkLMainTable row used from the next table lookup on; the field
        // is a plain int with no lock or volatile.
        mainState = argMainState;
    }
    
    /**
     * 重複実行を許可するイベントコードかどうかを判断します
     */
    private static boolean isFilteredEventCode(final int argEventCode)
    {
    	// The listed request codes may start a new process even while another process with the
    	// same code is running; every other code is limited to one running process at a time.
    	switch(argEventCode) {
    	case NkLCameraEventCode.NKL_REQ_DSC_INFO:
    	case NkLCameraEventCode.NKL_REQ_GET_SLOT_LIST:
    	case NkLCameraEventCode.NKL_REQ_GET_OBJECT_INFO:
    	case NkLCameraEventCode.NKL_REQ_GET_THUMBNAIL:
    	case NkLCameraEventCode.NKL_REQ_GET_IMAGE:
    	case NkLCameraEventCode.NKL_REQ_GET_DSC_CONDITION:
    	case NkLCameraEventCode.NKL_REQ_GET_WMA_INFO:
    	case NkLCameraEventCode.NKL_REQ_GET_IMAGE_LIST:
    	case NkLCameraEventCode.NKL_REQ_GET_DIRECTORY_LIST:
    	case NkLCameraEventCode.NKL_REQ_GET_NUM_OBJECT:
    	case NkLCameraEventCode.NKL_REQ_CHECK_RELEASE_MODE:
    		return true;
    	default:
    		return false;
    	}
    }
}
