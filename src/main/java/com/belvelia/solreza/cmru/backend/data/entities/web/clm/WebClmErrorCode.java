package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

/** Error code of CLM API error responses. */
public final class WebClmErrorCode {

    // Common Error
    /** Not found */
    public static final String NOT_FOUND = "C001";
    /** Unauthorized */
    public static final String NOT_AUTHORIZED = "C002";
    /** Invalid Content-type */
    public static final String INVALID_CONTENT_TYPE = "C003";
    /** Parameter missing */
    public static final String PARAMETERS_MISSING = "C004";
    /** Invalid value */
    public static final String INVALID_PARAMETER = "C005";
    /** Unpermitted parameter */
    public static final String UNPERMITTED_PARAMETER = "C006";
    /** Error occurred in server */
    public static final String INTERNAL_SERVER_ERROR = "C007";
    /** Request Timeout */
    public static final String REQUEST_TIMEOUT = "C008";
    /** Maintenance */
    public static final String MAINTENANCE = "Z001";

    // Entry Error
    /** Invalid e-mail address. */
    public static final String INVALID_MAIL_ADDRESS = "E001";
    /** Specified e-mail address is already taken. */
    public static final String EMAIL_IS_ALREADY_TAKEN = "E002";
    /** Invalid password. */
    public static final String INVALID_PASSWORD = "E003";
    /** Invalid email address or password. */
    public static final String INVALID_EMAIL_ADDRESS_OR_PASSWORD = "E004";
    /** The specified country code is incorrect. */
    public static final String INVALID_COUNTRY_CODE = "E005";
    /** The specified time zone number is incorrect. */
    public static final String INVALID_TIMEZONE_CODE = "E006";
    /** The specified language code is incorrect. */
    public static final String INVALID_LANGUAGE_CODE = "E007";
    /** The model number is incorrect. */
    public static final String INVALID_MODEL_NUMBER = "E008";
    /** The serial number is entered incorrectly. */
    public static final String INVALID_SERIAL_NUMBER = "E009";
    /** The serial number is already registered. */
    public static final String SERIAL_NUMBER_ALREADY_REGISTERED = "E010";
    /** Invalid token */
    public static final String INVALID_TOKEN = "E011";
    /** The specified version of the CLM terms of use is not correct. */
    public static final String INVALID_VERSION_OF_CLM_TOS = "E012";
    /** The specified version of the NIS terms of use is not correct. */
    public static final String INVALID_VERSION_OF_NIS_TOS ="E013";
    /** Fail to NIS authentication */
    public static final String NIS_AUTHENTICATION_FAILED = "E014";
    /** The specified language is not supported. */
    public static final String SPECIFIED_LANGUAGE_TOS_NOT_FOUND = "E015";
    /** The specified CLM mail news setting is incorrect. */
    public static final String INVALID_MAIL_NEWS_CLM = "E016";
    /** The specified NIS mail news setting is incorrect. */
    public static final String INVALID_MAIL_NEWS_NIS = "E017";
    /** Already registered to CLM */
    public static final String ALREADY_REGISTERED_TO_CLM = "E100";
    /** The mail address is already registered. */
    public static final String EMAIL_ALREADY_REGISTERED = "E101";
    /** The invalid customer ID. */
    public static final String INVALID_CUSTOMER_ID = "E200";
    /** The customer ID already registered. */
    public static final String CUSTOMER_ID_ALREADY_REGISTERED = "E201";
    /** The specified TOS version is invalid. */
    public static final String INVALID_TOS_VERSION = "E300";
    /** Integrated users are not allowed to access sign-in. */
    public static final String NOT_ALLOW_INTEGRATED_USERS_TO_ACCESS_SIGN_IN = "E029";
    /** Integrated users are not allowed to access sign-up. */
    public static final String NOT_ALLOW_INTEGRATED_USERS_TO_ACCESS_SIGN_UP = "E030";

    // NIS Error
    /** NIS: under maintenance */
    public static final String NIS_UNDER_MAINTENANCE = "N001";
    /** NIS: Internal server error of NIS */
    public static final String NIS_INTERNAL_SERVER_ERROR = "N002";

}
