/*
 * Reads 16-byte property values, storing each as a high and a low part read at the same offset,
 * then advancing offset by 16. Starting at byte 5, the default sits at 5, the current value at 21
 * and the form flag at 37.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

class DataAccessorInt128 extends DataAccessorBase {

    DataAccessorInt128(final NkLDeviceProcDescDataSet dataSet, final byte[] data, final int offset, final NkLPtpUtil util) {
        // Reading starts at byte 5, just past the two-byte code, the two-byte type and the get/set
        // byte that the caller reads.
        super(dataSet, data, 5, util, 16);
    }

    @Override
    public void getFactoryDefault() {
        dataSet.factoryDefault.valueH = util.ptpByteConverterLittle(data, offset, 16);
        dataSet.factoryDefault.valueL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
    }

    @Override
    public void getCurrent() {
        dataSet.current.valueH = util.ptpByteConverterLittle(data, offset, 16);
        dataSet.current.valueL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
    }

    @Override
    public void getFormAsRange() {
        // Minimum, maximum and step follow each other 16 bytes apart; from offset 38 they sit at
        // 38, 54 and 70, leaving offset at 86.
        dataSet.form.minimumValueH = util.ptpByteConverterLittle(data, offset, 16);
        dataSet.form.minimumValueL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
        dataSet.form.maximumValueH = util.ptpByteConverterLittle(data, offset, 16);
        dataSet.form.maximumValueL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
        dataSet.form.stepSizeH = util.ptpByteConverterLittle(data, offset, 16);
        dataSet.form.stepSizeL = util.ptpByteConverterLittle(data, offset, 8);
        offset += elementSize;
    }

    @Override
    public void getFormAsEnum() {
        // Both lists are filled in step, so index i of the high and low lists belongs to the same
        // supported value.
        final int num = readCount();
        final ArrayList<Long> supportedValueL = new ArrayList<>();
        final ArrayList<Long> supportedValueH = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            supportedValueH.add(util.ptpByteConverterLittle(data, offset, 16));
            supportedValueL.add(util.ptpByteConverterLittle(data, offset, 8));

            offset += elementSize;
        }
        dataSet.form.supportedValueL = supportedValueL;
        dataSet.form.supportedValueH = supportedValueH;
    }
}
