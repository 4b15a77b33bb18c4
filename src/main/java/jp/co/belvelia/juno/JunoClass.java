package jp.co.belvelia.juno;

import solreza.image.JunoExifBridge;

public class JunoClass implements JunoExifBridge {
	public static final int kInfo_Unknown = 0x0000;

	/* GPS関連 */
	public static final int kInfo_GPSVersionID		= 0x30000; /** GPS tag version */
	/**
	 * GPS keys share the 0x30000 prefix, with the low part matching the standard GPS tag number,
	 * keeping them apart from IFD0 and Exif tag numbers.
	 */
	public static final int kInfo_GPSLatitudeRef	= 0x30001; /** North or South Latitude */
	public static final int kInfo_GPSLatitude		= 0x30002; /** Latitude */
	public static final int kInfo_GPSLongitudeRef	= 0x30003; /** East or West Longitude */
	public static final int kInfo_GPSLongitude		= 0x30004; /** Longitude */
	public static final int kInfo_GPSAltitudeRef	= 0x30005; /** Altitude reference */
	public static final int kInfo_GPSAltitude		= 0x30006; /** Altitude */
	public static final int kInfo_GPSTimeStamp		= 0x30007; /** GPS time (atomic clock) */
	public static final int kInfo_GPSSatellites		= 0x30008; /** Satellites used for measurement */
	public static final int kInfo_GPSMapDatum		= 0x30012; /** Geodetic survey data used by the GPS receiver */
	public static final int kInfo_GPSDateStamp		= 0x3001D; /** GPS date */

	/* IFD0 タグ(Image) */
	public static final int kInfo_Camera       = 0x0110;    /** Camera Model */
	public static final int kInfo_Copyright    = 0x8298;    /** Copyright holder */
	public static final int kInfo_Artist       = 0x013B;    /** Photographer, Copyright holder */
	public static final int kInfo_DateTime     = 0x9003;    /** Shooting time */
	
	/* Exif IFD Attribute Information */
	public static final int kInfo_UserComment  = 0x9286;    /** Image title */
	public static final int kInfo_Aperture     = 0x829D;    /** F value */
	public static final int kInfo_Shutter      = 0x829A;    /** SS */
	/**
	 * Carries the 0x80000 prefix rather than a plain 16-bit tag number, unlike its neighbours.
	 */
	public static final int kInfo_Lens         = 0x80084;   /** Lens */
	public static final int kInfo_FocalLength  = 0x920A;    /** Focal Length */


	/**
	 * These three values match the 0, 1 and 2 type codes accepted by GetThumbImageSize and
	 * GetThumbImage.
	 */
	public static final int eThumb_Preview   = 0;
	public static final int eThumb_Monitor   = 1;   // Image
	public static final int eThumb_Thumbnail = 2;   // Image

	/*JNI CALL　ERRORCODE*/
	int error;

	/* ネイティブ側で使用するオブジェクトのポインタ */
	private long nativeObjectPointer;


	/**
	 * 読み込みデータのリリース処理
	 */
	@Override
	public native void Destroy();
	
	public native int SetLocaleString(String timeZone);

	/**
	 * ファイルパス保存用のメモリ領域を確保する.
	 * @return 生成したポインタ
	 */
	@Override
	public native long CreateJunoInfo();

	/**
	 * ファイルのＥＸＩＦからTAG情報を読み込む.
	 * 
	 * @param fileName ロード対象ファイル
	 */
	public native int LoadTagFromFile(String fileName);
	
	/**
	 * メモリ上のＥＸＩＦデータからTAG情報を読み込む.
	 * 
	 * @param rawData ロード対象EXIFデータ
	 * @param rawDataLength ロード対象EXIFデータ長
	 */
	@Override
	public native int LoadTagFromMemory(byte[] rawData, int rawDataLength);
	
	/**
	 * サムネイルイメージ・データのバイト数を読み込む.
	 *
	 * @param type<br>
	 * 0:JPG Preview<br>
	 * 1:JPG Monitor<br>
	 * 2:TIFF Thumbnail<br>
	 * 
	 * @return バイト数
	 */
	@Override
	public native int GetThumbImageSize(int type);
	
	/**
	 * サムネイルイメージ・データを読み込む.
	 *
	 * @param type<br>
	 * 0:JPG Preview<br>
	 * 1:JPG Monitor<br>
	 * 2:TIFF Thumbnail<br>
	 *
	 * @return 読み込んだデータのバイト数
	 */ 
	@Override
	public native int GetThumbImage(byte[] thumbData, int buffSize, int type);
	
	/**
	 * Answered by the native side from the tag data loaded earlier.
	 */
	@Override
	public native boolean IsHLG();
		
	/**
	 * 使用するタグの情報を設定する.
	 */
	@Override
	public native int SetExifTagValueBinary(int tagType, byte[] values, int length);

	/**
	 * Takes raw bytes rather than a String, so the caller picks the character encoding.
	 */
	@Override
	public native int SetExifTagValueASCII(int tagType, byte[] values);

	@Override
	public native int SetExifTagValueDouble(int ifdType, double[] values, int length);

	/**
	 * ＪＰＥＧ画像ＭａｋｅｒＮＯＴＥ情報を使って新しい画像を生成する.
	 */
	@Override
	public native int SaveWithImage(String strPath, byte[] jpgBinary,int length, String strPath2);

	/**
	 * ＪＰＥＧ画像ＭａｋｅｒＮＯＴＥ情報を使って新しい画像を生成する.
	 */
	@Override
	public native int SaveFile(String inFile, String outFile);
	
	/**
	 * 設定されているタグの文字列値を設定しようとする領域の長さを返す.
	 *
	 * @param タグ種別
	 */ 
	@Override
	public native int GetTagValueStringLength(int tagType);
	
	/**
	 * 設定されているタグの文字列値を取得する.
	 *
	 * @param タグ種別
	 * @param タグ値の文字列箇所
	 * @return 文字列の長さ（Nullターミネーターつき）
	 */
	@Override
	public native int GetTagValueString(int tagType ,StringBuffer strText, int length);

	static {
		// Runs when the class is first initialized, so every native method below needs the Juno
		// library loaded; a missing library throws UnsatisfiedLinkError here.
		System.loadLibrary("Juno");
	}
}
