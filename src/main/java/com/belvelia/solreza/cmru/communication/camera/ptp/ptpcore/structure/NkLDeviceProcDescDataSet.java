package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.UnsupportedEncodingException;

/**
 * class Name: NkLDeviceProcDescDataSet<br>
 * description: Structure of DevicePropDesc dataset<br>
 * <p/>
 */
public class NkLDeviceProcDescDataSet {
    /**
     * device property code
     */
    public short devicePropCode;
    /**
     * data type
     */
    public short datType;
    /**
     * Form
     */
    public NkLForm form;
    /**
     * Current
     */
    public NkLDts current;
    /**
     * Factory Default
     */
    public NkLDts factoryDefault;
    /**
     * get / set (In this class, is Reserved)
     */
    public byte getSet;
    /**
     * Form Flag (0x00: None, 0x01: Range, 0x02: Enumeration)
     */
    public byte formFlag;

    /**
     * Analyze PTP deviceProperty info
     *
     * @param data raw data (from GetDevicePropDesc command )
     * @return true : analyze is success<br>
     * false: analyze is fail
     */
    public boolean ptpDevicePropDescAnalyze(final byte[] data) {
        // Every call replaces form, current and factoryDefault, so no values from an earlier parse
        // remain.
        final NkLPtpUtil util = new NkLPtpUtil();

        // initialize data
        factoryDefault = new NkLDts();
        current = new NkLDts();
        form = new NkLForm();
        // Header layout: bytes 0-1 hold the property code, 2-3 the data type and 4 the get/set
        // byte. Values begin at byte 5.
        devicePropCode = (short) util.ptpByteConverterLittle(data, 0, 2);
        datType = (short) util.ptpByteConverterLittle(data, 2, 2);
        getSet = data[4];

        // make accessor
        final DataAccessor accessor;
        // The PTP type codes come in pairs, signed then unsigned, from 1 to 10 for INT8 to
        // UINT128. A STR type of 0xFFFF reads as -1 from a short.
        switch (datType) {
            case 1:
            case 2: {
                accessor = new DataAccessorInt8(this, data, 5, util);
                break;
            }
            case 3:
            case 4: {
                accessor = new DataAccessorInt16(this, data, 5, util);
                break;
            }
            case 5:
            case 6: {
                accessor = new DataAccessorInt32(this, data, 5, util);
                break;
            }
            case 7:
            case 8: {
                accessor = new DataAccessorInt64(this, data, 5, util);
                break;
            }
            case 9:
            case 10: {
                accessor = new DataAccessorInt128(this, data, 5, util);
                break;
            }
            case -1: {
                accessor = new DataAccessorStr(this, data, 5, util);
                break;
            }
            // For an unknown type no values are read, and the form flag is taken directly from
            // byte 5.
            default: {
                accessor = new DataAccessorUndef(this, data, 5, util);
                break;
            }
        }

        // Factory default must be read before current, and both before the form flag, to match the
        // order on the wire.
        try {
            // get data
            accessor.getFactoryDefault();
            accessor.getCurrent();
            // get form
            accessor.getFormFlag();
            // A flag other than 0, 1 or 2 leaves form allocated but unfilled.
            switch (formFlag) {
                case 0x01: {
                    accessor.getFormAsRange();
                    break;
                }
                case 0x02: {
                    accessor.getFormAsEnum();
                    break;
                }
                case 0x00: {
                    // clear the form because No form flag
                    form = null;
                    break;
                }
                default: {
                    break;
                }
            }
            return true;
        } catch (final UnsupportedEncodingException e) {
            NkLExceptionUtil.log("NkLDeviceProcDescDataSet", e);
            return false;
        }
    }
}
