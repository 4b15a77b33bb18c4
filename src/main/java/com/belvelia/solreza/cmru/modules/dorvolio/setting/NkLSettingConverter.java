/*
 * Translates setting enums nested in NkLSettingSet and NkLSettingManager to and from the integer
 * codes the API uses, with one pair of static methods per enum. Each toApiCode method switches on
 * a constant and returns a fixed int. The matching toEnum method switches on that int and returns
 * the same constant, so each constant listed in these switches survives a round trip. Each family
 * has its own code range: 1000s for font classify, 2000s for color, 3000s for size, 4000s for
 * position, 5000s for stamp type, 10000s for credit mode, and 0 to 5 for credit setting. A code
 * passed to the wrong decoder therefore throws instead of returning a wrong constant.
 */
package com.belvelia.solreza.cmru.modules.dorvolio.setting;

import java.security.InvalidParameterException;

/**
 * Has no fields and only static methods, so calls need no instance and keep no state between them.
 */
public class NkLSettingConverter {

    /**
     * Converts NklCreditFontClassify to an internal code used by the API
     * @param classify
     * @return internal code
     * @throws UnsupportedOperationException
     */
    public static int toApiCodeCreditFontClassify(NkLSettingSet.NklCreditFontClassify classify) throws UnsupportedOperationException {
        int result;
        // A null classify makes this switch throw NullPointerException before any case is tested,
        // so the UnsupportedOperationException below is only reached by a non-null constant that
        // has no case.
        switch (classify) {
            case NKL_NORMAL:
                result = 1000;
                break;
            case NKL_BOLD:
                result = 1001;
                break;
            case NKL_ITALIC:
                result = 1002;
                break;
            default:
                // Any constant without a case lands here, so a new constant needs a case both here
                // and in toEnumCreditFontClassify, or it cannot be encoded.
                throw new UnsupportedOperationException();
        }
        // Codes run from 1000 to 1002. For example, NKL_BOLD gives 1001, and
        // toEnumCreditFontClassify turns 1001 back into NKL_BOLD.
        return result;
    }

    /**
     * Converts NklCreditFontColor to an internal code used by the API
     * @param color
     * @return internal code
     * @throws UnsupportedOperationException
     */
    public static int toApiCodeCreditFontColor(NkLSettingSet.NklCreditFontColor color) throws UnsupportedOperationException {
        int result;
        // Colors use 2000 to 2004. NKL_DARK_GRAY maps to 2002, and toEnumCreditFontColor(2002)
        // returns NKL_DARK_GRAY again. A null color throws NullPointerException at this switch.
        switch (color) {
            case NKL_WHITE:
                result = 2000;
                break;
            case NKL_BLACK:
                result = 2001;
                break;
            case NKL_DARK_GRAY:
                result = 2002;
                break;
            case NKL_BLUE:
                result = 2003;
                break;
            case NKL_BROWN:
                result = 2004;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return result;
    }

    /**
     * Converts NklCreditFontSize to an internal code used by the API
     * @param size
     * @return internal code
     * @throws UnsupportedOperationException
     */
    public static int toApiCodeCreditFontSize(NkLSettingSet.NklCreditFontSize size) throws UnsupportedOperationException {
        int result;
        // The numeric order of these codes runs opposite to the size order: NKL_LARGE is 3000 and
        // NKL_SMALL is 3002.
        switch (size) {
            case NKL_LARGE:
                result = 3000;
                break;
            case NKL_MEDIUM:
                result = 3001;
                break;
            case NKL_SMALL:
                result = 3002;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return result;
    }

    /**
     * Converts NklCreditMode to an internal code used by the API
     * @param creditMode
     * @return internal code
     * @throws UnsupportedOperationException
     */
    public static int toApiCodeCreditMode(NkLSettingManager.NklCreditMode creditMode) throws UnsupportedOperationException {
        int result;
        // This converter takes an enum nested in NkLSettingManager rather than NkLSettingSet, and
        // its codes start at 10000.
        switch (creditMode) {
            case NKL_CAPTURE_INFO:
                result = 10000;
                break;
            case NKL_CAPTURE_DATE:
                result = 10001;
                break;
            // The cases are not in numeric order: NKL_COMMENT gives 10003 and NKL_STAMP gives
            // 10002, which agrees with toEnumCreditMode. Swapping these two values on one side
            // only would make a comment decode as a stamp.
            case NKL_COMMENT:
                result = 10003;
                break;
            case NKL_STAMP:
                result = 10002;
                break;
            case NKL_CUSTOM1:
                result = 10004;
                break;
            case NKL_CUSTOM2:
                result = 10005;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return result;
    }

    /**
     * Converts NklCreditPosition to an internal code used by the API
     * @param position
     * @return internal code
     * @throws UnsupportedOperationException
     */
    public static int toApiCodeCreditPosition(NkLSettingSet.NklCreditPosition position) throws UnsupportedOperationException {
        int result;
        // Positions use 4000 to 4006. The two center-edge positions take the last codes, 4005 for
        // NKL_TOP_CENTER and 4006 for NKL_BOTTOM_CENTER, so the numbers do not follow the layout
        // order.
        switch (position) {
            case NKL_TOP_RIGHT:
                result = 4000;
                break;
            case NKL_TOP_LEFT:
                result = 4001;
                break;
            case NKL_CENTER:
                result = 4002;
                break;
            case NKL_BOTTOM_RIGHT:
                result = 4003;
                break;
            case NKL_BOTTOM_LEFT:
                result = 4004;
                break;
            case NKL_TOP_CENTER:
                result = 4005;
                break;
            case NKL_BOTTOM_CENTER:
                result = 4006;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return result;
    }

    /**
     * Converts NklCreditSetting to an internal code used by the API
     * @param setting
     * @return internal code
     * @throws UnsupportedOperationException
     */
    public static int toApiCodeCreditSetting(NkLSettingSet.NklCreditSetting setting) throws UnsupportedOperationException {
        int result;
        // Credit settings have no thousands offset and use 0 to 5 in an order that differs from
        // the case order: NKL_CAPTURE_DATE is 4 and NKL_COPYRIGHT is 1. Because 0 to 5 lies below
        // every other family's range, these codes never collide with them.
        switch (setting) {
            case NKL_CAPTURE_INFO:
                result = 0;
                break;
            case NKL_CAPTURE_DATE:
                result = 4;
                break;
            case NKL_COMMENT_EXIF:
                result = 2;
                break;
            case NKL_COMMENT:
                result = 3;
                break;
            case NKL_COPYRIGHT:
                result = 1;
                break;
            case NKL_STAMP:
                result = 5;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return result;
    }

    /**
     * Converts NklStampType to an internal code used by the API
     * @param type
     * @return internal code
     * @throws UnsupportedOperationException
     */
    public static int toApiCodeStampType(NkLSettingSet.NklStampType type) throws UnsupportedOperationException {
        int result;
        // Stamp types use 5000 to 5003, grouped by letter with the color variant first: A color is
        // 5000, A white 5001, B color 5002 and B white 5003.
        switch (type) {
            case NKL_A_COLOR:
                result = 5000;
                break;
            case NKL_A_WHITE:
                result = 5001;
                break;
            case NKL_B_COLOR:
                result = 5002;
                break;
            case NKL_B_WHITE:
                result = 5003;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return result;
    }

    /**
     * Converts an internal code used by the API to NklCreditFontClassify
     * @param apiCodeNklClassify
     * @return NklCreditFontClassify
     * @throws InvalidParameterException
     */
    public static NkLSettingSet.NklCreditFontClassify toEnumCreditFontClassify(int apiCodeNklClassify) throws InvalidParameterException {
        NkLSettingSet.NklCreditFontClassify result;
        // Only 1000, 1001 and 1002 decode. Any other int, such as 0 or the color code 2000, throws
        // InvalidParameterException, which extends IllegalArgumentException and is therefore
        // unchecked.
        switch (apiCodeNklClassify) {
            case 1000:
                result = NkLSettingSet.NklCreditFontClassify.NKL_NORMAL;
                break;
            case 1001:
                result = NkLSettingSet.NklCreditFontClassify.NKL_BOLD;
                break;
            case 1002:
                result = NkLSettingSet.NklCreditFontClassify.NKL_ITALIC;
                break;
            default:
                throw new InvalidParameterException();
        }
        return result;
    }

    /**
     * Converts an internal code used by the API to NklCreditFontColor
     * @param apiCodeNklColor
     * @return NklCreditFontColor
     * @throws InvalidParameterException
     */
    public static NkLSettingSet.NklCreditFontColor toEnumCreditFontColor(int apiCodeNklColor) throws InvalidParameterException {
        NkLSettingSet.NklCreditFontColor result;
        // Accepts exactly 2000 through 2004 and mirrors toApiCodeCreditFontColor case for case, so
        // the two methods must be edited together.
        switch (apiCodeNklColor) {
            case 2000:
                result = NkLSettingSet.NklCreditFontColor.NKL_WHITE;
                break;
            case 2001:
                result = NkLSettingSet.NklCreditFontColor.NKL_BLACK;
                break;
            case 2002:
                result = NkLSettingSet.NklCreditFontColor.NKL_DARK_GRAY;
                break;
            case 2003:
                result = NkLSettingSet.NklCreditFontColor.NKL_BLUE;
                break;
            case 2004:
                result = NkLSettingSet.NklCreditFontColor.NKL_BROWN;
                break;
            default:
                throw new InvalidParameterException();
        }
        return result;
    }

    /**
     * Converts an internal code used by the API to NklCreditFontSize
     * @param apiCodeNklSize
     * @return NklCreditFontSize
     * @throws InvalidParameterException
     */
    public static NkLSettingSet.NklCreditFontSize toEnumCreditFontSize(int apiCodeNklSize) throws InvalidParameterException {
        NkLSettingSet.NklCreditFontSize result;
        // A code from another family is rejected here. For example, toEnumCreditFontSize(2001)
        // throws because 2001 is a color code, not a size.
        switch (apiCodeNklSize) {
            case 3000:
                result = NkLSettingSet.NklCreditFontSize.NKL_LARGE;
                break;
            case 3001:
                result = NkLSettingSet.NklCreditFontSize.NKL_MEDIUM;
                break;
            case 3002:
                result = NkLSettingSet.NklCreditFontSize.NKL_SMALL;
                break;
            default:
                throw new InvalidParameterException();
        }
        return result;
    }

    /**
     * Converts an internal code used by the API to NklCreditMode
     * @param apiCodeNklCreditMode
     * @return NklCreditMode
     * @throws InvalidParameterException
     */
    public static NkLSettingManager.NklCreditMode toEnumCreditMode(int apiCodeNklCreditMode) throws InvalidParameterException {
        NkLSettingManager.NklCreditMode result;
        // These cases run in numeric order, so 10002 comes before 10003 even though
        // toApiCodeCreditMode lists NKL_COMMENT first. Only the value pairs need to agree, not the
        // case order.
        switch (apiCodeNklCreditMode) {
            case 10000:
                result = NkLSettingManager.NklCreditMode.NKL_CAPTURE_INFO;
                break;
            case 10001:
                result = NkLSettingManager.NklCreditMode.NKL_CAPTURE_DATE;
                break;
            case 10002:
                result = NkLSettingManager.NklCreditMode.NKL_STAMP;
                break;
            case 10003:
                result = NkLSettingManager.NklCreditMode.NKL_COMMENT;
                break;
            case 10004:
                result = NkLSettingManager.NklCreditMode.NKL_CUSTOM1;
                break;
            case 10005:
                result = NkLSettingManager.NklCreditMode.NKL_CUSTOM2;
                break;
            default:
                throw new InvalidParameterException();
        }
        return result;
    }

    /**
     * Converts an internal code used by the API to NklCreditPosition
     * @param apiCodeNklCreditPosition
     * @return NklCreditPosition
     * @throws InvalidParameterException
     */
    public static NkLSettingSet.NklCreditPosition toEnumCreditPosition(int apiCodeNklCreditPosition) throws InvalidParameterException {
        NkLSettingSet.NklCreditPosition result;
        // Seven codes, 4000 to 4006, decode. Any value outside that range, such as 4007 or a
        // negative int, falls to the default throw.
        switch (apiCodeNklCreditPosition) {
            case 4000:
                result = NkLSettingSet.NklCreditPosition.NKL_TOP_RIGHT;
                break;
            case 4001:
                result = NkLSettingSet.NklCreditPosition.NKL_TOP_LEFT;
                break;
            case 4002:
                result = NkLSettingSet.NklCreditPosition.NKL_CENTER;
                break;
            case 4003:
                result = NkLSettingSet.NklCreditPosition.NKL_BOTTOM_RIGHT;
                break;
            case 4004:
                result = NkLSettingSet.NklCreditPosition.NKL_BOTTOM_LEFT;
                break;
            case 4005:
                result = NkLSettingSet.NklCreditPosition.NKL_TOP_CENTER;
                break;
            case 4006:
                result = NkLSettingSet.NklCreditPosition.NKL_BOTTOM_CENTER;
                break;
            default:
                throw new InvalidParameterException();
        }
        return result;
    }

    /**
     * Converts an internal code used by the API to NklCreditSetting
     * @param apiCodeNklCreditSetting
     * @return NklCreditSetting
     * @throws InvalidParameterException
     */
    public static NkLSettingSet.NklCreditSetting toEnumCreditSetting(int apiCodeNklCreditSetting) throws InvalidParameterException {
        NkLSettingSet.NklCreditSetting result;
        // A value of 0 decodes to NKL_CAPTURE_INFO, so an int still holding its default of 0 is
        // accepted as capture info here, whereas every other decoder in this class rejects 0.
        switch (apiCodeNklCreditSetting) {
            case 0:
                result = NkLSettingSet.NklCreditSetting.NKL_CAPTURE_INFO;
                break;
            case 1:
                result = NkLSettingSet.NklCreditSetting.NKL_COPYRIGHT;
                break;
            case 2:
                result = NkLSettingSet.NklCreditSetting.NKL_COMMENT_EXIF;
                break;
            case 3:
                result = NkLSettingSet.NklCreditSetting.NKL_COMMENT;
                break;
            case 4:
                result = NkLSettingSet.NklCreditSetting.NKL_CAPTURE_DATE;
                break;
            case 5:
                result = NkLSettingSet.NklCreditSetting.NKL_STAMP;
                break;
            default:
                throw new InvalidParameterException();
        }
        return result;
    }

    /**
     * Converts an internal code used by the API to NklStampType
     * @param apiCodeNklStampType
     * @return NklStampType
     * @throws InvalidParameterException
     */
    public static NkLSettingSet.NklStampType toEnumStampType(int apiCodeNklStampType) throws InvalidParameterException {
        NkLSettingSet.NklStampType result;
        // Decodes 5000 to 5003 only. A value of 5004 or above, or below 5000, throws
        // InvalidParameterException.
        switch (apiCodeNklStampType) {
            case 5000:
                result = NkLSettingSet.NklStampType.NKL_A_COLOR;
                break;
            case 5001:
                result = NkLSettingSet.NklStampType.NKL_A_WHITE;
                break;
            case 5002:
                result = NkLSettingSet.NklStampType.NKL_B_COLOR;
                break;
            case 5003:
                result = NkLSettingSet.NklStampType.NKL_B_WHITE;
                break;
            default:
                throw new InvalidParameterException();
        }
        return result;
    }
}
