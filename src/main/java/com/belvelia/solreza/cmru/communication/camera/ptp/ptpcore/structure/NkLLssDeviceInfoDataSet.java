/*
 * Parses a little-endian device-info reply into a list of per-module records. The reply starts
 * with a 32-bit module count, followed by three length-prefixed UTF-16LE strings per module (name,
 * serial, version). The method returns true only when at least one module was read. A truncated
 * buffer makes ByteBuffer throw BufferUnderflowException, which is not caught here.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * このクラスはPTP LssDeviceInfoのデータセットを格納するためのクラスです。
 * RETRIEVEコマンドの結果データを展開（DeviceInfoを登録）します。
 *
 */
public class NkLLssDeviceInfoDataSet {
    /**
     * Replaced with a new list on every parse, so earlier results are dropped even when the parse
     * returns false.
     */
    public ArrayList<NkLLssDeviceInfo> lssDeviceInfos;

    /**
     * 抽出された生データからLssDeviceInfoデータセットを取得します。
     *
     * @param data 取得結果データセット
     * @return boolean 結果true/false
     */
    public boolean ptpLssDeviceInfoAnalyze(byte[] data) {
        boolean ret = false;

        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);


        lssDeviceInfos = new ArrayList<>();

        try {
            /* Number of Module Data */
            int num = buf.getInt();
            // A zero or negative count leaves the list empty and the method returns false.
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    NkLLssDeviceInfo di = new NkLLssDeviceInfo();
                    // The length byte counts UTF-16 code units, with no terminator. For example, 5
                    // means 10 following bytes.
                    byte size = buf.get();
                    if (size > 0) {
                        byte[] buff = new byte[size << 1];
                        for (int j = 0; j < size << 1; j++) {
                            buff[j] = buf.get();
                        }
                        // Decodes the bytes as little-endian UTF-16, then passes the text through
                        // a UTF-8 encode and decode before storing it.
                        String tmp = new String(buff, "UTF-16LE");
                        di.moduleName = new String(tmp.getBytes("UTF-8"), "UTF-8");
                    } else {
                        // A length byte that is not positive consumes no string bytes and stores
                        // an empty string rather than null.
                        di.moduleName = "";
                    }
                    // The serial number and version that follow use the same
                    // length-byte-then-UTF-16LE layout as the name.
                    size = buf.get();
                    if (size > 0) {
                        byte[] buff = new byte[size << 1];
                        for (int j = 0; j < size << 1; j++) {
                            buff[j] = buf.get();
                        }

                        String tmp = new String(buff, "UTF-16LE");
                        di.moduleSerialNum = new String(tmp.getBytes("UTF-8"), "UTF-8");
                    } else {
                        di.moduleSerialNum = "";
                    }
                    size = buf.get();
                    if (size > 0) {
                        byte[] buff = new byte[size << 1];
                        for (int j = 0; j < size << 1; j++) {
                            buff[j] = buf.get();
                        }
                        String tmp = new String(buff, "UTF-16LE");
                        di.moduleVersion = new String(tmp.getBytes("UTF-8"), "UTF-8");
                    } else {
                        di.moduleVersion = "";
                    }
                    lssDeviceInfos.add(di);
                }
                ret = true;
            }
        } catch (UnsupportedEncodingException e) {
            // Only the encoding lookups can throw this, and in that case ret stays false.
            NkLExceptionUtil.log(NkLLssDeviceInfoDataSet.class.getSimpleName(), e);
        }
        return ret;
    }
}
