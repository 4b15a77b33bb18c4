/*
 * Reads string property values through the shared util, which returns the new offset and leaves
 * the text in strResult. Only the default and current value are read; the range and enumeration
 * steps stay empty.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.io.UnsupportedEncodingException;

class DataAccessorStr extends DataAccessorBase {

    DataAccessorStr(final NkLDeviceProcDescDataSet dataSet, final byte[] data, final int offset, final NkLPtpUtil util) {
        super(dataSet, data, 5, util, 0);
    }

    @Override
    public void getFactoryDefault() throws UnsupportedEncodingException {
        offset = util.ptpStringFromData(data, offset);
        dataSet.factoryDefault.Str = util.strResult;
    }

    @Override
    public void getCurrent() throws UnsupportedEncodingException {
        offset = util.ptpStringFromData(data, offset);
        dataSet.current.Str = util.strResult;
    }
}
