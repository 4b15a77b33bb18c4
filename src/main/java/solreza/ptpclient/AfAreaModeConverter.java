/*
 * Translates between the 16-bit PTP values a device reports for AF area mode and the AFAreaMode
 * enum, in both directions. The codes arrive as Java shorts, so codes at 0x8000 and above appear
 * as negative numbers. For example, 0x8010 is 32784 unsigned and -32752 as a short. fromShort and
 * toShort cover the same fifteen modes with matching values, so converting a listed mode to a
 * short and back returns the same mode.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode;

/**
 * PTP Short と AFAreaMode 列挙体の変換を行う.
 */
public abstract class AfAreaModeConverter {

    /**
     * Codes with no case, such as 0x8015 (-32747) or 0x801C (-32740), map to UNKNOWN rather than
     * throwing.
     */
    public static AFAreaMode fromShort(short number) {
        switch (number) {
            case -32752:
                return AFAreaMode.SINGLE_POINT_AF; // 0x8010 シングルポイントAF
            case -32751:
                return AFAreaMode.AUTO_AREA_AF; // 0x8011 オートエリアAF
            case -32750:
                return AFAreaMode.TRACKING_3D; // 0x8012 3D-トラッキング
            case -32749:
                return AFAreaMode.DYNAMIC_AF_M; // 0x8013 ダイナミックAF M
            case -32748:
                return AFAreaMode.DYNAMIC_AF_L; // 0x8014 ダイナミックAF L
            case -32745:
                return AFAreaMode.PIN_POINT_AF; // 0x8017 ピンポイントAF
            case -32744:
                return AFAreaMode.WIDE_AREA_AF_S; // 0x8018 ワイドエリアAF S
            case -32743:
                return AFAreaMode.WIDE_AREA_AF_L; // 0x8019 ワイドエリアAF L
            case -32742:
                return AFAreaMode.WIDE_AREA_AF_L_CHARACTER; // 0x801A ワイドエリアAF L 人物優先
            case -32741:
                return AFAreaMode.WIDE_AREA_AF_L_ANIMAL; // 0x801B ワイドエリアAF L 動物優先
            case -32738:
                return AFAreaMode.WIDE_AREA_AF_C1; // 0x801E ワイドエリアAF C1
            case -32737:
                return AFAreaMode.WIDE_AREA_AF_C2; // 0x801F ワイドエリアAF C2
            case -32736:
                return AFAreaMode.AUTO_AREA_AF_L_CHARACTER; //0x8020 オートエリアAF L 人物優先
            case -32735:
                return AFAreaMode.AUTO_AREA_AF_L_ANIMAL; // 0x8021 オートエリアAF L 動物優先
            case 2:
                return AFAreaMode.DYNAMIC_AF; // 0x0002 ダイナミックAF
            default:
                return AFAreaMode.UNKNOWN;
        }
    }

    /**
     * Modes without a case here, UNKNOWN among them, produce the fixed code 0xEEEE. fromShort does
     * not list that code, so it would turn it back into UNKNOWN. A null mode makes the switch
     * throw NullPointerException.
     */
    public static short toShort(AFAreaMode mode) {
        switch (mode) {
            case DYNAMIC_AF:
                return 2;
            case SINGLE_POINT_AF:
                return -32752;
            case AUTO_AREA_AF:
                return -32751;
            case TRACKING_3D:
                return -32750;
            case DYNAMIC_AF_M:
                return -32749;
            case DYNAMIC_AF_L:
                return -32748;
            case PIN_POINT_AF:
                return -32745;
            case WIDE_AREA_AF_S:
                return -32744;
            case WIDE_AREA_AF_L:
                return -32743;
            case WIDE_AREA_AF_L_CHARACTER:
                return -32742;
            case WIDE_AREA_AF_L_ANIMAL:
                return -32741;
            case AUTO_AREA_AF_L_CHARACTER:
                return -32736;
            case AUTO_AREA_AF_L_ANIMAL:
                return -32735;
            case WIDE_AREA_AF_C1:
                return -32738;
            case WIDE_AREA_AF_C2:
                return -32737;
            default:
                return (short) 0xEEEE;
        }
    }
}
