/*
 * Drives account sign-up and sign-in screen by screen against web services that this class sets up
 * through StandIns, with real service binding on so LSApplication and LSBackgroundService work
 * together as on a device. Each step waits for the next started activity with next(), which polls
 * before consuming it, and builds that screen from the intent. Service answers are read back from
 * the broadcasts the application has sent. The class saves and restores the web services property
 * so other test classes keep their own.
 */
package com.belvelia.solreza.cmru.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.StandIns;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterRegisterProduct;
import com.belvelia.solreza.cmru.ui.init.NkLConnectFinishActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account as the program runs it against the web services stand-in: from the connected camera through the use
 * policy, ID, password, product and mail-service screens to the completed registration (with a place, language and
 * time zone picked from the product screen's lists), the paired camera's product registration, the account screen
 * that finds the stored ID, and the answers for a taken ID and a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class NkLUserRegistrationTest {
    private static final String NIS_USER = "image-space@example.com";

    /**
     * The webservices.base value from before this class ran; null means it was unset, so restore()
     * clears it again.
     */
    private static String webServicesBase;

    @BeforeClass
    public static void startWebServices() {
        // LSApplication binds LSBackgroundService as a phone does
        System.setProperty("robolectric.bindRealServices", "true");
        // web services of its own: the image-space account exists and is not yet linked
        webServicesBase = System.getProperty("webservices.base");
        // The argument is the existing account as user:password; the second test signs in with it.
        StandIns.webServicesOfItsOwn(NIS_USER + ":right-password");
    }

    @AfterClass
    public static void restore() {
        System.clearProperty("robolectric.bindRealServices");
        if (webServicesBase == null) {
            System.clearProperty("webservices.base");
        } else {
            System.setProperty("webservices.base", webServicesBase);
        }
    }

    @Test
    public void registersAccountAndCameraThenFindsTheAccount() throws Exception {
        // A random ID each run, so the server never already holds it; the last part of the test
        // relies on it being taken only after this run registers it.
        String id = "new-user-" + UUID.randomUUID() + "@example.com";   // of this run, for the stand-in's log
        // Idles the looper, then stores model, serial and firmware before the first screen is
        // built.
        pairedCamera("Z 6", "6001234");

        NkLConnectFinishActivity connected = Robolectric.buildActivity(NkLConnectFinishActivity.class,
                new Intent().putExtra("CameraName", "Z 6_1234567")).setup().get();
        // The register button leads to the use policy; agreeToUsePolicy walks through it to the ID
        // screen.
        connected.findViewById(R.id.button_do_regist).performClick();
        NkLUserRegistrationIdActivity idScreen = agreeToUsePolicy(connected);
        ((TextView) idScreen.findViewById(R.id.editText_mailAddress)).setText(id);
        // Send checks the ID with the server; for a free ID the screen moves on to the password
        // screen, which next() waits for.
        shadowOf(idScreen).clickMenuItem(R.id.menu_common_send);
        NkLUserRegistrationPasswordActivity password = next(idScreen, NkLUserRegistrationPasswordActivity.class);
        ((TextView) password.findViewById(R.id.editText_userRegistrationPassword)).setText("new-password");
        ((TextView) password.findViewById(R.id.editText_userRegistrationConfirmPassword)).setText("new-password");
        shadowOf(password).clickMenuItem(R.id.menu_common_next);
        // true: this run also picks place, language and time zone.
        NkLUserRegistrationProductActivity product = registerProductAndMailService(password, true);
        // The server writes the account to its log under target; the line must hold the ID and the
        // three picks in that order.
        assertTrue("the stand-in keeps the picked place, language and time zone", Files.readAllLines(
                new File("target", "WebServices.java.log").toPath()).contains("account " + id + " JP ja Asia/Tokyo"));

        // after a later pairing the camera is registered as a product of the account
        NkLNISParameterRegisterProduct camera = new NkLNISParameterRegisterProduct("Z 8", "8001234");
        // The request returns a code at once, and the result arrives later as a broadcast, which
        // the test waits for by its action.
        assertEquals(20001, product.backgroundService.reqNisRegisterProduct(
                Collections.singletonMap("NkLNISParameterRegisterProduct", camera)));
        await(() -> answer(product, "service_res_nis_register_product") != null);
        Intent registered = answer(product, "service_res_nis_register_product");
        // A ret of 0 is taken as success; the default of -1 makes a missing extra fail.
        assertEquals(0, registered.getIntExtra("service_key_ret", -1));
        assertEquals(30, registered.getIntExtra("service_key_account_duration", 0));  // days left, as the server answers
        print("camera registered, days left", registered.getIntExtra("service_key_account_duration", 0));

        // the account screen finds the stored ID on the server
        Activity account = Robolectric.buildActivity(NkLUserAccountSettingsActivity.class).setup().get();
        // The row is looked up until it exists, because it appears only after the screen has an
        // answer.
        await(() -> account.findViewById(R.id.layoutItem_userRegistrationSetting_signUpInfo) != null);
        CharSequence signUpInfo = ((TextView) account.findViewById(R.id.layoutItem_userRegistrationSetting_signUpInfo)
                .findViewById(R.id.text1)).getText();
        print("account screen", signUpInfo);
        assertEquals(account.getString(R.string.IDS_UI_UR1_CONFIRM_SIGN_UP_INFO), signUpInfo);

        // the same ID is taken now
        NkLUserRegistrationIdActivity again = Robolectric.buildActivity(NkLUserRegistrationIdActivity.class,
                new Intent().putExtra("nkl_key_registration_bundle", new android.os.Bundle())).setup().get();
        ((TextView) again.findViewById(R.id.editText_mailAddress)).setText(id);
        shadowOf(again).clickMenuItem(R.id.menu_common_send);
        CharSequence taken = awaitDialog();
        print("ID taken", taken);
        assertEquals(again.getString(R.string.IDS_ALERT_ID_REGISTERED) + again.getString(R.string.IDS_ALERT_FINISH_REGISTRATION),
                taken.toString());
    }

    @Test
    public void imageSpaceUserSignsInAfterAWrongPassword() throws Exception {
        pairedCamera("Z 5", "5001234");
        // with no stored ID the account screen leads to the use policy
        Activity account = Robolectric.buildActivity(NkLUserAccountSettingsActivity.class).create().get();
        assertTrue(account.isFinishing());
        NkLUserRegistrationIdActivity idScreen = agreeToUsePolicy(account);
        ((TextView) idScreen.findViewById(R.id.editText_mailAddress)).setText(NIS_USER);
        shadowOf(idScreen).clickMenuItem(R.id.menu_common_send);
        NkLUserRegistrationPasswordActivity password = next(idScreen, NkLUserRegistrationPasswordActivity.class);
        ((TextView) password.findViewById(R.id.editText_userRegistrationPassword)).setText("wrong-password");
        shadowOf(password).clickMenuItem(R.id.menu_common_next);
        // A wrong password shows a message dialog and keeps the password screen open, so the same
        // screen can send again.
        CharSequence wrong = awaitDialog();
        print("wrong password", wrong);
        assertEquals(password.getString(R.string.IDS_ALERT_WRONG_PASSWORD2), wrong.toString());
        assertTrue(!password.isFinishing());

        ((TextView) password.findViewById(R.id.editText_userRegistrationPassword)).setText("right-password");
        shadowOf(password).clickMenuItem(R.id.menu_common_next);
        // false: the product screen's default picks are kept.
        registerProductAndMailService(password, false);
    }

    /** The camera as pairing stores it while the service runs. */
    private static void pairedCamera(String model, String serial) {
        // Idles the main looper first, so anything already posted runs before the preferences
        // change.
        ShadowLooper.idleMainLooper();
        new NkLPreferences(ApplicationProvider.getApplicationContext(), "admiral").edit()
                .putString("key_model_name", model).putString("key_serial_number", serial)
                .putString("key_firmware_version", "1.00").apply();
    }

    /** The privacy page, then the terms the service serves; their CLM version goes on to the ID screen. */
    private static NkLUserRegistrationIdActivity agreeToUsePolicy(Activity from) throws InterruptedException {
        NkLUsePolicyActivity policy = next(from, NkLUsePolicyActivity.class);
        Button agree = policy.findViewById(R.id.button_licenceAgree);
        // Two clicks: the second waits until the button is enabled again, since the terms are
        // loaded from the service in between.
        agree.performClick();
        await(agree::isEnabled);
        agree.performClick();
        NkLUserRegistrationIdActivity idScreen = next(policy, NkLUserRegistrationIdActivity.class);
        // The version of the agreed terms must arrive in the bundle under nkl_key_licence_version.
        String version = idScreen.getIntent().getBundleExtra("nkl_key_registration_bundle").getString("nkl_key_licence_version");
        print("agreed terms version", version);
        assertEquals("1", version);
        return idScreen;
    }

    /** The product and mail-service screens up to the completed registration; pick: Japan, Japanese, Asia/Tokyo first. */
    private static NkLUserRegistrationProductActivity registerProductAndMailService(Activity password, boolean pick)
            throws InterruptedException {
        NkLUserRegistrationProductActivity product = next(password, NkLUserRegistrationProductActivity.class);
        // The serial number row appearing shows the product screen has its data.
        await(() -> product.findViewById(R.id.layoutItem_userRegistrationProduct_SerialNo) != null);
        if (pick) {
            pick(product, R.id.layoutItem_userRegistrationProduct_Location, "Japan");
            pick(product, R.id.layoutItem_userRegistrationProduct_Language, "Japanese");
            pick(product, R.id.layoutItem_userRegistrationProduct_Timezone, "Asia/Tokyo");
        }
        shadowOf(product).clickMenuItem(R.id.menu_common_next);

        // The for-result entry gives the intent needed for receiveResult; the plain call that
        // follows drops the same start from the list next() reads, so that list's next entry is
        // the complete screen.
        ShadowActivity.IntentForResult forResult = shadowOf(product).getNextStartedActivityForResult();
        shadowOf(product).getNextStartedActivity();
        Activity mailService = Robolectric.buildActivity(NkLUserRegistrationMailServiceActivity.class,
                forResult.intent).setup().get();
        shadowOf(mailService).clickMenuItem(R.id.menu_common_next);
        // Hands the mail screen's result code and intent back to the product screen as a real
        // return would; the product screen then goes on to the complete screen.
        shadowOf(product).receiveResult(forResult.intent, shadowOf(mailService).getResultCode(),
                shadowOf(mailService).getResultIntent());
        Activity complete = next(product, NkLUserRegistrationCompleteActivity.class);
        print("registered", ((TextView) complete.findViewById(R.id.textView_userRegistrationCompleteTitle)).getText());
        // The terms agreement broadcast must already be among the sent broadcasts by now, with ret
        // 0.
        Intent agreed = answer(product, "service_res_nis_agree_terms_of_service");
        assertNotNull("the terms agreement follows the sign-up", agreed);
        assertEquals(0, agreed.getIntExtra("service_key_ret", -1));
        return product;
    }

    /** Taps the item, checks the entry of that label in its list, OK; the item then shows it. */
    private static void pick(Activity product, int item, String label) {
        product.findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // The loop has no bound: it relies on the label being in the list.
        int i = 0;
        while (!label.equals(list.getAdapter().getItem(i))) {
            i++;
        }
        // Clicks the found entry with a fresh view for it, then OK confirms the choice.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(label, ((TextView) product.findViewById(item).findViewById(R.id.textView_listItem2)).getText().toString());
    }

    /** The service's answer of that kind, as the program's screens receive it. */
    private static Intent answer(Activity activity, String action) {
        // Returns the first broadcast of that action the application has sent in this test, or
        // null if there is none yet.
        for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // peek leaves the intent queued; the wait is needed because the screens start the next
        // activity only after the service answers.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static CharSequence awaitDialog() throws InterruptedException {
        // the progress shown while waiting is an AlertDialog too
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    private static void print(String what, Object value) {
        // Boolean.getBoolean reads the system property start.print; only the value "true", in any
        // case, turns printing on.
        if (Boolean.getBoolean("start.print")) {
            System.out.println("[account] " + what + ": " + value);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Same 20-second poll as the other tests: idle the main looper, sleep 10 ms, and fail with
        // "timed out" once past the deadline.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
