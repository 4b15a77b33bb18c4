/*
 * Parses a little-endian LSS list block that is framed by fixed 8-byte start and end markers. The
 * layout is a 48-byte header (version, flag, date, time, 16-byte model, entry count), then
 * numEntry 8-byte entries, then the end marker. It returns true only when both markers match, so
 * the end marker sits at 48 + 8 × numEntry, for example at 64 for two entries.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * このクラスはPTP LssListのデータセットを格納するためのクラスです。
 * RETRIEVEコマンドの結果データを展開（LLssListを登録）します。
 *
 */
public class NkLLssListDataSet {
    private final static byte[] startMarker = {0x40, 0x4E, 0x43, 0x4C, 0x53, 0x4C, 0x53, 0x54};
    private final static byte[] endMarker = {0x40, 0x4E, 0x43, 0x4C, 0x53, 0x45, 0x4E, 0x44};

    public int formatVersion;
    public byte resumeFlag;
    public int date;
    public int time;
    public String model;
    public int numEntry;
    public ArrayList<NkLLssEntryData> entryDatas;

    /**
     * 抽出された生データからLssListデータセットを取得します。
     *
     * @param data 取得結果データセット
     * @return boolean 結果true/false
     */
    public boolean ptpLssListAnalyze(byte[] data) {
        boolean ret = false;

        ByteBuffer buf = ByteBuffer.wrap(data);
        buf.order(ByteOrder.LITTLE_ENDIAN);


        byte[] buff = new byte[8];
        buf.get(buff);
        // If the start marker does not match, no field is changed and the method returns false.
        if (Arrays.equals(buff, startMarker)) {
            formatVersion = buf.getInt();
            resumeFlag = buf.get();
            // Skips three padding bytes after the flag so that date begins at offset 16.
            buf.get();
            buf.get();
            buf.get();
            date = (int) buf.getInt();
            time = (int) buf.getInt();
            buff = new byte[16];
            buf.get(buff);
            // All 16 bytes are decoded with the platform default charset, so any padding stays in
            // the string.
            model = new String(buff);
            numEntry = (int) buf.getInt();
            // Skips four bytes after the count, so the entries begin at offset 48.
            buf.getInt();
            entryDatas = new ArrayList<>();
            for (int i = 0; i < numEntry; i++) {
                NkLLssEntryData ed = new NkLLssEntryData();
                ed.objectID = buf.getInt();
                ed.dataSize = buf.getShort();
                // Each entry is id (4 bytes), size (2), one skipped byte, then class (1).
                buf.get();
                ed.objectClass = buf.get();
                entryDatas.add(ed);
            }
            buff = new byte[8];
            buf.get(buff);
            // On an end-marker mismatch the fields parsed above stay filled, but the method still
            // returns false.
            if (Arrays.equals(buff, endMarker)) {
                ret = true;
            }
        }
        return ret;
    }
}
