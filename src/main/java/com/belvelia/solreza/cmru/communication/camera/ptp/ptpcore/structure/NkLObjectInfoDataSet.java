/*
 * Decodes a little-endian PTP ObjectInfo block into fields and also exposes plain accessors and
 * sample builders. The numeric fields occupy fixed offsets from 0 to 51. File name, capture date
 * and modification date follow as length-prefixed strings, each read by
 * NkLPtpUtil.ptpStringFromData, with its strResult copied out right after each call. One keyword
 * byte ends the block. The sample methods build new instances without touching this one.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;

/**
 * このクラスはObjecInfoの設定を行うためのクラスです。
 *
 */
public class NkLObjectInfoDataSet {

    public int storageID;
    public short objectFormat;
    public short protectionStatus;
    public int objectCompressedSize;
    public short thumbFormat;
    public int thumbCompressedSize;
    public int thumbPixWidth;
    public int thumbPixHeight;
    public int imagePixWidth;
    public int imagePixHeight;
    public int imageBitDepth;
    public int parentObject;
    public short associationType;
    public int associationDesc;
    public int sequenceNumber;
    public String filename;
    public String captureDate;
    public String modificationDate;
    /**
     * Holds only the single byte that follows the modification date, not a full keyword string.
     */
    public byte keywords;

    /**
     * 抽出された生データからObjectInfoデータセットを取得します。
     *
     * @param data 入力データセット
     * @return boolean 結果true/false
     */
    public boolean ptpObjectInfoAnalyze(byte[] data) {
        // A read past the end of data makes ptpByteConverterLittle return 0, so a short buffer
        // yields zero fields rather than an exception during the numeric part.
        boolean ret = false;

        try {
            NkLPtpUtil ptpUtil = new NkLPtpUtil();
            // The offsets advance as follows: storage 0, format 4, protection 6, size 8, thumb
            // format 12, thumb size 14, thumb width 18, thumb height 22, image width 26, image
            // height 30, depth 34, parent 38, association type 42, description 44, sequence 48.
            int offset = 0;
            /* Storage ID */
            storageID = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Object Format */
            objectFormat = (short) ptpUtil.ptpByteConverterLittle(data, offset, 2);
            offset += 2;
            /* Protection Status */
            protectionStatus = (short) ptpUtil.ptpByteConverterLittle(data, offset, 2);
            offset += 2;
            /* Object Compressed Size */
            objectCompressedSize = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Thumb Format */
            thumbFormat = (short) ptpUtil.ptpByteConverterLittle(data, offset, 2);
            offset += 2;
            /* Thumb Compressed Size */
            thumbCompressedSize = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Thumb Pix Width */
            thumbPixWidth = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Thumb Pix Height */
            thumbPixHeight = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Image Pix Width */
            imagePixWidth = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Image Pix Height */
            imagePixHeight = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Image Bit Depth */
            imageBitDepth = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Parent Object */
            parentObject = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Association Type */
            associationType = (short) ptpUtil.ptpByteConverterLittle(data, offset, 2);
            offset += 2;
            /* Association Desc */
            associationDesc = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;
            /* Sequence Number */
            sequenceNumber = (int) ptpUtil.ptpByteConverterLittle(data, offset, 4);
            offset += 4;

            /* File Name */
            offset = ptpUtil.ptpStringFromData(data, offset);
            filename = ptpUtil.strResult;

            /* Capture Date*/
            offset = ptpUtil.ptpStringFromData(data, offset);
            captureDate = ptpUtil.strResult;

            /* Modify Date */
            offset = ptpUtil.ptpStringFromData(data, offset);
            modificationDate = ptpUtil.strResult;

            // Success requires one byte left after the three strings. Without it every other field
            // is still set, but the method returns false.
            if (data.length > offset) {
                keywords = data[offset];
                ret = true;
            }
        } catch (UnsupportedEncodingException e) {
            // Only the string decoding can throw this. The fields already set stay in place, and
            // the method returns false.
            NkLExceptionUtil.log("NkLObjectInfoDataSet", e);
        }
        return ret;
    }

    /**
     * ストレージIDのセッター
     *
     * @param radix 数字
     */
    public void setStorageID(int radix) {
        storageID = radix;
    }

    /**
     * ファイルフォーマットのセッター
     *
     * @param radix 数字
     */
    public void setObjectFormat(short radix) {
        objectFormat = radix;
    }

    /**
     * プロテクションステータスのセッター
     * 0x0000のとき：OK
     * 0x0001のとき：Read Only
     * <p>
     * ※データ定義は他にもあるが参考程度
     *
     * @param radix 数字
     */
    public void setProtectionStatus(short radix) {
        protectionStatus = radix;
    }

    /**
     * オブジェクトサイズのセッター
     *
     * @param radix 数字
     */
    public void setObjectCompressedSize(int radix) {
        objectCompressedSize = radix;
    }

    /**
     * サムネールファイルフォーマットのセッター
     *
     * @param radix 数字
     */
    public void setThumbFormat(short radix) {
        thumbFormat = radix;
    }

    /**
     * サムネールサイズのセッター
     *
     * @param radix 数字
     */
    public void setThumbCompressedSize(int radix) {
        thumbCompressedSize = radix;
    }

    /**
     * サムネール横幅のセッター
     *
     * @param radix 数字
     */
    public void setThumbPixWidth(int radix) {
        thumbPixWidth = radix;
    }

    /**
     * サムネール縦幅のセッター
     *
     * @param radix 数字
     */
    public void setThumbPixHeight(int radix) {
        thumbPixHeight = radix;
    }

    /**
     * 画像横幅のセッター
     *
     * @param radix 数字
     */
    public void setImagePixWidth(int radix) {
        imagePixWidth = radix;
    }

    /**
     * 画像縦幅のセッター
     *
     * @param radix 数字
     */
    public void setImagePixHeight(int radix) {
        imagePixHeight = radix;
    }

    /**
     * 画像ビットのセッター
     *
     * @param radix 数字
     */
    public void setImageBitDepth(int radix) {
        imageBitDepth = radix;
    }

    /**
     * 親オブジェクトのセッター
     *
     * @param radix 数字
     */
    public void setParentObject(int radix) {
        parentObject = radix;
    }

    /**
     * Association typeのセッター
     *
     * @param radix 数字
     */
    public void setAssociationType(short radix) {
        associationType = radix;
    }

    /**
     * Association Descのセッター
     *
     * @param radix 数字
     */
    public void setAssociationDesc(int radix) {
        associationDesc = radix;
    }

    /**
     * シーケンス番号のセッター
     *
     * @param radix 数字
     */
    public void setSequenceNumber(int radix) {
        sequenceNumber = radix;
    }

    /**
     * ファイル名のセッター
     *
     * @param radix 文字列
     */
    public void setFilename(String radix) {
        filename = radix;
    }

    /**
     * 生成日のセッター
     *
     * @param radix 文字列
     */
    public void setCaptureDate(String radix) {
        captureDate = radix;
    }

    /**
     * 更新日のセッター
     *
     * @param radix 文字列
     */
    public void setModificationDate(String radix) {
        modificationDate = radix;
    }

    /**
     * Sets the single keyword byte that ptpObjectInfoAnalyze otherwise reads as the last byte of
     * the block.
     */
    public void setKeywords(byte radix) {
        keywords = radix;
    }

    public int getStorageID() {
        return storageID;
    }

    public short getObjectFormat() {
        return objectFormat;
    }

    public short getProtectionStatus() {
        return protectionStatus;
    }

    public int getObjectCompressedSize() {
        return objectCompressedSize;
    }

    public short getThumbFormat() {
        return thumbFormat;
    }

    public int getThumbCompressedSize() {
        return thumbCompressedSize;
    }

    public int getThumbPixWidth() {
        return thumbPixWidth;
    }

    public int getThumbPixHeight() {
        return thumbPixHeight;
    }

    public int getImagePixWidth() {
        return imagePixWidth;
    }

    public int getImagePixHeight() {
        return imagePixHeight;
    }

    public int getImageBitDepth() {
        return imageBitDepth;
    }

    public int getParentObject() {
        return parentObject;
    }

    public short getAssociationType() {
        return associationType;
    }

    public int getAssociationDesc() {
        return associationDesc;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getFilename() {
        return filename;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public byte getKeywords() {
        return keywords;
    }

    /*-----------------------------------------------------------------*/

    /**
     * 画像用のサンプルオブジェクトの生成
     * @param ptr 数字（とりあえずファイル名用）
     * @return サンプルオブジェクト
     */
    public NkLObjectInfoDataSet getImageSample(int ptr) {
        // Image sample fields left unset (association type, association description, sequence
        // number, bit depth, keywords) stay 0.
        NkLObjectInfoDataSet set = new NkLObjectInfoDataSet();
        set.setStorageID(0x10001);
        set.setObjectFormat((short) 0x3801);
        set.setProtectionStatus((short) 0x0000);
        set.setObjectCompressedSize(14180);
        set.setThumbFormat((short) 0x3808);
        set.setThumbCompressedSize(2707);
        set.setThumbPixWidth(160);
        set.setThumbPixHeight(120);
        set.setImagePixWidth(640);
        set.setImagePixHeight(424);
        // The handle value is narrowed to short and widened back to int, so only its low 16 bits
        // are kept, sign-extended.
        set.setParentObject((short) new NkLObjectHandle(100).getHandle());
        // The number is padded to at least two digits: 7 gives "DSC0007.jpg" and 123 gives
        // "DSC00123.jpg".
        set.setFilename(String.format("DSC00%02d.jpg", ptr));
        set.setCaptureDate("2015/07/01 17:00");
        set.setModificationDate("2015/07/01 17:00");
        return set;
    }

    /**
     * フォルダ用のサンプルオブジェクトの生成
     * @return サンプルオブジェクト
     */
    public NkLObjectInfoDataSet getFolderSample(int ptr) {
        // The ptr argument is ignored. All size and thumbnail fields stay 0.
        NkLObjectInfoDataSet set = new NkLObjectInfoDataSet();
        set.setStorageID(0x10001);
        set.setObjectFormat((short) 0x3001);
        // This is narrowed through short in the same way as the image sample's parent handle.
        set.setParentObject((short) new NkLObjectHandle(0).getHandle());
        set.setAssociationType((short) 0x0001);
        set.setFilename("100DXXXX");
        set.setCaptureDate("2015/07/01 17:00");
        set.setModificationDate("2015/07/01 17:00");
        return set;
    }

    /**
     * サンプルオブジェクトの生成（100のときフォルダ、それ以外は画像）
     * @param ptr 数字
     * @return サンプルオブジェクト
     */
    public NkLObjectInfoDataSet getSample(int ptr) {
        // Only 100 selects the folder sample. Every other value, including negatives, builds an
        // image sample whose name uses that number.
        return ptr == 100 ? getFolderSample(ptr) : getImageSample(ptr);
    }
}
