/*
 * One handler class serves three roles, chosen by how it is used: PtpEventSource listener, dialog
 * click dispatcher, and SQLite predicate that reads queued rows. The fields are reused for each
 * role. action picks the onClick branch, viewId acts as a startup step, a view id or a row limit,
 * and target is cast to whatever type that role expects. Each role casts target without checking,
 * so the caller must pair the role with a matching target.
 */
package app.camera.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

import app.account.AccountDetailPage;
import app.account.AccountMenuPage;
import app.account.AccountSettingsPage;
import app.registry.Logger2;
import app.resources.SupportLinks;
import app.storage.SqliteDbPredicate;
import app.tasks.CameraPage;
import app.ui.ActionCallback;
import app.ui.ClmSignInScreen;
import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.frontend.controller.regist.RegistrationScreen;

import solreza.ptpclient.PtpEventSource;
import solreza.ptpclient.PtpMarker;
import solreza.ptpclient.ValueNotifier;

public final class ViewActionHandler implements PermissionCallback, SqliteDbPredicate, PtpEventSource.EventListener {
    public final int action;
    public final Object target;
    public final int viewId;

    public ViewActionHandler(int viewId, int action, Object target) {
        this.action = action;
        this.viewId = viewId;
        this.target = target;
    }

    @Override
    public void visit(PtpMarker marker) {
        ValueNotifier.dispatch(viewId, target, marker);
    }

    @Override
    public void onClick(int which) {
        int viewId = this.viewId;
        Object target = this.target;

        switch (action) {
            case 0: {
                ((AppDelegate) target).runStartupStep(viewId + 1);
                return;
            }
            case 1: {
                CameraPage page = (CameraPage) target;
                // Action 1 defers the work: a DeferredPageTask built from viewId, 2 and the page
                // is posted through AppGlobals rather than run inside the click.
                AppGlobals.post(new DeferredPageTask(viewId, 2, page));
                return;
            }
            default: {
                // Every other action treats target as an AccountMenuPage. The cast happens before
                // the button check, so a different target type fails even when the click would be
                // ignored.
                AccountMenuPage menuPage = (AccountMenuPage) target;
                // Only button 1 acts; any other value falls through to return without doing
                // anything.
                if (which == 1) {
                    if (viewId == 2131230999) {
                        AppGlobals.openStorePage("com.mypicturetown.gadget.mypt");
                    } else if (viewId == 2131231031) {
                        // Registered users get the RegistrationScreen and others get the
                        // ClmSignInScreen, each opened with transition 2. The next branch repeats
                        // this choice for users who are not signed in.
                        if (AppGlobals.backend.isRegistered(false)) {
                            TransitionPanel screen = new RegistrationScreen();
                            screen.setTransition(2);
                            screen.show();
                        } else {
                            TransitionPanel screen = new ClmSignInScreen();
                            screen.setTransition(2);
                            screen.show();
                        }
                    } else if (viewId == 2131230981) {
                        if (!AppGlobals.backend.isSignedIn()) {
                            if (AppGlobals.backend.isRegistered(false)) {
                                TransitionPanel screen = new RegistrationScreen();
                                screen.setTransition(2);
                                screen.show();
                            } else {
                                TransitionPanel screen = new ClmSignInScreen();
                                screen.setTransition(2);
                                screen.show();
                            }
                        } else {
                            // Signed-in users get a detail page whose title and value views are
                            // looked up and bound before show(), so they are set when the page
                            // appears.
                            AccountDetailPage detailPage = new AccountDetailPage(2131427392);
                            detailPage.setBarTitle(AppGlobals.context.getString(2131820753));
                            detailPage.setBarType(4);
                            detailPage.titleView = (TextView) detailPage.findViewById(2131231438);
                            detailPage.valueView = (TextView) detailPage.findViewById(2131231489);
                            detailPage.bindItem(2131230981);
                            detailPage.setTransition(2);
                            detailPage.show();
                        }
                    } else if (viewId == 2131231930) {
                        if (AppGlobals.backend.isRegistered(false)) {
                            // Registered users get the link from SupportLinks; others get a fixed
                            // address. The privacy branch below follows the same rule.
                            AppGlobals.openUrl(SupportLinks.urlFor(SupportLinks.Page.TermsOfService.INSTANCE));
                        } else {
                            AppGlobals.openUrl("https://registration.example/myp/terms_of_service");
                        }
                    } else if (viewId == 2131231931) {
                        if (AppGlobals.backend.isRegistered(false)) {
                            AppGlobals.openUrl(SupportLinks.urlFor(SupportLinks.Page.PrivacyPolicy.INSTANCE));
                        } else {
                            AppGlobals.openUrl("https://registration.example/myp/privacy_policy");
                        }
                    } else if (viewId == 2131230982) {
                        AccountSettingsPage settingsPage = new AccountSettingsPage(2131427394);
                        settingsPage.setBarTitle(AppGlobals.context.getString(2131820814));
                        settingsPage.setBarType(4);
                        // The row and view fields are filled before show(), as on the detail page
                        // above.
                        settingsPage.firstRow = settingsPage.findRow(2131231846);
                        settingsPage.secondRow = settingsPage.findRow(2131231847);
                        settingsPage.titleView = (TextView) settingsPage.findViewById(2131231440);
                        settingsPage.messageView = (TextView) settingsPage.findViewById(2131231494);
                        settingsPage.divider = settingsPage.findViewById(2131232108);
                        settingsPage.noteView = (TextView) settingsPage.findViewById(2131231441);
                        settingsPage.setTransition(2);
                        settingsPage.show();
                    } else if (viewId == 2131230978) {
                        // The other app is launched only when the menu page allows launching and
                        // the app is installed; otherwise its store page opens.
                        if (menuPage.appLaunchEnabled && AppGlobals.isAppInstalled("com.mypicturetown.gadget.mypt")) {
                            AppGlobals.launchApp("com.mypicturetown.gadget.mypt");
                        } else {
                            AppGlobals.openStorePage("com.mypicturetown.gadget.mypt");
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Takes the same three values as the first constructor in a different order, with target typed
     * as a KeyEvent.Callback.
     */
    public ViewActionHandler(KeyEvent.Callback target, int viewId, int action) {
        this.action = action;
        this.target = target;
        this.viewId = viewId;
    }

    @Override
    public boolean test(SQLiteDatabase db) {
        if (db != null) {
            // Reads at most viewId rows, lowest id first: with viewId 50 the query is LIMIT 50
            // over id ASC. Try-with-resources closes the cursor on every exit path.
            try (Cursor cursor = db.query(
                "TB_AEP_DATA_ENTITY",
                new String[]{"timestamp", "uniqueIdentifier", "data"},
                null,
                null,
                null,
                null,
                "id ASC",
                String.valueOf(this.viewId)
            )) {
                if (cursor.moveToFirst()) {
                    // Rows are appended to the caller's list without clearing it, so the logged
                    // count includes any entries that were already there.
                    ArrayList<ContentValues> entities = (ArrayList<ContentValues>) this.target;
                    do {
                        ContentValues entity = new ContentValues();
                        DatabaseUtils.cursorRowToContentValues(cursor, entity);
                        entities.add(entity);
                    } while (cursor.moveToNext());
                }

                Logger2.debug("Services", "SQLiteDataQueue", String.format("query - Successfully read %d rows from table(%s)", ((ArrayList<?>) this.target).size(), "TB_AEP_DATA_ENTITY"));
                // An empty table still returns true. Only a null database or a SQLiteException
                // gives false, and rows copied before an exception stay in the list.
                return true;
            } catch (SQLiteException e) {
                Logger2.error("Services", "SQLiteDataQueue", ActionCallback.concatThree("query - Error in querying database table (TB_AEP_DATA_ENTITY). Error: (", e.getLocalizedMessage(), ")"));
                return false;
            }
        }
        return false;
    }
}
