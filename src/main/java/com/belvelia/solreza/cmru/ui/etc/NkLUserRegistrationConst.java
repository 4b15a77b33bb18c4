/*
 * Holds the string keys that the registration screens use for intent extras and for entries in the
 * shared registration bundle, so the sender and the receiver of each value must use the same
 * constant.
 */
package com.belvelia.solreza.cmru.ui.etc;

/**
 * 登録関連のIntent受け渡し定数の定義
 */
public class NkLUserRegistrationConst {
    public static final String NKL_KEY_REGISTRATION_BUNDLE  = "nkl_key_registration_bundle";
    public static final String NKL_KEY_ACCOUNT              = "nkl_key_account";
    public static final String NKL_KEY_IS_NIS_AVAILABLE     = "nkl_key_is_nis_available";
    public static final String NKL_KEY_LICENCE_VER          = "nkl_key_licence_version";
    public static final String NKL_KEY_NIS_OPTIN            = "nkl_key_nis_optin";
    public static final String NKL_KEY_CLM_OPTIN            = "nkl_key_clm_optin";
    public static final String NKL_KEY_IS_FIRST_OPEN        = "nkl_key_is_first_open";
}
