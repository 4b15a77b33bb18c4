package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;

/**
 * <br>Type : PackData
 * <br>
 * <br>[Description] : The data set for storage info.
 *
 */
public class NkLStorageInfoDataSet {

	public short storageType;				// UINT16
	public short filesystemType;			// UINT16
	public short accessCapability;			// UINT16
	public long  maxCapacity;				// UINT64
	public long freeSpaceInBytes;			// UINT64
	public int freeSpaceInImages;			// UINT32
	public byte storageDescription;			// UINT8
	public String volumeLabel;				// UINT8, char

	/**
	 * <br>Type : Method
	 * <br>The Method to store data into storage info data set according to ptp specification.
	 * <br>[Arguments] : payloadData StorageInfo data array.
	 * <br>[Return] : boolean true -> Success, false -> Fail.
	 *
	 * @param payloadData payload data
	 * @return the result
	 */
	public boolean ptpStorageInfoAnalyze(byte[] payloadData){
		boolean ret = false;
		// Offsets follow the fixed field order of the storage info block: three 16-bit fields, two
		// 64-bit, one 32-bit, the description string, then the label string.
		NkLPtpUtil ptpUtil = new NkLPtpUtil();
		int index = 0;

        try {
            this.storageType =(short)ptpUtil.ptpByteConverterLittle(payloadData, index, 2);
            index+=2;

            this.filesystemType = (short)ptpUtil.ptpByteConverterLittle(payloadData, index, 2);
            index+=2;

            this.accessCapability = (short)ptpUtil.ptpByteConverterLittle(payloadData, index, 2);
            index+=2;

            // The value is read into a signed long, so a capacity at or above 2^63 bytes shows up
            // negative.
            this.maxCapacity= ptpUtil.ptpByteConverterLittle(payloadData, index, 8);
            index+=8;

            this.freeSpaceInBytes= ptpUtil.ptpByteConverterLittle(payloadData, index, 8);
            index+=8;

            this.freeSpaceInImages = (int)ptpUtil.ptpByteConverterLittle(payloadData, index, 4);
            index+=4;

            // A single byte is read where the description field sits (its character count); the
            // label string starts after the description's 16-bit characters.
            this.storageDescription=payloadData[index];
            index+=1 + (payloadData[index] & 0xFF) * 2;

            // The parsed string is handed back through ptpUtil.strResult rather than as a return
            // value, so it must be read right after this call.
            ptpUtil.ptpStringFromData(payloadData, index);
            this.volumeLabel = ptpUtil.strResult;

            // Success is reported only when every field was read; a short array throws out of this
            // method rather than returning false.
            ret = true;
        } catch (UnsupportedEncodingException e) {
            NkLExceptionUtil.log("NkLStorageInfoDataSet", e);
        }

        return ret;
	}
}
