/*
 * Keeps the read position shared by the property accessors. Each step reads at offset and advances
 * it, so callers must go in layout order: factory default, current, form flag, then range or
 * enumeration.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.io.UnsupportedEncodingException;

abstract class DataAccessorBase implements DataAccessor {
    NkLDeviceProcDescDataSet dataSet;
    byte[] data;
    int offset;
    NkLPtpUtil util;
    final int elementSize; // Default element size

    DataAccessorBase(final NkLDeviceProcDescDataSet dataSet, final byte[] data,
                     final int offset, final NkLPtpUtil util, final int elementSize) {
        this.dataSet = dataSet;
        this.data = data;
        this.offset = offset;
        this.util = util;
        this.elementSize = elementSize;
    }

    /**
     * Reads a two-byte little-endian count and steps past it; bytes 03 00 give 3 and advance
     * offset by 2.
     */
    protected final int readCount() {
        final int count = (int) util.ptpByteConverterLittle(data, offset, 2);
        offset += 2;
        return count;
    }

    /**
     * Empty steps read nothing and leave offset unchanged.
     */
    @Override
    public void getFactoryDefault() throws UnsupportedEncodingException {

    }

    @Override
    public void getCurrent() throws UnsupportedEncodingException {

    }

    @Override
    public void getFormFlag() {
        dataSet.formFlag = data[offset];
        offset++;
    }

    @Override
    public void getFormAsRange() {

    }

    @Override
    public void getFormAsEnum() {

    }

}
