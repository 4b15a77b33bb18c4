/*
 * Lists the burst counts that can be picked, 1 through 30. Each constant carries its count as a
 * short and exposes it through the ShortValueSource interface.
 */
package com.belvelia.solreza.cmru.backend.presentation.u2220.cameradevice.entity.parameter.device;

import solreza.backend.ShortValueSource;

public enum BurstNumberDeviceParameter$SelectableBurstNumberPropertyValue implements ShortValueSource {
    /**
     * Each value equals the number in the constant's name, which is its ordinal plus one; for
     * example, BURST_NUMBER_7 is ordinal 6 with value 7. No constant exists for 0 or for counts
     * above 30.
     */
    BURST_NUMBER_1((short) 1),
    BURST_NUMBER_2((short) 2),
    BURST_NUMBER_3((short) 3),
    BURST_NUMBER_4((short) 4),
    BURST_NUMBER_5((short) 5),
    BURST_NUMBER_6((short) 6),
    BURST_NUMBER_7((short) 7),
    BURST_NUMBER_8((short) 8),
    BURST_NUMBER_9((short) 9),
    BURST_NUMBER_10((short) 10),
    BURST_NUMBER_11((short) 11),
    BURST_NUMBER_12((short) 12),
    BURST_NUMBER_13((short) 13),
    BURST_NUMBER_14((short) 14),
    BURST_NUMBER_15((short) 15),
    BURST_NUMBER_16((short) 16),
    BURST_NUMBER_17((short) 17),
    BURST_NUMBER_18((short) 18),
    BURST_NUMBER_19((short) 19),
    BURST_NUMBER_20((short) 20),
    BURST_NUMBER_21((short) 21),
    BURST_NUMBER_22((short) 22),
    BURST_NUMBER_23((short) 23),
    BURST_NUMBER_24((short) 24),
    BURST_NUMBER_25((short) 25),
    BURST_NUMBER_26((short) 26),
    BURST_NUMBER_27((short) 27),
    BURST_NUMBER_28((short) 28),
    BURST_NUMBER_29((short) 29),
    BURST_NUMBER_30((short) 30);
    
    private final short value;

    BurstNumberDeviceParameter$SelectableBurstNumberPropertyValue(short value) {
        this.value = value;
    }

    /**
     * Fulfils ShortValueSource, so callers that hold only that interface still receive the raw
     * count as a primitive short.
     */
    @Override // solreza.backend.ShortValueSource
    public final short getValue() {
        return this.value;
    }
}
