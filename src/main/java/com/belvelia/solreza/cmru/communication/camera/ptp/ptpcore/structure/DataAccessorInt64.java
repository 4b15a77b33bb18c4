/*
 * Reads eight-byte property values and stores the converter's result without a cast. From byte 5,
 * the default is at 5, the current value at 13 and the form flag at 21.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

class DataAccessorInt64 extends DataAccessorBase {

    DataAccessorInt64(final NkLDeviceProcDescDataSet dataSet, final byte[] data, final int offset, final NkLPtpUtil util) {
        // Starts past the code, type and get/set byte.
        super(dataSet, data, 5, util, 8);
    }

    @Override
    public void getFactoryDefault() {
        dataSet.factoryDefault.valueL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
    }

    @Override
    public void getCurrent() {
        dataSet.current.valueL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
    }

    @Override
    public void getFormAsRange() {
        // Range fields follow the flag: minimum at 22, maximum at 30 and step at 38, leaving
        // offset at 46.
        dataSet.form.minimumValueL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
        dataSet.form.maximumValueL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
        dataSet.form.stepSizeL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
    }

    @Override
    public void getFormAsEnum() {
        // An enumeration with count 0 leaves an empty list, not null.
        final int num = readCount();
        final ArrayList<Long> supportedValueL = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            supportedValueL.add(util.ptpByteConverterLittle(data, offset, 8));
            offset += elementSize;
        }
        dataSet.form.supportedValueL = supportedValueL;
    }
}
