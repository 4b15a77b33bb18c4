/*
 * Converts between the one-byte toning setting, valid from 0 to 9, and the Toning enum. Both
 * switches use the same number for each of the ten tones, so a value survives a round trip.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.Toning;

public abstract class ToningMapper {
    /**
     * Bytes outside 0 to 9, including negative ones, give UNKNOWN instead of an exception.
     */
    public static Toning fromByte(byte value) {
        switch (value) {
            case 0: // 0x00
                return Toning.BLACK_AND_WHITE;
            case 1: // 0x01
                return Toning.SEPIA;
            case 2: // 0x02
                return Toning.CYANOTYPE;
            case 3: // 0x03
                return Toning.RED;
            case 4: // 0x04
                return Toning.YELLOW;
            case 5: // 0x05
                return Toning.GREEN;
            case 6: // 0x06
                return Toning.BLUE_GREEN;
            case 7: // 0x07
                return Toning.BLUE;
            case 8: // 0x08
                return Toning.PURPLE_BLUE;
            case 9: // 0x09
                return Toning.RED_PURPLE;
            default:
                return Toning.UNKNOWN;
        }
    }

    /**
     * 描画トーン Toning を、描画トーン設定値へ変換
     *
     * @param toning 描画トーン
     * @return byte
     */
    public static byte toByte(Toning toning) {
        // Any constant without a case, UNKNOWN included, yields -1, which fromByte maps back to
        // UNKNOWN. Passing null makes the switch throw NullPointerException.
        switch (toning) {
            case BLACK_AND_WHITE:
                return 0;
            case SEPIA:
                return 1;
            case CYANOTYPE:
                return 2;
            case RED:
                return 3;
            case YELLOW:
                return 4;
            case GREEN:
                return 5;
            case BLUE_GREEN:
                return 6;
            case BLUE:
                return 7;
            case PURPLE_BLUE:
                return 8;
            case RED_PURPLE:
                return 9;
            default:
                return -1;
        }
    }
}
