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

/**
 * Runs a command thread that takes commands from a queue while idle and reads responses while
 * waiting, plus a polling thread for events.
 */
public class NkLPTPCore {
	/**
	 * Static, so every instance shares one counter, and -1 means no session is open.
	 */
	private static int transactionIdCounter = -1;
	private HashMap<Integer, Integer> eventIdMap;
	public static final String TAG="PTP_CORE";
	NkLContainer receivedContainer;
	NkLPtpCoreCallback callback=null;
	NkLPTPPacket packet;
	public NkLPTPCoreState mState;
	volatile boolean running;
	volatile boolean connected;
	NkLPTPThread ptpThread;
	private NkLReceiveEvent receiveEventThread;
	NkLCommandQueue currentCommand;
	NkLEventContainer eventContainer;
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
		eventIdMap.put(Integer.valueOf(4097), 4);
		eventIdMap.put(Integer.valueOf(4100), 4);
		eventIdMap.put(Integer.valueOf(4101), 4);
		eventIdMap.put(Integer.valueOf(4102), 4);
		eventIdMap.put(Integer.valueOf(4103), 4);
		eventIdMap.put(Integer.valueOf(4104), 4);
		eventIdMap.put(Integer.valueOf(4105), 4);
		eventIdMap.put(Integer.valueOf(4106), 4);
		eventIdMap.put(Integer.valueOf(4107), 4);
		eventIdMap.put(Integer.valueOf(4116), 4);
		eventIdMap.put(Integer.valueOf(4117), 4);
		eventIdMap.put(Integer.valueOf(4123), 4);
		eventIdMap.put(Integer.valueOf(36886), 4);
		eventIdMap.put(Integer.valueOf(37057), 4);
		eventIdMap.put(Integer.valueOf(37058), 4);
		eventIdMap.put(Integer.valueOf(37060), 4);
		eventIdMap.put(Integer.valueOf(37063), 4);
		eventIdMap.put(Integer.valueOf(37064), 4);
		eventIdMap.put(Integer.valueOf(37377), 4);
		eventIdMap.put(Integer.valueOf(37378), 4);
		eventIdMap.put(Integer.valueOf(37379), 4);
		eventIdMap.put(Integer.valueOf(37381), 4);
		eventIdMap.put(Integer.valueOf(37382), 4);
		eventIdMap.put(Integer.valueOf(37383), 4);
		eventIdMap.put(Integer.valueOf(37388), 4);
		eventIdMap.put(Integer.valueOf(37895), 4);
		eventIdMap.put(Integer.valueOf(37896), 4);
		eventIdMap.put(Integer.valueOf(37897), 4);
		eventIdMap.put(Integer.valueOf(37898), 4);
		eventIdMap.put(Integer.valueOf(37899), 4);
		eventIdMap.put(Integer.valueOf(38145), 4);
		eventIdMap.put(Integer.valueOf(38146), 4);
		eventIdMap.put(Integer.valueOf(38147), 4);
		eventIdMap.put(Integer.valueOf(38148), 4);
		eventIdMap.put(Integer.valueOf(38150), 4);
		eventIdMap.put(Integer.valueOf(38151), 4);
		eventIdMap.put(Integer.valueOf(38152), 4);
		eventIdMap.put(Integer.valueOf(4118), 5);
		eventIdMap.put(Integer.valueOf(38149), 5);
		eventIdMap.put(Integer.valueOf(4098), 6);
		eventIdMap.put(Integer.valueOf(4099), 7);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX), 8);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_PARTIAL_OBJECT_INNER), 9);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_PARTIAL_OBJECT_INNER_ERR), 9);
		eventIdMap.put(Integer.valueOf(8193), 11);
		eventIdMap.put(Integer.valueOf(8194), 12);
		eventIdMap.put(Integer.valueOf(8196), 12);
		eventIdMap.put(Integer.valueOf(8197), 12);
		eventIdMap.put(Integer.valueOf(8198), 12);
		eventIdMap.put(Integer.valueOf(8199), 12);
		eventIdMap.put(Integer.valueOf(8200), 12);
		eventIdMap.put(Integer.valueOf(8201), 12);
		eventIdMap.put(Integer.valueOf(8202), 12);
		eventIdMap.put(Integer.valueOf(8203), 12);
		eventIdMap.put(Integer.valueOf(8204), 12);
		eventIdMap.put(Integer.valueOf(8205), 12);
		eventIdMap.put(Integer.valueOf(8206), 12);
		eventIdMap.put(Integer.valueOf(8207), 12);
		eventIdMap.put(Integer.valueOf(8208), 12);
		eventIdMap.put(Integer.valueOf(8210), 12);
		eventIdMap.put(Integer.valueOf(8211), 12);
		eventIdMap.put(Integer.valueOf(8212), 12);
		eventIdMap.put(Integer.valueOf(8213), 12);
		eventIdMap.put(Integer.valueOf(8217), 12);
		eventIdMap.put(Integer.valueOf(8218), 12);
		eventIdMap.put(Integer.valueOf(8219), 12);
		eventIdMap.put(Integer.valueOf(8220), 12);
		eventIdMap.put(Integer.valueOf(8221), 12);
		eventIdMap.put(Integer.valueOf(8224), 12);
		eventIdMap.put(Integer.valueOf(40961), 12);
		eventIdMap.put(Integer.valueOf(40962), 12);
		eventIdMap.put(Integer.valueOf(40963), 12);
		eventIdMap.put(Integer.valueOf(40964), 12);
		eventIdMap.put(Integer.valueOf(40965), 12);
		eventIdMap.put(Integer.valueOf(40966), 12);
		eventIdMap.put(Integer.valueOf(40967), 12);
		eventIdMap.put(Integer.valueOf(40968), 12);
		eventIdMap.put(Integer.valueOf(40969), 12);
		eventIdMap.put(Integer.valueOf(40970), 12);
		eventIdMap.put(Integer.valueOf(40971), 12);
		eventIdMap.put(Integer.valueOf(40972), 12);
		eventIdMap.put(Integer.valueOf(40974), 12);
		eventIdMap.put(Integer.valueOf(40993), 12);
		eventIdMap.put(Integer.valueOf(40994), 12);
		eventIdMap.put(Integer.valueOf(41472), 12);
		eventIdMap.put(Integer.valueOf(41477), 12);
		eventIdMap.put(Integer.valueOf(41478), 12);
		eventIdMap.put(Integer.valueOf(43009), 12);
		eventIdMap.put(Integer.valueOf(43010), 12);
		eventIdMap.put(Integer.valueOf(41089), 12);
		eventIdMap.put(Integer.valueOf(8195), 13);
		eventIdMap.put(Integer.valueOf(8222), 14);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_PTPCONNECTED), 16);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_PTPDISCONNECTED), 17);
		eventIdMap.put(Integer.valueOf(37916), 4);
		eventIdMap.put(Integer.valueOf(37066), 4);
		eventIdMap.put(Integer.valueOf(38177), 4);
		eventIdMap.put(Integer.valueOf(38176), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX), 8);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER), 9);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_INNER_ERR), 9);
		eventIdMap.put(Integer.valueOf(38179), 4);
		eventIdMap.put(Integer.valueOf(38180), 4);
		eventIdMap.put(Integer.valueOf(38182), 4);
		eventIdMap.put(Integer.valueOf(NkLCoreConstructs.NKL_ID_CANCEL_HANDLE_REQUEST), 18);
		eventIdMap.put(Integer.valueOf(37918), 4);
		ptpThread=new NkLPTPThread(this);
		ptpThread.start();
	}
	/**
	 * Stays at -1 until initTransactionID runs, then increases and skips -1 when it wraps, going
	 * from -2 to 1.
	 */
	public int generateTransactionID(){
		synchronized(this){
			if(transactionIdCounter!=-1){
				if(++transactionIdCounter==-1)transactionIdCounter=1;
			}
			return transactionIdCounter;
		}
	}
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
	public int setCommandQueue(int type,int p1,int p2,int p3,int p4,Object ptpData){
		return setCommandQueue(type,p1,p2,p3,0,0,p4,ptpData);
	}
	public int setCommandQueue(int type,int p1,int p2,int p3,int p4,int p5,int p6,Object ptpData){
		int transaction=0;
		// When not connected, the command is never queued, and the caller gets an immediate
		// failure callback with a fresh transaction ID.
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
			// Opening a session restarts the counter at 0 and forces session ID 1.
			case NkLCoreConstructs.NKL_ID_OPEN_SESSION:
				transaction=initTransactionID();
				p1 = 1;
				sessionId = 1;
				break;
			case NkLCoreConstructs.NKL_ID_CANCEL_REQUEST:
			case NkLCoreConstructs.NKL_ID_CANCEL_HANDLE_REQUEST:
				// These commands take no transaction ID and are queued with -1.
				transaction = -1;
				break;
			default:
				transaction=generateTransactionID();
				break;
		}
		try {
			ptpThread.mQueue.put(new NkLCommandQueue(transaction,type,p1,p2,p3,p4,p5,p6,ptpData));
		} catch (InterruptedException e) {
			NkLExceptionUtil.log("core", e);
		}
		return transaction;
	}
	public void initPtpCore(){
		try {
			ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_INTIALIZATION_REQUEST));
		} catch (InterruptedException e) {
			NkLExceptionUtil.log("core", e);
		}
	}
	public int getEventFromID(int id){
		// Only the low 16 bits are used, so 0x00011001 looks up 0x1001 (4097).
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
	 * A cancel is queued only in the two while-loop states, and in any other state it returns
	 * false without doing anything.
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
	 * Despite the parameter name, this compares against each transfer's objectHandle and marks
	 * only the first match as canceled.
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
	public void setCompressedSize(long size){
		mState.timeStamp = size;
	}
	class NkLPTPThread extends Thread{
		private NkLPTPCore ptpCore;
		public LinkedBlockingQueue<NkLCommandQueue> mQueue;
		public NkLPTPCore mCore;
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
				// In idle-type states the thread blocks for the next command, and in wait states
				// it reads one container from the link.
				switch(ptpCore.mState.getState()){
					case NKL_IDLE_WHILE_LOOP:
					case NKL_INIT_WAIT:
					case NKL_IDLE_WITHOUT_SESSION:
					case NKL_IDLE:
					case NKL_ERROR:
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
					default:
						event = 0;
						break;
				}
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
	public void destroy(){
		running=false;
	}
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
			running=true;
			// Each pass waits about 9 s, polls one event, then waits about 9 s again, and clearing
			// running cuts each wait short within 100 ms.
			while(running){//イベントのポーリング
				core.packet.probeProc();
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
					if(core.packet.receiveEvent(eventContainer)){
						eventCode=eventContainer.getCode();
						transactionID=eventContainer.getTransactionID();
						params=eventContainer.getParams();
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
							// Events with more than three parameters are dropped without a
							// callback.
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
			try {
				ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_PTPDISCONNECTED));
			} catch (InterruptedException e) {
				NkLExceptionUtil.log("core", e);
			}
		}
	}
}
