/*
 * Base activity that the app's screens extend. It holds state shared through the LSApplication
 * object picked up in onCreate: the background service, cached object lists, the current page in
 * app.count and registered handlers. So onCreate must run before nearly every other method. Most
 * helpers wrap one remote call on that service, log any RemoteException and return false, null or
 * zero. The class also owns one shared progress dialog, alert dialogs that switch the app's
 * foreground notices off while open, swipe paging across up to four activities, a preference
 * store, and NFC reading of an address that is handed back through the base handler.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceLatestFirmwareInfo;
import com.belvelia.solreza.cmru.ui.camera.CameraTopActivity;
import com.belvelia.solreza.cmru.ui.etc.NkLCreditAddActivity;
import com.belvelia.solreza.cmru.ui.gallery.NkLSectionData;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class BaseActivity extends FragmentActivity implements GestureDetector.OnGestureListener
{
  /**
   * Set in onCreate to the application's own list and item set, not to new objects, so any change
   * made here is visible wherever the application's fields are read.
   */
  protected List<NkLSectionData> sectionDataList;
  public HashSet<Object> mSelectedItemSet;
  /**
   * Static, so it is shared by every activity built on this class. It is set on the first onResume
   * that finds it false, which sends the start-foreground broadcast, and cleared in onStop once
   * the application no longer reports being in the foreground.
   */
  public static boolean sIsForeground = false;
  Context context = null;
  protected LSApplication app = null;
  /**
   * Taken from app.backgroundService once in onCreate. Most wrappers below read
   * app.backgroundService instead, so if the application later replaces its reference, only this
   * field keeps the old one.
   */
  public ILSBackgroundService backgroundService = null;
  public int pageNum;
  public static NkLObjectHandle sSelectedLikeFolderObjectHandle = null;
  /**
   * The one progress dialog for this activity, used by every show method. The dismiss listeners
   * set it back to null so the next show call builds a fresh dialog.
   */
  ProgressDialog progressDialog = null;
  private TextView progressTitleView;
  /**
   * Only activityFlags[0] is read here: when it is non-zero, paging is on for getPageCount,
   * onFling and the tab fragment in onCreate. activityClasses holds the activity class to open for
   * each page slot.
   */
  private int[] activityFlags = new int[4];
  private Class[] activityClasses = new Class[4];
  private int nextActivityNum;
  private int pageCount = 4;
  /**
   * Records the kind of the last alert shown so the onBase* hooks can ask getAlertType which alert
   * a button belongs to.
   */
  private int alertType = 0;
  private int alertSelectedIndex = 0;
  private GestureDetector gestureDetector = null;
  private boolean swipeEnabled = true;
  private int pageState = 0;
  private boolean backToHomeEnabled = false;
  private NkLImageModel imageModel = null;
  Handler handler = null;
  private NkLPreferences preferences;
  private NkLPreferences.Editor prefsEditor;
  /**
   * Model names for which isForce2MTransfer returns true. The double-brace form builds an
   * anonymous HashSet subclass once, when the class is loaded.
   */
  private static final HashSet<String> force2MTransferModels = new HashSet<String>() {{
    add("B700");
    add("A900");
  }};
  private NfcAdapter nfcAdapter = null;
  /**
   * Gates both NFC paths: the reader-mode callback and NDEF intents in onNewIntent. While it is
   * false, tags are ignored.
   */
  private boolean nfcReadEnabled = false;
  /**
   * File notifications are posted to the base handler so the onFileCreated and onFileDeleted hooks
   * run on that handler's thread. They are dropped while handler is null, that is before
   * setBaseHandler or after onDestroy.
   */
  private NkLFileMonitoringObserver fileMonitorObserver = new NkLFileMonitoringObserver() {
    @Override
    public void notifyCreateFile() {
      if (handler != null) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            onFileCreated();
          }
        });
      }
    }
    @Override
    public void notifyDeleteFile() {
      if (handler != null) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            onFileDeleted();
          }
        });
      }
    }
  };
  /**
   * Last address read from a tag, already split with colons. setNfcReadEnabled(true) clears it.
   */
  private String nfcAddress = null;

  /**
   * Empty hooks for subclasses. The file observer calls them through the handler.
   */
  protected void onFileDeleted() {}
  protected void onFileCreated() {}

  protected void onCameraEvent(int paramInt)
  {
  }

  protected void onBaseInit()
  {
  }

  protected void onBaseUpdate()
  {
  }

  protected void onBaseRefresh()
  {
  }

  protected void replaceWithSlidingTabsFragment()
  {
  }

  protected void onConnectionChanged()
  {
  }

  /**
   * Runs when a progress dialog is dismissed and when an alert is cancelled or dismissed. It turns
   * back on the app notices that showing the dialog switched off.
   */
  protected void onForegroundEnabled()
  {
    if (this.app != null) {
      this.app.foregroundNotifyMessageEnable();
    }
  }

  /**
   * The title view is built lazily and the dialog is created once, then reused until dismissed. A
   * null title or message leaves the existing one in place. Notices stay disabled until the
   * dismiss listener runs onForegroundEnabled.
   */
  public final void showProgressDialogWithMessage(String title, String message) {
    if (this.progressTitleView == null) {
      this.progressTitleView = new TextView(this);
      this.progressTitleView.setPadding(getResources().getDimensionPixelSize(R.dimen.progress_dialog_title_text_padding_left), 
        getResources().getDimensionPixelSize(R.dimen.progress_dialog_title_text_padding_top), 
        getResources().getDimensionPixelSize(R.dimen.progress_dialog_title_text_padding_right), 
        getResources().getDimensionPixelSize(R.dimen.progress_dialog_title_text_padding_bottom));
      this.progressTitleView.setGravity(Gravity.CENTER_VERTICAL);
      // Text size comes from a dimension resource and is applied in dip units.
      this.progressTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.progress_dialog_title_font_size));
      this.progressTitleView.setTextColor(Color.WHITE);
    }
    if (this.progressDialog == null) {
      this.progressDialog = new ProgressDialog(this);
      if (title != null) {
        this.progressTitleView.setText(title);
        this.progressDialog.setCustomTitle(this.progressTitleView);
      }
      if (message != null) {
        this.progressDialog.setMessage(message);
      }
      this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      this.progressDialog.setMax(100);
      this.progressDialog.setCancelable(false);
      this.progressDialog.setCanceledOnTouchOutside(false);
      // Clears both the dialog and its title view so the next call rebuilds them. It then restores
      // notices through the activity, since context was set to this in onCreate.
      this.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface paramAnonymousDialogInterface) {
          BaseActivity.this.progressDialog = null;
          BaseActivity.this.progressTitleView = null;
          BaseActivity localBaseActivity = (BaseActivity)BaseActivity.this.context;
          localBaseActivity.onForegroundEnabled();
        }
      });
    } else {
      // When a dialog already exists, only its title and message are updated. Its cancelable
      // setting and listener stay as they were first built.
      if (title != null) {
        this.progressTitleView.setText(title);
        this.progressDialog.setCustomTitle(this.progressTitleView);
      }
      if (message != null) {
        this.progressDialog.setMessage(message);
      }
    }
    if (this.app != null) {
      this.app.foregroundNotifyMessageDisable();
    }
    // Calling show on a dialog that was only hidden makes it visible again without rebuilding it.
    this.progressDialog.show();
  }

  /**
   * A titleResId of -1 means no title. If a dialog already exists, it is shown as it is, so a
   * non-cancelable dialog built earlier stays non-cancelable here.
   */
  public final void showCancelableProgress(int titleResId) {
    if (this.progressDialog == null) {
      this.progressDialog = new ProgressDialog(this);
      if (titleResId != -1) {
        this.progressDialog.setTitle(titleResId);
      }
      this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      this.progressDialog.setMax(100);
      this.progressDialog.setCancelable(true);
      this.progressDialog.setCanceledOnTouchOutside(false);
      this.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface paramAnonymousDialogInterface) {
          BaseActivity.this.progressDialog = null;
          BaseActivity localBaseActivity = (BaseActivity)BaseActivity.this.context;
          localBaseActivity.onForegroundEnabled();
        }
      });
    }
    if (this.app != null) {
      this.app.foregroundNotifyMessageDisable();
    }
    this.progressDialog.show();
  }

  /**
   * Same as showCancelableProgress, except that the back key cannot close a new dialog.
   * showProgressDialog calls it with -1, giving an untitled spinner.
   */
  public final void showNonCancelableProgress(int titleResId) {
    if (this.progressDialog == null) {
      this.progressDialog = new ProgressDialog(this);
      if (titleResId != -1) {
        this.progressDialog.setTitle(titleResId);
      }
      this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      this.progressDialog.setMax(100);
      this.progressDialog.setCancelable(false);
      this.progressDialog.setCanceledOnTouchOutside(false);
      this.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface paramAnonymousDialogInterface) {
          BaseActivity.this.progressDialog = null;
          BaseActivity localBaseActivity = (BaseActivity)BaseActivity.this.context;
          localBaseActivity.onForegroundEnabled();
        }
      });
    }
    if (this.app != null) {
      this.app.foregroundNotifyMessageDisable();
    }
    this.progressDialog.show();
  }

  /**
   * The dialog instance is not kept here. alertType is stored first so that getAlertType returns
   * the right kind when the button hooks run.
   */
  public final void showAlertDialog(int alertType) {
    if (this.app != null) {
      this.app.foregroundNotifyMessageDisable();
    }
    this.alertType = alertType;
    new NkLAlertDialog(this, alertType);
  }

  /**
   * Same as showAlertDialog, but passes a message string to the dialog.
   */
  public final void showAlert(int paramInt, String alertMessage) {
    if (this.app != null) {
      this.app.foregroundNotifyMessageDisable();
    }
    this.alertType = paramInt;
    new NkLAlertDialog(this, paramInt, alertMessage);
  }

  /**
   * Choice alert: selected is the item checked when it opens.
   */
  protected final void showAlertDialogWithType(int alertType, int selected) {
    if (this.app != null) {
      this.app.foregroundNotifyMessageDisable();
    }
    this.alertType = alertType;
    new NkLAlertDialog(this, alertType, selected);
  }

  // Alert buttons: the positive/OK button runs onBaseInit, the negative one onBaseUpdate and a
  // confirmed choice onBaseRefresh; getAlertType tells which alert it was. Closing the alert
  // enables the foreground notices that showing it disabled.
  void onAlertPositiveButton() {
    onBaseInit();
  }

  void onAlertOkButton() {
    onBaseInit();
  }

  void onAlertNegativeButton() {
    onBaseUpdate();
  }

  /**
   * The index is stored before onBaseRefresh runs so that an override can read it through
   * getAlertSelectedIndex.
   */
  void onAlertItemSelected(int index) {
    this.alertSelectedIndex = index;
    onBaseRefresh();
  }

  protected final int getAlertSelectedIndex() {
    return this.alertSelectedIndex;
  }

  void onAlertCancel() {
    onForegroundEnabled();
  }

  void onAlertDismiss() {
    onForegroundEnabled();
  }

  protected final void showAlertWithMessageId(int type, int messageId) {
    if (this.app != null) {
      this.app.foregroundNotifyMessageDisable();
    }
    this.alertType = 1;
    new NkLAlertDialog(this, 1, messageId);
  }

  /**
   * Hides the dialog without dismissing it, so the dismiss listener does not run. The field keeps
   * the dialog for reuse and notices stay disabled until it is finally dismissed.
   */
  public void hideProgressDialog() {
    if (this.progressDialog != null) {
      this.progressDialog.hide();
    }
  }

  /**
   * Only a value of 100 or more has an effect: 99 leaves the dialog up, 100 hides it. The dialog's
   * progress value itself is not changed.
   */
  public void setTotalProgress(int progress) {
    if ((this.progressDialog != null) && (progress >= 100)) {
      this.progressDialog.hide();
    }
  }

  /**
   * Clears the application's three cached lists in place, then asks the service to clear its own.
   * A RemoteException from the service is logged after the local lists are already empty.
   */
  protected final void clearCachedLists() {
    try {
      if (this.app.directoryInfos != null)
        this.app.directoryInfos.clear();
      if (this.app.objectHandles != null)
        this.app.objectHandles.clear();
      if (this.app.directoryHandles != null)
        this.app.directoryHandles.clear();
      this.app.backgroundService.clearArrayLists();
    } catch (RemoteException localRemoteException) {
      NkLExceptionUtil.log("BaseActivity", localRemoteException, "clearArrayLists :");
    }
  }

  /**
   * Returns the application's live list, so the caller sees later changes and clears.
   */
  protected final ArrayList<NkLObjectInfo> getObjectInfoList() {
    return this.app.directoryInfos;
  }

  protected final ArrayList<NkLObjectHandle> getObjectHandleList() {
    return this.app.objectHandles;
  }

  /**
   * Returns app.notEmptyDirectoryHandles, which clearCachedLists does not touch.
   */
  protected final ArrayList<NkLObjectHandle> getDirectoryHandleList() {
    return this.app.notEmptyDirectoryHandles;
  }

  /**
   * Does nothing when the service is not bound. A RemoteException is logged and not rethrown.
   */
  protected void updateLss(String lss)
  {
    if (this.app.backgroundService != null)
      try {
        this.app.backgroundService.reqUpdateLss(lss);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqUpdateLss :");
      }
  }

  /**
   * Returns false when the service is missing or the call fails, so a false result does not tell
   * these cases apart from a real negative answer.
   */
  protected boolean checkLss(String lss)
  {
    boolean result = false;
    if (this.app.backgroundService != null) {
      try {
        result = this.app.backgroundService.reqCheckLss(lss);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqCheckLss :");
      }
    }
    return result;
  }

  /**
   * The date is sent as epoch milliseconds via getTime(), so it must not be null.
   */
  protected void updateLastConnectedDate(String lss, Date date) {
    if (this.app.backgroundService != null)
      try {
        this.app.backgroundService.reqUpdateLastConnectedDate(lss, date.getTime());
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqUpdateLastConnectedDate :");
      }
  }

  /**
   * Rebuilds a Date from the milliseconds the service returns. Returns null when the service is
   * missing or the call fails.
   */
  protected Date getLastConnectedDate(String lss)
  {
    if (this.app.backgroundService != null)
    {
      try
      {
        long date = this.app.backgroundService.reqGetLastConnectedDate(lss);
        return new Date(date);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetLastConnectedDate :");
      }
    }
    return null;
  }

  protected void setClmRegistrationResult(String lss, boolean isDeleted) {
    if (this.app.backgroundService != null)
      try {
        this.app.backgroundService.reqSetCLMregistrationResult(lss, isDeleted);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqSetCLMregistrationResult :");
      }
  }

  /**
   * Returns false when the service is missing or the call fails.
   */
  protected boolean getClmRegistrationResult(String lss) {
    boolean bool = false;
    if (this.app.backgroundService != null) {
      try {
        bool = this.app.backgroundService.reqGetCLMregistrationResult(lss);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetCLMregistrationResult :");
      }
    }
    return bool;
  }

  protected void onReady()
  {
  }

  /**
   * Turns the app's foreground notices back on when app is set.
   */
  protected void onResumeForeground()
  {
    if (this.app != null)
      this.app.foregroundNotifyMessageEnable();
  }

  /**
   * FLAG_ACTIVITY_CLEAR_TOP reuses an existing CameraTopActivity in the task and finishes any
   * activities above it, instead of stacking a new copy.
   */
  protected final void startCameraTop(Context cameraTopContext)
  {
    Intent intent = new Intent();
    intent.setClass(cameraTopContext, CameraTopActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  protected final void setPageState(int state)
  {
    this.pageState = state;
  }

  protected final int getPageState() {
    return this.pageState;
  }

  /**
   * The current page lives in app.count rather than in this activity, so it survives the
   * finish-and-start switches in moveToActivity. onCreate and onFling also change it.
   */
  protected final int getCurrentPage() {
    return this.app.count;
  }

  protected final void setCurrentPage(int currentPage) {
    this.app.count = currentPage;
  }

  /**
   * Uses the backgroundService field taken in onCreate. It resets the retain flags with
   * setConnectRetain(false, false) before asking the service to resume.
   */
  public final void resumePtpService()
  {
    try {
      if (this.backgroundService != null) {
        this.backgroundService.setConnectRetain(false, false);
        this.backgroundService.reqResumePtpService();
      }
    } catch (RemoteException e) {
      NkLExceptionUtil.log("BaseActivity", e);
    }
  }

  /**
   * Returns false when the service is missing or the call fails.
   */
  public final boolean isWiFiConnected()
  {
    boolean result = false;
    if (this.app.backgroundService != null) {
      try {
        result = this.app.backgroundService.reqIsConnectedWiFi();
      } catch (RemoteException wifiException) {
        NkLExceptionUtil.log("BaseActivity", wifiException, "reqIsConnectedBT :");
      }
    }
    return result;
  }

  /**
   * Yields 0 when the application, the service or the call is missing or fails, so 0 doubles as
   * the fallback state.
   */
  public int getCameraConnectState() {
    int cameraState = 0;
    try
    {
      if ((this.app != null) && (this.app.backgroundService != null))
        cameraState = this.app.backgroundService.getCameraConnectState();
    }
    catch (RemoteException e)
    {
      NkLExceptionUtil.log("BaseActivity", e);
    }
    return cameraState;
  }

  /**
   * Returns the service's answer. Returns false with no call made when the service is not bound,
   * and false after logging a RemoteException. The request wrappers below follow the same pattern.
   */
  protected final boolean connectWiFi()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqConnectWiFi();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqConnectWiFi :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean connectBT()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqConnectBT();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqConnectBT :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean disconnect()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqDisconnect();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqDisconnect :");
      }
      return bool;
    }
    return false;
  }

  /**
   * Static and independent of the service. It returns false on a device with no Bluetooth adapter
   * as well as when Bluetooth is off.
   */
  protected static boolean isBluetoothEnabled() {
    BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
    if (ba == null) return false;
    return ba.isEnabled();
  }

  /**
   * The user's choice comes back through onActivityResult with this request code, so a subclass
   * has to handle it there.
   */
  protected final void requestEnableBluetooth()
  {
    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), LSApplicationConst.NKL_DIALOG_OS_BLUETOOTH_SETTING);
  }

  // Inserts a colon after every two characters, e.g. "AABBCC" -> "AA:BB:CC"
  private static String formatAddressWithColons(String address) {
    // Splits a string into pairs joined by colons. A null input gives null.
    if (address == null) return null;
    int index = 0;
    int topIndex = address.length();
    String fixedAddr = "";
    // The loop stops while one or two characters are still left, so the tail is added without a
    // trailing colon. For example "AABBC" gives "AA:", then "AA:BB:", stops at index 4, then
    // appends "C" to make "AA:BB:C".
    while (index + 2 < topIndex) {
      fixedAddr = fixedAddr + address.substring(index, index + 2) + ":";
      index += 2;
    }
    if (index < topIndex)
      fixedAddr = fixedAddr + address.substring(index);
    else {
      fixedAddr = fixedAddr.substring(0, fixedAddr.length() - 1);
    }

    return fixedAddr;
  }

  /**
   * Returns false without a call when the service is not bound. Otherwise it returns the service's
   * result, or false after a logged RemoteException.
   */
  protected final boolean openSession()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqOpenSession();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqOpenSession :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean checkReleaseMode()
  {
    boolean bool = false;
    if (this.app.backgroundService != null) {
      try {
        bool = this.app.backgroundService.reqCheckReleaseMode();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqCheckReleaseMode :");
      }
    }
    return bool;
  }

  protected final boolean getDscInfo()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetDscInfo();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetDscInfo :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean getThumbnailHandle()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetThumbnailHandle();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetThumbnailHandle :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean getSlotList()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetSlotList();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetSlotList :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean getDscCondition()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetDscCondition();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetDscCondition :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean getImage(int paramInt1, NkLObjectHandle paramNkLObjectHandle, int paramInt2, int paramInt3)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetImage(paramInt1, paramNkLObjectHandle, paramInt2, paramInt3);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetImage :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean getDirectoryThumbnail(NkLObjectHandle paramNkLObjectHandle)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetDirectoryThumbnail(paramNkLObjectHandle);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetDirectoryThumbnail :");
      }
      return bool;
    }
    return false;
  }

  // Tests bit 4 of the camera configuration info
  protected final boolean isCameraConfigurationFlagSet()
  {
    boolean bool = false;
    if (this.app.backgroundService != null) {
      try {
        // The mask is parsed in base 2 each call, giving 16, and is ANDed with the configuration
        // value. Any non-zero result means the flag is set.
        if ((this.app.backgroundService.getCameraConfigurationInfo() & Long.parseLong("0000000000010000", 2)) != 0L) {
          bool = true;
        }
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e);
      }
    }
    return bool;
  }

  protected final boolean startLiveView()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqStartLiveView();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqStartLiveView :");
      }
      return bool;
    }
    return false;
  }

  /**
   * Public form of the thumbnail request. Like the protected wrappers, it returns false when the
   * service is missing or the call fails.
   */
  public final boolean getLargeThumbnail(NkLObjectHandle paramNkLObjectHandle)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetLargeThumbnail(paramNkLObjectHandle);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetLargeThumbnail :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean pauseLiveViewImage()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqPauseLiveViewImage();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqPauseLiveViewImage :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean stopLiveViewImage()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqStopLiveViewImage();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqStopLiveViewImage :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean restartLiveViewImage()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqRestartLiveViewImage();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqRestartLiveViewImage :");
      }
      return bool;
    }
    return false;
  }

  /**
   * Both zoom values are passed through as they are. Any checking of their range is left to the
   * service.
   */
  protected final boolean changeZoomRatio(int zoomRatio1, int zoomRatio2)
  {
    boolean result = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        result = this.app.backgroundService.reqChangeZoomRatio(zoomRatio1, zoomRatio2);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqChangeZoomRatio :");
      }
      return result;
    }
    return false;
  }

  protected final boolean getThumbnailInfo(int paramInt)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetThumbnailInfo(paramInt);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetThumbnailInfo :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean getThumbnailBody(int paramInt)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetThumbnailBody(paramInt);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetThumbnailBody :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean getDirectoryObjectInfo(int paramInt)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqGetDirectoryObjectInfo(paramInt);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetDirectoryObjectInfo :");
      }
      return bool;
    }
    return false;
  }

  /**
   * The mode number is passed through as is.
   */
  protected final boolean changeCameraMode(int cameraMode)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqChangeCameraMode(cameraMode);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqChangeCameraMode :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean changeAfArea(int paramInt1, int paramInt2)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqChangeAfArea(paramInt1, paramInt2);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqChangeAfArea :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean startLiveViewImage(int liveViewSize)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqStartLiveViewImage(liveViewSize);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqStartLiveViewImage :");
      }
      return bool;
    }
    return false;
  }

  protected final boolean endLiveView(boolean endLiveView)
  {
    boolean bool = false;
    if (this.app.backgroundService != null) {
      try {
        bool = this.app.backgroundService.reqEndLiveView(true);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqEndLiveView :");
      }
    }
    return bool;
  }

  protected final boolean terminateCapture()
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqTerminateCapture();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "cameraModelCtrlReqTerminateCapture :");
      }
      return bool;
    }
    return false;
  }

  /**
   * Passes mode and value straight through. False means no service, a failed call or a negative
   * reply from the service.
   */
  protected final boolean executeRelease(int releaseMode, int releaseValue)
  {
    boolean bool = false;
    if (this.app.backgroundService != null)
    {
      try
      {
        bool = this.app.backgroundService.reqExecuteRelease(releaseMode, releaseValue);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqExecuteRelease :");
      }
      return bool;
    }
    return false;
  }

  /**
   * SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen has now. UNSPECIFIED hands the
   * choice back to the system.
   */
  protected final void setOrientationLocked(boolean orientationLocked)
  {
    if (orientationLocked)
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
    else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
  }

  /**
   * The flag applies only while this activity's window is visible, so clearing it is needed to let
   * the screen time out again.
   */
  protected final void setKeepScreenOn(boolean screenOn)
  {
    if (screenOn)
    {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  /**
   * Enabling clears any earlier address so getNfcAddress returns null until a new tag is read.
   * Disabling keeps the last address. The method always returns true.
   */
  protected final boolean setNfcReadEnabled(boolean enabled)
  {
    this.nfcReadEnabled = enabled;
    if (this.nfcReadEnabled) this.nfcAddress = null;
    return true;
  }

  protected final boolean getBooleanPref(String key, boolean defaultValue)
  {
    return this.preferences.getBoolean(key, false);
  }

  /**
   * Reads from the preference store opened in onCreate, so it must not be called before onCreate.
   */
  protected final int getIntPref(String key, int defaultValue)
  {
    return this.preferences.getInt(key, defaultValue);
  }

  protected final String getStringPref(String key, String defaultValue)
  {
    return this.preferences.getString(key, null);
  }

  /**
   * apply() writes in the background, then the key is sent to the service so it can react to the
   * change. Without a bound service, the value is only saved locally.
   */
  protected final void saveBooleanPref(String key, boolean value)
  {
    this.prefsEditor.putBoolean(key, value);
    this.prefsEditor.apply();
    requestCommonSettingChange(key);
  }

  public final void saveIntPref(String key, int value)
  {
    this.prefsEditor.putInt(key, value);
    this.prefsEditor.apply();
    requestCommonSettingChange(key);
  }

  public final void saveStringPref(String key, String value)
  {
    this.prefsEditor.putString(key, value);
    this.prefsEditor.apply();
    requestCommonSettingChange(key);
  }

  /**
   * Without a bound service, nothing is sent. A RemoteException is logged.
   */
  private void requestCommonSettingChange(String paramString)
  {
    if (this.app.backgroundService != null)
    {
      try {
        this.app.backgroundService.reqChangeCommonSetting(paramString);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e);
      }
    }
  }

  /**
   * Defaults are fixed: null for strings, false for booleans and 0 for ints when the key is
   * missing.
   */
  public final String getStringSetting(String key)
  {
    return this.preferences.getString(key, null);
  }

  public final boolean getBooleanSetting(String key)
  {
    return this.preferences.getBoolean(key, false);
  }

  public final int getIntSetting(String key)
  {
    return this.preferences.getInt(key, 0);
  }

  /**
   * Returns null when the service is missing or the call fails. isForce2MTransfer treats the
   * string for type 2 as a model name.
   */
  public String getBleDeviceInfo(int type) {
    String info = null;
    if (this.app.backgroundService != null) {
      try {
        info = this.app.backgroundService.getBleDeviceInfoString(type);
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqGetCameraInfoString :");
      }
    }return info;
  }

  /**
   * Uses the backgroundService field, not the application's. Returns true only when the call
   * completed without a RemoteException.
   */
  public boolean procAutoLinkOffState() {
    boolean result = false;
    if (this.backgroundService != null) try {
      this.backgroundService.procAutoLinkOffState();
      result = true;
    } catch (RemoteException e) {
      NkLExceptionUtil.log("BaseActivity", e);
    }return result;
  }

  /**
   * Without the badge view, only the static count shared with NkLSlidingTabLayout is updated. With
   * it, counts above 0 show the badge, while 0 or less hides it but keeps its layout space; the
   * text is set either way.
   */
  protected final void updateBadgeCount(int count) {
    TextView textView = (TextView)findViewById(R.id.actionbar_badge_Id);
    if (textView == null) {
      NkLSlidingTabLayout.badgeCount = count;
    } else {
      if (count > 0) {
        textView.setVisibility(View.VISIBLE);
      } else {
        textView.setVisibility(View.INVISIBLE);
      }
      textView.setText(String.valueOf(count));
      NkLSlidingTabLayout.badgeCount = count;
    }
  }

  private boolean isBluetoothConnected() {
    boolean bleConnected = false;
    if (this.app.backgroundService != null) {
      try {
        bleConnected = this.app.backgroundService.reqIsConnectedBT();
      } catch (RemoteException e) {
        NkLExceptionUtil.log("BaseActivity", e, "reqIsConnectedBT :");
      }
    }
    return bleConnected;
  }

  /**
   * True only when Bluetooth is connected and the type-2 string is one of the listed models. For
   * example, "A900" gives true and a null model gives false.
   */
  public boolean isForce2MTransfer() {
    boolean result = false;
    if (isBluetoothConnected()) {
      String model = getBleDeviceInfo(2);
      if ((model != null) && (force2MTransferModels.contains(model))) return true;
    }
    return result;
  }

  protected final int getAlertType() {
    return this.alertType;
  }

  /**
   * Fills all four slots. Only slot 0 decides whether paging is active.
   */
  protected final void setActivityFlags(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    this.activityFlags[0] = paramInt1;
    this.activityFlags[1] = paramInt2;
    this.activityFlags[2] = paramInt3;
    this.activityFlags[3] = paramInt4;
  }

  protected final void setNextActivity(int activityNum, Class nextActivity)
  {
    // Slots are indexed from activityNum - 1, so activityNum must be 1 to 4. A value of 0 or 5
    // throws ArrayIndexOutOfBoundsException.
    this.activityClasses[(activityNum - 1)] = nextActivity;
  }

  /**
   * Starts the page's activity with no transition animation and finishes this one, so only one
   * page activity stays on the back stack. An empty slot leaves everything unchanged.
   */
  protected final void moveToActivity(int activityNum)
  {
    if (this.activityClasses[activityNum] != null) {
      startActivity(new Intent(this, this.activityClasses[activityNum]));
      overridePendingTransition(0, 0);
      finish();
    }
  }

  /**
   * Returns 4 when paging is on and 0 otherwise.
   */
  protected final int getPageCount()
  {
    if (this.activityFlags[0] != 0) return this.pageCount;
    return 0;
  }

  /**
   * Does nothing without a dialog. The custom title view is used only when
   * showProgressDialogWithMessage built one, otherwise the plain title is set. The message is
   * replaced even when it is null.
   */
  protected final void setProgressTitleAndMessage(String title, String message)
  {
    if (this.progressDialog != null) {
      if (this.progressTitleView == null) {
        if (title != null)
          this.progressDialog.setTitle(title);
      }
      else if (title != null) {
        this.progressTitleView.setText(title);
        this.progressDialog.setCustomTitle(this.progressTitleView);
      }
      this.progressDialog.setMessage(message);
    }
  }

  /**
   * Leaves the badge untouched when the view is missing or the transfer-complete preference is 0.
   * Otherwise a stored count above 0 shows it and 0 or less hides it.
   */
  protected final void updateGalleryBadge()
  {
    TextView badgeView = (TextView)findViewById(R.id.actionbar_gallery_badge_Id);
    if (badgeView == null) return;
    if (getIntPref("key_transfer_all_comp", 0) == 0) {
      return;
    }
    long badgeCount = getIntPref("key_gallery_badge_count", 0);
    if (badgeCount > 0L) {
      badgeView.setVisibility(View.VISIBLE);
    } else {
      badgeView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * This handler receives postMessage calls and file-observer posts, and is also registered with
   * the application. clearBaseHandler only unregisters it; the field is nulled in onDestroy.
   */
  protected final void setBaseHandler(Handler handler) {
    this.handler = handler;
    this.app.addHandler(handler);
  }

  protected final void clearBaseHandler(Handler handler) {
    this.app.removeHandler(handler);
  }

  protected final void setSwipeEnabled(boolean enabled) {
    this.swipeEnabled = enabled;
  }

  protected final boolean isForeground() {
    return this.app.isForeground();
  }

  /**
   * Reads a serialized firmware array from the app's private file. Any failure, such as a missing
   * file or a bad cast, is logged and gives 0. Null entries are skipped, so [read, unread, null]
   * counts 1.
   */
  protected final int countUnreadFirmware()
  {
    int unreadCount = 0;
    FileInputStream in = null;
    ObjectInputStream objectIn = null;
    try {
      in = openFileInput("FirmWareData.txt");
      objectIn = new ObjectInputStream(in);
      NkLNISServiceLatestFirmwareInfo[] firmWareData = (NkLNISServiceLatestFirmwareInfo[])objectIn.readObject();
      objectIn.close();
      for (NkLNISServiceLatestFirmwareInfo firmware : firmWareData) {
        if ((firmware != null) && (!firmware.isRead()))
          ++unreadCount;
      }
    }
    catch (Exception e) {
      NkLExceptionUtil.log("BaseActivity", e);
    }
    return unreadCount;
  }

  protected final void enableBackToHome(boolean enable) {
    this.backToHomeEnabled = true;
  }

  /**
   * After this, the Back key is handled by the default dispatch again.
   */
  protected final void disableBackToHome()
  {
    this.backToHomeEnabled = false;
  }

  public int getPageNum() {
    return this.pageNum;
  }

  /**
   * Each event goes to the view hierarchy first, then to the gesture detector so onFling can see
   * page swipes. An IllegalArgumentException during dispatch is turned into false.
   */
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean result = true;
    try {
      if (ev != null) {
        result = super.dispatchTouchEvent(ev);
        result = this.gestureDetector.onTouchEvent(ev);
      }
    }
    catch (IllegalArgumentException localIllegalArgumentException) {
      result = false;
    }
    return result;
  }

  public boolean dispatchKeyEvent(KeyEvent ev) {
    int keyCode = ev.getKeyCode();
    switch (ev.getAction())
    {
    // Only a key-up of Back is intercepted. While back-to-home is enabled, the task goes to the
    // background instead of the activity finishing.
    case KeyEvent.ACTION_UP:
      switch (keyCode)
      {
      case KeyEvent.KEYCODE_BACK:
        if (this.backToHomeEnabled) {
          moveTaskToBack(true);
          return true;
        }
        break;
      }
    }

    return super.dispatchKeyEvent(ev);
  }

  /**
   * A new handler is built on every start and set as the application's base handler. It updates
   * the badge on unread-count messages. Returning false leaves the message unconsumed, so the
   * Handler's own handleMessage also sees it.
   */
  protected void onStart()
  {
    this.app.setBaseHandler(new Handler(new Handler.Callback()
    {
      public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case LSApplicationConst.NKL_SERVICE_NOTIFY_NOT_YET_READ_COUNT:
          BaseActivity.this.updateBadgeCount(msg.arg1);
          break;
        }
        return false;
      }
    }));
    super.onStart();
  }

  /**
   * The gesture callbacks other than onFling return false and do not consume the event.
   */
  public boolean onDown(MotionEvent e)
  {
    return false;
  }

  public void onShowPress(MotionEvent e)
  {
  }

  public boolean onSingleTapUp(MotionEvent e)
  {
    return false;
  }

  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return false;
  }

  public void onLongPress(MotionEvent e)
  {
  }

  /**
   * A swipe counts when the horizontal travel exceeds 70% of the window width or 800 px, whichever
   * comes first. With a 1440 px window the 70% limit is 1008, so an 850 px drag already counts. A
   * rightward swipe moves back one page (down to 0) and a leftward one moves forward (up to 3).
   * The method returns false so the touch stays unconsumed.
   */
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if ((e1 != null) && (e2 != null) && (this.swipeEnabled)) {
      int width = getWindow().getDecorView().getWidth();
      double swipeWidth = width * 0.7D;
      float swipeHeight = 800.0F;

      if ((e2.getX() - e1.getX() > swipeWidth) || (e2.getX() - e1.getX() > swipeHeight))
      {
        // app.count is changed before moveToActivity, so the next activity reads its page from the
        // shared counter.
        if ((this.activityFlags[0] != 0) && (this.app.count > 0)) {
          this.app.count--;
          moveToActivity(this.app.count);
        }
      }
      else if ((e2.getX() - e1.getX() < -swipeWidth) || (e2.getX() - e1.getX() < -swipeHeight))
      {
        if ((this.activityFlags[0] != 0) && (this.app.count < 3)) {
          this.app.count++;
          moveToActivity(this.app.count);
        }
      }
      else if (!(e2.getY() - e1.getY() > swipeHeight)) {
        e2.getY();
        e1.getY();
      }
    }
    return false;
  }

  /**
   * Asks the service for BLE scan mode 1 while the activity is visible, and onPause switches to 2.
   * A RemoteException is ignored. Only the first resume while sIsForeground is false broadcasts
   * and refreshes the badge with the unread firmware count.
   */
  protected void onResume()
  {
    super.onResume();
    if (backgroundService != null) {
      try {
        backgroundService.setBleScanMode(1);
      }
      catch (RemoteException remoteException)
      {
      }
    }if (!sIsForeground) {
      sIsForeground = true;
      sendBroadcast(new Intent("broadcast_app_start_foreground"));

      updateBadgeCount(countUnreadFirmware());
    }
    if (this.app != null) {
      this.app.foregroundNotifyMessageEnable();
      // The observer is registered on each resume and unregistered in onPause, so file
      // notifications only reach the activity in front.
      this.app.registerFileDeleteObserver(this.fileMonitorObserver);
    }
  }

  /**
   * Undoes what onResume set up: scan mode 2, observer removed and notices disabled.
   */
  protected void onPause() {
    super.onPause();
    if (backgroundService != null) {
      try {
        backgroundService.setBleScanMode(2);
      }
      catch (RemoteException remoteException)
      {
      }
    }if (this.app != null) {
      this.app.unregisterFileDeleteObserver();
      this.app.foregroundNotifyMessageDisable();
    }
  }

  /**
   * Dismissing the progress dialog here keeps its window from outliving the activity. Its listener
   * still runs onForegroundEnabled before the fields are nulled.
   */
  protected void onDestroy() {
    super.onDestroy();
    clearBaseHandler(this.handler);
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }

    this.activityFlags = null;
    this.activityClasses = null;
    this.activityClasses = null;
    this.gestureDetector = null;
    this.imageModel = null;
    this.handler = null;
  }

  /**
   * app must be set first, because nearly every helper reads it. Each creation increments a launch
   * counter in the preferences.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.context = this;
    this.app = ((LSApplication)getApplication());
    this.backgroundService = this.app.backgroundService;
    this.imageModel = new NkLImageModel();
    this.sectionDataList = this.app.sectionDataList;
    this.mSelectedItemSet = this.app.itemSet;

    this.preferences = new NkLPreferences(this, "admiral");
    int count = this.preferences.getInt("key_on_create_count", 0);
    ++count;
    this.prefsEditor = this.preferences.edit();
    this.prefsEditor.putInt("key_on_create_count", count);
    this.prefsEditor.apply();
    Intent intent = getIntent();
    if (intent != null) {
      this.nextActivityNum = intent.getIntExtra("broadcast_next_activity_num", 0);

      // Extra values 1 to 4 choose pages 0 to 3, so 2 gives page 1. A value of 5 selects page 3
      // and also opens the credit screen on top. Zero or a missing extra leaves the page
      // unchanged.
      if (this.nextActivityNum > 0)
        switch (this.nextActivityNum) {
        case 1:
        case 2:
        case 3:
        case 4:
          setCurrentPage(this.nextActivityNum - 1);
          break;
        case 5:
          setCurrentPage(3);
          startActivity(new Intent(this, NkLCreditAddActivity.class));
        }
    }
    this.imageModel.initializeImageModel(this);

    // The tab fragment is added only on first creation. After recreation the FragmentManager
    // restores it from saved state, and adding it again would give a duplicate.
    if ((this.backToHomeEnabled) && (this.activityFlags[0] != 0) && 
      (savedInstanceState == null)) {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.container, new NkLSlidingTabsBasicFragment());
      ft.commit();
    }

    // Must exist before the first touch, because dispatchTouchEvent calls it without a null check.
    this.gestureDetector = new GestureDetector(this, this);

    this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    // Reader mode is enabled for all tag types and no extras, and tags are delivered to the
    // callback regardless of whether reading is enabled; the callback checks that itself.
    if (this.nfcAdapter != null)
      this.nfcAdapter.enableReaderMode(this, new CustomNFCReaderCallback(), NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V | NfcAdapter.FLAG_READER_NFC_BARCODE, null);
  }

  /**
   * sIsForeground is cleared only when the application reports that no activity of the app is in
   * the foreground.
   */
  protected void onStop()
  {
    super.onStop();
    if (!this.app.isForeground())
      sIsForeground = false;
  }

  public void onUserLeaveHint()
  {
  }

  /**
   * Shows the existing dialog again, or creates a non-cancelable untitled one.
   */
  public final void showProgressDialog()
  {
    if (this.progressDialog == null) {
      showNonCancelableProgress(-1);
    }
    else {
      this.progressDialog.show();
    }
  }

  /**
   * NDEF intents are used only while reading is enabled. The parsed address is stored and the
   * handler is told with NKL_NFC_CALLBACK, with no object attached.
   */
  protected void onNewIntent(Intent intent) {
    if (intent != null) {
      super.onNewIntent(intent);
      String action = intent.getAction();
      if ((action != null) && (action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) && (this.nfcReadEnabled)) {
        this.nfcAddress = parseNfcAddress(intent);
        postMessage(LSApplicationConst.NKL_NFC_CALLBACK, null);
      }
    }
  }

  /**
   * Scans every record of every message for a payload that starts with the prefix, and stops at
   * the first match. substring(12) drops the 12-character prefix. The payload is decoded with the
   * platform's default charset. With no match, the result is null.
   */
  protected final String parseNfcAddress(Intent intent)
  {
    Parcelable[] msgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
    String nfcAddress = null;
    if (msgs != null) {
      for (Parcelable msg : msgs) {
        NdefMessage nfcMessage = (NdefMessage)msg;
        for (NdefRecord nfcRecord : nfcMessage.getRecords()) {
          String payloadStr = new String(nfcRecord.getPayload());
          if (payloadStr.startsWith("\002enaddress==")) {
            nfcAddress = payloadStr.substring(12);
            break;
          }
        }
        if (nfcAddress != null)
          break;
      }
    }
    return formatAddressWithColons(nfcAddress);
  }

  /**
   * Unlike most wrappers, this one does not check for a null service first. Only a RemoteException
   * is caught, which gives null.
   */
  public final String getWifiConfigString()
  {
    String result = null;
    try
    {
      result = this.app.backgroundService.getWifiConfigurationInfo();
    }
    catch (RemoteException e) {
      NkLExceptionUtil.log("BaseActivity", e);
    }
    return result;
  }

  /**
   * Returns null if the service call throws a RemoteException.
   */
  public final String getWifiSsid()
  {
    String result = null;
    try
    {
      result = this.app.backgroundService.isWifiSSID();
    }
    catch (RemoteException e) {
      NkLExceptionUtil.log("BaseActivity", e);
    }
    return result;
  }

  /**
   * Returns false if the service call throws a RemoteException.
   */
  public final boolean isWifiSettingOn()
  {
    boolean result = false;
    try
    {
      result = this.app.backgroundService.isWiFiSetting();
    }
    catch (RemoteException e) {
      NkLExceptionUtil.log("BaseActivity", e);
    }
    return result;
  }

  protected final boolean deleteImageData(String path, String suffix)
  {
    return this.imageModel.deleteImageData(path, suffix);
  }

  protected final String getNfcAddress()
  {
    return this.nfcAddress; } 
  
  /**
   * Reader-mode callback. It uses the NDEF message cached at discovery, so reading the payload
   * needs no tag I/O.
   */
  class CustomNFCReaderCallback implements NfcAdapter.ReaderCallback { 
    private BaseActivity activity = BaseActivity.this;
    private CustomNFCReaderCallback() { } 
    public void onTagDiscovered(Tag tag) {
      if (activity.nfcReadEnabled) {
        Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
          // Tags without NDEF support, or with no cached message, are ignored. Otherwise the first
          // record with the prefix sets the address and posts NKL_NFC_CALLBACK.
          NdefMessage cachedMessage = ndef.getCachedNdefMessage();
          if (cachedMessage != null)
            for (NdefRecord nfcRecord : cachedMessage.getRecords()) {
              String payloadStr = new String(nfcRecord.getPayload());
              if (payloadStr.startsWith("\002enaddress==")) {
                activity.nfcAddress = formatAddressWithColons(payloadStr.substring(12));

                activity.postMessage(LSApplicationConst.NKL_NFC_CALLBACK, null);
                break;
              }
            }
        }
      }
    }
  }

  /**
   * Takes a pooled Message. If there is no handler, the message is simply not sent.
   */
  private void postMessage(int what, Object obj) {
    Message msg = Message.obtain();
    msg.what = what;
    msg.obj = obj;
    if (this.handler != null)
      this.handler.sendMessage(msg);
  }
}
