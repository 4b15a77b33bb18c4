/*
 * Implements the background service interface and the server connector callback without any camera
 * link. Request methods record simple state and append a reply code to a queue. A worker thread,
 * started by the constructor, takes one code about every second, fills in canned results and sends
 * a copy to every registered Handler. The command queue, the handler list, the connection state
 * and the last stored email and password are shared between callers and that worker, mostly under
 * the instance lock. Because both debug flags are false, the reqNis methods take their non-server
 * branches; with a flag set they call the connector instead, and its on* callbacks broadcast
 * results through notifyHandlers.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.server.NkLServerConnector;
import com.belvelia.solreza.cmru.communication.server.NkLServerConnectorCallback;
import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiApplicationInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiFirmwareInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.nis.data.NkLNisApiItemInfo;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterApiProduct;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterGetLatestFirmwareInfo;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterRegisterProduct;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterSignUpClmUser;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceConfirmExistingClm;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceConfirmExistingNis;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceCountryMaster;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceGetLatestFirmwareInfo;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceSignInClmUser;
import com.belvelia.solreza.cmru.ui.background.NkLNISServiceTermsOfService;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The instance is its own Runnable: run is the reply worker and loops forever, so calling run
 * directly would block the caller permanently.
 */
public class NkLBackgroundServiceStub implements NkLServerConnectorCallback, ILSBackgroundService, Runnable
{
	/**
	 * Both flags are false as declared, so isDebugMode returns false and every reqNis method takes
	 * its non-server branch.
	 */
	public static final Boolean NKL_DEBUG_SERVER = false;

	public static final Boolean NKL_DEBUG_SERVER_STUB = false;

	/**
	 * Receives this object as its callback, so its results return through the on* methods below;
	 * only the debug branches call it.
	 */
	private NkLServerConnector serverConnector;

	/**
	 * Upper bound on the entries the non-debug getCameraList appends; at one entry per camera list
	 * cycle, the list reaches 30 after about 30 cycles.
	 */
	private int cameraListLimit = 30;

	/**
	 * Last password stored by a sign-in, sign-up or check-password request. The worker reads it
	 * when it processes the reply, so a second request queued before then decides the result for
	 * both.
	 */
	private String password = null;

	/**
	 * Last email stored by the confirm, sign-in, sign-up and check-password requests; like
	 * password, it is read at processing time, not when the request was queued.
	 */
	private String email = null;

	/**
	 * Set by reqConnectCamera and cleared by notifyReleaseCameraPairing; getBleDeviceInfoString
	 * splits it at underscores.
	 */
	private String connectedDeviceName = null;

	/**
	 * Tracks the camera link apart from connectState, so reqDisconnect can restore 1 or 0 when it
	 * leaves pairing state 3.
	 */
	private Boolean cameraConnected = false;

	/**
	 * 0 after disconnect or release, 1 after connect or reconnect, 3 while pairing. Any nonzero
	 * value makes the transfer state, battery and large-file queries report activity.
	 */
	private int connectState = 0;

	/**
	 * Registration result per email address; the first value stored for an address is kept.
	 */
	private HashMap<String, Boolean> clmRegistrationResults = new HashMap<String, Boolean>();
	/**
	 * Used only to open the preferences that the sign-up requests write; when null that write is
	 * skipped.
	 */
	private ContextWrapper context = null;

	/**
	 * The worker thread starts before the constructor returns and has no exit path, so each
	 * instance owns one thread for the life of the process.
	 */
	public NkLBackgroundServiceStub(ContextWrapper context)
	{
		this.context = context;
		// Passing this makes this object the receiver of the connector's on* callbacks.
		serverConnector = new NkLServerConnector(this.context, this);
		(new Thread(this)).start();
	}

	/**
	 * Sleeps one second. An interrupt is logged and swallowed, so it can shorten a wait but never
	 * ends the worker loop.
	 */
	private static void pause()
	{
		try
		{
			Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			NkLExceptionUtil.log("TestBKService", e);
		}
	}

	private ArrayList<Thread> downloadThreads = new ArrayList<Thread>();

	/**
	 * Receivers of every reply. Guarded by the instance lock both here and in the two broadcast
	 * loops.
	 */
	private List<Handler> handlers = new ArrayList<Handler>();

	/**
	 * FIFO queue of reply codes. Request methods append under the lock; the worker takes index 0,
	 * one code per pass, and the camera list cycle re-appends its own code.
	 */
	private List<Integer> pendingCommands = new ArrayList<Integer>();

	/**
	 * Broadcasts at once, bypassing the queue and its one-second pacing. result true becomes arg1
	 * 0 and false becomes 1, matching the worker's convention; errCode goes to arg2 and param to
	 * obj.
	 */
	private void notifyHandlers(int code, boolean result, int errCode, Object param)
	{
		Message msg = Message.obtain();
		msg.what = code;
		msg.arg1 = result ? 0 : 1;
		msg.arg2 = errCode;
		msg.obj = param;

		synchronized (this)
		{
			for (Handler handler : handlers)
			{
				// A fresh copy per handler, because an Android Message may be in only one queue at
				// a time; sending msg itself to a second handler would fail.
				Message m = Message.obtain();
				m.copyFrom(msg);

				handler.sendMessage(m);
			}
		}
	}

	/**
	 * Builds the country and language lists from the locales the system assets report, keeping
	 * first-seen order and dropping duplicates; timezones are left unset. Example on API 21 or
	 * later: tags en-US, en-GB and fr yield languages en, fr and countries US, GB.
	 */
	private void fillCountryMaster(NkLNISServiceCountryMaster p)
	{
		List<String> countries = new ArrayList<String>();
		List<String> languages = new ArrayList<String>();
		for (String lang : Resources.getSystem().getAssets().getLocales())
		{
			if (lang.length() > 0)
			{
				Locale loc = null;
				// From API 21 each entry is parsed as a language tag; older versions split on
				// underscore, and an entry with three or more parts yields no locale and is
				// skipped.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					loc = Locale.forLanguageTag(lang);
				}
				else
				{
					String[] buffer = lang.split("_", 0);
					if (buffer.length == 1)
					{
						loc = new Locale(buffer[0]);
					}
					else if (buffer.length == 2)
					{
						loc = new Locale(buffer[0], buffer[1]);
					}
				}

				if (loc != null)
				{
					String l = loc.getLanguage();
					// Empty parts, such as the country of a language-only tag, are not added.
					if (l.length() > 0)
					{
						if (!languages.contains(l))
						{
							languages.add(l);
						}
					}

					String c = loc.getCountry();
					if (c.length() > 0)
					{
						if (!countries.contains(c))
						{
							countries.add(c);
						}
					}
				}
			}
		}

		p.setCountries(countries.toArray(new String[countries.size()]));
		p.setLanguages(languages.toArray(new String[languages.size()]));
	}

	private static Boolean isDebugMode()
	{
		return NKL_DEBUG_SERVER || NKL_DEBUG_SERVER_STUB;
	}

	/**
	 * Returns null for every message.
	 */
	@Override
	public String TestMessageRequest(String msg) throws RemoteException
	{

		return null;
	}

	/**
	 * Remote callbacks are ignored; replies reach only the Handlers added through addHandler.
	 */
	@Override
	public void registerCallback(ILSBackgroundServiceCallback callback) throws RemoteException
	{

	}

	@Override
	public void unregisterCallback(ILSBackgroundServiceCallback callback) throws RemoteException
	{

	}

	/**
	 * A handler added while the worker is broadcasting waits for the lock and gets the next reply.
	 * Adding the same handler twice makes it receive each reply twice.
	 */
	public void addHandler(Handler handler)
	{

		synchronized (this)
		{
			handlers.add(handler);
		}
	}

	/**
	 * List.remove drops only the first occurrence, so a handler added twice must be removed twice.
	 */
	public void removeHandler(Handler handler)
	{

		synchronized (this)
		{
			handlers.remove(handler);
		}
	}

	/**
	 * Returns null, so this object has no binder to hand to another process; callers use it
	 * in-process.
	 */
	@Override
	public IBinder asBinder()
	{
		return null;
	}

	@Override
	public boolean changeReceiveSetting(int setting) throws RemoteException
	{
		return false;
	}

	@Override
	public void downloadJOBCreate(final int index) throws RemoteException
	{
		// the thread is only registered here, not started
		Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(20 * 1000);
				}
				catch (InterruptedException e)
				{
					NkLExceptionUtil.log("TestBKService", e);
				}
			}
		});
		downloadThreads.add(t);
		downloadResume();
	}

	@Override
	public void downloadResume() throws RemoteException
	{

	}

	@Override
	public int getBleAutoConnectState()
	{
		return 0;
	}

	/**
	 * Derives fields from the connected device name split at underscores: type 2 gives the part
	 * before the first underscore, type 3 the second part, type 5 a fixed version once a name is
	 * set. Other types, or no device, give an empty string. Example: ABC_123 gives ABC for 2 and
	 * 123 for 3.
	 */
	@Override
	public String getBleDeviceInfoString(int infoType)
	{
		String info = "";
		switch (infoType)
		{
			case 2:
				if (connectedDeviceName != null)
				{
					// Limit 0 drops trailing empty parts, so ABC_ yields one part and type 3
					// returns empty, while _X yields an empty first part for type 2.
					String[] parts = connectedDeviceName.split("_", 0);
					if (parts.length > 0)
					{
						info = parts[0];
					}
				}
				break;
			case 3:
				if (connectedDeviceName != null)
				{
					String[] parts = connectedDeviceName.split("_", 0);
					if (parts.length >= 2)
					{
						info = parts[1];
					}
				}
				break;
			case 5:
				if (connectedDeviceName != null)
				{
					info = "1.0.0";
				}
				break;
			default:
				break;
		}
		return info;
	}

	@Override
	public long getBleDeviceInfoValue(int infoType)
	{
		return 0;
	}

	@Override
	public void getButteryLevel()
	{

	}

	@Override
	public void reqPTPDisconnect(int type)
	{

	}

	@Override
	public int reqChangeCreditSettingValue()
	{
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public boolean reqGetSlotList()
	{
		return false;
	}

	@Override
	public boolean reqStartLiveView()
	{
		return false;
	}

	@Override
	public boolean reqStartLiveViewImage(int size)
	{
		return false;
	}

	@Override
	public boolean reqEndLiveView(boolean isManualUndisp)
	{
		return false;
	}

	@Override
	public boolean reqPauseLiveViewImage()
	{
		return false;
	}

	@Override
	public boolean reqRestartLiveViewImage()
	{
		return false;
	}

	@Override
	public boolean reqStopLiveViewImage()
	{
		return false;
	}

	@Override
	public boolean reqChangeCameraMode(int step)
	{
		return false;
	}

	@Override
	public boolean reqChangeAfMode(boolean isManual)
	{
		return false;
	}

	@Override
	public boolean reqCheckReleaseMode()
	{
		return false;
	}

	@Override
	public boolean reqCheckLss(String lss)
	{
		return false;
	}

	@Override
	public boolean reqExecuteRelease(int first, int second)
	{
		return false;
	}

	@Override
	public boolean reqTerminateCapture()
	{
		return false;
	}

	@Override
	public boolean reqGetDirectoryList(int slotData)
	{
		return false;
	}

	@Override
	public boolean reqGetDirectoryObjectInfo(int size)
	{
		return false;
	}

	@Override
	public boolean reqGetDirectoryThumbnail(NkLObjectHandle object)
	{
		return false;
	}

	@Override
	public boolean reqGetImage(int thumbnailSize, NkLObjectHandle object, int start, int transfer)
	{
		return false;
	}

	@Override
	public boolean reqGetThumbnailHandle()
	{
		return false;
	}

	@Override
	public boolean reqGetThumbnailInfo(int slotNum)
	{
		return false;
	}

	@Override
	public boolean reqGetThumbnailBody(int offset)
	{
		return false;
	}

	@Override
	public boolean reqGetLargeThumbnail(NkLObjectHandle object)
	{
		return false;
	}

	@Override
	public boolean cancelGetThumbnail()
	{
		return false;
	}

	@Override
	public boolean reqConnectBT()
	{
		return false;
	}

	@Override
	public boolean reqIsConnectedBT()
	{
		return false;
	}

	/**
	 * Enters state 3, which reqDisconnect later reverts; the transfer, battery and large-file
	 * queries count it as active.
	 */
	@Override
	public int reqBTPairing()
	{
		synchronized (this)
		{
			connectState = 3;
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_BT_PAIRING);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public boolean reqOpenSession()
	{
		return false;
	}

	/**
	 * The worker sends this reply with arg1 1.
	 */
	@Override
	public boolean reqCloseSession()
	{
		synchronized (this)
		{
			pendingCommands.add(LSApplicationConst.NKL_STATE_CLOSE_SESSION);
		}
		return true;
	}

	/**
	 * The worker sends this reply with arg1 0 and no payload.
	 */
	@Override
	public boolean reqConnectWiFi()
	{
		synchronized (this)
		{
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_CONNECT_WIFI);
		}
		return true;
	}

	@Override
	public boolean reqIsConnectedWiFi()
	{
		return false;
	}

	@Override
	public boolean reqStartSelectImageTransfer(List<NkLObjectHandle> dataFileNames, int option)
	{
		return false;
	}

	/**
	 * The list, option and flag are ignored; only the reply code is queued.
	 */
	@Override
	public int reqStartManualTransfer(List list, int option, boolean flag)
	{
		synchronized (this)
		{
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_START_MANUAL_TRANSFER);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public boolean reqGetDscCondition()
	{
		return false;
	}

	@Override
	public boolean reqGetDscInfo()
	{
		return false;
	}

	/**
	 * Returns false for an address never stored. The containsKey check keeps get from returning
	 * null into the boolean.
	 */
	@Override
	public boolean reqGetCLMregistrationResult(String email)
	{
		boolean ret = false;
		if (clmRegistrationResults.containsKey(email))
		{
			ret = clmRegistrationResults.get(email);
		}

		return ret;
	}

	@Override
	public List<String> reqGetCLMregistrationResults()
	{
		return null;
	}

	@Override
	public boolean isManulalTransferState()
	{
		return false;
	}

	@Override
	public boolean isAutoTransferState()
	{
		return false;
	}

	@Override
	public boolean reqCancelSelectImageTransfer()
	{
		return false;
	}

	@Override
	public boolean reqChangeAfArea(int tx, int ty)
	{
		return false;
	}

	@Override
	public boolean reqChangeZoomRatio(int posx, int posy)
	{
		return false;
	}

	@Override
	public boolean checkSupportZoom()
	{
		return false;
	}

	@Override
	public void reqSetProductModelNumber(String deviceName, String modelNumber)
	{

	}

	@Override
	public void reqSetProductSerialNumber(String deviceName, String serialNumber)
	{

	}

	@Override
	public String reqGetProductModelNumber(String deviceName)
	{
		return null;
	}

	@Override
	public String reqGetProductSerialNumber(String deviceName)
	{
		return null;
	}

	@Override
	public long reqGetLastConnectedDate(String deviceName)
	{
		return 0;
	}

	/**
	 * First write wins: storing true and then false for the same address leaves true.
	 */
	@Override
	public void reqSetCLMregistrationResult(String email, boolean value)
	{
		if (!clmRegistrationResults.containsKey(email))
		{
			clmRegistrationResults.put(email, value);
		}
	}

	/**
	 * A new Random per call gives 0, 1 or 2 while any connection state is set, otherwise 0.
	 */
	@Override
	public int getTransferState()
	{
		return connectState != 0 ? new Random().nextInt(3) : 0;
	}

	/**
	 * Random 0 to 99 while any connection state is set, otherwise 0.
	 */
	@Override
	public int getCameraBattery()
	{
		return connectState != 0 ? new Random().nextInt(100) : 0;
	}

	@Override
	public void getManualTransferProgress()
	{

	}

	@Override
	public int getManualTransferCompNum()
	{
		return 0;
	}

	@Override
	public int getManualTransferSize()
	{
		return 0;
	}

	@Override
	public int getManualTransferAllNum()
	{
		return 0;
	}

	@Override
	public int getManualTransferFailedNum()
	{
		return 0;
	}

	@Override
	public int getAutoTransferCompNum()
	{
		return 0;
	}

	@Override
	public int getAutoTransferAllNum()
	{
		return 0;
	}

	@Override
	public int getAutoTransferFailedNum()
	{
		return 0;
	}

	@Override
	public boolean isLargeFileTransfer()
	{
		return connectState != 0;
	}

	@Override
	public void clearArrayLists()
	{

	}

	@Override
	public int reqReleaseLss(String serialNumber)
	{
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public int reqResumePtpService()
	{
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * The worker sends this reply with arg1 0.
	 */
	@Override
	public int reqStopPtpService()
	{
		synchronized (this)
		{
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_STOP_PTPSERVICE);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public void procAutoLinkOffState()
	{

	}

	@Override
	public void getAutoTransferProgress()
	{

	}

	@Override
	public boolean isWiFiSetting() throws RemoteException
	{
		return false;
	}

	@Override
	public String isWifiSSID() throws RemoteException
	{
		return null;
	}

	/**
	 * Unlike reqConnectCamera, keeps the previous device name, so name-based info stays as it was;
	 * the worker delays this reply by an extra second.
	 */
	@Override
	public int reqReConnectCamera()
	{
		synchronized (this)
		{
			cameraConnected = true;
			connectState = 1;
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_CONNECT_CAMERA_CONNECT);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public int getCameraConnectState()
	{

		return connectState;
	}

	/**
	 * Clears the camera flag and state but keeps connectedDeviceName, so getBleDeviceInfoString
	 * still answers from the old name.
	 */
	@Override
	public int reqDisconnectCamera()
	{

		synchronized (this)
		{
			cameraConnected = false;
			connectState = 0;
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_DISCONNECT_CAMERA);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public long getCameraConfigurationInfo()
	{
		return 0;
	}

	@Override
	public int reqEndManualTransfer()
	{
		synchronized (this)
		{
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_END_MANUAL_TRANSFER);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * The queued NKL_STATE_DISCONNECTED reply goes out from the worker with arg1 1.
	 */
	@Override
	public boolean reqDisconnect()
	{
		synchronized (this)
		{
			// Leaving state 3 falls back to whichever connection state came before pairing. Other
			// states are not changed, but NKL_STATE_DISCONNECTED is always queued.
			if (connectState == 3)
			{
				if (cameraConnected)
				{
					connectState = 1; /* camera is connected */
				}
				else
				{
					connectState = 0; /* camera is disconnected */
				}
			}
			pendingCommands.add(LSApplicationConst.NKL_STATE_DISCONNECTED);
		}
		return true;
	}

	/**
	 * Queues the repeating code directly, so the list cycle resumes without the start reply or its
	 * extra pause. Calling it while a cycle runs leaves two copies circulating, and other replies
	 * then wait longer behind them.
	 */
	@Override
	public int reqReStartCameraConnectList()
	{
		synchronized (this)
		{
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_NOTIFY_CAMERA_LIST);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public int reqChangeCommonSetting(String operation)
	{
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public String getBTConfigurationInfo()
	{
		return "";
	}

	@Override
	public String getWifiConfigurationInfo()
	{
		return "";
	}

	/**
	 * Answered once by the worker, which then starts the repeating camera list cycle.
	 */
	@Override
	public int reqGetCameraConnectList()
	{
		synchronized (this)
		{
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_START_CAMERA_CONNECT_LIST);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * Returns the same list instance each time, and that instance is also put in reply payloads,
	 * so receivers see later additions. Outside debug mode at most one entry is added per call,
	 * until cameraListLimit. Example: if c draws 7 and the next draw is 4, the entry is
	 * D0004_7777ABC; digits range 0 to 8, so entries can repeat.
	 */
	@Override
	public ArrayList<String> getCameraList()
	{
		if (isDebugMode())
		{
			/* DebugMode : add 3 cameras */
			String[] modelName = new String[] { "D750", "D800", "D810" };
			if (cameraList.size() != modelName.length)
			{
				Random rand = new Random();
				for (int i = 0; i < modelName.length; ++i)
				{
					String model = modelName[i];
					int c = rand.nextInt(9);
					cameraList.add(String.format("%s_%d%d%d%dABC", model, c, c, c, c));
				}
			}
		}
		else
		{
			if (cameraList.size() < cameraListLimit)
			{
				Random rand = new Random();
				int c = rand.nextInt(9);
				cameraList.add(String.format("D000%d_%d%d%d%dABC", rand.nextInt(9), c, c, c, c));
			}
		}
		return cameraList;
	}

	/**
	 * Nothing clears this list, so its entries persist across list cycles and reconnects.
	 */
	private ArrayList<String> cameraList = new ArrayList<String>();

	public String getConnectedDeviceName()
	{
		return connectedDeviceName;
	}

	@Override
	public int reqUpdateLastConnectedDate(String cameraSSID, long date)
	{
		return 0;
	}

	@Override
	public int getControllerState()
	{
		return 0;
	}

	@Override
	public int reqUpdateLss(String sSRequest)
	{
		return 0;
	}

	/**
	 * Ignores the address and returns 0; the name arrives later as the worker's fixed reply
	 * payload.
	 */
	@Override
	public int reqGetCameraNameUseMacAddress(String bleAddress)
	{
		synchronized (this)
		{
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_GET_CAMERA_NAME_USE_MACADDRESS);
		}
		return 0;
	}

	@Override
	public void changeAutoLinkState(boolean isAutoLinkState) throws RemoteException
	{

	}

	/**
	 * Records the name that getBleDeviceInfoString splits, enters state 1 and queues a reply the
	 * worker delays by an extra second.
	 */
	@Override
	public int reqConnectCamera(String deviceName)
	{

		synchronized (this)
		{
			connectedDeviceName = deviceName;
			cameraConnected = true;
			connectState = 1;
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_CONNECT_CAMERA_CONNECT);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public boolean checkCompleteCameraPairing()
	{
		return true;
	}

	@Override
	public void notifyCompleteCameraPairing()
	{

	}

	/**
	 * Resets to disconnected without queuing a reply, so handlers are not told.
	 */
	@Override
	public void notifyReleaseCameraPairing()
	{
		cameraConnected = false;
		connectedDeviceName = null;
		connectState = 0;
	}

	@Override
	public void reqBleReadCharacteristic(int charaNo)
	{

	}

	/**
	 * Clearing first stops the self-repeating NKL_SERVICE_NOTIFY_CAMERA_LIST cycle. It also drops any
	 * other command not yet handled, so only NKL_SERVICE_RES_END_CAMERA_CONNECT_LIST is answered.
	 */
	@Override
	public int reqEndCameraConnectList()
	{
		synchronized (this)
		{
			pendingCommands.clear();
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_END_CAMERA_CONNECT_LIST);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * In debug mode the request goes straight to the server. NKL_SERVICE_REQUEST_FAILED is returned only when the
	 * connector refuses the call, and the real result arrives later through onConfirmExistingClm.
	 * Otherwise the email is stored for the worker's canned answer. The other reqNis methods
	 * follow the same pattern.
	 */
	@Override
	public int reqNisConfirmExistingClm(String email)
	{
		if (isDebugMode())
		{
			if (!serverConnector.confirmExistingClm(email))
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		else
		{
			synchronized (this)
			{
				this.email = email;
				pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_CLM);
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * Same shape as reqNisConfirmExistingClm; the worker's NIS confirm case decides the reply from
	 * the stored email.
	 */
	@Override
	public int reqNisConfirmExistingNis(String email)
	{
		if (isDebugMode())
		{
			if (!serverConnector.confirmExistingNis(email))
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		else
		{
			synchronized (this)
			{
				this.email = email;
				pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_NIS);
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * Uses literal codes rather than named constants. The queued 20014 is the code
	 * onAgreeTermsOfService broadcasts, and the worker answers it with payload 30, as it does a
	 * sign-up.
	 */
	@Override
	public int reqNisAgreeTermsOfService(String clmVersion, String nisVersion)
	{
		if (isDebugMode())
		{
			if (!serverConnector.agreeTermsOfService(clmVersion, nisVersion))
			{
				return 0x4E22;
			}
		}
		else
		{
			synchronized (this)
			{
				pendingCommands.add(20014);
			}
		}
		return 20001;
	}

	@Override
	public int reqNisGetCountryMaster()
	{
		if (isDebugMode())
		{
			if (!serverConnector.getCountryMaster())
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		else
		{
			synchronized (this)
			{
				pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_NIS_GET_COUNTRY_MASTER);
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * The queued 20013 matches the code onGetTermsOfService uses when it sends its payload.
	 */
	@Override
	public int reqNisGetTermsOfService(String clmVersion, String nisVersion)
	{
		if (isDebugMode())
		{
			if (!serverConnector.getTermsOfService(clmVersion, nisVersion))
			{
				return 0x4E22;
			}
		}
		else
		{
			synchronized (this)
			{
				pendingCommands.add(20013);
			}
		}
		return 20001;
	}

	/**
	 * Outside debug mode the email and password are kept for the worker's
	 * NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER and NKL_SERVICE_RES_NIS_SIGNIN_CLM_USER
	 * checks. The email is written under both preference keys. A missing parameter object skips all
	 * of that, and NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER is still queued.
	 */
	@Override
	public int reqNisSignUpClmUser(Map map)
	{
		if (isDebugMode())
		{
			NkLNISParameterSignUpClmUser p = (NkLNISParameterSignUpClmUser) map.get("NkLNISParameterSignUpClmUser");
			NkLClmApiProductInfo regProd = new NkLClmApiProductInfo(p.getModelNumber(), p.getSerialNumber());
			if (!serverConnector.signUpClmUser(p.getEmail(), p.getPassword(), p.getCountry(), p.getTimezone(), p.getLanguage(), regProd,
					p.getMailNewsCLM(), p.getMailNewsNIS()))
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		else
		{
			synchronized (this)
			{
				NkLNISParameterSignUpClmUser p = (NkLNISParameterSignUpClmUser) map.get("NkLNISParameterSignUpClmUser");
				if (p != null)
				{
					password = p.getPassword();
					email = p.getEmail();
					if (context != null)
					{
						NkLPreferences pref = new NkLPreferences(context, "admiral");
						NkLPreferences.Editor editor = pref.edit();
						editor.putString("key_clm_mdata", email);
						editor.putString("key_clm_adata", email);
						editor.apply();
					}
				}
				pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER);
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * Stores credentials and writes preferences as reqNisSignUpClmUser does, but the reply is
	 * decided by the worker's credential check and password table instead of always succeeding.
	 */
	@Override
	public int reqNisSignUpClmUserWithExistingNisUser(Map map)
	{
		if (isDebugMode())
		{
			NkLNISParameterSignUpClmUser p = (NkLNISParameterSignUpClmUser) map.get("NkLNISParameterSignUpClmUser");
			NkLClmApiProductInfo regProd = new NkLClmApiProductInfo(p.getModelNumber(), p.getSerialNumber());
			if (!serverConnector.signUpClmUserWithExistingNisUser(p.getEmail(), p.getPassword(), p.getCountry(), p.getTimezone(),
					p.getLanguage(), regProd, p.getMailNewsCLM()))
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		else
		{
			synchronized (this)
			{
				NkLNISParameterSignUpClmUser p = (NkLNISParameterSignUpClmUser) map.get("NkLNISParameterSignUpClmUser");
				if (p != null)
				{
					password = p.getPassword();
					email = p.getEmail();
					if (context != null)
					{
						NkLPreferences pref = new NkLPreferences(context, "admiral");
						NkLPreferences.Editor editor = pref.edit();
						editor.putString("key_clm_mdata", email);
						editor.putString("key_clm_adata", email);
						editor.apply();
					}
				}
				pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER);
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * Stores the pair that the worker compares with its fixed success credentials.
	 */
	@Override
	public int reqNisSignInClmUser(String email, String password)
	{
		if (isDebugMode())
		{
			if (!serverConnector.signInClmUser(email, password))
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		else
		{
			synchronized (this)
			{
				this.password = password;
				this.email = email;
				pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNIN_CLM_USER);
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public int reqNisSignInClmUserUseAccessToken()
	{
		if (isDebugMode())
		{
			if (!serverConnector.signInClmUser())
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		else
		{
			synchronized (this)
			{
				pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNIN_CLM_USER_USE_ACCESS_TOKEN);
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * Stores the credentials that the worker's NKL_SERVICE_RES_NIS_CHECK_PASSWORD_NISUSER case switches on.
	 */
	@Override
	public int reqNisCheckPasswordNisUser(String email, String password)
	{
		if (isDebugMode())
		{
			if (!serverConnector.checkPasswordNisUser(email, password))
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		else
		{
			this.email = email;
			this.password = password;
			pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_NIS_CHECK_PASSWORD_NISUSER);
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * Only debug mode does any work. Otherwise nothing is queued, so no firmware info reply follows the
	 * success returned.
	 */
	@Override
	public int reqNisGetLatestFirmwareInfo(Map map)
	{
		if (isDebugMode())
		{
			NkLNISParameterGetLatestFirmwareInfo latestFirmware = (NkLNISParameterGetLatestFirmwareInfo) map
					.get("NkLNISParameterGetLatestFirmwareInfo");
			NkLMscApiApplicationInfo applicationInfo = new NkLMscApiApplicationInfo(latestFirmware.getApplicationInfo().getAppName(), latestFirmware
					.getApplicationInfo().getOsVersion(), latestFirmware.getApplicationInfo().getAppLanguage(), latestFirmware
					.getApplicationInfo().getOsName(), latestFirmware.getApplicationInfo().getOsVersion(), latestFirmware.getApplicationInfo()
					.getOsLocale());
			NkLNISParameterApiProduct[] p = latestFirmware.getProductInfo();
			NkLMscApiProductInfo[] productInfo = new NkLMscApiProductInfo[p.length];
			for (int i = 0; i < p.length; i++)
			{
				productInfo[i] = new NkLMscApiProductInfo(p[i].getModelNumber(), p[i].getSerialNumber(), p[i].getFirmwareVersion(),
						p[i].getProductLanguage());
			}

			if (!serverConnector.getLatestFirmwareInfo(applicationInfo, productInfo))
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	@Override
	public void setNisLatestFirmwareInfo(Map map)
	{

	}

	/**
	 * Debug mode wraps model and serial number into a product record for the connector; the result
	 * returns through onRegisterProduct.
	 */
	@Override
	public int reqNisRegisterProduct(Map map)
	{
		if (isDebugMode())
		{
			NkLNISParameterRegisterProduct p = (NkLNISParameterRegisterProduct) map.get("NkLNISParameterRegisterProduct");
			NkLClmApiProductInfo regProd = new NkLClmApiProductInfo(p.getModelNumber(), p.getSerialNumber());
			if (!serverConnector.registerProduct(regProd))
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		else
		{
			synchronized (this)
			{
				pendingCommands.add(LSApplicationConst.NKL_SERVICE_RES_NIS_REGISTER_PRODUCT);
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * Without debug mode an upload always reports NKL_SERVICE_REQUEST_FAILED, and no reply follows.
	 */
	@Override
	public int reqNisUploadImage(Map map)
	{
		if (isDebugMode())
		{
			NkLNisApiItemInfo info = (NkLNisApiItemInfo) map.get("NkLNisApiItemInfo");
			if (serverConnector.uploadPhotoToNis(info))
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
	}

	/**
	 * Outside debug mode nothing is aborted and success is returned.
	 */
	@Override
	public int reqNisUploadCancel()
	{
		if (isDebugMode())
		{
			if (!serverConnector.abortUpload())
			{
				return LSApplicationConst.NKL_SERVICE_REQUEST_FAILED;
			}
		}
		return LSApplicationConst.NKL_SERVICE_REQUEST_SUCCESS;
	}

	/**
	 * Unlike the worker's country master reply, this payload also carries timezones and the
	 * server's error code.
	 */
	@Override
	public void onGetCountryMaster(boolean result, int errorCode, String[] countries, String[] timezones, String[] languages)
	{
		NkLNISServiceCountryMaster p = new NkLNISServiceCountryMaster();
		p.setIsOk(result);
		p.setCountries(countries);
		p.setTimezones(timezones);
		p.setLanguages(languages);
		p.setErrorCode(errorCode);

		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_GET_COUNTRY_MASTER, result, errorCode, p);
	}

	/**
	 * expire is boxed as the payload, the same slot the worker fills with 30.
	 */
	@Override
	public void onSignUpClmUser(boolean result, int errorCode, int expire)
	{
		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER, result, errorCode, expire);
	}

	@Override
	public void onSignUpClmUserWithExistingNisUser(boolean result, int errorCode, int expire)
	{
		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER, result, errorCode, expire);
	}

	/**
	 * Upload replies have no numeric error: arg2 is 0 and the connector's error value travels as
	 * obj.
	 */
	@Override
	public void onUploadPhotoToNis(boolean result, NkLServerConnector.NklUploadErrorCode nkltUploadErrorCode)
	{
		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_UPLOAD_IMAGE, result, 0, nkltUploadErrorCode);
	}

	/**
	 * provisional becomes the not-activated flag on the payload.
	 */
	@Override
	public void onConfirmExistingNis(boolean result, int errorCode, boolean existing, boolean provisional)
	{
		NkLNISServiceConfirmExistingNis p = new NkLNISServiceConfirmExistingNis();
		p.setIsOk(result);
		p.setExistedNis(existing);
		p.setNotActivatedNis(provisional);
		p.setErrorCode(errorCode);

		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_NIS, result, errorCode, p);
	}

	@Override
	public void onConfirmExistingClm(boolean result, int errorCode, boolean existing, String errorText, boolean provisional)
	{
		NkLNISServiceConfirmExistingClm p = new NkLNISServiceConfirmExistingClm();
		p.setIsOk(result);
		p.setExistedClm(existing);
		p.setNotActivatedClm(provisional);
		p.setErrorCode(errorCode);

		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_CLM, result, errorCode, p);
	}

	@Override
	public void onAgreeTermsOfService(boolean result, int errorCode, int expire)
	{
		notifyHandlers(20014, result, errorCode, expire);
	}

	@Override
	public void onGetTermsOfService(boolean result, int errorCode, String clmMajor, String clmMinor, String nisMajor, String nisMinor, String body)
	{
		NkLNISServiceTermsOfService p = new NkLNISServiceTermsOfService();
		p.setIsOk(result);
		p.setTosClmMajorVersion(clmMajor);
		p.setTosClmMinorVersion(clmMinor);
		p.setTosNisMajorVersion(nisMajor);
		p.setTosNisMinorVersion(nisMinor);
		p.setBody(body);
		p.setErrorCode(errorCode);

		notifyHandlers(20013, result, errorCode, p);
	}

	@Override
	public void onNisCheckPasswordNisUser(boolean result, int errorCode)
	{
		// Payload 0 keeps obj non-null, matching the worker's NKL_SERVICE_RES_NIS_CHECK_PASSWORD_NISUSER
		// reply shape only in arg1 and arg2.
		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_CHECK_PASSWORD_NISUSER, result, errorCode, 0);
	}

	/**
	 * arg2 is always 0; result goes both into arg1 and into the payload.
	 */
	@Override
	public void onGetLatestFirmwareInfo(boolean result, NkLMscApiFirmwareInfo[] firmwareInfo)
	{
		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_GET_LATEST_FIRMWARE_INFO, result, 0, new NkLNISServiceGetLatestFirmwareInfo(result, firmwareInfo));
	}

	@Override
	public void onRegisterProduct(boolean result, int errorCode, int expire)
	{
		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_REGISTER_PRODUCT, result, errorCode, expire);
	}

	/**
	 * Products are copied into the register-product parameter type, keeping only model and serial
	 * number; a null array leaves the payload's product list unset.
	 */
	@Override
	public void onSignInClmUser(boolean result, int errorCode, boolean isInTerm, String latestTos, String acceptedTos, int expire,
			NkLClmApiProductInfo[] usersProducts)
	{
		NkLNISServiceSignInClmUser p = new NkLNISServiceSignInClmUser();
		p.setIsOk(result);
		p.setIsTokenInTerm(isInTerm);
		p.setLatestTosVersion(latestTos);
		p.setAgreedTosVersion(acceptedTos);
		p.setAccountDuration(expire);
		p.setErrorCode(errorCode);
		if (usersProducts != null)
		{
			NkLNISParameterRegisterProduct[] productsInfo = new NkLNISParameterRegisterProduct[usersProducts.length];
			for (int i = 0; i < usersProducts.length; i++)
			{
				productsInfo[i] = new NkLNISParameterRegisterProduct(usersProducts[i].getModelNumber(), usersProducts[i].getSerialNumber());
			}

			p.setUsersProducts(productsInfo);
		}

		notifyHandlers(LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNIN_CLM_USER, result, errorCode, p);
	}

	/**
	 * Each pass sleeps first, so replies go out at most about once a second, in arrival order, and
	 * a request is answered no sooner than the next pass. arg1 0 means success and 1 failure, arg2
	 * carries an error number, and obj the payload.
	 */
	@Override
	public void run()
	{
		Message msg;
		while (true)
		{
			pause();

			// An empty queue just waits for the next pass.
			if (pendingCommands.size() == 0)
			{
				continue;
			}

			msg = Message.obtain();

			synchronized (this)
			{
				// Taking index 0 keeps first-in-first-out order.
				Integer c = pendingCommands.get(0);
				pendingCommands.remove(0);
				msg.what = c;
				msg.arg1 = 0;
				msg.arg2 = 0;
			}


			// The switch runs outside the lock, so new requests can still be appended meanwhile;
			// cases read email and password as they are now, not as they were when the code was
			// queued.
			switch (msg.what)
			{
				case LSApplicationConst.NKL_STATE_CLOSE_SESSION:
					msg.arg1 = 1;
					break;

				case LSApplicationConst.NKL_STATE_DISCONNECTED:
					msg.arg1 = 1;
					break;

				case LSApplicationConst.NKL_SERVICE_RES_CONNECT_WIFI:

					msg.arg1 = 0;

					break;

				// The extra second delays this reply and every code queued behind it.
				case LSApplicationConst.NKL_SERVICE_RES_CONNECT_CAMERA_CONNECT:

					pause();

					break;

				case LSApplicationConst.NKL_SERVICE_NOTIFY_CAMERA_LIST:
				{
					// Each pass returns the growing camera list and queues it again. The list
					// is therefore re-sent about every second until reqEndCameraConnectList clears
					// the queue.
					msg.obj = getCameraList();

					synchronized (this)
					{
						pendingCommands.add(LSApplicationConst.NKL_SERVICE_NOTIFY_CAMERA_LIST);
					}
				}
					break;

				case LSApplicationConst.NKL_SERVICE_RES_START_CAMERA_CONNECT_LIST:
				{
					synchronized (this)
					{
						// This answers once and starts the self-repeating camera list cycle. The extra
						// pause delays the first list by roughly another second.
						pendingCommands.add(LSApplicationConst.NKL_SERVICE_NOTIFY_CAMERA_LIST);
					}
					pause();
				}
					break;

				case LSApplicationConst.NKL_SERVICE_RES_STOP_PTPSERVICE:
					msg.arg1 = 0;
					break;

				case LSApplicationConst.NKL_SERVICE_RES_GET_CAMERA_NAME_USE_MACADDRESS:

					// The payload is the same fixed string whatever address was passed in.
					msg.obj = "D0000_NFC0000";
					break;

				// Always success, with 30 as the payload; this covers both sign-up and the literal
				// agree-terms code.
				case LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER:
				case 20014:
					msg.obj = 30;
					break;

				case LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER:
				{
					// Success needs the fixed address and password. The password table only sets
					// arg1 and arg2, and any failed match then forces arg1 1 and payload 0.
					// Example: password if030e002 with any address ends with arg1 1, arg2 4098,
					// obj 0; an unlisted wrong password ends with arg1 1, arg2 0.
					boolean result = false;
					if (email != null && email.equals("ok@stub.example") && password != null && password.equals("11111111"))
					{
						result = true;
					}

					if (password != null)
					{
						switch (password)
						{
							case "if030e000":
								msg.arg1 = 1;
								msg.arg2 = 0;
								break;
							case "if030e001":
								msg.arg1 = 1;
								msg.arg2 = 4097;
								break;
							case "if030e002":
								msg.arg1 = 1;
								msg.arg2 = 4098;
								break;
							case "if030e003":
								msg.arg1 = 1;
								msg.arg2 = 4099;
								break;
							case "if030e005":
								msg.arg1 = 1;
								msg.arg2 = 4101;
								break;
							case "if030e006":
								msg.arg1 = 1;
								msg.arg2 = 4102;
								break;
							case "if030e007":
								msg.arg1 = 1;
								msg.arg2 = 4103;
								break;
							case "if030e100":
								msg.arg1 = 1;
								msg.arg2 = 4352;
								break;
							case "if030e101":
								msg.arg1 = 1;
								msg.arg2 = 4353;
								break;
							case "if030e201":
								msg.arg1 = 1;
								msg.arg2 = 4609;
								break;
							case "if030c009":
								msg.arg1 = 1;
								msg.arg2 = 6153;
								break;
						}
					}

					if (result)
					{
						msg.obj = 30;
					}
					else
					{
						msg.obj = 0;
						msg.arg1 = 1;
					}
				}
					break;

				case LSApplicationConst.NKL_SERVICE_RES_NIS_GET_COUNTRY_MASTER:
				{
					// Built from the device's locales, not from a server; only countries and
					// languages are set on the payload.
					NkLNISServiceCountryMaster p = new NkLNISServiceCountryMaster();
					fillCountryMaster(p);
					msg.obj = p;
				}
					break;

				case LSApplicationConst.NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_NIS:
				{
					// The payload's isOk is true even when arg1 reports failure, and exists is
					// true only for the fixed address. Example: the e001 address gives arg1 1,
					// arg2 4097, exists false; an unlisted address gives arg1 0, exists false.
					boolean exists = false;
					if (email != null && email.equals("ok@stub.example"))
					{
						exists = true;
					}
					else if (email != null)
					{
						switch (email)
						{
							case "e000@stub.example":
								msg.arg1 = 1;
								msg.arg2 = 0;
								break;
							case "e001@stub.example":
								msg.arg1 = 1;
								msg.arg2 = 4097;
								break;
							case "e002@stub.example":
								msg.arg1 = 1;
								msg.arg2 = 4098;
								break;
							case "c009@stub.example":
								msg.arg1 = 1;
								msg.arg2 = 6153;
								break;
						}
					}
					NkLNISServiceConfirmExistingNis p = new NkLNISServiceConfirmExistingNis();
					p.setIsOk(true);
					p.setExistedNis(exists);
					p.setNotActivatedNis(false);
					msg.obj = p;
				}
					break;

				case LSApplicationConst.NKL_SERVICE_RES_NIS_CONFIRM_EXISTING_CLM:
				{
					boolean exists = false;
					// Same address rules as the NIS confirm case above, reported through the CLM payload type.
					if (email != null && email.equals("ok@stub.example"))
					{
						exists = true;
					}
					else if (email != null)
					{
						switch (email)
						{
							case "e000@stub.example":
								msg.arg1 = 1;
								msg.arg2 = 0;
								break;
							case "e001@stub.example":
								msg.arg1 = 1;
								msg.arg2 = 4097;
								break;
							case "e002@stub.example":
								msg.arg1 = 1;
								msg.arg2 = 4098;
								break;
							case "c009@stub.example":
								msg.arg1 = 1;
								msg.arg2 = 6153;
								break;
						}
					}
					NkLNISServiceConfirmExistingClm p = new NkLNISServiceConfirmExistingClm();
					p.setIsOk(true);
					p.setExistedClm(exists);
					p.setNotActivatedClm(false);
					msg.obj = p;

				}
					break;

				// Only a listed password fails, setting arg1 1 and its arg2; any other password
				// leaves success with no payload, whatever email is stored.
				case LSApplicationConst.NKL_SERVICE_RES_NIS_CHECK_PASSWORD_NISUSER:
					if (password != null)
					{
						switch (password)
						{
							case "if020e001":
								msg.arg1 = 1;
								msg.arg2 = 4097;
								break;
							case "if020e003":
								msg.arg1 = 1;
								msg.arg2 = 4099;
								break;
							case "if020e014":
								msg.arg1 = 1;
								msg.arg2 = 4116;
								break;
							case "if020e201":
								msg.arg1 = 1;
								msg.arg2 = 4609;
								break;
							case "if020c009":
								msg.arg1 = 1;
								msg.arg2 = 6153;
								break;
							case "if020e000":
								msg.arg1 = 1;
								msg.arg2 = 0;
								break;
						}
					}
					break;

				// Sign-in with a token reuses whatever email and password an earlier
				// sign-in or sign-up stored. With none stored it fails.
				case LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNIN_CLM_USER:
				case LSApplicationConst.NKL_SERVICE_RES_NIS_SIGNIN_CLM_USER_USE_ACCESS_TOKEN:
				{
					// Failure sets arg1 1 and zero duration; success sets a duration of 30 and the
					// two version strings.
					boolean result = false;
					if (email != null && email.equals("ok@stub.example") && password != null && password.equals("11111111"))
					{
						result = true;
					}

					NkLNISServiceSignInClmUser p = new NkLNISServiceSignInClmUser();
					if (result)
					{
						p.setIsTokenInTerm(true);
						p.setAccountDuration(30);
						p.setLatestTosVersion("1.1.0");
						p.setAgreedTosVersion("1.2.0");
					}
					else
					{
						p.setIsTokenInTerm(false);
						p.setAccountDuration(0);
						msg.arg1 = 1;
					}

					msg.obj = p;
				}
					break;

				default:
					break;
			}

			// Same per-handler copy as in notifyHandlers; msg itself is never sent. With no
			// handler registered, the reply is dropped.
			synchronized (this)
			{
				for (Handler handler : handlers)
				{
					Message m = Message.obtain();
					m.copyFrom(msg);

					handler.sendMessage(m);
				}
			}
		}
	}

	@Override
	public void reqDisconnectBLE() throws RemoteException
	{

	}

	@Override
	public void reqPowerControl(int lOnOff)
	{

	}

	@Override
	public String reqGetCameraInfoString(int lSlotInfo)
	{
		return null;
	}

	@Override
	public void setBleAutoConnect(boolean enable)
	{

	}

	@Override
	public void setBleForceAutoConnect(boolean enable)
	{

	}

	@Override
	public void setBleScanMode(int mode)
	{

	}

	@Override
	public void setConnectRetain(boolean retain, boolean option)
	{

	}
}
