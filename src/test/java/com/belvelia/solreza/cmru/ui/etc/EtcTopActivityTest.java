/*
 * Robolectric tests of the fourth tab and the screens under it. Each test builds an activity,
 * clicks a row or button, and reads the intent Robolectric recorded as started to check which
 * screen or URL comes next, building that screen where the test goes on. Preferences written
 * before every test make each screen start as after a finished first run. The private helpers
 * share this pattern: next() consumes one started intent and builds its activity, shown() picks
 * the single visible copy of a view, and turnAndPick() recreates a screen while its dialog is
 * open.
 */
package com.belvelia.solreza.cmru.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.connection.AutoImportActivity;
import com.belvelia.solreza.cmru.ui.connection.ConnectionSettingsActivity;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.connection.LocationTermsOfServiceActivity;
import com.belvelia.solreza.cmru.ui.connection.TimeSyncSettingsActivity;
import com.belvelia.solreza.cmru.ui.init.NkLConnectFinishActivity;
import com.belvelia.solreza.cmru.ui.init.NkLLicenceActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Tab 4 as the program reaches it from the connection tab: each entry opens its screen, the info and settings
 * screen opens its own (the licence among them), a companion app opens its store page or itself, and the tutorial
 * of the first run walks its five pages to the connection tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EtcTopActivityTest {

    /**
     * Runs before each test, so the stored first-run and auto link values are in place before any
     * activity of the test is built.
     */
    @Before
    public void pairedWithAutoLink() {
        new NkLPreferences(ApplicationProvider.getApplicationContext(), "admiral").edit()
                .putInt("key_is_first_time_start", 0).putInt("key_auto_link", 1).apply();
    }

    @Test
    public void tabFourAndInfoSettingsOpenTheirScreens() {
        Activity connection = Robolectric.buildActivity(ConnectionTopActivity.class).setup().get();
        // The tab strip's first child holds the tab views; child 3 is the fourth tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) connection.findViewById(R.id.sliding_tabs)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        // next() takes the intent the click started and builds EtcTopActivity from it, failing if
        // another screen was started.
        Activity etc = next(connection, EtcTopActivity.class);
        // Lets posted work on the main looper run, so the tab's page is laid out before shown()
        // checks what is visible.
        ShadowLooper.idleMainLooper();

        // rows has one more entry than screens: the loop covers only the first five pairs, and the
        // info settings row is clicked separately below because that screen is built and used
        // further.
        int[] rows = {R.id.layout_etcInformation, R.id.layout_etcCredit, R.id.layout_etcUserAccount,
                R.id.layout_etcNikonApp, R.id.layout_etcTutorial, R.id.layout_etcInfoSettings};
        Class<?>[] screens = {NkLInformationActivity.class, NkLCreditAddActivity.class,
                NkLUserAccountSettingsActivity.class, NkLNikonAppActivity.class, NkLTutorialActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shown(etc, rows[i]).performClick();
            // getNextStartedActivity() removes the intent it returns, so each pass checks only the
            // screen started by its own click.
            assertEquals(screens[i].getName(), shadowOf(etc).getNextStartedActivity().getComponent().getClassName());
        }
        shown(etc, R.id.layout_etcInfoSettings).performClick();
        Activity settings = next(etc, NkLInfoSettingsActivity.class);
        // The version row's state text must match the app version string exactly.
        assertEquals("1.2.0.3001", ((TextView) settings.findViewById(R.id.layout_itemAppVersion)
                .findViewById(R.id.textView_state)).getText().toString());

        int[] settingRows = {R.id.layout_itemConnectedCamera, R.id.layout_itemAutoImport, R.id.layout_itemLocationSync,
                R.id.layout_itemTimeSync};
        Class<?>[] settingScreens = {ConnectionSettingsActivity.class, AutoImportActivity.class,
                LocationTermsOfServiceActivity.class, TimeSyncSettingsActivity.class};
        // These rows are on the settings screen itself, so findViewById() is enough; shown() is
        // needed only on the tab's screen.
        for (int i = 0; i < settingRows.length; i++) {
            settings.findViewById(settingRows[i]).performClick();
            assertEquals(settingScreens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        settings.findViewById(R.id.layout_itemAppManual).performClick();
        // The manual row must open the URL from the string resource; the support row only needs to
        // start a view intent.
        assertEquals(settings.getString(R.string.IDS_ONLINEHELP_URL), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.layout_itemAppSupport).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());

        // about app: the licence only, no agree step; Back closes it
        settings.findViewById(R.id.layout_itemAppAbout).performClick();
        Activity licence = next(settings, NkLLicenceActivity.class);
        assertEquals("file:///android_res/raw/clmeula.html",
                shadowOf((WebView) licence.findViewById(R.id.webView_userPolicyContents)).getLastLoadedUrl());
        assertEquals(View.GONE, licence.findViewById(R.id.button_licenceAgree).getVisibility());
        // Back on the licence finishes it and starts nothing else.
        licence.findViewById(R.id.button_licencePrev).performClick();
        assertTrue(licence.isFinishing());
        assertNull(shadowOf(licence).getNextStartedActivity());
    }

    @Test
    public void companionAppOpensItsStorePageUnlessInstalled() {
        // Each row first shows a dialog; the test answers it with the negative button, then idles
        // the looper before reading the started intent.
        Activity apps = Robolectric.buildActivity(NkLNikonAppActivity.class).setup().get();
        apps.findViewById(R.id.layout_itemNikonImageSpace).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // With nothing installed, the started intent carries a market URI.
        assertEquals("market://details?id=com.mypicturetown.gadget.mypt",
                shadowOf(apps).getNextStartedActivity().getDataString());

        // Registers a launcher activity for the viewer package with the shadow package manager, so
        // the same kind of click now starts that component instead of a store page.
        ComponentName viewer = new ComponentName("jp.co.belvelia.manualviewer2", "jp.co.belvelia.manualviewer2.Main");
        shadowOf(apps.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(apps.getPackageManager()).addIntentFilterForActivity(viewer,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        apps.findViewById(R.id.layout_itemManualViewer).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(viewer, shadowOf(apps).getNextStartedActivity().getComponent());
    }

    @Test
    public void firstRunTutorialEndsAtTheConnectionTab() {
        // Tapping button_not_regist on the connection-finished screen leads straight to the
        // tutorial.
        Activity connected = Robolectric.buildActivity(NkLConnectFinishActivity.class).setup().get();
        connected.findViewById(R.id.button_not_regist).performClick();
        NkLTutorialActivity tutorial = next(connected, NkLTutorialActivity.class);
        // On the first page the back button is hidden.
        assertEquals(View.GONE, tutorial.findViewById(R.id.button_tutorialPrev).getVisibility());
        android.support.v4.view.ViewPager pager = tutorial.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Each Next click moves the pager by one page: after four clicks it is on page 4, the last
        // of five.
        for (int page = 1; page < 5; page++) {
            tutorial.findViewById(R.id.button_tutorialNext).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        // A fifth Next on the last page leaves the tutorial for ConnectionTopActivity;
        // getBooleanExtra defaults to false, so a missing FirstBootFlag fails the check.
        tutorial.findViewById(R.id.button_tutorialNext).performClick();
        Intent end = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(ConnectionTopActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getBooleanExtra("FirstBootFlag", false));
    }

    /** A credit setting dialog shown as its screen turns comes back with the screen, and its choice applies. */
    @Test
    public void creditDialogsComeBackWhenTheScreenTurns() {
        Context app = ApplicationProvider.getApplicationContext();
        ActivityController<NkLCreditPresetSettingActivity> preset =
                Robolectric.buildActivity(NkLCreditPresetSettingActivity.class).setup(); // photo info: the corners
        // Picks item 3 of the corner dialog after a recreate; the row must then show
        // PLACE_LEFT_BOTTOM's string.
        turnAndPick(preset, preset.get().findViewById(R.id.setting1), 3);
        assertEquals(app.getString(CREDIT_STAMP_PLACE.PLACE_LEFT_BOTTOM.getStringId()),
                state(preset.get().findViewById(R.id.setting1)));

        // The custom screen gets its settings through the intent: type TYPE_CUSTOM1 with its first
        // custom entry enabled, and custom number 1.
        NkLCreditSettings settings = new NkLCreditSettings(app.getResources());
        settings.creditType = CREDIT_TYPE.TYPE_CUSTOM1;
        settings.getActiveCustomSetting()[0].isEnable = true;
        ActivityController<NkLCreditCustomSettingActivity> custom = Robolectric.buildActivity(NkLCreditCustomSettingActivity.class,
                new Intent(app, NkLCreditCustomSettingActivity.class).putExtra("credit_setting_on_intent", settings)
                        .putExtra("credit_add_custom_number_on_intent", 1)).setup();
        // Child 1 of layout_params1 is the font row; picking item 2 must show the third entry of
        // the fonts array.
        turnAndPick(custom, ((ViewGroup) custom.get().findViewById(R.id.layout_params1)).getChildAt(1), 2); // the font
        assertEquals(app.getResources().getTextArray(R.array.IDS_UI_CREDIT_FONTS)[2].toString(),
                state(((ViewGroup) custom.get().findViewById(R.id.layout_params1)).getChildAt(1)));
    }

    /**
     * The dialog is fetched only after recreate(), so the test acts on the latest dialog shown by
     * then; callers read the result through screen.get(), which is the recreated activity.
     */
    private static void turnAndPick(ActivityController<?> screen, View row, int item) {
        row.performClick();
        ShadowLooper.idleMainLooper();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null view with the item as both position and id selects that entry before OK confirms
        // it.
        dialog.getListView().performItemClick(null, item, item);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.textView_state)).getText().toString();
    }

    /** The one view with that id the screen shows (the tab's page is not drawn a second time). */
    private static View shown(Activity activity, int id) {
        List<View> shown = new ArrayList<>();
        shown(activity.getWindow().getDecorView(), id, shown);
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static void shown(View view, int id, List<View> shown) {
        // A view counts only when it has the id, isShown() holds for it and every ancestor, and it
        // has a non-empty visible rectangle on screen.
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            shown.add(view);
        }
        // The ViewGroup check sits in the loop condition, so a plain view ends the recursion with
        // no children walked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), id, shown);
        }
    }

    /**
     * Consumes the next started intent, asserts its target class, and builds and sets up that
     * activity from it; if nothing was started, intent is null and the call fails with a
     * NullPointerException.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
