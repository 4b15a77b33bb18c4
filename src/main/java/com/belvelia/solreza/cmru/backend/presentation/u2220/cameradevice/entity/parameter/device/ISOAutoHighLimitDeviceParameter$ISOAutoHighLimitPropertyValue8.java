/*
 * Lists the automatic-ISO upper limits as byte codes 0 to 36, one per constant in declaration
 * order, returned boxed as Byte.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

import solreza.backend.ISOAutoHighLimitValue;

public enum ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue8 implements ISOAutoHighLimitValue {
    /**
     * The byte is a position, not an ISO number. LIMIT_200 is 0, LIMIT_280 is 2 and LIMIT_51200 is
     * 32, so for every constant the value equals ordinal().
     */
    LIMIT_200((byte) 0),
    LIMIT_250((byte) 1),
    LIMIT_280((byte) 2),
    LIMIT_320((byte) 3),
    LIMIT_400((byte) 4),
    LIMIT_500((byte) 5),
    LIMIT_560((byte) 6),
    LIMIT_640((byte) 7),
    LIMIT_800((byte) 8),
    LIMIT_1000((byte) 9),
    LIMIT_1100((byte) 10),
    LIMIT_1250((byte) 11),
    LIMIT_1600((byte) 12),
    LIMIT_2000((byte) 13),
    LIMIT_2200((byte) 14),
    LIMIT_2500((byte) 15),
    LIMIT_3200((byte) 16),
    LIMIT_4000((byte) 17),
    LIMIT_4500((byte) 18),
    LIMIT_5000((byte) 19),
    LIMIT_6400((byte) 20),
    LIMIT_8000((byte) 21),
    LIMIT_9000((byte) 22),
    LIMIT_10000((byte) 23),
    LIMIT_12800((byte) 24),
    LIMIT_16000((byte) 25),
    LIMIT_18000((byte) 26),
    LIMIT_20000((byte) 27),
    LIMIT_25600((byte) 28),
    LIMIT_32000((byte) 29),
    LIMIT_36000((byte) 30),
    LIMIT_40000((byte) 31),
    LIMIT_51200((byte) 32),
    /**
     * The last four constants are named after their codes, 33 to 36, rather than after an ISO
     * number.
     */
    LIMIT_33((byte) 33),
    LIMIT_34((byte) 34),
    LIMIT_35((byte) 35),
    LIMIT_36((byte) 36);
    
    private final byte value;

    ISOAutoHighLimitDeviceParameter$ISOAutoHighLimitPropertyValue8(byte value) {
        this.value = value;
    }

    /**
     * Byte.valueOf returns a cached instance for every byte value, so boxing here creates no new
     * objects.
     */
    public final Byte getValue() {
        return Byte.valueOf(this.value);
    }
}
