/*
 * Represents a warning bit field as a BitAssignProperty over WarningType, where each type carries
 * its bit position. getBitMap fills a shared map from bit position to type on its first call,
 * using every WarningType value, and returns that same map afterwards. A single unsupported
 * instance, built from the UNSUPPORTED type's bit shift, is created once when the class loads and
 * handed out by getUnsupportedInstance.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

import java.util.HashMap;

public class WarningStatus extends BitAssignProperty<WarningStatus.WarningType> {

    private final static HashMap bitShiftToType = new HashMap();

    private static final WarningStatus unsupportedInstance = createUnsupportedInstance();

    public enum WarningType {

        SEQUENCE_ERROR(0), //Sequence error
        BATTERY_SHORTAGE(1), //Battery shortage
        MINIMUM_APERTURE_WARNING(5), //Minimum aperture warning
        BULB(6), //Bulb
        CHECK_SUM_ERROR(7), //Check sum error
        IMAGING_ERROR(8), //Imaging error
        OLD_FTZ_FIRMWARE(11), //Old FW for FTZ
        UNSUPPORTED(32);

        private final int bitShift;

        WarningType(int bitShift) {
            this.bitShift = bitShift;
        }

        public int getBitShift() {
            return bitShift;
        }

    }

    public WarningStatus(int value) {
        super(value);
    }

    private void populateTypeMap() {
        for(WarningType wt : WarningType.values()) {
            bitShiftToType.put(wt.getBitShift(), wt);
        }
    }

    private static WarningStatus createUnsupportedInstance() {
        return new WarningStatus(1 << WarningType.UNSUPPORTED.getBitShift());
    }

    public static WarningStatus generateWarningStatus(int value) {
        return new WarningStatus(value);
    }

    public static WarningStatus getUnsupportedInstance() {
        return unsupportedInstance;
    }

    @Override
    public HashMap getBitMap() {
        // The map is filled only while it is empty, so later calls from any instance reuse the
        // same entries.
        if(bitShiftToType.isEmpty()) {
            populateTypeMap();
        }
        return bitShiftToType;
    }
}
