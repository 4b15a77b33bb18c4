package com.belvelia.solreza.cmru.ptpclient.definitions;

/** PTP オブジェクトフォーマットコード */
public class ObjectFormatCodes {

    /** 未定義 */
    static public final short UNDEFINED = (short) 0x3000;

    /** アソシエーション */
    static public final short ASSOCIATION = (short) 0x3001;
    /** スクリプト */
    static public final short SCRIPT = (short) 0x3002;

    /** WAVフォーマット */
    static public final short WAV = (short) 0x3008;

    /** AVIフォーマット */
    static public final short AVI = (short) 0x300A;
    /** MPEG コードフォーマット1 */
    static public final short MPEG_CODE1 = (short) 0xB982;
    /** MPEG コードフォーマット2 */
    static public final short MPEG_CODE2 = (short) 0x300B;
    /** MOVフォーマット */
    static public final short MOV = (short) 0x300D;

    /** DPOFフォーマット */
    static public final short DPOF = (short) 0x3006;

    /** 不明イメージフォーマット */
    static public final short UNKNOWN_IMAGE_OBJECT = (short) 0x3800;
    /** EXIF UP サポートイメージフォーマット */
    static public final short EXIF_JPEG = (short) 0x3801;
    /** JFIF */
    static public final short JFIF = (short) 0x3808;
    /** HEIFフォーマット */
    static public final short HEIF = (short) 0xB200;
    /** TIFF */
    static public final short TIFF = (short) 0x380D;
} // EOC
