package com.belvelia.solreza.cmru.image.exif;

/**
 * Exif 情報の値を保持しているクラス
 */
public class ExifInfoData {

    // 基本 Exif 情報
    private String cameraInfo;
    private String copyRightInfo;
    private String commentInfo;
    private String focalLengthInfo;
    private String lensInfo;
    private String shutterInfo;
    private String apertureInfo;
    private String artistInfo;
    private String dateTimeInfo;

    // GPS Exif 情報
    private String gpsVersionIdInfo;
    private String gpsLatitudeRefInfo;
    /**
     * NaN marks "not read" for the numeric GPS values; any comparison with NaN is false, so test
     * with Double.isNaN.
     */
    private double gpsLatitudeInfo = Double.NaN;
    private String gpsLongitudeRefInfo;
    private double gpsLongitudeInfo = Double.NaN;
    private String gpsAltitudeRefInfo;
    private double gpsAltitudeInfo = Double.NaN;
    private String gpsTimeStampInfo;
    private String gpsSatellitesInfo;
    private String gpsMapDatumInfo;
    private String gpsDateStampInfo;

    // GPS Exif 情報の長さ
    private int gpsVersionIdInfoLength;
    private int gpsLatitudeRefInfoLength;
    private int gpsLatitudeInfoLength;
    private int gpsLongitudeRefInfoLength;
    private int gpsLongitudeInfoLength;
    private int gpsAltitudeRefInfoLength;
    private int gpsAltitudeInfoLength;
    private int gpsTimeStampInfoLength;
    private int gpsSatellitesInfoLength;
    private int gpsMapDatumInfoLength;
    private int gpsDateStampInfoLength;

    /**
     * コンストラクタ
     */
    public ExifInfoData(){
        // Text fields start as "", which the has methods treat as "no information"; a null passed
        // to a setter later makes those has methods throw.
        cameraInfo = "";
        copyRightInfo = "";
        commentInfo = "";
        focalLengthInfo = "";
        lensInfo = "";
        shutterInfo = "";
        apertureInfo = "";
        artistInfo = "";
        dateTimeInfo = "";

        gpsVersionIdInfo = "";
        gpsLatitudeRefInfo = "";
        gpsLatitudeInfo = Double.NaN;
        gpsLongitudeRefInfo = "";
        gpsLongitudeInfo = Double.NaN;
        gpsAltitudeRefInfo = "";
        gpsAltitudeInfo = Double.NaN;
        gpsTimeStampInfo = "";
        gpsSatellitesInfo = "";
        gpsMapDatumInfo = "";
        gpsDateStampInfo = "";

        // Zero lengths mean no GPS field is present until a loader sets them.
        gpsVersionIdInfoLength = 0;
        gpsLatitudeRefInfoLength = 0;
        gpsLatitudeInfoLength = 0;
        gpsLongitudeRefInfoLength = 0;
        gpsLongitudeInfoLength = 0;
        gpsAltitudeRefInfoLength = 0;
        gpsAltitudeInfoLength = 0;
        gpsTimeStampInfoLength = 0;
        gpsSatellitesInfoLength = 0;
        gpsMapDatumInfoLength = 0;
        gpsDateStampInfoLength = 0;
    }

    /**
     * 絞り値 Exif 情報を取得する。
     * @return 絞り値 Exif 情報の値
     */
    public String getApertureInfo(){
        return apertureInfo;
    }

    /**
     * Artist Exif 情報を取得する。
     * @return Artist Exif 情報の値
     */
    public String getArtistInfo(){
        return artistInfo;
    }

    /**
     * カメラ Exif 情報を取得する。
     * @return カメラ Exif 情報の値
     */
    public String getCameraInfo(){
        return cameraInfo;
    }

    /**
     * コメント情報を取得する。
     * @return コメント情報の値
     */
    public String getCommentInfo(){
        return commentInfo;
    }

    /**
     * 著作権情報を取得する。
     * @return 著作権情報の値
     */
    public String getCopyRightInfo(){
        return copyRightInfo;
    }

    /**
     * 日時情報を取得する。
     * @return 日時情報の値
     */
    public String getDateTimeInfo(){
        return dateTimeInfo;
    }

    /**
     * 焦点距離 Exif 情報を取得する。
     * @return 焦点距離 Exif 情報の値
     */
    public String getFocalLengthInfo(){
        return focalLengthInfo;
    }

    /**
     * GPS 標高 Exif 情報を取得する。
     * @return GPS 標高 Exif 情報の値
     */
    public double getGPSAltitudeInfo(){
        return gpsAltitudeInfo;
    }

    /**
     * GPS 標高基準 Exif 情報を取得する。
     * @return GPS 標高基準 Exif 情報の値
     */
    public String getGPSAltitudeRefInfo(){
        return gpsAltitudeRefInfo;
    }

    /**
     * GPS 日付情報を取得する。
     * @return GPS 日付情報の値
     */
    public String getGPSDateStampInfo(){
        return gpsDateStampInfo;
    }

    /**
     * GPS 緯度 Exif 情報を取得する。
     * @return GPS 緯度 Exif 情報の値
     */
    public double getGPSLatitudeInfo(){
        return gpsLatitudeInfo;
    }

    /**
     * GPS 緯度基準 Exif 情報を取得する。
     * @return GPS 緯度基準 Exif 情報の値
     */
    public String getGPSLatitudeRefInfo(){
        return gpsLatitudeRefInfo;
    }

    /**
     * GPS 経度 Exif 情報を取得する。
     * @return GPS 経度 Exif 情報の値
     */
    public double getGPSLongitudeInfo(){
        return gpsLongitudeInfo;
    }

    /**
     * GPS 経度基準 Exif 情報を取得する。
     * @return GPS 経度基準 Exif 情報の値
     */
    public String getGPSLongitudeRefInfo(){
        return gpsLongitudeRefInfo;
    }

    /**
     * GPS マップデータム情報を取得する。
     * @return GPS マップデータム情報の値
     */
    public String getGPSMapDatumInfo(){
        return gpsMapDatumInfo;
    }

    /**
     * GPS 測位衛星 Exif 情報を取得する。
     * @return GPS 測位衛星 Exif 情報の値
     */
    public String getGPSSatellitesInfo(){
        return gpsSatellitesInfo;
    }

    /**
     * GPS 時刻(協定世界時) Exif 情報を取得する。
     * @return GPS 時刻(協定世界時) Exif 情報の値
     */
    public String getGPSTimeStampInfo(){
        return gpsTimeStampInfo;
    }

    /**
     * GPS VersionID Exif 情報を取得する。
     * @return GPS VersionID Exif 情報の値
     */
    public String getGPSVersionIDInfo(){
        return gpsVersionIdInfo;
    }

    /**
     * レンズ Exif 情報を取得する。
     * @return レンズ Exif 情報の値
     */
    public String getLensInfo(){
        return lensInfo;
    }

    /**
     * シャッタースピード Exif 情報を取得する。
     * @return シャッタースピード Exif 情報の値
     */
    public String getShutterInfo(){
        return shutterInfo;
    }

    /**
     * 絞り値 Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasApertureInfo(){
        // Any non-empty string counts as present, including whitespace only.
        return(!apertureInfo.equals(""));
    }

    /**
     * Artist Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasArtistInfo(){
        return(!artistInfo.equals(""));
    }

    /**
     * カメラ Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasCameraInfo(){
        return(!cameraInfo.equals(""));
    }

    /**
     * コメント情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasCommentInfo(){
        return(!commentInfo.equals(""));
    }

    /**
     * 著作権情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasCopyRightInfo(){
        return(!copyRightInfo.equals(""));
    }

    /**
     * 日時情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasDateTimeInfo(){
        return(!dateTimeInfo.equals(""));
    }

    /**
     * 焦点距離 Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasFocalLengthInfo(){
        return(!focalLengthInfo.equals(""));
    }

    /**
     * GPS 標高 Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSAltitudeInfo(){
        // True only when the length is positive; the stored value may still be NaN if only the
        // length was set.
        return(gpsAltitudeInfoLength > 0);
    }

    /**
     * GPS 標高基準 Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSAltitudeRefInfo(){
        return(gpsAltitudeRefInfoLength > 0);
    }

    /**
     * GPS 日付情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSDateStampInfo(){
        return(gpsDateStampInfoLength > 0);
    }

    /**
     * GPS 緯度 Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSLatitudeInfo(){
        // Checks the length alone, so a latitude of 0.0 with a positive length still counts as
        // present.
        return(gpsLatitudeInfoLength > 0);
    }

    /**
     * GPS 緯度基準 Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSLatitudeRefInfo(){
        return(gpsLatitudeRefInfoLength > 0);
    }

    /**
     * GPS 経度 Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSLongitudeInfo(){
        return(gpsLongitudeInfoLength > 0);
    }

    /**
     * GPS 経度基準 Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSLongitudeRefInfo(){
        return(gpsLongitudeRefInfoLength > 0);
    }

    /**
     * GPS マップデータム情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSMapDatumInfo(){
        return(gpsMapDatumInfoLength > 0);
    }

    /**
     * GPS 測位衛星 Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSSatellitesInfo(){
        return(gpsSatellitesInfoLength > 0);
    }

    /**
     * GPS 時刻(協定世界時) Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSTimeStampInfo(){
        return(gpsTimeStampInfoLength > 0);
    }

    /**
     * GPS VersionID Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasGPSVersionIDInfo(){
        return(gpsVersionIdInfoLength > 0);
    }

    /**
     * レンズ Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasLensInfo(){
        return(!lensInfo.equals(""));
    }

    /**
     * シャッタースピード Exif 情報があるかを判定する。
     * @return true:情報あり, false:情報なし
     */
    public boolean hasShutterInfo(){
        return(!shutterInfo.equals(""));
    }

    /**
     * 絞り値 Exif 情報を設定する。
     * @param strApertureInfo 絞り値 Exif 情報の値
     */
    public void setApertureInfo(final String strApertureInfo){
        apertureInfo = strApertureInfo;
    }

    /**
     * Artist Exif 情報を設定する。
     * @param strArtistInfo Artist Exif 情報の値
     */
    public void setArtistInfo(final String strArtistInfo){
        artistInfo = strArtistInfo;
    }

    /**
     * カメラ Exif 情報を設定する。
     * @param strCameraInfo カメラ Exif 情報の値
     */
    public void setCameraInfo(final String strCameraInfo){
        cameraInfo = strCameraInfo;
    }

    /**
     * コメント情報を設定する。
     * @param strCommentInfo コメント情報の値
     */
    public void setCommentInfo(final String strCommentInfo){
        commentInfo = strCommentInfo;
    }

    /**
     * 著作権情報を設定する。
     * @param strCopyRightInfo 著作権情報の値
     */
    public void setCopyRightInfo(final String strCopyRightInfo){
        copyRightInfo = strCopyRightInfo;
    }

    /**
     * 日時情報を設定する。
     * @param strDateTimeInfo 日時情報の値
     */
    public void setDateTimeInfo(final String strDateTimeInfo){
        dateTimeInfo = strDateTimeInfo;
    }

    /**
     * 焦点距離 Exif 情報を設定する。
     * @param strFocalLengthInfo 焦点距離 Exif 情報の値
     */
    public void setFocalLengthInfo(final String strFocalLengthInfo){
        focalLengthInfo = strFocalLengthInfo;
    }

    /**
     * GPS 標高 Exif 情報を設定する。
     * @param dAltitude GPS 標高 Exif 情報の値
     */
    public void setGPSAltitudeInfo(final double dAltitude){
        gpsAltitudeInfo = dAltitude;
    }

    /**
     * GPS 標高 Exif 情報の長さを設定する。
     * @param iLength GPS 標高 Exif 情報の値の長さ
     */
    public void setGPSAltitudeInfoLength(final int iLength){
        // Must be set after or with setGPSAltitudeInfo for hasGPSAltitudeInfo to report the value.
        gpsAltitudeInfoLength = iLength;
    }

    /**
     * GPS 標高基準 Exif 情報を設定する。
     * @param strAltitudeRef GPS 標高基準 Exif 情報の値
     */
    public void setGPSAltitudeRefInfo(final String strAltitudeRef){
        gpsAltitudeRefInfo = strAltitudeRef;
    }

    /**
     * GPS 標高基準 Exif 情報の長さを設定する。
     * @param iLength GPS 標高基準 Exif 情報の値の長さ
     */
    public void setGPSAltitudeRefInfoLength(final int iLength){
        gpsAltitudeRefInfoLength = iLength;
    }

    /**
     * GPS 日付情報を設定する。
     * @param strGPSDateStamp GPS 日付情報の値
     */
    public void setGPSDateStampInfo(final String strGPSDateStamp){
        gpsDateStampInfo = strGPSDateStamp;
    }

    /**
     * GPS 日付情報の長さを設定する。
     * @param iLength GPS 日付情報の値の長さ
     */
    public void setGPSDateStampInfoLength(final int iLength){
        gpsDateStampInfoLength = iLength;
    }

    /**
     * GPS 緯度 Exif 情報を設定する。
     * @param dLatitude GPS 緯度 Exif 情報の値
     */
    public void setGPSLatitudeInfo(final double dLatitude){
        gpsLatitudeInfo = dLatitude;
    }

    /**
     * GPS 緯度 Exif 情報の長さを設定する。
     * @param iLength GPS 緯度 Exif 情報の値の長さ
     */
    public void setGPSLatitudeInfoLength(final int iLength){
        // Pair with setGPSLatitudeInfo; a negative length is accepted but makes hasGPSLatitudeInfo
        // false.
        gpsLatitudeInfoLength = iLength;
    }

    /**
     * GPS 緯度基準 Exif 情報を設定する。
     * @param strLatitudeRef GPS 緯度基準 Exif 情報の値
     */
    public void setGPSLatitudeRefInfo(final String strLatitudeRef){
        gpsLatitudeRefInfo = strLatitudeRef;
    }

    /**
     * GPS 緯度基準 Exif 情報の長さを設定する。
     * @param iLength GPS 緯度基準 Exif 情報の値の長さ
     */
    public void setGPSLatitudeRefInfoLength(final int iLength){
        gpsLatitudeRefInfoLength = iLength;
    }

    /**
     * GPS 経度 Exif 情報を設定する。
     * @param dLongitude GPS 経度 Exif 情報の値
     */
    public void setGPSLongitudeInfo(final double dLongitude){
        gpsLongitudeInfo = dLongitude;
    }

    /**
     * GPS 経度 Exif 情報の長さを設定する。
     * @param iLength GPS 経度 Exif 情報の値の長さ
     */
    public void setGPSLongitudeInfoLength(final int iLength){
        gpsLongitudeInfoLength = iLength;
    }

    /**
     * GPS 経度基準 Exif 情報を設定する。
     * @param strLongitudeRef GPS 経度基準 Exif 情報の値
     */
    public void setGPSLongitudeRefInfo(final String strLongitudeRef){
        gpsLongitudeRefInfo = strLongitudeRef;
    }

    /**
     * GPS 経度基準 Exif 情報の長さを設定する。
     * @param iLength GPS 経度基準 Exif 情報の値の長さ
     */
    public void setGPSLongitudeRefInfoLength(final int iLength){
        gpsLongitudeRefInfoLength = iLength;
    }

    /**
     * GPS マップデータム情報を設定する。
     * @param strMapDatum GPS マップデータム情報の値
     */
    public void setGPSMapDatumInfo(final String strMapDatum){
        gpsMapDatumInfo = strMapDatum;
    }

    /**
     * GPS マップデータム情報の長さを設定する。
     * @param iLength GPS マップデータム情報の値の長さ
     */
    public void setGPSMapDatumInfoLength(final int iLength){
        gpsMapDatumInfoLength = iLength;
    }

    /**
     * GPS 測位衛星 Exif 情報を設定する。
     * @param strSatellites GPS 測位衛星 Exif 情報の値
     */
    public void setGPSSatellitesInfo(final String strSatellites){
        gpsSatellitesInfo = strSatellites;
    }

    /**
     * GPS 測位衛星 Exif 情報の長さを設定する。
     * @param iLength GPS 測位衛星 Exif 情報の値の長さ
     */
    public void setGPSSatellitesInfoLength(final int iLength){
        gpsSatellitesInfoLength = iLength;
    }

    /**
     * GPS 時刻(協定世界時) Exif 情報を設定する。
     * @param strTimeStamp GPS 時刻(協定世界時) Exif 情報の値
     */
    public void setGPSTimeStampInfo(final String strTimeStamp){
        gpsTimeStampInfo = strTimeStamp;
    }

    /**
     * GPS 時刻(協定世界時) Exif 情報の長さを設定する。
     * @param iLength GPS 時刻(協定世界時) Exif 情報の値の長さ
     */
    public void setGPSTimeStampInfoLength(final int iLength){
        gpsTimeStampInfoLength = iLength;
    }

    /**
     * GPS VersionID Exif 情報を設定する。
     * @param strGPSVersionID GPS VersionID Exif 情報の値
     */
    public void setGPSVersionIDInfo(final String strGPSVersionID){
        gpsVersionIdInfo = strGPSVersionID;
    }

    /**
     * GPS VersionID Exif 情報の長さを設定する。
     * @param iLength GPS VersionID Exif 情報の値の長さ
     */
    public void setGPSVersionIDInfoLength(final int iLength){
        gpsVersionIdInfoLength = iLength;
    }

    /**
     * レンズ Exif 情報を設定する。
     * @param strLensInfo レンズ Exif 情報の値
     */
    public void setLensInfo(final String strLensInfo){
        lensInfo = strLensInfo;
    }

    /**
     * シャッタースピード Exif 情報を設定する。
     * @param strShutterInfo シャッタースピード Exif 情報の値
     */
    public void setShutterInfo(final String strShutterInfo){
        shutterInfo = strShutterInfo;
    }
}
