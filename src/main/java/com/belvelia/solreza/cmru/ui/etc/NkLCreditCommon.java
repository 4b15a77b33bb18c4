/*
 * Builds the preference key tables for the two custom credit types once, when the class loads.
 * Each key joins the prefix, the setting index, the stamp index and a field name, so the tables
 * change whenever the enum counts that size them change. The class also holds helpers the credit
 * screens share for booleans stored as ints and for looking up enum constants by ordinal.
 */
package com.belvelia.solreza.cmru.ui.etc;

import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerParameter;

/**
 * Preference keys of the custom credit settings and small conversions shared by the credit screens.
 */
public class NkLCreditCommon {

    /** [setting num][stamp][font, size, color, place] */
    public static final String[][][] NKL_CUSTOM1_SETTING_PARAM = settingParamKeys("key_credit_custom1");
    public static final String[][][] NKL_CUSTOM2_SETTING_PARAM = settingParamKeys("key_credit_custom2");
    /** [setting num][enable, stamp, comment, logo place, logo number] */
    public static final String[][] NKL_CUSTOM1_SETTING_PARAM_OTHER = settingOtherKeys("key_credit_custom1");
    public static final String[][] NKL_CUSTOM2_SETTING_PARAM_OTHER = settingOtherKeys("key_credit_custom2");

    /**
     * The table is sized 2 settings by 7 stamps by 4 fields, since CREDIT_SETTING_NUM.count is 2
     * and CREDIT_STAMP.count is 7. For example, keys[1][3][2] for key_credit_custom1 is
     * key_credit_custom1_set1_stamp3_color.
     */
    private static String[][][] settingParamKeys(String prefix) {
        final String[] names = {"font", "size", "color", "place"};
        String[][][] keys = new String[CREDIT_SETTING_NUM.count()][CREDIT_STAMP.count()][names.length];
        for (int i = 0; i < keys.length; i++) {
            for (int s = 0; s < keys[i].length; s++) {
                for (int n = 0; n < names.length; n++) {
                    keys[i][s][n] = prefix + "_set" + i + "_stamp" + s + "_" + names[n];
                }
            }
        }
        return keys;
    }

    /**
     * The table is sized 2 settings by 5 fields; for example, keys[0][4] for key_credit_custom2 is
     * key_credit_custom2_set0_logo_num.
     */
    private static String[][] settingOtherKeys(String prefix) {
        final String[] names = {"enable", "stamp", "comment", "logo_place", "logo_num"};
        String[][] keys = new String[CREDIT_SETTING_NUM.count()][names.length];
        for (int i = 0; i < keys.length; i++) {
            for (int n = 0; n < names.length; n++) {
                keys[i][n] = prefix + "_set" + i + "_" + names[n];
            }
        }
        return keys;
    }

    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Any nonzero value is true, not only 1.
     */
    public static boolean intToBoolean(int value) {
        return value != 0;
    }

    /** The constant whose id (its ordinal) is id, or null when there is none. */
    public static <E extends Enum<E>> E getEnumFromId(Class<E> type, int id) {
        // An id out of range gives null instead of an exception. For example, id 3 for
        // CREDIT_STAMP_FONT returns null, so callers must check the result.
        E[] constants = type.getEnumConstants();
        if (id < 0 || id >= constants.length) {
            return null;
        }
        return constants[id];
    }

    /** Logo number 0 to 3 as the stamp composer's stamp image value. */
    public static int LogoNumberToComposerLogoValue(int logoNumber) {
        // Logo numbers are offsets from NKL_STAMP_IMAGE_CLASSIFY1, so number 0 gives that value
        // itself and number 3 gives that value plus 3.
        return NkLStampComposerParameter.NKL_STAMP_IMAGE_CLASSIFY1 + logoNumber;
    }
}
