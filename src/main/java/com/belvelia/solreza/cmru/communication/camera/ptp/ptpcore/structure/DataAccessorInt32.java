/*
 * Reads four-byte property values, narrowing single values to int before storing them. The layout
 * from byte 5 places the default at 5, the current value at 9 and the form flag at 13.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

class DataAccessorInt32 extends DataAccessorBase {

    DataAccessorInt32(final NkLDeviceProcDescDataSet dataSet, final byte[] data, final int offset, final NkLPtpUtil util) {
        // Starts past the code, type and get/set byte.
        super(dataSet, data, 5, util, 4);
    }

    @Override
    public void getFactoryDefault() {
        dataSet.factoryDefault.valueL = (int) util.ptpByteConverterLittle(data, offset, 4);
        offset += elementSize;
    }

    @Override
    public void getCurrent() {
        dataSet.current.valueL = (int) util.ptpByteConverterLittle(data, offset, 4);
        offset += elementSize;
    }

    @Override
    public void getFormAsRange() {
        // With the flag at 13, minimum, maximum and step sit at 14, 18 and 22, leaving offset at
        // 26.
        dataSet.form.minimumValueL = (int) util.ptpByteConverterLittle(data, offset, 4);
        offset += elementSize;
        dataSet.form.maximumValueL = (int) util.ptpByteConverterLittle(data, offset, 4);
        offset += elementSize;
        dataSet.form.stepSizeL = (int) util.ptpByteConverterLittle(data, offset, 4);
        offset += elementSize;
    }

    @Override
    public void getFormAsEnum() {
        final int num = readCount();
        final ArrayList<Long> supportedValueL = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            // Enumeration entries are added without the int cast.
            supportedValueL.add(util.ptpByteConverterLittle(data, offset, 4));
            offset += elementSize;
        }
        dataSet.form.supportedValueL = supportedValueL;
    }
}
