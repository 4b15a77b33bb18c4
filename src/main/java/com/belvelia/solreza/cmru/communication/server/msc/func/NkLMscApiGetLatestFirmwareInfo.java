/*
 * Requests the latest firmware details for a list of products and delivers them as
 * NkLMscApiFirmwareInfo objects. call checks its inputs, builds an XML request body and starts an
 * NkLAsyncConnection with this object as its callback. The outcome arrives later on one of the
 * three callback methods. onRequestSuccess walks the XML response with a pull parser and lets
 * parseFirmwareInfo consume each FWInfo element. It then gives the caller either the collected
 * array or a result code, while each failure path goes through notifyResult with a null array.
 */
package com.belvelia.solreza.cmru.communication.server.msc.func;

import android.util.Xml;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.communication.server.common.NkLServerConstant;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiApplicationInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiFirmwareInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiProductInfo;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 製品ごとのファーム情報を取得.
 */
public class NkLMscApiGetLatestFirmwareInfo extends NkLMscApiAbstract {

    public NkLMscApiGetLatestFirmwareInfo(NklMscApiCallback callback) {
        super(callback);
    }

    /**
     * ファームウェア情報をパースする.
     *
     * @param parser XMLパーサ
     * @return ファームウェア情報
     */
    private static NkLMscApiFirmwareInfo parseFirmwareInfo(XmlPullParser parser) throws XmlPullParserException, IOException {

        // ファームウェア情報
        String productName1 = "";
        // Each field starts as an empty string, so an element missing from FWInfo yields an empty
        // value rather than null.
        String productName2 = "";
        String fwVersion = "";
        String dlUrl = "";
        String publishDate = "";

        // Set only by DataExistFlg; if that element is absent it stays false and the shorter
        // constructor is chosen.
        boolean isExistFw = false;// ファームウェアの有無

        // パース開始
        while (true) {

            // パースエラー
            int eventType = parser.next();
            // Called right after a FWInfo start tag and reads up to the matching end tag. Reaching
            // the end of the document first means the element is incomplete, so it throws and
            // onRequestSuccess reports a parse error.
            if (eventType == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException(null);
            }

            // 中断
            else if (eventType == XmlPullParser.END_TAG) {
                // Only the FWInfo end tag ends the loop; the end tags of its child elements fall
                // through and are ignored.
                if (parser.getName().equals("FWInfo")) {

                    // ファーム有り
                    if (isExistFw) {
                        // When firmware exists, all collected fields are passed on together with a
                        // fixed "1234" string; otherwise only the first product name and that
                        // string are passed.
                        return new NkLMscApiFirmwareInfo(productName1, productName2, "1234",
                                fwVersion, dlUrl, publishDate);

                        // ファーム無し
                    } else {
                        return new NkLMscApiFirmwareInfo(productName1,
                                "1234");
                    }
                }
            }

            // タグ見つかる
            else if (eventType == XmlPullParser.START_TAG) {
                // Unknown tags are skipped. nextText moves the parser to the element's end tag, so
                // each value is consumed once; an element with child elements makes nextText
                // throw, which becomes a parse error.
                switch (parser.getName()) {
                    case "ProductName1":
                        productName1 = parser.nextText();
                        break;

                    case "ProductName2":
                        productName2 = parser.nextText();
                        break;

                    case "FWVersion":
                        fwVersion = parser.nextText();
                        break;

                    case "PublishDate":
                        // 日時を文字列で取得
                        publishDate = parser.nextText();

                        // フォーマット
                        SimpleDateFormat inputForm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        // 文字列から日時に変換
                        try {
                            // Parses the "yyyy-MM-dd HH:mm:ss" text in the device's default zone,
                            // adds the zone's raw offset in whole hours, and reformats the result
                            // as "MM/dd HH:mm". For example, a raw offset of 32,400,000 ms gives
                            // 32,400,000 / 3,600,000 = 9, so 9 hours are added.
                            Date date = new Date(inputForm.parse(publishDate).getTime());

                            // サーバーとタイムゾーンを合わせるために時差をだす
                            TimeZone timeZone = TimeZone.getDefault();
                            int diff = timeZone.getRawOffset();
                            int localTimeOffset = diff / (1000 * 60 * 60);

                            // 読み込んだ時間を現在のタイムゾーンに変換
                            Calendar dateWithUTC = Calendar.getInstance();
                            dateWithUTC.setTime(date);
                            dateWithUTC.add(Calendar.HOUR_OF_DAY, localTimeOffset);

                            // 文字列化
                            SimpleDateFormat outputForm = new SimpleDateFormat("MM/dd HH:mm");
                            publishDate = outputForm.format(dateWithUTC.getTime());

                        } catch (ParseException e) {
                            // On a parse failure, publishDate keeps the unformatted text from the
                            // response.
                            NkLExceptionUtil.log("NkLMscApiGetFirmware", e);
                        }
                        break;

                    case "DLURL":
                        dlUrl = parser.nextText();
                        break;

                    case "DataExistFlg":
                        // Anything other than "1" or "0" throws IllegalArgumentException, which
                        // onRequestSuccess catches and reports as a parse error.
                        isExistFw = NkLResponseConverter.toBoolean(parser.nextText());
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * 結果返送.
     *
     * @param result 結果
     */
    private void notifyResult(NklMscApiResults result) {
        // Failure results always carry a null array; a collected callback is skipped.
        NklMscApiCallback callback = this.callbackRef.get();
        if (callback != null) {
            callback.onGetLatestFirmwareInfoSuccess(result, null);
        }
    }

    /**
     * リクエストボディ（XML）を生成する.
     *
     * @param appInfo         アプリ情報
     * @param nkLProductInfos 製品情報配列
     * @param request         リクエストコンテナ
     * @return bool true:成功
     */
    private static boolean buildRequestBody(NkLMscApiApplicationInfo appInfo,
                                            NkLMscApiProductInfo[] nkLProductInfos,
                                            NkLRequestContainer request) {

        // Values are inserted exactly as the getters return them; a null result appears as the
        // text "null".
        boolean isSuccess = false;

        // xml組み立て
        String xmlBody = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<Request>\n" +
                "    <InterfaceInfo>\n" +
                "        <ProtocolName>fwupdate</ProtocolName>\n" +
                "        <ProtocolVersion>01.00.00</ProtocolVersion>\n" +
                "    </InterfaceInfo>\n" +
                "    <AppInfo>\n" +
                "        <AppName>" + appInfo.getAppName() + "</AppName>\n" +
                "        <AppVersion>" + appInfo.getAppVersion() + "</AppVersion>\n" +
                "        <AppLanguage>" + appInfo.getAppLanguage() + "</AppLanguage>\n" +
                "        <OSName>" + appInfo.getOsName() + "</OSName>\n" +
                "        <OSVersion>" + appInfo.getOsVersion() + "</OSVersion>\n" +
                "        <OSLocale>" + appInfo.getOsLocale() + "</OSLocale>\n" +
                "    </AppInfo>\n";

        // Adds one ProductInfo block per array entry, in array order, carrying the model number as
        // ProductName and the current firmware version.
        for (final NkLMscApiProductInfo productInfo : nkLProductInfos) {
            xmlBody += "    <ProductInfo>\n" +
                    "        <ProductName>" + productInfo.getModelNumber() + "</ProductName>\n" +
                    "        <FWVersion>" + productInfo.getFirmwareVersion() + "</FWVersion>\n" +
                    "    </ProductInfo>\n";
        }

        xmlBody += "    <ExtendInfo>\n" +
                "    </ExtendInfo>\n" +
                "</Request>\n";

        try {
            // Encoded as UTF-8 to match the XML declaration. Storing it on the container makes
            // getConnection enable output and NkLAsyncConnection write it. false is returned only
            // if UTF-8 were unavailable.
            request.setWriteData(xmlBody.getBytes("UTF-8"));
            isSuccess = true;
        } catch (UnsupportedEncodingException e) {
            /* エラーログ出力. */
            NkLExceptionUtil.log("NkLMscApiGetFirmware", e);
        }

        return isSuccess;
    }

    /**
     * 製品ごとのファーム情報を取得.
     *
     * @param appInfo         アプリ情報
     * @param nkLProductInfos 製品情報配列
     * @return bool true:成功
     */
    public boolean call(NkLMscApiApplicationInfo appInfo, NkLMscApiProductInfo[] nkLProductInfos) {

        boolean isSuccess = false;

        // パラメタチェック
        if ((null == appInfo) || (null == nkLProductInfos) || (0 == nkLProductInfos.length)) {
            // A null app info, a null array or an empty array returns false with no network access
            // and no callback.
            return isSuccess;
        }

        // リクエスト組み立て
        NkLRequestContainer request = new NkLRequestContainer("https://firmware-api.example/fwupdate", NkLRequestContainer.NkLRequestMethod.NKL_POST);
        // Tells the server the body is XML; the header must be added before NkLAsyncConnection
        // calls getConnection.
        request.addHeader(NkLServerConstant.SERVER_CONST_CONTENT_TYPE, NkLServerConstant.SERVER_CONST_APP_XML);
        if (NkLMscApiGetLatestFirmwareInfo.buildRequestBody(appInfo, nkLProductInfos, request)) {
            // リクエスト送信
            this.connection = new NkLAsyncConnection(this);
            this.connection.execute(request);
            // true means the request was started, not that it succeeded; the outcome arrives later
            // through notifyResult or the success callback.
            isSuccess = true;
        }

        return isSuccess;
    }

    @Override
    public void onAPIError(Integer errorCode) {
        // The API error code is discarded and reported as NKL_ERROR_NETWORK_ACCESS, the same
        // result as a transport failure.
        this.notifyResult(NklMscApiResults.NKL_ERROR_NETWORK_ACCESS);
    }

    @Override
    public void onRequestError(Exception e) {
        // Covers transport failures and unexpected HTTP statuses, and also a cancellation when no
        // cancel callback was registered.
        this.notifyResult(NklMscApiResults.NKL_ERROR_NETWORK_ACCESS);
    }

    @Override
    public void onRequestSuccess(String response) {

        ArrayList<NkLMscApiFirmwareInfo> firmwareInfos = new ArrayList<>();
        boolean isError = false;

        try {
            XmlPullParser parser = Xml.newPullParser();
            // The response text is encoded back to UTF-8 bytes so the pull parser can read it with
            // an explicit charset.
            parser.setInput(new ByteArrayInputStream(response.getBytes("UTF-8")), "UTF-8");

            int eventType;
            String name;

            // パース開始
            while (true) {
                // Scans the whole document; only ResultCode and FWInfo start tags are acted on.
                eventType = parser.next();

                // 終了
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    name = parser.getName();

                    if (name.equals("ResultCode")) {
                        // "1" marks an API error and "0" success; any other value throws and
                        // becomes a parse error. A later ResultCode overrides an earlier one, and
                        // if none is present the result counts as success.
                        isError = NkLResponseConverter.toBoolean(parser.nextText());

                    } else if (name.equals("FWInfo")) {
                        // parseFirmwareInfo consumes everything up to the FWInfo end tag, so the
                        // outer loop resumes after that element.
                        NkLMscApiFirmwareInfo nkLFWInfo = NkLMscApiGetLatestFirmwareInfo.parseFirmwareInfo(parser);
                        firmwareInfos.add(nkLFWInfo);
                    }
                }
            }

        } catch (Exception e) {
            /* エラーログ出力. */
            NkLExceptionUtil.log("NkLMscApiGetFirmware", e);

            /* パースエラー通知. */
            this.notifyResult(NklMscApiResults.NKL_ERROR_RESPONSE_PARSE);
            // Any exception, whether XML, I/O or a bad flag value, ends with a parse-error result,
            // and the entries collected so far are discarded.
            return;
        }

        // エラー発生
        if (isError) {
            // A ResultCode of "1" discards any collected firmware entries.
            this.notifyResult(NklMscApiResults.NKL_ERROR_API);

            // 成功
        } else {
            // 表示用に変換
            NkLMscApiFirmwareInfo[] array = new NkLMscApiFirmwareInfo[firmwareInfos.size()];
            // Copies the entries in response order; with no FWInfo elements the array is empty and
            // the result is still reported as success.
            for (int i = 0; i < firmwareInfos.size(); i++) {
                array[i] = firmwareInfos.get(i);
            }

            // コールバック
            NklMscApiCallback callback = this.callbackRef.get();
            // When the listener has been collected, the parsed result is dropped.
            if (callback != null) {
                callback.onGetLatestFirmwareInfoSuccess(NklMscApiResults.NKL_SUCCESS, array);
            }
        }
    }
}
