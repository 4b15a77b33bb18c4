/*
 * Provides the byte-level readers used by the dataset parsers. These are fixed-size big- and
 * little-endian integer reads, a little-endian short-array read, and a length-prefixed UTF-16
 * string read. The array and string readers return the offset just past what they consumed and
 * leave their value in the public arrayResult or strResult fields. A caller must therefore read
 * the result before the next call on the same instance, and one instance should not be shared
 * across threads.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * このクラスはType変換を行うためのユーティリティクラスです。
 *
 */
public class NkLPtpUtil {

    /**
     * Overwritten by every ptpStringFromData call whose start offset is within range.
     */
    public String strResult;
    /**
     * Replaced on each ptpShortArrayFromData call whose start offset is within range; otherwise it
     * keeps its previous value.
     */
    public ArrayList<Short> arrayResult;

    /**
     * Get PTP value of 2,4,8 Byte Data
     * Bigendian
     *
     * @param iVal  Data to value
     * @param start start
     * @param size  size by Byte
     * @return 数値
     */
    public long ptpByteConverterBig(byte[] iVal, int start, int size) {
        long ret = 0L;

        // When the requested bytes run past the array end, or the size is not 2, 4, 8 or 16, the
        // result is 0.
        if (iVal.length >= start + size) {
            ByteBuffer buf;
            switch (size) {
                case 2:
                    buf = ByteBuffer.wrap(iVal, start, 2);
                    buf.order(ByteOrder.BIG_ENDIAN);
                    // The value is sign-extended: bytes FF FF give -1, not 65535, and the callers'
                    // casts back to short keep that value.
                    ret = buf.getShort();
                    break;
                case 4:
                    buf = ByteBuffer.wrap(iVal, start, 4);
                    buf.order(ByteOrder.BIG_ENDIAN);
                    ret = buf.getInt();
                    break;
                case 8:
                    buf = ByteBuffer.wrap(iVal, start, 8);
                    buf.order(ByteOrder.BIG_ENDIAN);
                    ret = buf.getLong();
                    break;
                case 16:
                    // Size 16 returns only the last eight of the sixteen bytes as a long. The
                    // first eight are ignored.
                    buf = ByteBuffer.wrap(iVal, start + 8, 8);
                    buf.order(ByteOrder.BIG_ENDIAN);
                    ret = buf.getLong();
                    break;
                default:
                    break;
            }
        }

        return ret;
    }

    /**
     * 2,4,8 Byte Data Convertar
     * Little Endian
     *
     * @param iVal  value 取得データ
     * @param start start 取得開始位置
     * @param size  size  取得サイズ
     * @return 数値
     */
    public long ptpByteConverterLittle(byte[] iVal, int start, int size) {
        long ret = 0L;

        if (iVal.length >= start + size) {
            ByteBuffer buf;
            switch (size) {
                case 2:
                    buf = ByteBuffer.wrap(iVal, start, 2);
                    buf.order(ByteOrder.LITTLE_ENDIAN);
                    // Sign-extended like the big-endian case, so bytes FF FF again give -1.
                    ret = buf.getShort();
                    break;
                case 4:
                    buf = ByteBuffer.wrap(iVal, start, 4);
                    buf.order(ByteOrder.LITTLE_ENDIAN);
                    ret = buf.getInt();
                    break;
                case 8:
                    buf = ByteBuffer.wrap(iVal, start, 8);
                    buf.order(ByteOrder.LITTLE_ENDIAN);
                    ret = buf.getLong();
                    break;
                case 16:
                    // As in the big-endian version, only bytes start+8 through start+15 are read.
                    buf = ByteBuffer.wrap(iVal, start + 8, 8);
                    buf.order(ByteOrder.LITTLE_ENDIAN);
                    ret = buf.getLong();
                    break;
                default:
                    break;
            }
        }

        return ret;
    }

    /**
     * DataからShortのArrayを取得します。
     *
     * @param iVal  取得結果
     * @param start 取得開始位置
     * @return 読み取り後の位置
     */
    public int ptpShortArrayFromData(byte[] iVal, int start) {
        // The layout is a 4-byte little-endian count followed by that many little-endian shorts.
        // For example, 02 00 00 00 34 12 78 56 gives [0x1234, 0x5678] and returns start + 8.
        ArrayList<Short> array = new ArrayList<>();

        int offset = start;
        if (iVal.length >= start) {
            /* Retrieve the number of elements in the array */
            long numArray = 0;
            for (int i = 3; i >= 0; i--) {
                // The loop walks from byte 3 down to byte 0, so the count is assembled
                // little-endian.
                numArray = (numArray << 8) + (0xff & iVal[offset + i]);
            }
            /* Move to the first element */
            offset += 4;
            short tmpNum = 0;
            for (int i = 0; i < numArray; i++) {
                for (int j = 1; j >= 0; j--) {
                    // tmpNum is not reset between elements, but after two 8-bit shifts and the
                    // short cast nothing of the previous value remains.
                    tmpNum = (short) ((tmpNum << 8) + (0xff & iVal[offset + j]));
                }
                array.add(tmpNum);
                offset += 2;
            }
            arrayResult = array;
        }

        return offset;
    }

    /**
     * Dataから文字列を取得します。
     * <p>
     * UTF-16　-->　UTF-8
     *
     * @param ptpdata 取得結果データ
     * @param byte1   取得開始位置
     * @return 文字列の次の位置
     * @throws UnsupportedEncodingException
     */
    public int ptpStringFromData(byte[] ptpdata, int byte1) throws UnsupportedEncodingException {

        if (ptpdata.length >= byte1) {
            // The first byte is the character count including the terminating null, so the text is
            // one code unit shorter.
            short size = (short) (ptpdata[byte1] - 1);

            if (size > 0) {
                byte[] buff = new byte[size << 1];
                int cnt = 0;
                // Each little-endian code unit is written with its two bytes swapped, so buff is
                // big-endian. Java's "UTF-16" decoder reads big-endian when there is no byte-order
                // mark.
                for (int i = 0; i < size << 1; i += 2) {
                    for (int j = 1; j >= 0; j--) {
                        buff[cnt++] = ptpdata[byte1 + i + j + 1];
                    }
                }
                // The decoded text is then sent through a UTF-8 encode and decode before being
                // kept.
                strResult = new String(buff, "UTF-16");
                buff = strResult.getBytes("UTF-8");
                strResult = new String(buff, "UTF-8");
            } else {
                strResult = "";
            }
            // Skips the count byte and all count × 2 bytes including the null. A count of 5
            // ("ABCD" plus the null) advances 11, and a count of 0 advances 1.
            byte1 += 1 + ((size + 1) << 1);
        }

        return byte1;
    }
}
