/*
 * Handles unlisted data types by reading only the form flag, which then comes from byte 5.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

class DataAccessorUndef extends DataAccessorBase {

    DataAccessorUndef(final NkLDeviceProcDescDataSet dataSet, final byte[] data, final int offset, final NkLPtpUtil util) {
        super(dataSet, data, 5, util, 0);
    }
}
