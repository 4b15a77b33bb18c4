/*
 * Declares the steps that read one property description's default, current value and form from raw
 * response bytes.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.io.UnsupportedEncodingException;

interface DataAccessor {
    void getFactoryDefault() throws UnsupportedEncodingException;

    void getCurrent() throws UnsupportedEncodingException;

    void getFormFlag();

    void getFormAsRange();

    void getFormAsEnum();
}
