/*
 * Keeps one process-wide Bluetooth RFCOMM connection to a remote device and moves framed packets
 * over it. A caller first stores the target with setBluetoothDevice and then calls connect, which
 * opens the socket and keeps its input and output streams in shared fields. send writes raw bytes.
 * receive and the two auth receive methods read a fixed 8-byte header through readBytes, validate
 * it with the packet class, then read a payload of the length the header announced. disconnect
 * closes the streams and the socket and clears the fields, after which reads and sends fail until
 * connect succeeds again.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.BT;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

/**
 * spp connect class
 * <br>
 */
public class NkLSPPConnection {

    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private BluetoothDevice device = null;
    private BluetoothSocket socket = null;
    /**
     * Stored by setBluetoothDevice and only handed back through getMaxLength; nothing in this
     * class limits reads or writes by it.
     */
    private int maxLength = 0;

    // Singleton
    private static NkLSPPConnection instance = new NkLSPPConnection();

    /**
     * single instance
     */
    private NkLSPPConnection() {
        // NOP
    }

    /**
     * get NkLSPPConnection instance
     * @return instance
     */
    public static NkLSPPConnection getInstance() {
        return instance;
    }

    public void setBluetoothDevice(final BluetoothDevice device, final int maxLength) {
        this.device = device;
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Connect remote device
     *
     * @return true:success false:failed
     */
    public boolean connect() {
        boolean result = false;

        if (null != device) {
            // There are up to three attempts. A failed attempt tears down any partial socket
            // through disconnect and waits 2 seconds before the next one, with no wait after the
            // third.
            final int retryConnectCnt = 3;

            for (int i = 0; i < retryConnectCnt; i++) {
                try {

                    BluetoothDevice dev = device;
                    // The socket is created through reflection on the device's
                    // createInsecureRfcommSocket with channel 1. A missing method or a failure
                    // inside it lands in the catch blocks below and counts as a failed attempt.
                    socket = (BluetoothSocket) dev.getClass()
                            .getMethod("createInsecureRfcommSocket", new Class[]{int.class})
                            .invoke(dev, new Object[]{Integer.valueOf(1)});

                    socket.connect();

                    inputStream = socket.getInputStream();
                    outputStream = socket.getOutputStream();

                    result = true;
                    NkLLogUtil.log("BT", " connect", " Success");

                    // Success leaves the loop before the cleanup below, so the socket and streams
                    // stay open.
                    break;

                } catch (NoSuchMethodException e) {
                    NkLExceptionUtil.log("SPP", e);
                    NkLLogUtil.log("BT", " connect", " Error");

                } catch (InvocationTargetException e) {
                    NkLExceptionUtil.log("SPP", e);
                    NkLLogUtil.log("BT", " connect", " Error");

                } catch (IOException e) {
                    NkLExceptionUtil.log("SPP", e);
                    NkLLogUtil.log("BT", " connect", " Error");

                } catch (IllegalAccessException e) {
                    NkLExceptionUtil.log("SPP", e);
                    NkLLogUtil.log("BT", " connect", " Error");

                }

                disconnect();
                if( i < retryConnectCnt - 1 ) {
                    SystemClock.sleep(2000);
                }
            }
        }

        return result;
    }

    /**
     * Disconnect remote device
     */
    public void disconnect() {
        // Streams are closed before the socket, and each field is set to null after its close. If
        // a close throws, the remaining closes are skipped and those fields keep their values.
        // Nothing happens when no socket was created.
        if (null != socket) {
            try {
                if (null != inputStream) {
                    inputStream.close();
                    inputStream = null;
                }
                if (null != outputStream) {
                    outputStream.close();
                    outputStream = null;
                }
                if (null != socket) {
                    socket.close();
                    NkLLogUtil.log("BT", " disconnect from smartPhone", " Success");
                    socket = null;
                }
            } catch (IOException e) {
                NkLExceptionUtil.log("SPP", e);
                NkLLogUtil.log("BT", " disconnect from smartPhone", " Error");
            }
        }
    }

    public boolean isConnected() {
        boolean isConnected = false;

        if(null != socket) {
            isConnected = socket.isConnected();
        }

        return isConnected;
    }

    /**
     * Read data from input stream
     * @param reqSizeArg read size
     * @param timeoutArg read timeout
     * @return read data
     */
    private byte[] readBytes(final int reqSizeArg, final int timeoutArg) {
        boolean connectComplete = false;
        int readSumSize = 0;
        byte[] retBuff = null;

        // A size of zero or less, a negative timeout or a missing stream skips reading and returns
        // null, so a zero-length request always counts as a failed read.
        if (0 < reqSizeArg && 0 <= timeoutArg && null != inputStream) {
            byte[] readBuff = new byte[reqSizeArg];
            long startTm = System.currentTimeMillis();
            int reqSize = 0;

            try {
                // Polls instead of blocking, and also ends if disconnect clears inputStream while
                // the loop runs.
                while (null != inputStream) {
                    int availableSize = inputStream.available();
                    reqSize = reqSizeArg - readSumSize;

                    if (0 < availableSize) {
                        // Each read takes at most what available() reports and what is still
                        // missing, which leaves bytes of the next packet in the stream; for an
                        // 8-byte request with 3 bytes available and then 5, two reads fill the
                        // buffer.
                        if (availableSize <= reqSize) {
                            reqSize = availableSize;
                        }

                        int readSize = inputStream.read(readBuff, readSumSize, reqSize);

                        if (0 < readSize) {
                            readSumSize = readSumSize + readSize;
                            if (readSumSize >= reqSizeArg) {
                                connectComplete = true;
                                break;
                            }
                        }
                    }

                    try {
                        // The 1 ms sleep keeps the poll from spinning; an interrupt is only logged
                        // and polling continues.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        NkLExceptionUtil.log("SPP", e);
                    }

                    // The timeout counts from the start of the call, not from the last byte
                    // received, and is checked only after a pass that did not complete the
                    // request.
                    if (System.currentTimeMillis() - startTm > timeoutArg) {
                        break;
                    }
                }

            } catch (IOException|NullPointerException e) {
                NkLExceptionUtil.log("SPP", e, "read error exception");
            }

            // Bytes already read are dropped when the full count did not arrive, so the caller
            // sees null, never a partial buffer.
            if (connectComplete) {
                retBuff = readBuff;
            }
        }

        return retBuff;
    }

    /**
     * Send data to output stream
     * @param sendByte data to send
     * @return success or failed
     */
    public boolean send(byte[] sendByte) {
        boolean isSuccess = false;

        // Nothing is written when there is no stream or the array is empty; otherwise the whole
        // array goes out in one write.
        if (null != outputStream && sendByte.length > 0) {
            try {
                outputStream.write(sendByte);
                isSuccess = true;

            } catch (IOException e) {
                NkLExceptionUtil.log("SPP", e);
            }
        }

        return isSuccess;
    }

    /**
     * Receive data from input stream
     * @param timeout read timeout
     * @return spp receive packet
     */
    public NkLSPPPacket receive(final int timeout) {

        boolean isSuccess = false;
        NkLSPPPacket sppPacket = null;
        // A timed-out header read gives null, which initWihtHeader rejects, so the packet is
        // dropped.
        byte[] headerSizeData = readBytes(NkLSPPPacket.HEADER_SIZE, timeout);

        sppPacket = new NkLSPPPacket();
        if (null == sppPacket.initWihtHeader(headerSizeData)) {
            sppPacket = null;
        }

        if (null != sppPacket) {
            // A cancel packet is treated as a failure and its payload is read and discarded.
            if (NkLSPPPacket.NKL_SPP_PACKET_PACKET_TYPE_CANCEL == sppPacket.mPacketType) {
                readBytes(sppPacket.mLength, timeout);
                isSuccess = false;
            } else {
                isSuccess = true;
            }

            if (isSuccess) {
                // Reads exactly the length from the header; a header declaring 0 bytes makes
                // readBytes return null, so such a packet is reported as a failure.
                byte[] payloadData = readBytes(sppPacket.mLength, timeout);
                if (null == payloadData) {
                    isSuccess = false;
                } else {
                    sppPacket.mPayload = payloadData;
                    isSuccess = true;
                }
            }
        }

        // The caller gets the same null for timeouts, bad headers, cancel packets and short
        // payloads.
        if (!isSuccess) {
            sppPacket = null;
        }

        return sppPacket;
    }

    /**
     * Receive auth packet data from input stream
     * @param timeout read timeout
     * @return auth packet
     */
    public NkLSPPAuthPacket receiveAuthResponse(final int timeout) {
        boolean isSuccess = false;
        NkLSPPAuthPacket authPacket = receiveAuthHeader(timeout);

        if (null != authPacket) {
            // Each readBytes call has its own timeout, so the payload gets a fresh wait after the
            // header arrives.
            byte[] payloadData = readBytes(authPacket.mLength, timeout);
            // a timed-out read yields no payload
            NkLSPPAuthPacket retPayload = null == payloadData ? null : authPacket.initPayload(payloadData);
            if (null == retPayload) {
                isSuccess = false;
            } else {
                isSuccess = true;
            }
        }

        if (!isSuccess) {
            authPacket = null;
        }

        return authPacket;
    }

    /**
     * Receive auth header data from input stream
     * @param timeout read timeout
     * @return auth packet
     */
    public NkLSPPAuthPacket receiveAuthHeader(final int timeout) {

        boolean isSuccess = false;
        // Unlike receive, the header's packet ID and stage number are not checked here, only its
        // length range.
        byte[] headerSizeData = readBytes(NkLSPPAuthPacket.HEADER_SIZE, timeout);
        NkLSPPAuthPacket authPacket = new NkLSPPAuthPacket();
        NkLSPPAuthPacket retValue = authPacket.initWihtHeader(headerSizeData);

        if (null == retValue) {
            isSuccess = false;
        } else {
            isSuccess = true;
        }

        if (!isSuccess) {
            authPacket = null;
        }

        return authPacket;

    }
}
