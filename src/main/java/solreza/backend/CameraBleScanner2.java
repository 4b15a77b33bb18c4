/*
 * Runs a BLE scan for a named camera, retrying until the listener releases the wait, the thread is
 * interrupted, or the retries run out. Each attempt redirects the scan ability's generic
 * notifications to a CameraNameMatchListener, starts a LOW_LATENCY scan and waits on a one-count
 * latch that the listener can release. In FOREGROUND auto-link mode, the scan is cancelled while
 * the enabled flag is false. After the loop, if the ability had a scan mode before the call,
 * scanning is restarted in that mode.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanResult;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventE;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * カメラのBLE電波スキャン 用の BLE Scannerに対する 制御
 */
public final class CameraBleScanner2 implements ConnectionEventE
{

    /** Ble スキャン タイムアウト の既定単位は m秒。 */
    public static final Long timeoutMillis = 10000L;

    /**
     * Used for every attempt; it is separate from the ability's own mode, which is saved before
     * the loop and restored afterwards.
     */
    public static final BleLibScannerRepository.ScanMode scanMode =
        BleLibScannerRepository.ScanMode.LOW_LATENCY;

    public static final BackendLogger logger = new BackendLogger(CameraBleScanner2.class);

    public final ConnectionToken bleLibScanner;
    public final AutoLinkModeStore2 scanSettings;
    public final ErrorObserver autoLinkState;

    public CameraBleScanner2(
        final ConnectionToken bleLibScanner, final AutoLinkModeStore2 scanSettings,
        final ErrorObserver autoLinkState)
    {
        this.bleLibScanner = bleLibScanner;
        this.scanSettings = scanSettings;
        this.autoLinkState = autoLinkState;
    }

    /**
     * Uses the 10000 ms default wait, 12 retries and no client id, so there are at most 13
     * attempts of up to 10 s each.
     */
    public final BleScanResult scan(
        final String cameraName, final boolean sharesOwner,
        final BleScanAbility destinationIfExceedsRetryCount)
    {
        return scanWithRetry(
            cameraName, null, sharesOwner, destinationIfExceedsRetryCount, timeoutMillis,
            12);
    }

    public final BleScanResult scanWithRetry(
        final String cameraName, final String clientId,
        final boolean sharesOwner, BleScanAbility destinationIfExceedsRetryCount,
        long willDateMillisecond, int willRetryCount)
    {
        BleScanResult result = null;

        logger.t("willRetryCount : [%d]", willRetryCount);

        // スキャンモード退避
        final BleLibScannerRepository.ScanMode scanMode =
            destinationIfExceedsRetryCount.getCurrentScanMode();
        // The i == 0 term guarantees one attempt even when willRetryCount is zero or negative.
        // With willRetryCount 2, i takes the values 0, 1 and 2, giving three attempts.
        for (int i = 0; i == 0 || i <= willRetryCount; i++)
        {
            try
            {
                // リトライ時にメッセージを出力する。
                if (i != 0)
                {
                    logger.t("Retry scan : %d / %d", i, willRetryCount);
                }

                //BLEスキャンをしなくても良いモードの場合は、キャンセル
                if (this.scanSettings.getAutoLinkMode().equals(AutoLinkMode.FOREGROUND))
                {
                    // This cast requires autoLinkState to be a BackendEnabledFlagHolder whenever
                    // the mode is FOREGROUND. A false flag ends the loop with CANCEL before any
                    // scan starts.
                    if (!((BackendEnabledFlagHolder) this.autoLinkState).enabled)
                    {
                        logger.t("AutoLinkMode.FOREGROUND & in Background ble scan cancel...");
                        result = new BleScanResult(BleScanUseCase.ResultCode.CANCEL);
                        break;
                    }
                }

                // A fresh latch is made for each attempt, so a listener from an earlier attempt
                // cannot end this wait.
                final CountDownLatch countDownLatch = new CountDownLatch(1);

                //Hook処理
                final CameraNameMatchListener listener =
                    new CameraNameMatchListener(this, cameraName, clientId, sharesOwner, countDownLatch);

                //スキャン中は通常の通知の代わりにリスナへ通知する
                destinationIfExceedsRetryCount.interruptGenericNotification(listener);

                //スキャンの開始
                destinationIfExceedsRetryCount.start(CameraBleScanner2.scanMode);

                //指定時間までスキャン結果を待つ
                if (countDownLatch.await(willDateMillisecond, TimeUnit.MILLISECONDS))
                {
                    //検知時
                    //登録済みカメラ検知の場合
                    if (listener.found)
                    {
                        result = new BleScanResult(listener.cameraInfo);
                    }
                    //カメラ内アドバタイズ未登録の場合
                    else
                    {
                        result = new BleScanResult(BleScanUseCase.ResultCode.NOT_REGISTERED_IN_CAMERA);
                    }
                    //結果反映
                    break;

                }
                //未検知時
                else
                {
                    // A timeout leaves result null. If every attempt times out, the code after the
                    // loop turns that null into NOT_FOUND_CAMERA.
                    result = null;
                    continue;
                }

            }
            //割り込み時はキャンセル
            catch (final InterruptedException e)
            {
                result = new BleScanResult(BleScanUseCase.ResultCode.CANCEL);
                //結果反映
                break;
            }
            finally
            {
                // Runs after every attempt, including the break, continue and interrupt paths, so
                // stop and resumeGenericNotification are always paired with the start above.
                destinationIfExceedsRetryCount.stop();
                destinationIfExceedsRetryCount.resumeGenericNotification();
            }
        }
        if (result == null)
        {
            result = new BleScanResult(BleScanUseCase.ResultCode.NOT_FOUND_CAMERA);
        }

        //スキャンモードの復帰
        if (scanMode == null)
        {
            // No scan mode was active before the call, so nothing is restarted.
            return result;
        }

        try
        {
            // Restarts scanning in the mode that was saved before the loop.
            destinationIfExceedsRetryCount.start(scanMode);
        }
        //中断に関しては失敗と判断
        catch (final InterruptedException e)
        {
            // On interruption the restart is tried once more, and a second interruption is only
            // logged. Either way the result becomes CANCEL, which replaces any camera already
            // found.
            try
            {
                destinationIfExceedsRetryCount.start(scanMode);
            }
            catch (final InterruptedException e1)
            {
                logger.e(e1, "Failed restart ble scan...");
            }

            result = new BleScanResult(BleScanUseCase.ResultCode.CANCEL);
        }

        return result;
    }
}
