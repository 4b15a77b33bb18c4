/*
 * Reads two-byte property values, narrowing each single value to short so it is stored
 * sign-extended. From byte 5, the default is at 5, the current value at 7 and the form flag at 9.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

class DataAccessorInt16 extends DataAccessorBase {

    DataAccessorInt16(final NkLDeviceProcDescDataSet dataSet, final byte[] data, final int offset, final NkLPtpUtil util) {
        // Reading starts at byte 5, past the code, type and get/set byte.
        super(dataSet, data, 5, util, 2);
    }

    @Override
    public void getFactoryDefault() {
        // If the converter yields 0xFFFF, the short cast stores -1.
        dataSet.factoryDefault.valueL = (short) util.ptpByteConverterLittle(data, offset, 2);
        offset += elementSize;
    }

    @Override
    public void getCurrent() {
        dataSet.current.valueL = (short) util.ptpByteConverterLittle(data, offset, 2);
        offset += elementSize;
    }

    @Override
    public void getFormAsRange() {
        dataSet.form.minimumValueL = (short) util.ptpByteConverterLittle(data, offset, 2);
        offset += elementSize;
        dataSet.form.maximumValueL = (short) util.ptpByteConverterLittle(data, offset, 2);
        offset += elementSize;
        dataSet.form.stepSizeL = (short) util.ptpByteConverterLittle(data, offset, 2);
        offset += elementSize;
    }

    @Override
    public void getFormAsEnum() {
        final int num = readCount();
        final ArrayList<Long> supportedValueL = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            // Enumeration entries skip the short cast, so they keep the converter's value as it
            // is.
            supportedValueL.add(util.ptpByteConverterLittle(data, offset, 2));
            offset += elementSize;
        }
        dataSet.form.supportedValueL = supportedValueL;
    }
}
