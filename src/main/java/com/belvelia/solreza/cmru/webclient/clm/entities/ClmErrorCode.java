/*
 * Holds the error codes a CLM server can put in the Code member of an error response, as named
 * constants over their string values. Each constant wraps a four-character code made of one letter
 * and three digits. Because the constructor is public, a code string that is not listed here can
 * still be wrapped and carried in a ClmErrorResponse.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;

/**
 * Status code of the error.
 *
 */
public class ClmErrorCode extends WebApiSafetyEnum<String> {

    /**
     * The only constant with a Z prefix; the constants after it use C, E and N prefixes in that
     * order.
     */
    public static final ClmErrorCode MAINTENANCE = new ClmErrorCode("Z001");
    public static final ClmErrorCode NOT_FOUND = new ClmErrorCode("C001");
    public static final ClmErrorCode NOT_AUTHORIZED = new ClmErrorCode("C002");
    public static final ClmErrorCode INVALID_CONTENT_TYPE = new ClmErrorCode("C003");
    public static final ClmErrorCode PARAMETERS_MISSING = new ClmErrorCode("C004");
    public static final ClmErrorCode INVALID_PARAMETER = new ClmErrorCode("C005");
    public static final ClmErrorCode UNPERMITTED_PARAMETER = new ClmErrorCode("C006");
    public static final ClmErrorCode INTERNAL_SERVER_ERROR = new ClmErrorCode("C007");
    public static final ClmErrorCode REQUEST_TIMEOUT = new ClmErrorCode("C008");
    /**
     * E-prefixed constants start here, and their numbers are not contiguous: E015 is followed by
     * E029 and E030, then E100, E101, E200, E201 and E300.
     */
    public static final ClmErrorCode INVALID_MAIL_ADDRESS = new ClmErrorCode("E001");
    public static final ClmErrorCode EMAIL_IS_ALREADY_TAKEN = new ClmErrorCode("E002");
    public static final ClmErrorCode INVALID_PASSWORD = new ClmErrorCode("E003");
    public static final ClmErrorCode INVALID_EMAIL_ADDRESS_OR_PASSWORD = new ClmErrorCode("E004");
    public static final ClmErrorCode INVALID_COUNTRY_CODE = new ClmErrorCode("E005");
    public static final ClmErrorCode INVALID_TIMEZONE_CODE = new ClmErrorCode("E006");
    public static final ClmErrorCode INVALID_LANGUAGE_CODE = new ClmErrorCode("E007");
    public static final ClmErrorCode INVALID_MODEL_NUMBER = new ClmErrorCode("E008");
    public static final ClmErrorCode INVALID_SERIAL_NUMBER = new ClmErrorCode("E009");
    public static final ClmErrorCode SERIAL_NUMBER_ALREADY_REGISTERED = new ClmErrorCode("E010");
    public static final ClmErrorCode INVALID_TOKEN = new ClmErrorCode("E011");
    /**
     * These two names match the two Terms of Service version fields, clm_version and nis_version,
     * carried by ClmGetTermsOfServiceResponse.
     */
    public static final ClmErrorCode INVALID_VERSION_OF_CLM_TOS = new ClmErrorCode("E012");
    public static final ClmErrorCode INVALID_VERSION_OF_NIS_TOS = new ClmErrorCode("E013");
    public static final ClmErrorCode NIS_AUTHENTICATION_FAILED = new ClmErrorCode("E014");
    public static final ClmErrorCode SPECIFIED_LANGUAGE_TOS_NOT_FOUND = new ClmErrorCode("E015");
    public static final ClmErrorCode NOT_ALLOW_INTEGRATED_USERS_TO_ACCESS_SIGN_IN = new ClmErrorCode("E029");
    public static final ClmErrorCode NOT_ALLOW_INTEGRATED_USERS_TO_ACCESS_SIGN_UP = new ClmErrorCode("E030");
    public static final ClmErrorCode ALREADY_REGISTERED_TO_CLM = new ClmErrorCode("E100");
    public static final ClmErrorCode EMAIL_ALREADY_REGISTERED = new ClmErrorCode("E101");
    public static final ClmErrorCode INVALID_CUSTOMER_ID = new ClmErrorCode("E200");
    public static final ClmErrorCode CUSTOMER_ID_ALREADY_REGISTERED = new ClmErrorCode("E201");
    public static final ClmErrorCode INVALID_TOS_VERSION = new ClmErrorCode("E300");
    /**
     * N-prefixed constants come last in the list.
     */
    public static final ClmErrorCode NIS_UNDER_MAINTENANCE = new ClmErrorCode("N001");
    public static final ClmErrorCode NIS_INTERNAL_SERVER_ERROR = new ClmErrorCode("N002");

    /**
     * Public, so error codes that have no constant above can still be represented as instances.
     */
    public ClmErrorCode(String value) {
        super(value);
    }
}
