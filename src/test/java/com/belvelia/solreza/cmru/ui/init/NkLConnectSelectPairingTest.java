/*
 * Runs first-run pairing against two BleCamera instances over Robolectric's Bluetooth, with the
 * program's real services bound. Each test reaches NkLConnectSelectActivity through
 * cameraSelection(), which starts both cameras and replays the splash's next intent. The test then
 * picks STANDIN_0002 from the list or presents its NFC tag, and await() idles the main looper
 * until the finish screen or an alert appears. first and second hold the running cameras so off()
 * can stop them, and newProcess() resets the shared BLE singleton and the preferences provider
 * before every test.
 */
package com.belvelia.solreza.cmru.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLECreator;
import com.belvelia.solreza.cmru.standin.BleCamera;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;
import com.belvelia.solreza.cmru.util.NkLPreferencesContentProvider;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

/**
 * First run against the camera stand-in: the splash opens camera selection, which lists the cameras advertising
 * over BLE; the chosen one (or the one whose NFC tag is tapped) is paired through LSBackgroundService and the finish
 * screen names it; a camera that refuses or does not answer gets the error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NkLConnectSelectPairingTest {
    /**
     * Both are set by cameraSelection(); second is the camera every test picks, and it is set to
     * null when a test stops it early.
     */
    private BleCamera first;
    private BleCamera second;

    @BeforeClass
    public static void bindService() {
        // Set for the whole class and cleared afterwards, so only these tests have bindService
        // reach the real services.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void restore() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /**
     * A new install is a new process: the program's BLE connection is made anew for its service, and its preferences
     * provider is its own, with the settings the application made at its start (a thread of the last test's program
     * may have set the provider up again for that test's application).
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Empties the static holder so nothing built for the previous test's application is reused
        // by this one.
        java.lang.reflect.Field instance = NkLBLECreator.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The provider must be registered under its authority before initializePreference runs,
        // since that call writes the start settings into it.
        Robolectric.setupContentProvider(NkLPreferencesContentProvider.class,
                "com.belvelia.solreza.cmru.preferencescontentprovider");
        ReflectionHelpers.callInstanceMethod(ApplicationProvider.getApplicationContext(), "initializePreference");
    }

    @After
    public void off() throws InterruptedException {
        // first is always set because every test calls cameraSelection(); second may already be
        // null.
        first.stop();
        if (second != null) {
            second.stop();
        }
        // the dropped links reach the program within this test
        Thread.sleep(500);
        // Runs the disconnection callbacks that reached the main looper during the sleep, before
        // the next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pairsTheChosenCameraThenStartsAtTheConnectionTab() throws Exception {
        NkLConnectSelectActivity select = cameraSelection();
        ListView list = select.findViewById(R.id.listView_camera);
        await(() -> list.getCount() == 2);
        // The two cameras can be listed in either order, so STANDIN_0002's position is looked up;
        // e.g. with STANDIN_0001 at position 0, chosen is 1.
        int chosen = "STANDIN_0002".equals(list.getItemAtPosition(0)) ? 0 : 1;
        shadowOf(list).performItemClick(chosen);

        // peek waits without consuming the intent, so getNextStartedActivity below still returns
        // it.
        await(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent finish = shadowOf(select).getNextStartedActivity();
        assertEquals(NkLConnectFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The camera side records a client id only once pairing reached it.
        assertTrue(second.pairedClientId != null);
        Activity connected = Robolectric.buildActivity(NkLConnectFinishActivity.class, finish).setup().get();
        assertEquals("Connected to STANDIN",
                ((TextView) connected.findViewById(R.id.text_connect_success)).getText().toString());
        // Pairing cleared the first-start flag, so a new splash now leads to the connection tab.
        assertEquals(0, new NkLPreferences(connected, "admiral").getInt("key_is_first_time_start", -1));
        assertEquals(ConnectionTopActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void showsTheErrorDialogWhenTheCameraRefuses() throws Exception {
        NkLConnectSelectActivity select = cameraSelection();
        // Set after both cameras are listed but before the click, so only the pairing request is
        // turned down.
        second.refuses = true;
        ListView list = select.findViewById(R.id.listView_camera);
        await(() -> list.getCount() == 2);
        shadowOf(list).performItemClick("STANDIN_0002".equals(list.getItemAtPosition(0)) ? 0 : 1);

        await(() -> errorDialog() != null);
        assertEquals(select.getString(R.string.IDS_ALERT_FAIL_PAIRING), errorDialog());
    }

    @Test
    public void showsTheErrorDialogWhenTheCameraDoesNotAnswer() throws Exception {
        NkLConnectSelectActivity select = cameraSelection();
        ListView list = select.findViewById(R.id.listView_camera);
        await(() -> list.getCount() == 2);
        // Stopped after it was listed, so the list still offers it but nothing answers; the null
        // keeps off() from stopping it twice.
        second.stop();
        second = null;
        shadowOf(list).performItemClick("STANDIN_0002".equals(list.getItemAtPosition(0)) ? 0 : 1);

        // the program's connect timer runs on the paused clock
        for (int i = 0; i < 40 && errorDialog() == null; i++) {
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        }
        assertEquals(select.getString(R.string.IDS_ALERT_FAIL_PAIRING), errorDialog());
    }

    @Test
    public void showsTheErrorDialogWhenThePhonesBondWithTheCameraCannotBeRemoved() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The bonded address is the second camera's, so the existing bond belongs to the camera
        // about to be chosen.
        BluetoothDevice bonded = adapter.getRemoteDevice("02:00:00:00:00:02");
        shadowOf(bonded).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(bonded));
        NkLConnectSelectActivity select = cameraSelection();
        shadowOf(bonded).setCreatedBond(false);   // the phone refuses to remove the bond
        ListView list = select.findViewById(R.id.listView_camera);
        await(() -> list.getCount() == 2);
        shadowOf(list).performItemClick("STANDIN_0002".equals(list.getItemAtPosition(0)) ? 0 : 1);

        await(() -> errorDialog() != null);
        assertEquals(select.getString(R.string.IDS_ALERT_FAIL_PAIRING), errorDialog());
    }

    @Test
    public void pairsTheCameraTappedOverNfc() throws Exception {
        NkLConnectSelectActivity select = cameraSelectionWithNfc();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(select);
        assertTrue(shadowOf(nfc).isInReaderMode());

        // The tag carries the second camera's address without separators.
        shadowOf(nfc).dispatchTagDiscovered(tag("020000000002"));

        await(() -> errorDialog() != null);
        // For a tag of a camera nearby, the program asks first and pairs only after the positive
        // button.
        assertEquals(select.getString(R.string.IDS_ALERT_CONNECT_CAMERA_NFC), errorDialog());
        // the user reads the dialog; the list the name lookup rescanned comes back meanwhile
        long read = System.currentTimeMillis() + 3000;
        // await keeps idling the main looper for those 3000 ms, so the rescan results are
        // delivered before the button is pressed.
        await(() -> System.currentTimeMillis() > read);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals(NkLConnectFinishActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.pairedClientId != null);
    }

    @Test
    public void aTagOfNoCameraNearbyLeavesNfcOpenForTheNextTag() throws Exception {
        NkLConnectSelectActivity select = cameraSelectionWithNfc();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(select);
        // This address matches neither started camera, so the program refuses it; the second tag
        // afterwards proves reader mode stayed on after the dialog closed.
        shadowOf(nfc).dispatchTagDiscovered(tag("020000000009"));
        await(() -> errorDialog() != null);
        assertEquals(select.getString(R.string.IDS_ALERT_CANT_CONNECT_CAMERA_NFC), errorDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        shadowOf(nfc).dispatchTagDiscovered(tag("020000000002"));
        // errorDialog() reads the latest dialog, so the wait ends once a newer dialog with the
        // connect message replaces the dismissed one.
        await(() -> select.getString(R.string.IDS_ALERT_CONNECT_CAMERA_NFC).equals(errorDialog()));
    }

    /** The camera selection on a phone with NFC, once both cameras are listed. */
    private NkLConnectSelectActivity cameraSelectionWithNfc() throws Exception {
        // Both the shadow hardware flag and the package feature are set before cameraSelection()
        // creates the activity, which is when it decides to enter reader mode.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(((Application) ApplicationProvider.getApplicationContext()).getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        NkLConnectSelectActivity select = cameraSelection();
        ListView list = select.findViewById(R.id.listView_camera);
        await(() -> list.getCount() == 2);
        return select;
    }

    /** A camera's tag: an NDEF record with its Bluetooth address. */
    private static Tag tag(String address) throws ReflectiveOperationException {
        // The bundle holds the NDEF extras under the keys Tag reads for its NDEF technology; the
        // message has one MIME record whose payload ends with the address.
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", new NdefMessage(new NdefRecord(NdefRecord.TNF_MIME_MEDIA,
                "application/vnd.standin".getBytes(), new byte[0], ("\002enaddress==" + address).getBytes())));
        ndef.putInt("ndefmaxlength", 256);
        ndef.putInt("ndefcardstate", 1);
        ndef.putInt("ndeftype", 2);
        // createMockTag is hidden from the public API, so it is reached through reflection.
        return (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.NDEF}, new Bundle[] {ndef}, 0L);
    }

    /** The dialog shown, other than the progress shown while connecting (an AlertDialog too). */
    private static String errorDialog() {
        // ProgressDialog extends AlertDialog, so without the instanceof check the connecting
        // spinner would end waits early and return its message as an error.
        return ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private NkLConnectSelectActivity cameraSelection() throws InterruptedException {
        // Bluetooth is enabled and both cameras are running before the splash, so the selection
        // screen can find them as soon as it opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        first = new BleCamera("STANDIN_0001", "02:00:00:00:00:01").start();
        second = new BleCamera("STANDIN_0002", "02:00:00:00:00:02").start();
        Intent next = splash();
        // With no first-start flag stored, the splash leads to camera selection.
        assertEquals(NkLConnectSelectActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NkLConnectSelectActivity.class, next).setup().get();
    }

    private static Intent splash() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(NkLSplashActivity.class, main).setup().get();
        // Advances the paused main clock 2000 ms so the splash's delayed start fires.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition first, so an already true one returns at once; otherwise it idles
        // and sleeps 10 ms per round and fails after 40 s of real time.
        long end = System.currentTimeMillis() + 40000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
