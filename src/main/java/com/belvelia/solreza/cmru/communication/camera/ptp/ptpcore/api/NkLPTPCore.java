/*
 * Drives a PTP camera link through two background threads that share this object's fields. Callers
 * queue commands with setCommandQueue, which stamps each one with a transaction ID. The command
 * thread takes them one at a time, turns opcodes and received response codes into state-machine
 * events through eventIdMap, and hands each event to mState, whose functions read currentCommand
 * and receivedContainer. After connectWiFi or connectBT succeeds, a second thread polls the packet
 * layer for camera events and forwards them to the registered callback. setCommandQueue rejects
 * every command while connected is false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLEventContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLPTPPacket;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

public class NkLPTPCore {
	/**
	 * Static, so it is shared by every instance. A value of -1 means no session:
	 * generateTransactionID keeps returning -1 until initTransactionID sets the counter to 0 for
	 * OPEN_SESSION.
	 */
	private static int transactionIdCounter = -1;
	/**
	 * Keyed by the low 16 bits of an opcode or response code. It is filled once in the constructor
	 * and afterwards only read, by the command thread.
	 */
	private HashMap<Integer, Integer> eventIdMap;
	public static final String TAG="PTP_CORE";
	/**
	 * Written by the command thread just before it dispatches a receive event, so state functions
	 * such as NkLReceiveData see the latest container.
	 */
	NkLContainer receivedContainer;
	NkLPtpCoreCallback callback=null;
	NkLPTPPacket packet;
	public NkLPTPCoreState mState;
	/**
	 * Set true by the event thread when it starts. Cleared by disconnect, by destroy, and by
	 * command-thread timeouts and interruption; the event thread stops polling once it is false.
	 */
	volatile boolean running;
	/**
	 * Gates setCommandQueue. Set by the connect methods, and cleared when the command thread times
	 * out or is interrupted, or when the event thread sees the link drop.
	 */
	volatile boolean connected;
	NkLPTPThread ptpThread;
	private NkLReceiveEvent receiveEventThread;
	/**
	 * The command most recently taken from the queue; state functions read its opcode, params and
	 * transaction ID.
	 */
	NkLCommandQueue currentCommand;
	NkLEventContainer eventContainer;
	/**
	 * Static like the counter. Set to 1 when OPEN_SESSION is queued, and passed to every callback.
	 */
	static int sessionId=0;
	public NkLPTPCore(){
		running=false;
		connected=false;
		packet=new NkLPTPPacket();
		mState=new NkLPTPCoreState();
		eventContainer = new NkLEventContainer();
		eventIdMap = new HashMap<Integer,Integer>();
		// Maps the low 16 bits of a command or response code to a state-machine event, and codes
		// not listed become NKL_EVENT_TYPE_ERROR_RESPONSE.
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INTIALIZATION_REQUEST), 1);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_CANCEL_REQUEST), 3);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_DEVICE_INFO), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_STORAGE_IDS), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_NUM_OBJECTS), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_OBJECT_HANDLES), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_OBJECT), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_THUMB), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_DELETE_OBJECT), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_DESC), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_PARTIAL_OBJECT), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_ZOOM_CONTROL_OPERATION), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_AF_DRIVE), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_CHANGE_CAMERA_MODE), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_LARGE_THUMB), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_EVENT), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_DEVICE_READY), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_START_LIVE_VIEW), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_END_LIVE_VIEW), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_CHANGE_AF_AREA), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_AF_DRIVE_CANCEL), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_TERMINATE_CAPTURE), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SET_TRANSFER_LIST_LOOK), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_TRANSFER_LIST), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NOTIFY_FILE_ACQUISITION_START), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NOTIFY_FILE_ACQUISITION_END), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_INFO), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NCC_GET_LOG), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_DESC), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NCC_FACTORY_RESET), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NCC_RESET_DEVICE), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE), 5);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE), 5);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_OPEN_SESSION), 6);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_CLOSE_SESSION), 7);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX), 8);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_PARTIAL_OBJECT_INNER), 9);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR), 9);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_OK_RESPONSE), 11);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_ERROR_RESPONSE), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_TRANSACTION_ID), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_OPERATION_NOT_SUPPORTED), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_PARAMETER_NOT_SUPPORTED), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INCOMPLETE_TRANSFER), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_STORAGE_ID), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_OBJECT_HANDLE), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_DEVICE_PROP_NOT_SUPPORTED), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_OBJECT_FORMAT_CODE), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_STORE_FULL), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_OBJECT_WRITE_PROTECT), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_STORE_READ_ONLY), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_ACCESS_DENIED), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NO_THUMBNAIL_PRESENT), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_PARTIAL_DELETION), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_STORE_NOT_AVAILABLE), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SPECIFICATION_BY_FORMAT_UNSUPPORTED), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NO_VALID_OBJECT_INFO), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_DEVICE_BUSY), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_PARENT_OBJECT), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_DEVICE_PROP_FORMAT), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_DEVICE_PROP_VALUE), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_PARAMETER), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SPECIFICATION_OF_DESTINATION_UNSUPPORTED), 12);
		eventIdMap.put(Integer.valueOf(40961), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_OUT_OF_FOCUS), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_CHANGE_CAMERA_MODE_FAILED), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_STATUS), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SET_PROPERTY_NOT_SUPPORT), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_WB_PRESET_ERROR), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_DUST_REFERENCE_ERROR), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SHUTTER_SPEED_BULB), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_MIRROR_UP_SEQUENCE), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_CAMERA_MODE_NOT_ADJUST_F_NUMBER), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NOT_LIVE_VIEW), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_MF_DRIVE_STEP_END), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_MF_DRIVE_STEP_INSUFFICIENCY), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_STORE_ERROR), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_STORE_UNFORMATTED), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_BULB_RELEASE_BUSY), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NO_TRANSFER_LIST), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NO_JPEG_PRESENT), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_OBJECT_PROP_CODE), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_INVALID_OBJECT_PROP_FORMAT), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_NCC_STALL), 12);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SESSION_NOT_OPEN), 13);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SESSION_ALREADY_OPEN), 14);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_PTPCONNECTED), 16);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_PTPDISCONNECTED), 17);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_EVENT_EX), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_VENDOR_PROP_CODES), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_LSS_OBJECT), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SET_AUTO_SEND_MODE), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX), 8);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER), 9);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR), 9);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SET_LSS_LOCATION_INFO), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_SET_LSS_HOST_BATTERY_LEVEL), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_LSS_DEVICE_INFO), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_CANCEL_HANDLE_REQUEST), 18);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_POWER_ZOOM_BY_FOCAL_LENGTH), 4);
		// Started last so the thread, which looks events up in eventIdMap, sees the filled map.
		// The thread's constructor has already called mState.begin().
		ptpThread=new NkLPTPThread(this);
		ptpThread.start();
	}
	/**
	 * Advances only after a session has set the counter to 0: following initTransactionID, calls
	 * return 1, 2, 3 and so on, while a counter of -1 is returned unchanged. If incrementing
	 * reaches -1 after int wraparound, the counter jumps to 1, so neither -1 nor 0 is handed out
	 * mid-session.
	 */
	public int generateTransactionID(){
		synchronized(this){
			if(transactionIdCounter!=-1){
				if(++transactionIdCounter==-1)transactionIdCounter=1;
			}
			return transactionIdCounter;
		}
	}
	/**
	 * Marks the session as closed; NkLDisconnectCallback calls this so later commands get -1 until
	 * the next OPEN_SESSION.
	 */
	public int resetTransactionID(){
		synchronized(this){
			transactionIdCounter=-1;
		}
		return transactionIdCounter;
	}
	public int initTransactionID(){
		synchronized(this){
			transactionIdCounter=0;
		}
		return transactionIdCounter;
	}
	public int getTransactionID(){
		synchronized(this){
			return transactionIdCounter;
		}
	}
	public void registerCallback(NkLPtpCoreCallback ptpCallback){
		callback=ptpCallback;
	}
	public boolean isConnected(){
		if(packet!=null){
			return packet.isConnected();
		}
		return false;
	}
	public boolean isConnectWifi(){
		if(packet!=null){
			return packet.isConnectWifi();
		}
		return false;
	}
	public boolean isConnectBT(){
		if(packet!=null){
			return packet.isConnectBT();
		}
		return false;
	}
	/**
	 * Forwards to the long form with its p4 and p5 set to 0 and this p4 moved into the p6 slot.
	 */
	public int setCommandQueue(int type,int p1,int p2,int p3,int p4,Object ptpData){
		return setCommandQueue(type,p1,p2,p3,0,0,p4,ptpData);
	}
	/**
	 * Returns the transaction ID the command was stamped with, so the caller can match it against
	 * later callbacks.
	 */
	public int setCommandQueue(int type,int p1,int p2,int p3,int p4,int p5,int p6,Object ptpData){
		int transaction=0;
		// When not connected, the command is never queued. Instead the callback fires at once with
		// NKL_ID_NOCONNECT under a freshly generated ID, which is -1 while the counter is reset.
		if(!connected){
			transaction=generateTransactionID();
			if(callback!=null)callback.callback(type,
					NkLCoreConstructs.NKL_ID_NOCONNECT,
					sessionId,
					transaction,
					0,0, null);
			return transaction;
		}
		switch(type){
			case NkLCoreConstructs.NKL_ID_OPEN_SESSION:
				// OPEN_SESSION restarts numbering at 0, forces its first parameter to 1 and
				// records session 1.
				transaction=initTransactionID();
				p1 = 1;
				sessionId = 1;
				break;
			case NkLCoreConstructs.NKL_ID_CANCEL_REQUEST:
			case NkLCoreConstructs.NKL_ID_CANCEL_HANDLE_REQUEST:
				// Cancels carry -1 and do not advance the counter.
				transaction = -1;
				break;
			default:
				transaction=generateTransactionID();
				break;
		}
		// The queue is unbounded, so put returns at once unless the calling thread is interrupted.
		// In that case the command is not queued, but its ID is still returned.
		try {
			ptpThread.mQueue.put(new NkLCommandQueue(transaction,type,p1,p2,p3,p4,p5,p6,ptpData));
		} catch (InterruptedException e) {
			NkLExceptionUtil.log("core", e);
		}
		return transaction;
	}
	/**
	 * Queues the initialization request without a transaction ID and without checking connected.
	 */
	public void initPtpCore(){
		try {
			ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_INTIALIZATION_REQUEST));
		} catch (InterruptedException e) {
			NkLExceptionUtil.log("core", e);
		}
	}
	/**
	 * Only the low 16 bits count, so 0x00012002 and 0x2002 give the same event. Any code not in
	 * the map becomes NKL_EVENT_TYPE_ERROR_RESPONSE.
	 */
	public int getEventFromID(int id){
		int eventID=id & 0x0000FFFF;
		if(eventIdMap.containsKey(Integer.valueOf(eventID))){
			return eventIdMap.get(Integer.valueOf(eventID)).intValue();
		}
		return NkLCoreConstructs.NKL_EVENT_TYPE_ERROR_RESPONSE;
	}
	public boolean connectWiFi(String ipAddr,int port,UUID id,String password){
		// The event thread and the two setup commands start only after a successful connect, and
		// NKL_ID_PTPDISCONNECTED is queued ahead of NKL_ID_PTPCONNECTED.
		connected=packet.connectWiFi(ipAddr,port,id,password);
		if(connected){
			//イベント受信スレッドを立てる
			receiveEventThread=new NkLReceiveEvent();
			receiveEventThread.start();
			try {
				ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_PTPDISCONNECTED));
				ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_PTPCONNECTED));
			} catch (InterruptedException e) {
				NkLExceptionUtil.log("core", e);
			}
		}
		return connected;
	}
	/**
	 * Bluetooth counterpart of connectWiFi. On success it starts the event thread and queues the
	 * same two commands in the same order.
	 */
	public boolean connectBT(BluetoothDevice device,int mode,int option,byte[] authenticateInfo){
		connected=packet.connectBT(device,mode,option,authenticateInfo);
		if(connected){
			//イベント受信スレッドを立てる
			receiveEventThread = new NkLReceiveEvent();
			receiveEventThread.start();
			try {
				ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_PTPDISCONNECTED));
				ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_PTPCONNECTED));
			} catch (InterruptedException e) {
				NkLExceptionUtil.log("core", e);
			}
		}
		return connected;
	}
	public boolean changeReceiveSetting(int mode,int enableRcvImgOnly){
		if(packet!=null)return packet.changeReceiveSetting(mode,enableRcvImgOnly);
		return false;
	}
	/**
	 * Stops the event thread's polling and closes the link first, then queues
	 * NKL_ID_PTPDISCONNECTED. The event thread queues one more on leaving its loop, so the command
	 * thread may see two.
	 */
	public void disconnect(){
		running=false;
		packet.disconnect();
		try {
			ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_PTPDISCONNECTED));
		} catch (InterruptedException e) {
			NkLExceptionUtil.log("core", e);
		}
	}
	/**
	 * A cancel is queued, and true returned, only in the two looping states. In any other state
	 * nothing is queued and the result is false.
	 */
	public boolean cancelCommand(){
		boolean rtn=false;
		try{
			switch(mState.getState()){
				case NKL_IDLE_WHILE_LOOP :
					{
						ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_CANCEL_REQUEST));
						rtn = true;
					}
					break;
				case NKL_DATA_RESP_WAIT_WHILE_LOOP :
					{
						ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_CANCEL_REQUEST));
						rtn = true;
					}
					break;
				default:
			}
		}catch (InterruptedException e) {
			NkLExceptionUtil.log("core", e);
		}
		return rtn;
	}
	/**
	 * Looks for a pending partial transfer whose objectHandle equals the argument and flags only
	 * the first match as canceled. It locks the same map object that NkLCancelGetObject locks.
	 */
	public boolean cancelCommand(int TransactionID){
		synchronized (mState.mPartialParamMap) {
			Iterator<NkLPartialParam> i = mState.mPartialParamMap.values().iterator();
			while (i.hasNext()) {
				NkLPartialParam param = i.next();
				if (param.objectHandle == TransactionID) {
					param.canceled = true;
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Stores the value in mState.timeStamp as given.
	 */
	public void setCompressedSize(long size){
		mState.timeStamp = size;
	}
	/**
	 * Command thread. Depending on mState, each pass either waits for a queued command or waits
	 * for data from the camera, then feeds the resulting event to mState.event.
	 */
	class NkLPTPThread extends Thread{
		private NkLPTPCore ptpCore;
		public LinkedBlockingQueue<NkLCommandQueue> mQueue;
		public NkLPTPCore mCore;
		/**
		 * Runs on the constructing thread. mState.begin() is called here, before the thread
		 * starts, so run reads the state only after begin().
		 */
		public NkLPTPThread(NkLPTPCore core){
			super();
			ptpCore=NkLPTPCore.this;
			mCore=core;
			mQueue=new LinkedBlockingQueue<NkLCommandQueue>();
			mCore.mState.begin();
		}
		@Override
		public void run(){
			int event=0;
			try {
			while(true){
				NkLCommandQueue queue=null;
				// The current state decides where the next event comes from. Functions run by
				// mState.event change the state, which in turn changes what the next pass waits
				// on.
				switch(ptpCore.mState.getState()){
					case NKL_IDLE_WHILE_LOOP:
					case NKL_INIT_WAIT:
					case NKL_IDLE_WITHOUT_SESSION:
					case NKL_IDLE:
					case NKL_ERROR:
						// Blocks until a command arrives, then maps its opcode to an event.
						queue=mQueue.take();
						mCore.currentCommand = queue;
						event=getEventFromID(queue.operationCode);
						break;
					case NKL_OPEN_SESSION_WAIT:
					case NKL_DATA_RESP_WAIT:
					case NKL_DATA_RESP_WAIT_WITHOUT_SESSION:
					case NKL_DATA_RESP_WAIT_WHILE_LOOP:
					case NKL_CLOSE_SESSION_WAIT:
						{
							NkLContainer container = new NkLContainer();
							// Reads one container; on success it becomes receivedContainer before
							// dispatch.
							if(mCore.packet.receiveData(container)){
								mCore.receivedContainer = container;
								// Kind 1 becomes NKL_EVENT_TYPE_DATA_RECEIVED, and a container without a
								// response becomes NKL_EVENT_TYPE_ERROR_RESPONSE.
								if(container.getKind() == 1){
									event = NkLCoreConstructs.NKL_EVENT_TYPE_DATA_RECEIVED;
								}else if(container.getResponse() == null){
									event = NkLCoreConstructs.NKL_EVENT_TYPE_ERROR_RESPONSE;
								}else{
									event=getEventFromID(container.getResponse().getCode());
								}
								break;
							}else if(ptpCore.mState.getState() == NkLPTPCoreState.NkLCoreState.NKL_DATA_RESP_WAIT_WITHOUT_SESSION){
								event = NkLCoreConstructs.NKL_EVENT_TYPE_TIMEOUT_DETECTION;
								break;
							}else{
								ptpCore.running = false;
								ptpCore.connected = false;
								event = NkLCoreConstructs.NKL_EVENT_TYPE_TIMEOUT_NOTIFICATION;
							}
						}
						break;
					// Any other state dispatches event 0.
					default:
						event = 0;
						break;
				}
				// Called once per pass and only on this thread, so state functions never run
				// concurrently with each other.
				ptpCore.mState.event(event, mCore);
			}
			} catch (InterruptedException e) {
				NkLExceptionUtil.log("core", e);
				ptpCore.running = false;
				ptpCore.connected = false;
				// If the thread is interrupted, it marks the link as down and sends
				// NKL_EVENT_TYPE_ERROR_RESPONSE once, then the thread ends.
				ptpCore.mState.event(NkLCoreConstructs.NKL_EVENT_TYPE_ERROR_RESPONSE, mCore);
			}
		}
	}
	/**
	 * Only stops the event thread's polling; the command thread keeps running.
	 */
	public void destroy(){
		running=false;
	}
	/**
	 * Event thread. It repeatedly probes the link, checks that the link is still up, reads one
	 * pending event and reports it through eventCallback, sleeping about nine seconds before and
	 * after each read.
	 */
	class NkLReceiveEvent extends Thread{
		private NkLPTPCore core;
		private int eventCode;
		private int transactionID;
		private int param1;
		private int param2;
		private int param3;
		private int[] params;
		NkLReceiveEvent(){
			super();
			core=NkLPTPCore.this;
		}
		@Override
		public void run(){
			// Setting running here lets disconnect or destroy stop this loop and cut its sleeps
			// short.
			running=true;
			while(running){//イベントのポーリング
				core.packet.probeProc();
				// 90 sleeps of 100 ms, about 9 s in all, ended early as soon as running is false.
				// An interrupt is only logged, and the loop continues.
				for(int i=0;(i<90)&&running;i++){
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						NkLExceptionUtil.log("core", e);
					}
				}
				// When the link drops, the loop ends and NKL_ID_PTPDISCONNECTED is queued for the
				// command thread.
				if(!core.packet.isConnected()){
					connected =false;
					break;
				}else{
					// eventContainer is an outer field that is reused for every read.
					if(core.packet.receiveEvent(eventContainer)){
						eventCode=eventContainer.getCode();
						transactionID=eventContainer.getTransactionID();
						params=eventContainer.getParams();
						// Parameters are padded with 0 up to three; for example, a single
						// parameter p is reported as (p, 0, 0). sessionId is passed in the second
						// slot.
						int paramNum=(params!=null)?params.length:0;
						if(callback!=null){
							switch(paramNum){
							case 0:
								callback.eventCallback(eventCode,sessionId,transactionID,0,0,0);
								break;
							case 1:
								param1=params[0];
								callback.eventCallback(eventCode,sessionId,transactionID,param1,0,0);
								break;
							case 2:
								param1=params[0];
								param2=params[1];
								callback.eventCallback(eventCode,sessionId,transactionID,param1,param2,0);
								break;
							case 3:
								param1=params[0];
								param2=params[1];
								param3=params[2];
								callback.eventCallback(eventCode,sessionId,transactionID,param1,param2,param3);
								break;
							// Events with more than three parameters are not reported.
							default:
								break;
							}
						}
					}
				}
				for(int i=0;(i<90)&&running;i++){
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						NkLExceptionUtil.log("core", e);
					}
				}
			}
			// Runs whenever the loop ends, whether the link dropped or running was cleared, so the
			// command thread always receives NKL_ID_PTPDISCONNECTED.
			try {
				ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_PTPDISCONNECTED));
			} catch (InterruptedException e) {
				NkLExceptionUtil.log("core", e);
			}
		}
	}
}
