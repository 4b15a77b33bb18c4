/*
 * Carries PTP containers (operation requests, data, responses and events) over a Bluetooth SPP
 * link held by the NkLSPPConnection singleton, after a four-stage nonce exchange driven by the
 * NkLLsSecCreator native routines. connect opens the link and runs authenticate before any
 * container is exchanged. operationRequest records the operation code that a later sendData reuses
 * in its data-phase header. Outgoing containers get a 12-byte little-endian header (length,
 * container type, code, transaction ID) and are split into SPP packets of at most mSppMaxLength
 * bytes, with continuation packets typed 0 and the final one typed 1. receive reassembles
 * channel-1 packets into one container and returns data and responses; it parks events in a field
 * guarded by a static lock, and receiveEvent picks them up after a notify or a one-second wait.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.BT;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLDataContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLEventContainer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLPTPInterface;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api.NkLReqResContainer;
import com.belvelia.solreza.cmru.modules.LsSec.NkLLsSecCreator;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Every instance drives the same NkLSPPConnection singleton, so all instances share one link; the
 * lock object is static too, while pendingEvent, dataReceived and lastCode belong to each
 * instance.
 */
public class NkLSPPonBTConnection implements NkLPTPInterface
{
    /**
     * Largest SPP packet payload, header included, that the send paths build; it must exceed 12 or
     * operationRequest and sendData return false without sending anything.
     */
    public int mSppMaxLength;

    /**
     * Passed to the native init call at the start of authenticate.
     */
    private int authKind = 0;

    /**
     * Eight-byte client ID carried in the stage-1 auth packet; left unchanged if the constructor
     * receives an ID of another length.
     */
    public  byte[] mClientID = new byte[8];

    /**
     * Hands the device and packet limit to the shared connection before storing them here; a
     * clientID whose length is not 8 is ignored rather than truncated or padded.
     */
    public NkLSPPonBTConnection(BluetoothDevice bluetoothDevice, int maxLength, int AuthKind, byte[] clientID)
    {
        super();
        NkLSPPConnection.getInstance().setBluetoothDevice(bluetoothDevice, maxLength);
        authKind = AuthKind;
        mSppMaxLength = maxLength;
        if (clientID.length == mClientID.length)
        {
            System.arraycopy(clientID, 0, mClientID, 0, clientID.length);
        }
    }

    /**
     * Runs stages 1 to 4 in order, each step guarded by the success of every earlier one, so the
     * first failure skips all later sends and receives and false is returned. Stage 1 sends the
     * locally made nonce with the client ID. The reply must be stage 2 and supplies the device
     * nonce and device ID that Stage3rd turns into devNonce. Stage 3 sends orgNonce with devNonce,
     * and only a stage-4 reply completes the handshake.
     */
    public boolean authenticate()
    {
        NkLSPPConnection connection = NkLSPPConnection.getInstance();

        boolean orgSuccess = true;

        // Filled by Stage1st and reused unchanged both in the stage-1 packet and as input to
        // Stage3rd and the stage-3 packet.
        byte[] orgNonce = new byte[8];

        // 暗号化の初期化
        orgSuccess = NkLLsSecCreator.getjniLsSec().init(authKind, false) == 0;

        if (orgSuccess)
        {
            // Stage1st関数の呼び出し
            if (NkLLsSecCreator.getjniLsSec().Stage1st(orgNonce) != 0)
            {
                orgSuccess = false;
            }
        }

        if (orgSuccess)
        {
            // Stage-1 packet: the same packet code as the stage-3 send, stage number 1, the local
            // nonce and the client ID.
            NkLSPPAuthPacket sendAuthPacket = new NkLSPPAuthPacket((short) -24159, (short) 1, orgNonce, mClientID);
            byte[] sendData = sendAuthPacket.toData();

            for (int i = 0; i < sendData.length; i++)
            {
                int nVal = sendData[i] & 0xff;
                String digits = ("i:" + i + " data:0x" + Integer.toHexString(nVal));
            }
            orgSuccess = connection.send(sendData);
        }

        NkLSPPAuthPacket receiveAuthPacket = null;

        if (orgSuccess)
        {
            // Waits up to 10000 ms; a null result (no reply) or any stage number other than 2
            // aborts the handshake.
            receiveAuthPacket = connection.receiveAuthResponse(10000);

            if (receiveAuthPacket == null)
            {
                orgSuccess = false;
            }
            else
            {
                if (receiveAuthPacket.mStageNumber != 2)
                {
                    orgSuccess = false;
                }
            }
        }

        // Output buffer for Stage3rd; its contents become the second value in the stage-3 packet.
        byte[] devNonce = new byte[8];

        if (orgSuccess)
        {
            // Stage3rd関数の呼び出し
            if (NkLLsSecCreator.getjniLsSec().Stage3rd(receiveAuthPacket.mNonce, orgNonce, receiveAuthPacket.mDeviceID, devNonce) != 0)
            {
                orgSuccess = false;
            }
        }

        if (orgSuccess)
        {
            // Stage-3 packet echoes the local nonce and carries the value Stage3rd derived from
            // the device's reply.
            NkLSPPAuthPacket sendAuthPacket = new NkLSPPAuthPacket((short) -24159, (short) 3, orgNonce, devNonce);
            byte[] sendData = sendAuthPacket.toData();

            orgSuccess = connection.send(sendData);
        }

        if (orgSuccess)
        {
            // The final reply must arrive within 10000 ms and carry stage 4; anything else,
            // including a null packet, makes authenticate return false.
            receiveAuthPacket = connection.receiveAuthResponse(10000);

            if (receiveAuthPacket == null || receiveAuthPacket.mStageNumber != 4)
            {
                orgSuccess = false;
            }
        }

        return orgSuccess;
    }

    /**
     * Not supported over SPP: always returns false without touching the connection.
     */
    @Override
    public boolean changeReceiveSetting(int pid, int max)
    {
        return false;
    }

    /**
     * Opens the SPP link and authenticates on it. If the link fails to open, false is returned at
     * once. If the handshake fails, the method disconnects and blocks the calling thread for 10
     * seconds before returning false, so a caller that retries immediately waits that long between
     * attempts.
     */
    @Override
    public boolean connect()
    {
        boolean orgSuccess = NkLSPPConnection.getInstance().connect();
        if ( orgSuccess )
        {
            orgSuccess = authenticate();
            NkLLogUtil.log("BT", " authenticate ", orgSuccess ? " Success" : " Error");

            if ( !orgSuccess )
            {
                // SPP Disconnect
                disconnect();

                // Sleep
                try
                {
                    Thread.sleep(10000);
                }
                catch (InterruptedException e)
                {
                    // An interrupt only cuts the wait short; it is logged and false is still
                    // returned.
                    NkLExceptionUtil.log("SppOnBT", e);
                }
            }
        }
        return orgSuccess;
    }

    /**
     * Closes the shared link, which every instance using the singleton sees as closed.
     */
    @Override
    public void disconnect()
    {
        NkLSPPConnection.getInstance().disconnect();
    }

    /**
     * Same answer as isConnected: the state of the shared SPP link.
     */
    @Override
    public boolean isConnectBT()
    {
        boolean orgSuccess = NkLSPPConnection.getInstance().isConnected();
        String digits = "isConnectBT:" + orgSuccess;
        return orgSuccess;
    }

    /**
     * SPP is the only transport here, so this always reports false.
     */
    @Override
    public boolean isConnectWifi()
    {
        return false;
    }

    @Override
    public boolean isConnected()
    {
        boolean orgSuccess = NkLSPPConnection.getInstance().isConnected();
        String digits = "isConnected:" + orgSuccess;
        return orgSuccess;
    }

    /**
     * Operation code of the latest operationRequest, written into every data container that
     * sendData builds; zero until operationRequest has run.
     */
    private short lastCode;

    /**
     * Sends a command container (type 1): the 12-byte header, then each parameter as a 4-byte
     * little-endian int. Returns false for a null request or when mSppMaxLength is 12 or less.
     */
    @Override
    public boolean operationRequest(NkLReqResContainer req)
    {
        boolean orgSuccess = false;

        if (req != null)
        {
            short code = req.getCode();
            lastCode = code;
            int tid = req.getTransactionID();

            // パラメータを書き込む
            int param_size = (req.getParams().length) * 4;
            int data_size = param_size + 12;
            int sendData_size = mSppMaxLength - 12;
            if (sendData_size > 0)
            {
                // Example: with mSppMaxLength 32 and ten params, param_size is 40 and data_size
                // 52, so the split path runs. The first packet carries 20 param bytes with type 0
                // and param_size drops to 20; then 20 + 12 fits in 32 and the last packet is sent
                // with type 1.
                if (data_size > mSppMaxLength)
                {
                    // 分割
                    ByteBuffer paramBuffer = ByteBuffer.allocate(param_size);
                    paramBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    for (int i : req.getParams())
                    {
                        paramBuffer.putInt(i);
                    }
                    // 読み出し位置を先頭に戻す
                    paramBuffer.flip();

                    orgSuccess = false;

                    // Every split packet repeats the full header with the same code and
                    // transaction ID, but non-final packets put mSppMaxLength in the length field,
                    // not the total size. The loop exits, returning false, as soon as a send
                    // fails.
                    do {
                        if (param_size + 12 <= mSppMaxLength)
                        {
                            // 送信
                            ByteBuffer bb = ByteBuffer.allocate(param_size + 12);
                            bb.order(ByteOrder.LITTLE_ENDIAN);
                            bb.putInt(param_size + 12);
                            bb.putShort((short) 1);
                            bb.putShort(code);
                            bb.putInt(tid);
                            for (int i = 0; i < param_size; i++)
                            {
                                bb.put(paramBuffer.get());
                            }
                            NkLSPPPacket sendPacket = new NkLSPPPacket(bb.array());
                            // Logical channel 1 carries PTP traffic; type 1 marks the last packet
                            // of a container, the same marker receivePayload stops at.
                            sendPacket.mLogicalChannel = 1;
                            sendPacket.mPacketType = 1;
                            boolean bRet = false;
                            bRet = NkLSPPConnection.getInstance().send(sendPacket.toData());
                            orgSuccess = bRet;
                            return bRet;
                        }
                        else
                        {
                            // 送信
                            ByteBuffer bb = ByteBuffer.allocate(mSppMaxLength);
                            bb.order(ByteOrder.LITTLE_ENDIAN);
                            bb.putInt(mSppMaxLength);
                            bb.putShort((short) 1);
                            bb.putShort(code);
                            bb.putInt(tid);
                            for (int i = 0; i < sendData_size; i++)
                            {
                                bb.put(paramBuffer.get());
                            }
                            param_size -= sendData_size;

                            NkLSPPPacket sendPacket = new NkLSPPPacket(bb.array());
                            sendPacket.mLogicalChannel = 1;
                            // Type 0 marks a continuation packet; more packets of this container
                            // follow.
                            sendPacket.mPacketType = 0;
                            boolean bRet = false;
                            bRet = NkLSPPConnection.getInstance().send(sendPacket.toData());
                            orgSuccess = bRet;
                        }
                    } while (orgSuccess);
                    return orgSuccess;
                }
                else
                {
                    // Everything fits in one packet, so header and params go out as a single
                    // type-1 packet.
                    ByteBuffer bb = ByteBuffer.allocate(data_size);
                    bb.order(ByteOrder.LITTLE_ENDIAN);
                    bb.putInt(data_size);
                    bb.putShort((short) 1);
                    bb.putShort(code);
                    bb.putInt(tid);
                    for (int i : req.getParams())
                    {
                        bb.putInt(i);
                    }
                    NkLSPPPacket sendPacket = new NkLSPPPacket(bb.array());
                    sendPacket.mLogicalChannel = 1;
                    sendPacket.mPacketType = 1;
                    orgSuccess = NkLSPPConnection.getInstance().send(sendPacket.toData());
                }
            }
        }

        return orgSuccess;
    }

    /**
     * Only checks whether the shared link is up; nothing is sent.
     */
    @Override
    public boolean probeProc()
    {
        boolean orgSuccess = NkLSPPConnection.getInstance().isConnected();
        String digits = "probeProc:" + orgSuccess;
        return orgSuccess;
    }

    /**
     * Static, so it is shared across all instances: receive holds it while reading and notifies on
     * it, and receiveEvent waits on it.
     */
    private final static Object lock = new Object();

    /**
     * Last event container read by receive, taken and cleared by receiveEvent; a second event
     * arriving before that replaces the first.
     */
    private NkLEventContainer pendingEvent = null;

    /**
     * Outcome of the latest receive pass: true once a container of at least 12 bytes has been
     * read, false on failure or an unknown container type. receiveEvent returns it alongside an
     * event, and receive returns it even when called with null.
     */
    private boolean dataReceived = false;

    /**
     * Reads SPP packets, each with a 10-second timeout, until channel 1 delivers a type-1 packet,
     * then joins the collected channel-1 payloads in arrival order into one byte array. Returns
     * null when a read times out, an unknown packet type arrives, a type-3 packet has been seen,
     * or another channel reports code 16385.
     */
    private static byte[] receivePayload()
    {
        boolean bSuccess = true;
        ArrayList<NkLSPPPacket> dataList = new ArrayList<>();
        for (;;)
        {
            NkLSPPPacket receivePacket = NkLSPPConnection.getInstance().receive(10000);
            if (receivePacket == null)
            {
                bSuccess = false;
                break;
            }

            if (receivePacket.mLogicalChannel == 1)
            {

                // SPPパケットを追加
                dataList.add(receivePacket);

                // Type 3 marks the whole read as failed, but reading continues, so packets keep
                // being drained up to the final packet or a timeout before null is returned.
                if (receivePacket.mPacketType == 3)
                {
                    bSuccess = false;
                    continue;
                }

                if (receivePacket.mPacketType == 1)
                {
                    break;
                }

                if (receivePacket.mPacketType == 0)
                {
                    // \u7d99\u7d9a\u30d1\u30b1\u30c3\u30c8
                    continue;
                }

                bSuccess = false;
                String digits2 = "unknown type:" + receivePacket.mPacketType;
                break;
            }
            else
            {
                // イベントだった場合は、先に処理する。
                // Event Packet
                ByteBuffer totalData = ByteBuffer.wrap(receivePacket.mPayload);

                // Packets on any other channel are parsed only for their header code. Code 16385
                // ends reading with failure; all other such packets are dropped and never added to
                // the container.
                totalData.order(ByteOrder.LITTLE_ENDIAN);
                int length = totalData.getInt();
                short containerType = totalData.getShort();
                short code = totalData.getShort();
                int transactionID = totalData.getInt();

                {
                    String digits2 = "packet EventChannel code:" + String.format("0x%04X", code);
                    if (16385 == code)
                    {
                        bSuccess = false;
                        break;
                    }
                }

                // 無視する。
                continue;
            }
        }

        // dataListを一つにまとめる。
        byte[] ptpContainerData = null;

        // Two passes: the first totals the payload sizes to size the array, and the second copies
        // each whole payload, header bytes included, at a running offset. For example, payloads of
        // 32 and 20 bytes give a 52-byte array, with the second payload starting at offset 32.
        if (bSuccess)
        {
            int idx = 0;
            int length = 0;

            for (NkLSPPPacket packet : dataList)
            {
                length += packet.mPayload.length;
                ++idx;
                {
                    String digits2 = "ptpContainerData " + idx + " packet.mPayload.length:" + packet.mPayload.length;
                }

            }

            ptpContainerData = new byte[length];

            int pos = 0;
            idx = 0;
            for (NkLSPPPacket packet : dataList)
            {
                if (idx == 0)
                {
                    System.arraycopy(packet.mPayload, 0, ptpContainerData, pos, packet.mPayload.length);
                    pos += packet.mPayload.length;
                    ++idx;

                    // The first payload's header is decoded into locals only; the returned bytes
                    // are not changed by it.
                    ByteBuffer totalData = ByteBuffer.wrap(packet.mPayload);

                    totalData.order(ByteOrder.LITTLE_ENDIAN);
                    int length1 = totalData.getInt();
                    short containerType = totalData.getShort();
                    short code = totalData.getShort();
                    int transactionID = totalData.getInt();

                    {
                        String digits2 = "ptpContainerData " + idx + " length:" + length1;
                        String digits3 = "ptpContainerData " + idx + " containerType:" + containerType;
                        String digits4 = "ptpContainerData " + idx + " code:" + String.format("0x%04X", code);
                        String digits5 = "ptpContainerData " + idx + " transactionID:" + transactionID;
                    }

                    continue;
                }

                System.arraycopy(packet.mPayload, 0, ptpContainerData, pos, packet.mPayload.length);
                pos += packet.mPayload.length;
                ++idx;

            }
        }

        String digits2 = "ptpContainerData:" + bSuccess;

        return ptpContainerData;
    }

    /**
     * Reads under the static lock until a data or response container arrives, fills result with it
     * and returns true. Event containers met on the way are stored in pendingEvent, waiters are
     * notified and reading resumes. A null or short payload, or an unknown container type,
     * notifies waiters and returns false. A null result skips all reading and returns dataReceived
     * as left by the previous call.
     */
    @Override
    public boolean receive(NkLContainer result)
    {
        if (result != null)
        {
            for ( ; ; )
            {
                synchronized (lock)
                {
                    String digits1 = "receive start max:" + mSppMaxLength;
                    byte[] ptpContainerData = receivePayload();

                    if (ptpContainerData != null)
                    {
                        // 12 bytes is the header size; anything shorter cannot be parsed below.
                        if (ptpContainerData.length >= 12)
                        {
                            dataReceived = true;
                        }
                        else
                        {
                            dataReceived = false;
                        }
                    }
                    else
                    {
                        dataReceived = false;
                    }

                    if (!dataReceived)
                    {
                        lock.notifyAll();
                        break;
                    }

                    // containerData分割して設定する。
                    ByteBuffer totalData = ByteBuffer.wrap(ptpContainerData);
                    totalData.order(ByteOrder.LITTLE_ENDIAN);

                    int length1 = ptpContainerData.length;
                    int length = totalData.getInt();
                    short containerType = totalData.getShort();
                    short code = totalData.getShort();
                    int transactionID = totalData.getInt();

                    {
                        String digits2 = "Data length:" + length1;
                        String digits3 = "Data containerLength:" + length;
                        String digits4 = "Data containerType:" + containerType;
                        String digits5 = "Data code:" + String.format("0x%04X", code);
                        String digits6 = "Data transactionID:" + transactionID;
                    }

                    // Example: a 20-byte response container leaves size 8, so two params are read.
                    // Trailing bytes that do not fill a whole int are left unread.
                    int size = ptpContainerData.length - 12;
                    switch (containerType)
                    {
                    // Kind 1 marks data for the caller; the payload is every byte after the
                    // header.
                    case 2:
                        // Data
                        byte[] payload = new byte[size];
                        totalData.get(payload);

                        NkLDataContainer data = new NkLDataContainer(transactionID, payload);

                        result.setKind(1);
                        result.setData(data);
                        break;
                    // Kind 0 marks a response; its params come from the body as 4-byte
                    // little-endian ints.
                    case 3:
                        // Response
                        {
                            int[] params = null;
                            {
                                params = new int[size / 4];

                                for (int i = 0; i < params.length; i++)
                                {
                                    params[i] = totalData.getInt();
                                }
                            }

                            NkLReqResContainer res = new NkLReqResContainer();
                            res.setCode(code);
                            res.setTransactionID(transactionID);
                            res.setParams(params);
                            result.setKind(0);
                            result.setResponse(res);
                            String digits7 = "BT PTP Response : ResponseID = 0x" + Integer.toHexString(res.getCode()) + (" Success");
                        }
                        break;
                    // After an event, continue re-enters the outer loop, which releases the lock
                    // between iterations. This gives a thread waiting in receiveEvent a chance to
                    // take pendingEvent before the next container is read.
                    case 4:
                        {
                            // Event
                            int[] params = new int[size / 4];
                            for (int i = 0; i < params.length; i++)
                            {
                                params[i] = totalData.getInt();
                            }

                            pendingEvent = new NkLEventContainer();
                            pendingEvent.setCode(code);
                            pendingEvent.setParams(params);
                            pendingEvent.setTransactionID(transactionID);
                            lock.notifyAll();
                            continue;
                        }
                    // An unrecognised container type ends the call with false and wakes any
                    // waiter.
                    default:
                        dataReceived = false;
                        lock.notifyAll();
                        break;
                    }
                    break;
                }
            }
        }

        return dataReceived;
    }

    /**
     * Waits on the lock for up to one second or until receive notifies. Then, outside the lock, it
     * takes the stored event, if any, copies its code, transaction ID and params into event, and
     * clears it. Returns dataReceived when an event was taken, and false when none was pending or
     * the wait was interrupted. Because the wait also ends on timeout, an event stored earlier is
     * still picked up on a later call.
     */
    @Override
    public boolean receiveEvent(NkLEventContainer event)
    {
        boolean orgSuccess = false;

        synchronized (lock)
        {
            try
            {
                lock.wait(1000L);
            }
            catch (InterruptedException e)
            {
                NkLExceptionUtil.log("SppOnBT", e);
                return orgSuccess;
            }
        }

        if (pendingEvent != null)
        {
            event.setCode(pendingEvent.getCode());
            event.setTransactionID(pendingEvent.getTransactionID());
            event.setParams(pendingEvent.getParams());
            pendingEvent = null;
            orgSuccess = dataReceived;
        }

        String digits = "receiveEvent:" + orgSuccess;
        return orgSuccess;
    }

    /**
     * Sends a data-phase container (type 2) with the transaction ID from container and the code
     * saved by the last operationRequest. Splitting follows operationRequest, with payload bytes
     * copied as they are. Returns false for a null container or when mSppMaxLength is 12 or less.
     */
    @Override
    public boolean sendData(NkLDataContainer container)
    {
        boolean orgSuccess = false;

        if (container != null)
        {
            int payload_size = container.getPayload().length;
            int data_size = payload_size + 12;
            int sendData_size = mSppMaxLength - 12;
            if (sendData_size > 0)
            {
                if (data_size > mSppMaxLength)
                {
                    // 分割
                    ByteBuffer paramBuffer = ByteBuffer.allocate(payload_size);
                    paramBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    paramBuffer.put(container.getPayload());
                    // 読み出し位置を先頭に戻す
                    paramBuffer.flip();

                    orgSuccess = false;

                    do {
                        // Example with a limit of 32 and a 50-byte payload: 62 exceeds 32, so 20
                        // bytes go out and 30 remain; 42 still exceeds 32, so another 20 go out
                        // and 10 remain; 22 fits, so a final 22-byte type-1 packet is sent.
                        if (payload_size + 12 <= mSppMaxLength)
                        {
                            // 送信
                            ByteBuffer bb = ByteBuffer.allocate(payload_size + 12);
                            bb.order(ByteOrder.LITTLE_ENDIAN);
                            bb.putInt(payload_size + 12);
                            bb.putShort((short) 2);
                            bb.putShort(lastCode);
                            bb.putInt(container.getTransactionID());
                            for (int i = 0; i < payload_size; i++)
                            {
                                bb.put(paramBuffer.get());
                            }
                            NkLSPPPacket sendPacket = new NkLSPPPacket(bb.array());
                            sendPacket.mLogicalChannel = 1;
                            sendPacket.mPacketType = 1;
                            boolean bRet = false;
                            bRet = NkLSPPConnection.getInstance().send(sendPacket.toData());
                            orgSuccess = bRet;
                            return bRet;
                        }
                        else
                        {
                            // 送信
                            ByteBuffer bb = ByteBuffer.allocate(mSppMaxLength);
                            bb.order(ByteOrder.LITTLE_ENDIAN);
                            bb.putInt(mSppMaxLength);
                            bb.putShort((short) 2);
                            bb.putShort(lastCode);
                            bb.putInt(container.getTransactionID());
                            for (int i = 0; i < sendData_size; i++)
                            {
                                bb.put(paramBuffer.get());
                            }
                            payload_size -= sendData_size;

                            NkLSPPPacket sendPacket = new NkLSPPPacket(bb.array());
                            sendPacket.mLogicalChannel = 1;
                            sendPacket.mPacketType = 0;
                            boolean bRet = false;
                            bRet = NkLSPPConnection.getInstance().send(sendPacket.toData());
                            orgSuccess = bRet;
                        }
                    } while (orgSuccess);

                    return orgSuccess;
                }
                else
                {
                    // The payload fits, so header and payload go out as one type-1 packet.
                    ByteBuffer bb = ByteBuffer.allocate(data_size);
                    bb.order(ByteOrder.LITTLE_ENDIAN);
                    bb.putInt(data_size);
                    bb.putShort((short) 2);
                    bb.putShort(lastCode);
                    bb.putInt(container.getTransactionID());
                    bb.put(container.getPayload());

                    NkLSPPPacket sendPacket = new NkLSPPPacket(bb.array());
                    sendPacket.mLogicalChannel = 1;
                    sendPacket.mPacketType = 1;
                    orgSuccess = NkLSPPConnection.getInstance().send(sendPacket.toData());
                }
            }
        }

        return orgSuccess;
    }
}
