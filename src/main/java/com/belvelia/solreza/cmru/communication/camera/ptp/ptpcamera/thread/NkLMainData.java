/*
 * Holds the connection state the main thread reads and writes (device info, wireless info, live
 * view image and status, condition, bulb start time, frame count) and owns four java.util.Timer
 * objects that drive it. Every timer task only builds an NkLEventData and hands it to the main
 * thread's putQueue, so the work an event triggers runs on the main thread, not on a Timer thread.
 * Creating and deleting timers, and the live view timer's STOP, START and PAUSE transitions, are
 * synchronized on this instance. The accessors at the end are not synchronized.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewStatus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCameraEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceInfoDataSet;

import java.util.Timer;
import java.util.TimerTask;

/** メインスレッドデータ */
public class NkLMainData {
    /** DeviceInfo(Devicepropディスクリプション)とエクスポートの保持 */
    private NkLDeviceInfoDataSet deviceInfo = new NkLDeviceInfoDataSet();

    /** 無線LAN情報 */
    private NkLWmaInfo wmaInfo = new NkLWmaInfo();

    /** ライブビュー画像データ */
    private NkLLiveViewImage liveViewImageInfo = new NkLLiveViewImage();

    /** ライブビューステータス */
    private NkLLiveViewStatus liveViewStatus = new NkLLiveViewStatus();

    /** 設定 */
    private NkLDscCondition dscCondition = new NkLDscCondition();

    /** ライブビューの間隔 */
    private int liveViewInterval = 0;

    /** デバイス準備完了確認用のタイマー */
    private Timer deviceReadyTimer = null;


    /** デバイス情報確認用のタイマー */
    private Timer checkDeviceInfoTimer = null;

    /** イベント確認用のタイマー */
    private Timer checkEventTimer = null;

    /** ライブビュー更新用のタイマー */
    private Timer updateLiveViewTimer = null;

    /** タイマーの状態 */
    private TimerState timerState = TimerState.TIMER_STOP;

    /** Bulb開始時刻 */
    private long startBulbCurrentTimeMillis;

    /**Live viewの画像収集枚数*/
    private int liveViewFrameNum = -1;


    //---------------------------------------------------------------------------
    // タイマー定義
    //---------------------------------------------------------------------------
    /** タイマの状態 */
    enum TimerState {
        /** タイマの停止 */
        TIMER_STOP,
        /** タイマの開始 */
        TIMER_START,
        /** タイマの一時停止 */
        TIMER_PAUSE,
    }

    /**
     * 定期イベントの発行: the event is queued only when the main table allows it in the current
     * state, with the procedure the table names for it.
     */
    static class checkEventIdTask extends TimerTask {
        /**
         * Kept so the task can check feasibility and enqueue from its Timer's own thread.
         */
        private final NkLMainThread mainThread;
        private final int eventCode;

        checkEventIdTask(NkLMainThread mainThread, int eventCode) {
            this.mainThread = mainThread;
            this.eventCode = eventCode;
        }

        @Override
        public void run() {
            // Only a result of exactly 1 enqueues; any other value drops this tick, and a periodic
            // task tries again only at its next period.
            if (1 == mainThread.checkEventFeasible(eventCode)) {
                // The procedure table ID is looked up at firing time, so it follows the state at
                // that moment; the event carries no payload.
                mainThread.putQueue(new NkLEventData(0, eventCode, mainThread.getProcTableID(eventCode), null));
            }
        }
    }

    /** デバイス準備完了確認: goes to the running processes that wait for the device */
    static class checkDeviceReadyTask extends TimerTask {
        private final NkLMainThread mainThread;

        checkDeviceReadyTask(NkLMainThread mainThread) {
            this.mainThread = mainThread;
        }

        @Override
        public void run() {
            // Posted with no feasibility check and no procedure table ID, unlike the tasks built
            // on checkEventIdTask.
            mainThread.putQueue(new NkLEventData(0, NkLCameraEventCode.NKL_NOTIFY_DEVICE_READY_TIMEOUT, null, null));
        }
    }

    /** デバイス情報確認の開始 */
    static class checkDeviceInfoFirstTimerTask extends checkEventIdTask {
        checkDeviceInfoFirstTimerTask(NkLMainThread mainThread) {
            super(mainThread, NkLCameraEventCode.NKL_REQ_START_CHECK_DEVICE_INFO_CHANGE);
        }
    }

    /** デバイス情報確認の定期実行 */
    static class checkDeviceInfoTimerTask extends checkEventIdTask {
        checkDeviceInfoTimerTask(NkLMainThread mainThread) {
            super(mainThread, NkLCameraEventCode.NKL_CHECK_DEVICE_INFO_TIMEOUT);
        }
    }

    /** イベント確認 */
    static class checkEventTimerTask extends checkEventIdTask {
        checkEventTimerTask(NkLMainThread mainThread) {
            super(mainThread, NkLCameraEventCode.NKL_CHECK_EVENT_TIMEOUT);
        }
    }

    /** ライブビュー画像更新の初回 */
    static class checkUpdateLiveViewFirstTimerTask extends checkEventIdTask {
        checkUpdateLiveViewFirstTimerTask(NkLMainThread mainThread) {
            // Both live view tasks post the same code; first run and periodic run differ only in
            // how they are scheduled.
            super(mainThread, NkLCameraEventCode.NKL_GET_LIVE_VIEW_IMAGE_TIMEOUT);
        }
    }

    /** ライブビュー画像更新の定期実行 */
    static class checkUpdateLiveViewTimerTask extends checkEventIdTask {
        checkUpdateLiveViewTimerTask(NkLMainThread mainThread) {
            super(mainThread, NkLCameraEventCode.NKL_GET_LIVE_VIEW_IMAGE_TIMEOUT);
        }
    }


//-----------------------------------------------------------------------------
// デバイス準備完了通知用のタイマー
//-----------------------------------------------------------------------------
    /**
     * デバイス準備完了通知用のタイマーの開始
     * @param mainThread メインスレッド
     */
    public void createDeviceReadyTimer(NkLMainThread mainThread) {
        synchronized(this) {
            deviceReadyTimer = new Timer();
            // One-shot: the ready-timeout event is posted once after 100 ms, and the Timer's
            // non-daemon thread lives on until deleteDeviceReadyTimer cancels it.
            deviceReadyTimer.schedule(new checkDeviceReadyTask(mainThread), 100L);
        }
    }


    /**
     *----------------------------------------
     *  処理	 :デバイス準備完了通知用のタイマーの終了
     *----------------------------------------
     */
    public void deleteDeviceReadyTimer() {
        synchronized(this) {
            // The null check makes repeated deletes a no-op.
            if(null != deviceReadyTimer) {
                deviceReadyTimer.cancel();
                deviceReadyTimer = null;
            }
        }
    }


//-----------------------------------------------------------------------------
// デバイス情報確認用のタイマー
//-----------------------------------------------------------------------------
    /**
     * デバイス情報確認用のタイマーの開始
     * @param mainThread メインスレッド
     */
    public void createCheckDeviceInfoTimer(NkLMainThread mainThread) {
        synchronized(this) {
            // While a timer exists, further calls neither restart nor reschedule it.
            if (checkDeviceInfoTimer == null) {
                checkDeviceInfoTimer = new Timer();
                checkDeviceInfoTimer.schedule(new checkDeviceInfoFirstTimerTask(mainThread), 0L);
                // The start event fires at once, then the periodic check fires every 10 s, first
                // after 10 s, giving events at 0, 10, 20 s and so on.
                checkDeviceInfoTimer.schedule(new checkDeviceInfoTimerTask(mainThread), 10000L, 10000L);
            }
        }
    }


    /**
     *----------------------------------------
     *  処理	 :デバイス情報確認用のタイマーの終了
     *----------------------------------------
     */
    public void deleteCheckDeviceInfoTimer() {
        synchronized(this) {
            if(checkDeviceInfoTimer != null) {
                // Timer.cancel drops the scheduled tasks but lets a running one finish; a
                // cancelled Timer cannot be scheduled again, so the field is cleared so that the
                // next create builds a new one.
                checkDeviceInfoTimer.cancel();
                checkDeviceInfoTimer = null;
            }
        }
    }


//-----------------------------------------------------------------------------
// イベント確認用のタイマー
//-----------------------------------------------------------------------------
    /**
     * イベント確認用のタイマーの開始
     * @param mainThread メインスレッド
     */
    public void createCheckEventTimer(NkLMainThread mainThread) {
        synchronized(this) {
            if(checkEventTimer == null) {
                checkEventTimer = new Timer();
                // First check after 1 s, then every 1 s; scheduling is fixed-delay, so a slow run
                // pushes the later runs back.
                checkEventTimer.schedule(new checkEventTimerTask(mainThread), 1000L, 1000L);
            }
        }
    }


    /**
     *----------------------------------------
     *  処理	 :イベント確認用のタイマーの終了
     *----------------------------------------
     */
    public void deleteCheckEventTimer(){
        synchronized(this) {
            if(checkEventTimer != null){
                checkEventTimer.cancel();
                checkEventTimer = null;
            }
        }
    }

//-----------------------------------------------------------------------------
// ライブビュー更新用のタイマー
//-----------------------------------------------------------------------------
    /**
     * ライブビュー更新用のタイマーの開始
     * @param interval 更新間隔
     * @param mainThread メインスレッド
     * @return 一時停止中はfalse、それ以外はtrue
     */
    public boolean startUpdateLiveViewTimer(int interval, NkLMainThread mainThread) {
        // result is never set to false here; the only false return is the early one while paused.
        boolean result = true;
        synchronized(this) {
            // A new timer starts only from STOP; in START the call changes nothing and returns
            // true, and the running period stays even if interval differs.
            if(TimerState.TIMER_STOP == timerState) {
                if(updateLiveViewTimer != null) {
                    updateLiveViewTimer.cancel();
                }
                // Saved so that a restart after a pause reuses the same period.
                this.liveViewInterval = interval;

                updateLiveViewTimer = new Timer();
                updateLiveViewTimer.schedule(new checkUpdateLiveViewFirstTimerTask(mainThread), 0L);
                // Timer.schedule needs a positive period, so interval must be above 0. With
                // interval 200, frame requests come at 0, 200, 400 ms and so on.
                updateLiveViewTimer.schedule(new checkUpdateLiveViewTimerTask(mainThread), interval, interval);
                timerState = TimerState.TIMER_START;
            } else if(TimerState.TIMER_PAUSE == timerState) {
                // A paused timer has to be resumed by restartUpdateLiveViewTimer; start never
                // overrides a pause.
                return false;
            }
        }
        return result;
    }


    /**
     * ライブビュー更新用のタイマーの一時停止
     */
    public boolean pauseUpdateLiveViewTimer() {
        boolean result = true;
        synchronized(this) {
            // Only START can pause: the Timer is cancelled and dropped, but liveViewInterval is
            // kept for the restart.
            if(TimerState.TIMER_START == timerState) {
                if(updateLiveViewTimer != null) {
                    updateLiveViewTimer.cancel();
                    updateLiveViewTimer = null;
                }
                timerState = TimerState.TIMER_PAUSE;
            } else if(TimerState.TIMER_STOP == timerState) {
                // Nothing runs in STOP, so nothing is paused; a call in PAUSE stays paused and
                // returns true.
                result = false;
            }
        }
        return result;
    }


    /**
     *----------------------------------------
     *  処理	 :ライブビュー更新用のタイマーの再開
     *  @return 処理結果(true:処理成功 false:処理失敗)
     *----------------------------------------
     */
    public boolean restartUpdateLiveViewTimer(NkLMainThread mainThread) {
        boolean result = true;
        synchronized(this) {
            // From PAUSE, a single periodic task with delay 0 gives an immediate request and then
            // one every liveViewInterval ms, the same timing that start gives with its two tasks.
            if(TimerState.TIMER_PAUSE == timerState) {
                if(updateLiveViewTimer != null) {
                    updateLiveViewTimer.cancel();
                }

                updateLiveViewTimer = new Timer();
                updateLiveViewTimer.schedule(new checkUpdateLiveViewTimerTask(mainThread), 0L, liveViewInterval);
                timerState = TimerState.TIMER_START;
            } else if(TimerState.TIMER_STOP == timerState) {
                // A stopped timer cannot be resumed, so false; a call in START changes nothing and
                // returns true.
                result = false;
            }
        }

        return result;
    }


    /**
     * ライブビュー更新用のタイマーの終了
     */
    public boolean stopUpdateLiveViewTimer() {
        boolean result = true;
        synchronized(this) {
            // From START or PAUSE, the interval goes back to 0 and the state to STOP, so the next
            // start begins fresh.
            if(TimerState.TIMER_START == timerState || TimerState.TIMER_PAUSE == timerState) {
                if(updateLiveViewTimer != null) {
                    updateLiveViewTimer.cancel();
                    updateLiveViewTimer = null;
                }
                liveViewInterval = 0;
                timerState = TimerState.TIMER_STOP;
                result = true;
            }
        }
        // Also true when already stopped, so a caller cannot tell a redundant stop from a real
        // one.
        return result;
    }


/*---------------------------------------------------------------------------*/
    /** DeviceInfoのゲッター */
    public NkLDeviceInfoDataSet getDeviceInfo() {
        // Returns the held object itself, so changes made through it are seen wherever it is held.
        return deviceInfo;
    }

    /** DeviceInfoのセッター */
    public void setDeviceInfo(NkLDeviceInfoDataSet info) {
        deviceInfo = info;
    }

    /** WmaInfoのゲッター */
    public NkLWmaInfo getWmaInfo() {
        return wmaInfo;
    }

    /** WmaInfoのセッター */
    public void setWmaInfo(NkLWmaInfo info) {
        wmaInfo = info;
    }

    /** LiveviewImageInfoのゲッター */
    public NkLLiveViewImage getLiveViewImageInfo() {
        return liveViewImageInfo;
    }

    /** LiveviewImageInfoのセッター */
    public void setLiveViewImageInfo(NkLLiveViewImage info) {
        liveViewImageInfo = info;
    }


    /** LiveViewStatusのゲッター */
    public NkLLiveViewStatus getLiveViewStatus() {
        return liveViewStatus;
    }

    /** LiveViewStatusのセッター */
    public void setLiveViewStatus(NkLLiveViewStatus status) {
        liveViewStatus = status;
    }


    /** DscConditionのゲッター */
    public NkLDscCondition getDscCondition() {
        return dscCondition;
    }

    /** DscConditionのセッター */
    public void setDscCondition(NkLDscCondition condition) {
        dscCondition = condition;
    }

    /** Bulb開始時刻のセッター */
    public void setStartBulbCurrentTimeMillis(long time) {
        startBulbCurrentTimeMillis = time;
    }

    /** Bulb開始時刻のゲッター */
    public long getStartBulbCurrentTimeMillis() {
        // Reads 0 until set, the default for a long field.
        return startBulbCurrentTimeMillis;
    }
    
    /** ライブビュー経過枚数のセッター */
    public void setLiveViewFrameNum(int num) {
    	liveViewFrameNum = num;
    }
    
    /** ライブビュー経過枚数のゲッター */
    public int getLiveViewFrameNum() {
    	// Starts at -1 until set, so a first update with no set before it yields 0.
    	return liveViewFrameNum;
    }
    
    
    /** ライブビュー経過枚数の更新 */
    public void updateLiveViewFrameNum() {
    	++liveViewFrameNum;
    }
}
