/*
 * Reads one-byte property values straight from the array, so each is a signed Java byte widened to
 * long. From byte 5, the default is at 5, the current value at 6 and the form flag at 7.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

class DataAccessorInt8 extends DataAccessorBase {

    DataAccessorInt8(final NkLDeviceProcDescDataSet dataSet, final byte[] data, final int offset, final NkLPtpUtil util) {
        super(dataSet, data, 5, util, 1);
    }

    @Override
    public void getFactoryDefault() {
        // A raw byte 0xFF is stored as -1.
        dataSet.factoryDefault.valueL = data[offset];
        offset += elementSize;
    }

    @Override
    public void getCurrent() {
        dataSet.current.valueL = data[offset];
        offset += elementSize;
    }

    @Override
    public void getFormAsRange() {
        dataSet.form.minimumValueL = data[offset];
        offset += elementSize;
        dataSet.form.maximumValueL = data[offset];
        offset += elementSize;
        dataSet.form.stepSizeL = data[offset];
        offset += elementSize;
    }

    @Override
    public void getFormAsEnum() {
        // The count still takes two bytes, at 8 and 9 after a flag at 7, so entries start at 10.
        final int num = readCount();
        final ArrayList<Long> supportedValueL = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            supportedValueL.add((long) data[offset]);
            offset += elementSize;
        }
        dataSet.form.supportedValueL = supportedValueL;
    }
}
