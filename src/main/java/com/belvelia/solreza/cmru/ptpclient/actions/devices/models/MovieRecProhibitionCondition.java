/*
 * Decodes a bit-field integer into a set of ProhibitionType values by giving BitAssignProperty a
 * map from bit position to type. The map is a static HashMap filled lazily the first time
 * getBitMap finds it empty. The superclass constructor reaches getBitMap through setValue whenever
 * the value has any set bit, so construction can trigger that fill.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * MovieRecProhibitionCondition
 */
public class MovieRecProhibitionCondition extends BitAssignProperty<MovieRecProhibitionCondition.ProhibitionType> {

    /**
     * Each constant carries the bit position it is read from; positions 4 through 8 have no
     * constant, so bits set there are dropped. For example, value 9 (bits 0 and 3) decodes to
     * NO_CARD and STORE_FULL, and 512 (bit 9) decodes to MOVIE_IN_SDRAM.
     */
    public enum ProhibitionType {
        /** NO_CARD */
        NO_CARD(0),
        /** CARD_ERROR */
        CARD_ERROR(1),
        /** CARD_UNFORMATTED */
        CARD_UNFORMATTED(2),
        /** STORE_FULL */
        STORE_FULL(3),
        /** MOVIE_IN_SDRAM */
        MOVIE_IN_SDRAM(9),
        /** MOVIE_RECORDING */
        MOVIE_RECORDING(10),
        /** CARD_PROTECTED */
        CARD_PROTECTED(11),
        /** ENLARGED_LIVEVIEW_IMAGE */
        ENLARGED_LIVEVIEW_IMAGE(12),
        /** STILL_IMAGE_LIVEVIEW */
        STILL_IMAGE_LIVEVIEW(13),
        /** NOT_APPLICATION_MODE */
        NOT_APPLICATION_MODE(14),
        /** MOVIE_LOG_OUTPUT */
        MOVIE_LOG_OUTPUT(15),
        /** UNSUPPORTED */
        UNSUPPORTED(32);

        private final int bitShift;

        ProhibitionType(int shift) {
            this.bitShift = shift;
        }

        public int getBitShift() {
            return bitShift;
        }
    }

    /**
     * Must stay declared before unsupportedInstance: static fields initialize in order, and
     * building that instance reaches getBitMap, which would throw NullPointerException on a
     * still-null map.
     */
    private static final HashMap<Integer, ProhibitionType> typesByBitShift = new HashMap<>();

    private static final MovieRecProhibitionCondition unsupportedInstance = createUnsupportedInstance();

    public MovieRecProhibitionCondition(int value) {
        super(value);
    }

    private void initTypeMap() {
        for (ProhibitionType type : ProhibitionType.values()) {
            typesByBitShift.put(type.getBitShift(), type);
        }
    }

    private static MovieRecProhibitionCondition createUnsupportedInstance() {
        int unsupportedFlagBit = 1 << ProhibitionType.UNSUPPORTED.getBitShift();
        return new MovieRecProhibitionCondition(unsupportedFlagBit);
    }

    /**
     * Generate MovieRecProhibitionCondition instance.
     *
     * @param value bit assignment value
     * @return MovieRecProhibitionCondition instance
     */
    @NonNull
    public static MovieRecProhibitionCondition generateMovieRecProhibitionCondition(int value) {
        return new MovieRecProhibitionCondition(value);
    }

    /**
     * Returns unsupported instance.
     *
     * @return unsupported instance
     */
    @NonNull
    public static MovieRecProhibitionCondition getUnsupportedInstance() {
        return unsupportedInstance;
    }

    @Override
    public HashMap<Integer, ProhibitionType> getBitMap() {

        // Because the map is static, the fill is shared by all instances; later calls return the
        // same map.
        if (typesByBitShift.isEmpty()) {
            initTypeMap();
        }

        return typesByBitShift;
    }

}
