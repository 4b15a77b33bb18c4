/*
 * Runs NkLBLEConnectionL under Robolectric against two BleCamera instances, the second set to
 * refuse. The test scans until both advertise, authenticates with the first, reads and writes LSS
 * values, and checks that a camera-side request reaches the callback. It then shows that the
 * second camera ends at stage 0 and that a scan filtered by the client id stops by itself. Two
 * queues fed by the callback are drained with five-second polls, so every expected event must
 * arrive in order and in time.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.LsSec.jniLsSec;
import com.belvelia.solreza.cmru.modules.LsSec.NkLLsSecCreator;
import com.belvelia.solreza.cmru.standin.BleCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The BLE authentication path of the program's connection class against the camera stand-in: scan, connect,
 * stages 1-4 as LSBackgroundService's procedures run them (StateProc007/020/021), then the LSS reads and writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NkLBLEAuthenticationTest {
    /**
     * Every integer from notifyReceiveBLE lands here; readAuthentication expects 0 for each stage
     * answer, and the request check expects 8.
     */
    private final LinkedBlockingQueue<Integer> received = new LinkedBlockingQueue<>();
    /**
     * Holds one token per scan-list change. Only arrival counts, and a poll that times out returns
     * null and fails its assertNotNull.
     */
    private final LinkedBlockingQueue<Integer> scans = new LinkedBlockingQueue<>();
    private BleCamera first;
    private BleCamera second;

    private final NkLBLECallback callback = new NkLBLECallback() {
        @Override public void notifyScanList() { scans.add(0); }
        @Override public void notifyConnectStateBLE(int state) { }
        @Override public void notifyReceiveBLE(ArrayList<Integer> data) { received.addAll(data); }
    };

    @After
    public void off() {
        first.stop();
        second.stop();
    }

    @Test
    public void pairsWithTheCameraThatAnswersAndNotWithTheOneThatRefuses() throws Exception {
        // The default adapter's shadow is enabled before any camera starts or the connection class
        // is built.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        first = new BleCamera("STANDIN_0001", "02:00:00:00:00:01").start();
        second = new BleCamera("STANDIN_0002", "02:00:00:00:00:02").start();
        // Set after start: authenticate still gets stage 2 from this camera, but its stage 3
        // answer stays 0.
        second.refuses = true;
        NkLBLEConnectionL ble = new NkLBLEConnectionL(ApplicationProvider.getApplicationContext(), callback);

        ble.reqStartScan();
        // Rechecks the list after each scan callback. It stops once two entries exist, and five
        // seconds without a callback fail the test.
        while (ble.reqGetScanList() == null || ble.reqGetScanList().size() < 2) {
            assertNotNull("both cameras advertise", scans.poll(5, TimeUnit.SECONDS));
        }
        ble.reqEndScan();

        // Eight bytes, the last one 0. The same array goes into the stage 1 record, the key
        // generation check and the filtered scan.
        byte[] clientId = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0};
        assertEquals(0, ble.reqConnectBLE("STANDIN_0001"));
        assertEquals(3, ble.isConnectStateBLE());
        NkLBLEAuthentication stage4 = authenticate(ble, clientId);
        assertEquals(4, stage4.mAuthenticationStage);
        // The stage 4 answer carries the camera's own device id, and the camera has stored the
        // client id from stage 1.
        assertArrayEquals(first.deviceId, stage4.mDeviceID);
        assertArrayEquals(clientId, first.pairedClientId);
        assertEquals(0, NkLLsSecCreator.getjniLsSec().GenerateKey(stage4.mDeviceID, clientId, false));

        ByteBuffer buffer = ByteBuffer.allocate(512);
        assertEquals(0, ble.reqReadValue(NkLBLEConst.NKL_ID_LSS_FEATURE, buffer));
        NkLBLELSSFeature feature = new NkLBLELSSFeature(buffer);
        assertTrue(feature.mConnectionConfigWiFi && feature.mBatteryInformation && feature.mTime);
        buffer = ByteBuffer.allocate(512);
        assertEquals(0, ble.reqReadValue(NkLBLEConst.NKL_ID_CONNECTION_CONFIGURATION, buffer));
        NkLBLEConnectionConfiguration config = new NkLBLEConnectionConfiguration(buffer);
        assertTrue(config.mWifiInfo);
        assertEquals("STANDIN_0001", new String(config.mPayloadWiFi.mSSID, StandardCharsets.UTF_8).trim());
        buffer = ByteBuffer.allocate(512);
        assertEquals(0, ble.reqReadValue(NkLBLEConst.NKL_ID_BATTERY_LEVEL, buffer));
        assertEquals(80, new NkLBLEBatteryLevel(buffer).mLevel);
        NkLBLEPowerControl power = new NkLBLEPowerControl();
        power.mPowerControl = 3;
        assertEquals(0, ble.reqWriteValue(NkLBLEConst.NKL_ID_POWER_CONTROL, power.getRawData()));
        assertEquals(3, first.power);

        // A request started on the camera side must show up in received as 8; after that, the
        // control point read has mTimeInfoGet 1.
        first.request(1, 0, 0);
        assertEquals(Integer.valueOf(8), received.poll(5, TimeUnit.SECONDS));
        buffer = ByteBuffer.allocate(512);
        assertEquals(0, ble.reqReadValue(NkLBLEConst.NKL_ID_LSS_CONTROL_POINT, buffer));
        assertEquals(1, new NkLBLELSSControlPoint(buffer).mTimeInfoGet);
        assertEquals(0, ble.reqDisconnectBLE());

        assertEquals(0, ble.reqConnectBLE("STANDIN_0002"));
        assertEquals(0, authenticate(ble, clientId).mAuthenticationStage);
        assertNull(second.pairedClientId);
        assertEquals(0, ble.reqDisconnectBLE());

        // paired now: the camera advertises the client ID, and the program's filtered scan finds it again
        ble.reqStartScan(clientId, false);
        // isSelfStopScan turns true once the filtered scan ends by itself; until then, each loop
        // waits for one more scan callback.
        while (!ble.isSelfStopScan()) {
            assertNotNull("the paired camera is found again", scans.poll(5, TimeUnit.SECONDS));
        }
        ble.reqEndScan();
    }

    /** Stages 1 to 3 as the program runs them; returns the camera's answer to stage 3. */
    private NkLBLEAuthentication authenticate(NkLBLEInterface ble, byte[] clientId) throws Exception {
        // init runs before Stage1st, which fills the 8-byte client nonce that both written records
        // carry.
        jniLsSec lsSec = NkLLsSecCreator.getjniLsSec();
        lsSec.init(0, false);
        byte[] clientNonce = new byte[8];
        assertEquals(0, lsSec.Stage1st(clientNonce));
        assertEquals(0, ble.reqWriteValueAsync(0, record(1, clientNonce, clientId)));
        NkLBLEAuthentication stage2 = readAuthentication(ble);
        assertEquals(2, stage2.mAuthenticationStage);
        byte[] response = new byte[8];
        // Stage3rd combines the camera's nonce, the client nonce and the device id from stage 2
        // into the 8-byte response.
        assertEquals(0, lsSec.Stage3rd(stage2.mNonce, clientNonce, stage2.mDeviceID, response));
        // The response travels in the record's mDeviceID slot, where stage 1 put the client id.
        assertEquals(0, ble.reqWriteValueAsync(0, record(3, clientNonce, response)));
        return readAuthentication(ble);
    }

    private NkLBLEAuthentication readAuthentication(NkLBLEInterface ble) throws Exception {
        // Each stage answer is signalled by one 0 in received before characteristic 0 is read, so
        // an extra or missing signal shifts every later poll.
        assertEquals("authentication indication", Integer.valueOf(0), received.poll(5, TimeUnit.SECONDS));
        ByteBuffer buffer = ByteBuffer.allocate(512);
        assertEquals(0, ble.reqReadValue(0, buffer));
        return new NkLBLEAuthentication(buffer);
    }

    private static ByteBuffer record(int stage, byte[] nonce, byte[] id) {
        // Builds the written bytes through NkLBLEAuthentication.getRawData, so the record layout
        // comes from the same class that parses the answers.
        NkLBLEAuthentication authentication = new NkLBLEAuthentication();
        authentication.mAuthenticationStage = (byte) stage;
        authentication.mNonce = nonce;
        authentication.mDeviceID = id;
        return authentication.getRawData();
    }
}
