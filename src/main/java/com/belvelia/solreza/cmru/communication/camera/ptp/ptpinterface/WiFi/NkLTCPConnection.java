/*
 * Wraps one TCP socket. connect() opens it, receive() blocks until an exact number of bytes
 * arrives or a timeout or error occurs, send() writes a whole array, and disconnect() closes the
 * streams and the socket. connect() must succeed before receive() or send(); until then socket and
 * streams are null and both calls return false. Every failure is logged and reported as false
 * rather than thrown.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.WiFi;

import android.os.Build;

import com.belvelia.solreza.cmru.communication.camera.wifi.NkLWiFiHelperService;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLLogUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public class NkLTCPConnection{
    private String host;
    private int port;
    /**
     * Connect timeout in milliseconds for the plain-socket path; read timeouts are passed to each
     * receive() call.
     */
    private int timeout;
    private Socket socket = null;
    private InputStream in = null;
    private OutputStream out = null;

    public NkLTCPConnection(String host, int port, int timeout) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
    }

    /**
     * Tries up to 16 times, pausing 300 ms after each failed try. On Lollipop or later the loop
     * counter jumps to its last value, so only one try is made; there a socket from
     * NkLWiFiHelperService's factory is preferred, and a plain socket with the stored timeout is
     * used if the factory is null. On success it stores the streams and returns true.
     */
    public boolean connect(){
        boolean res = false;

        {
            socket = null;
            // 成功するまで最大16回試行する。Lollipop以降は1回のみ
            for (int i = 0; i <= 15; i++) {
                try {
                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                        // Makes this the final iteration.
                        i = 15;
                        final SocketFactory socketFactory = NkLWiFiHelperService.getSocketFactory();
                        if (socketFactory != null) {
                            // This call connects at once, without the connect timeout the fallback
                            // uses.
                            socket = socketFactory.createSocket(host,port);
                        }
                    }
                    if ( socket == null ) {
                        socket = new Socket();
                        socket.connect(new InetSocketAddress(host, port), timeout);
                    }
                    if (socket.isConnected() == true && socket != null) {
                        in = socket.getInputStream();
                        out = socket.getOutputStream();
                        res = true;
                        NkLLogUtil.log("WIFI","connect success from smartPhone");
                        break;
                    }
                    else {
                        socket.close();
                        socket = null;
                        NkLLogUtil.log("WIFI","connect failuer1. retry count = " + (i + 1));
                    }
                } catch (Exception e) {
               	 NkLExceptionUtil.log("TCP", e, "connect Fail 2:: try:" + (i + 1));
               	 NkLLogUtil.log("WIFI", "connect failuer2. retry count = " + (i + 1));
                	// Drops the failed socket so the next try starts fresh.
                	socket = null;
                }
                try {
                    Thread.sleep(300);
                }
                catch (InterruptedException ex){
                	NkLExceptionUtil.log("TCP", ex);
                }
            }
        }
        return res;
    }

    /**
     * Closes input, output and socket in that order and sets each to null, so the call can be
     * repeated; an exception skips the closes still to come.
     */
    public void disconnect(){
        try{
            if(in != null){
                in.close();
                in = null;
            }
            if(out != null){
                out.close();
                out = null;
            }
            if(socket != null){
                socket.close();
                socket = null;
            }
        }
        catch (Exception e){
                NkLExceptionUtil.log("TCP", e, "disconnect ");
                NkLLogUtil.log("WIFI", "disconnect failuer");
        }
        NkLLogUtil.log("WIFI", "disconnect success");
    }

    /**
     * Same check as isConnected(); false after disconnect() has cleared the socket.
     */
    public boolean isConnectWifi(){
        boolean res = false;

        if(socket != null) {
            res = socket.isConnected();
        }
        return res;
    }

    public boolean isConnected(){
        boolean res = false;

        if(socket != null){
            res = socket.isConnected();
        }
        return res;
    }

    /**
     * Fills receiveData from index 0 with exactly payloadLength bytes, looping because a single
     * read may return fewer. Each read waits at most timeout ms, and a timeout, an error or end of
     * stream returns false. A length of 0 returns true without reading. receiveData must hold at
     * least payloadLength bytes.
     */
    public boolean receive(byte[] receiveData, int payloadLength, int timeout){

        boolean res = false;
        int offset = 0;

        if(receiveData == null) return false;

        try {
            socket.setSoTimeout(timeout);
        }
        catch (Exception e){
            NkLExceptionUtil.log("TCPIP.setSoTimeout", e);
            return false;
        }

        while (payloadLength > 0){
            try{
                int r = in.read(receiveData, offset, payloadLength);
                if(r < 0){
                    res = false;
                    break;
                }
                else {
                    socket.setSoTimeout(timeout);
                    payloadLength = payloadLength - r;
                    offset = offset + r;
                }

            }catch (Exception e){
                NkLExceptionUtil.log("TCP", e, "receive");
                res = false;
                break;
            }
        }

        // True only when every requested byte has arrived.
        if(payloadLength == 0){
            res = true;
        }

        return res;
    }

    /**
     * Writes the whole array in one call; any exception, including one from a socket that was
     * never opened, returns false.
     */
    public boolean send(byte[] body){
        boolean res = true;

        try{
            out.write(body);
        }catch(Exception e){
            NkLExceptionUtil.log("TCP", e, "send");
            res = false;
        }

        return res;
    }

}
