/*
 * Intent extra keys for launching: NkLSplashActivity reads the NFC MAC and gallery flag and always
 * sets the splash flag.
 */
package com.belvelia.solreza.cmru.ui.init;

/**
 * 起動
 */
public class NkLLunchConstants {
    public static final String NKL_LUNCH_FROM_NFC_WITH_MAC_ADDRESS = "nkl_lunch_from_nfc_with_mac_address";
    public static final String NKL_LUNCH_FROM_SPLASH_FLAG = "nkl_lunch_from_splash_flag";
    public static final String NKL_LUNCH_GALLERY_FLAG = "nkl_lunch_gallery_flag";
}
